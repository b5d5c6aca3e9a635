/*
 * Declares seven coupon requests that report through a CouponCallback. IGroupBuyService also
 * reuses CouponCallback for two of its methods.
 */
package com.lanvozo.module_common.api.ext;

import com.lanvozo.module_common.api.IProviderService;
import com.lanvozo.module_common.entity.coupon.CouponCenterCount;
import com.lanvozo.module_common.entity.coupon.CouponDescription;
import com.lanvozo.module_common.entity.coupon.CouponInfo;
import com.lanvozo.module_common.entity.coupon.MyCouponInfo;

import java.util.List;
import java.util.Map;

public interface ICouponService extends IProviderService {

    /**
     * Argument order is not uniform here: some methods take the callback first and their inputs
     * after, others the reverse, so check each signature.
     */
    void getCouponText(CouponCallback<String> callback, String offerDimension, String storeId);

    /**
     * getCouponCenterCount and getCouponCount take the same types and yield the same result type,
     * so swapping them compiles.
     */
    void getCouponCenterCount(CouponCallback<CouponCenterCount> callback, Map<String, String> countParams);

    void getCouponList(String orderId, CouponCallback<List<CouponInfo.RecordsBean>> callback);

    void getCouponCount(CouponCallback<CouponCenterCount> callback, Map<String, String> countParams);

    void getMyCouponInfo(String discountId, CouponCallback<MyCouponInfo.RecordsBean> callback);

    void getCouponInfo(CouponCallback<CouponInfo> callback, Map<String, String> couponParam);

    void getCouponDescription(String discountType, CouponCallback<CouponDescription> couponDescriptionCallback);

    interface CouponCallback<T> {

        /**
         * 调用成功回调
         */
        void onSuccess(T result);

        /**
         * 调用失败回调
         */
        void onError(Throwable throwable);
    }
}
