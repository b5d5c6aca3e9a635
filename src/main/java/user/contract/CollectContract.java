/*
 * Defines the presenter and view for collected shops, collected goods, recently viewed items and
 * the user profile. The list loaders take a page size, and loadCollectedGoods also takes a status
 * filter. Each loaded entity has its own show method.
 */
package user.contract;

import com.lanvozo.module_common.base.MvpContract;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_user.entity.CollectShop;
import com.lanvozo.module_user.entity.CollectionGoods;
import com.lanvozo.module_user.entity.RecentlyViewed;

import okhttp3.RequestBody;

public interface CollectContract {
    interface Presenter extends MvpContract.MvpPresenter<View> {
        void loadCollectedShops(int pageSize);

        void loadCollectedGoods(String status, int pageSize);

        void loadUserProfile();

        void loadRecentlyViewed(int pageSize);

        /**
         * Takes the same page size as loadRecentlyViewed, plus a keyword to filter the results.
         */
        void searchRecentlyViewed(String keyword, int pageSize);

        void loadBrowsingHistory(int pageSize);

        /**
         * The profile update is sent as a body built by the caller. Its result is reported only
         * through onProfileUpdated, with no data.
         */
        void updateUserProfile(RequestBody requstBody);
    }

    interface View extends MvpContract.MvpView {

        void showCollectedShop(CollectShop t);

        void showCollectedGoods(CollectionGoods t);

        void showUserProfile(UserInfo t);

        void showRecentlyViewed(RecentlyViewed t);

        void onProfileUpdated();

        /**
         * This callback and the two after it carry no data, and no Presenter method here names
         * them.
         */
        void onShopCancelled();

        void onGoodsCancelled();

        void onTopUpdated();
    }
}
