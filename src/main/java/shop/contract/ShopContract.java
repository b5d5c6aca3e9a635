package shop.contract;

import com.lanvozo.module_common.base.MvpContract;
import com.lanvozo.module_shop.entity.ShopData;
import com.lanvozo.module_shop.entity.ShopInfo;

import java.util.Map;

import okhttp3.RequestBody;

public interface ShopContract {

    interface Presenter extends MvpContract.MvpPresenter<View2> {
        /**
         * params go to the request as given; no keys are added.
         */
        void loadShopInfo(Map<String, String> params);

        void loadShopData(String id);

        /**
         * enable is a String, not a boolean, and reaches the API call unchanged.
         */
        void updateShopStatus(String id, String enable);

        void submitShopRequest(RequestBody requestBody);
    }

    interface View2 extends MvpContract.MvpView {

        void showShopInfo(ShopInfo t);

        void showShopData(ShopData t);

        void onStatusUpdated();

        void onSubmitSuccess();

    }
}
