/*
 * Defines the store page's presenter and view. Two load requests feed showShopInfo and
 * showShopData, and the follow and unfollow requests report back through onStoreFollowed and
 * onStoreUnfollowed, which carry no data.
 */
package shop.contract;

import com.lanvozo.module_common.base.MvpContract;
import com.lanvozo.module_shop.entity.ShopData;
import com.lanvozo.module_shop.entity.ShopInfo;

import java.util.Map;

import okhttp3.RequestBody;

public interface ShopContract {

    interface Presenter extends MvpContract.MvpPresenter<View> {
        /**
         * The map is forwarded unchanged as the query for the buyer-info call.
         */
        void loadShopInfo(Map<String, String> params);

        void loadShopData(String id);

        /**
         * storeId and sellerId reach the API call unchanged.
         */
        void followStore(String storeId, String sellerId);

        /**
         * Takes an already built request body rather than ids, so the caller decides how the store
         * to unfollow is identified.
         */
        void cancelStoreAttention(RequestBody requestBody);
    }

    interface View extends MvpContract.MvpView {

        void showShopInfo(ShopInfo t);

        void showShopData(ShopData t);

        void onStoreFollowed();

        void onStoreUnfollowed();

    }
}
