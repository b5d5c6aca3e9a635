/*
 * Carries out ShopContract by subscribing to ShopApi calls through BasePresenter. Each
 * ResponseObserver is bound to the current view, and its onSuccess makes one View callback, but
 * only while isViewAttached is true. A response that arrives after the view detaches is therefore
 * dropped. The two load methods pass their payloads straight to the view, and the follow and
 * unfollow methods report only that the call succeeded.
 */
package shop.presenter;

import com.lanvozo.module_common.base.BasePresenter;
import com.lanvozo.module_common.base.ResponseObserver;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_shop.api.ShopApi;
import com.lanvozo.module_shop.entity.ShopData;
import com.lanvozo.module_shop.entity.ShopInfo;

import java.util.Map;

import okhttp3.RequestBody;

import shop.contract.ShopContract;

public class ShopPresenter extends BasePresenter<ShopContract.View> implements ShopContract.Presenter {

    @Override
    public void loadShopInfo(Map<String, String> params) {
        // Uses ShopApi.findBuyerInfo, whose payload is a ShopInfo handed straight to showShopInfo.
        subscribe(getApi(ShopApi.class).findBuyerInfo(params), new ResponseObserver<ShopInfo>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<ShopInfo> response, ShopInfo shopInfo) {
                if (isViewAttached()) {
                    getView().showShopInfo(shopInfo);
                }
            }
        });
    }

    @Override
    public void loadShopData(String id) {
        // The id goes to findShopIndex, and the ShopData result is shown as received.
        subscribe(getApi(ShopApi.class).findShopIndex(id), new ResponseObserver<ShopData>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<ShopData> response, ShopData shopData) {
                if (isViewAttached()) {
                    getView().showShopData(shopData);
                }
            }
        });
    }

    @Override
    public void followStore(String storeId, String sellerId) {
        // Maps to followStore; storeId and sellerId pass through unchanged and the Boolean result is not
        // inspected.
        subscribe(getApi(ShopApi.class).followStore(storeId, sellerId), new ResponseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response, Boolean bool) {
                if (isViewAttached()) {
                    getView().onStoreFollowed();
                }
            }
        });
    }
    @Override
    public void cancelStoreAttention(RequestBody requestBody) {
        // Sends the caller's body to cancelAttention; any response reaching onSuccess is reported
        // as onStoreUnfollowed.
        subscribe(getApi(ShopApi.class).cancelAttention(requestBody), new ResponseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response, Boolean bool) {
                if (isViewAttached()) {
                    getView().onStoreUnfollowed();
                }
            }
        });
    }
}
