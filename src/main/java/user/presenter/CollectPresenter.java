/*
 * Sends the user module's collection and browsing-history requests to UserApi and reports their
 * results to a CollectContract.View. Each method makes one call through subscribe, with a
 * ResponseObserver bound to the view. The three page loads pass their payload on only when the
 * view is still attached and the payload is not null. Pinning and deleting report success without
 * reading the Boolean the server returns.
 */
package user.presenter;

import com.lanvozo.module_common.base.BasePresenter;
import com.lanvozo.module_common.base.ResponseObserver;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_user.api.UserApi;
import com.lanvozo.module_user.entity.CollectShop;
import com.lanvozo.module_user.entity.CollectionGoods;
import com.lanvozo.module_user.entity.RecentlyViewed;

import okhttp3.RequestBody;
import user.contract.CollectContract;

/**
 * Collected goods and shops (paged, pinning) and the browsing history (paged, deleting).
 */
public class CollectPresenter extends BasePresenter<CollectContract.View> {

    /**
     * A null payload is dropped without any view call, so the goods already shown stay as they
     * are.
     */
    public void loadCollectedGoods(int page) {
        subscribe(getApi(UserApi.class).getCollectedGoods(page), new ResponseObserver<CollectionGoods>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<CollectionGoods> response, CollectionGoods goods) {
                if (isViewAttached() && goods != null) {
                    getView().showCollectedGoods(goods);
                }
            }
        });
    }

    /**
     * status 1 pins the goods to the top, 0 unpins it.
     */
    public void setGoodsTop(String id, int status) {
        // Any success reaches onTopUpdated, even when the returned Boolean is false or null,
        // because result is never read.
        subscribe(getApi(UserApi.class).setGoodsTop(id, status), new ResponseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response, Boolean result) {
                if (isViewAttached()) {
                    getView().onTopUpdated();
                }
            }
        });
    }

    /**
     * Same flow as loadCollectedGoods: one page per call, dropped when the shop payload is null or
     * the view has gone.
     */
    public void loadCollectedShops(int page) {
        subscribe(getApi(UserApi.class).getCollectedShops(page), new ResponseObserver<CollectShop>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<CollectShop> response, CollectShop shop) {
                if (isViewAttached() && shop != null) {
                    getView().showCollectedShop(shop);
                }
            }
        });
    }

    /**
     * status 1 pins the shop to the top, 0 unpins it.
     */
    public void setShopTop(String storeId, int status) {
        // Works like setGoodsTop but is keyed by the store id. Both report through the same
        // onTopUpdated callback, so the callback alone does not tell the view which kind was
        // pinned.
        subscribe(getApi(UserApi.class).setShopTop(storeId, status), new ResponseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response, Boolean result) {
                if (isViewAttached()) {
                    getView().onTopUpdated();
                }
            }
        });
    }

    /**
     * Loads one page of the browsing history. A null result or a detached view means no callback
     * at all.
     */
    public void loadRecords(int page) {
        subscribe(getApi(UserApi.class).getRecentlyViewed(page), new ResponseObserver<RecentlyViewed>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<RecentlyViewed> response, RecentlyViewed recentlyViewed) {
                if (isViewAttached() && recentlyViewed != null) {
                    getView().showRecentlyViewed(recentlyViewed);
                }
            }
        });
    }

    /**
     * body: the JSON list of the records to delete (goodId and second of each).
     */
    public void clearRecords(RequestBody body) {
        // A successful delete is reported through onProfileUpdated, whatever Boolean the server
        // returns.
        subscribe(getApi(UserApi.class).deleteBrowseRecords(body), new ResponseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response, Boolean result) {
                if (isViewAttached()) {
                    getView().onProfileUpdated();
                }
            }
        });
    }
}
