package app.modules.coupon.contract.view;

import com.lanvozo.module_common.base.MvpContract;
import com.lanvozo.module_common.entity.coupon.CouponInfo;
import com.lanvozo.module_common.entity.coupon.MyCouponInfo;

/**
 * The coupon lists (coupon centre, my coupons, coupon history). CouponPresenter reports each
 * request through onRequestStart, then onRequestFinish followed by the result, or onRequestError.
 */
public interface ICouponView extends MvpContract.MvpView {

    void onRequestStart();

    void onCouponInfo(CouponInfo couponInfo);

    void onReceiveCouponSuccess();

    void onMyCouponInfo(MyCouponInfo myCouponInfo);

    boolean needProgressDialog();

    void onRequestError();

    void onRequestCancel();

    void onRequestFinish();

    void onDeleteCouponSuccess();
}
