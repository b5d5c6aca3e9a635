package app.modules.coupon.presenter;

import com.lanvozo.module_common.base.BasePresenter;
import com.lanvozo.module_common.base.ResponseObserver;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_common.entity.coupon.CouponInfo;
import com.lanvozo.module_common.entity.coupon.MyCouponInfo;
import com.lanvozo.module_coupon.api.CouponApi;

import java.util.Map;

import app.modules.coupon.contract.view.ICouponView;

/**
 * Coupon centre list and claiming, the buyer's own coupons, and deleting one. The view hears
 * onRequestStart when a request goes out; on success onRequestFinish comes before the result, so
 * an empty view shown for the result stays; on failure only onRequestError.
 */
public class CouponPresenter extends BasePresenter<ICouponView> {

    /** One page of the coupon centre (keys selectType, buyerId, pageNum). */
    public void getCouponList(Map<String, String> params) {
        subscribe(getApi(CouponApi.class).listCollectionCenter(params), new CouponObserver<CouponInfo>() {
            @Override
            protected void onSuccess(BaseResponse<CouponInfo> response, CouponInfo info) {
                if (isViewAttached()) {
                    getView().onRequestFinish();
                    getView().onCouponInfo(info);
                }
            }
        });
    }

    /** Claims the coupon with this id for the signed-in buyer. */
    public void receiveCoupon(String id) {
        subscribe(getApi(CouponApi.class).receiveCoupon(id), new CouponObserver<MyCouponInfo.RecordsBean>() {
            @Override
            protected void onSuccess(BaseResponse<MyCouponInfo.RecordsBean> response, MyCouponInfo.RecordsBean bean) {
                if (isViewAttached()) {
                    getView().onRequestFinish();
                    getView().onReceiveCouponSuccess();
                }
            }
        });
    }

    /** One page of the buyer's coupons (keys selectType, couponsStatus, pageNum). */
    public void getMyCouponList(Map<String, String> params) {
        subscribe(getApi(CouponApi.class).listBuyerCoupons(params), new CouponObserver<MyCouponInfo>() {
            @Override
            protected void onSuccess(BaseResponse<MyCouponInfo> response, MyCouponInfo info) {
                if (isViewAttached()) {
                    getView().onRequestFinish();
                    getView().onMyCouponInfo(info);
                }
            }
        });
    }

    public void deleteCoupon(String id) {
        subscribe(getApi(CouponApi.class).deleteCoupon(id), new CouponObserver<Boolean>() {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response, Boolean deleted) {
                if (isViewAttached()) {
                    getView().onRequestFinish();
                    getView().onDeleteCouponSuccess();
                }
            }
        });
    }

    /** Tells the view that a request started or failed. */
    private abstract class CouponObserver<T> extends ResponseObserver<T> {
        @Override
        protected void onStart() {
            super.onStart();
            if (isViewAttached()) {
                getView().onRequestStart();
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (isViewAttached()) {
                getView().onRequestError();
            }
        }
    }
}
