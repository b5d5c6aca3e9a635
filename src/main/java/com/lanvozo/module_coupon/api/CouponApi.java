package com.lanvozo.module_coupon.api;

import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_common.entity.coupon.CouponCenterCount;
import com.lanvozo.module_common.entity.coupon.CouponDescription;
import com.lanvozo.module_common.entity.coupon.CouponInfo;
import com.lanvozo.module_common.entity.coupon.MyCouponInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 优惠券接口
 */
public interface CouponApi {

    /**
     * 订单获取优惠券
     */
    @GET("discount/activity/coupons/find/{orderId}")
    Observable<BaseResponse<List<CouponInfo.RecordsBean>>> findCouponsByOrder(@Path("orderId") String orderId);

    /**
     * 查询买家已领取优惠券
     */
    @GET("discount/activity/coupons/buyer/page")
    Observable<BaseResponse<MyCouponInfo>> listBuyerCoupons(@QueryMap Map<String, String> map);

    /**
     * 领取优惠券
     */
    @GET("discount/activity/coupons/receive/{discountId}")
    Observable<BaseResponse<MyCouponInfo.RecordsBean>> receiveCoupon(@Path("discountId") String discountId);

    /**
     * 查询优惠券数量
     */
    @GET("discount/activity/buyer/collection/center/count")
    Observable<BaseResponse<CouponCenterCount>> countCollectionCenter(@QueryMap Map<String, String> map);

    /***
     * @return 查询优惠券数量
     */
    @GET("discount/activity/coupons/buyer/count")
    Observable<BaseResponse<CouponCenterCount>> countBuyerCoupons(@QueryMap Map<String, String> map);

    /**
     * @return 查询优惠券列表
     */
    @GET("discount/activity/buyer/collection/center/page")
    Observable<BaseResponse<CouponInfo>> listCollectionCenter(@QueryMap Map<String, String> map);

    /**
     * 删除优惠券
     */
    @Deprecated
    @GET("discount/coupon/deleteCoupon")
    Observable<BaseResponse<Boolean>> deleteCoupon(@Query("couponsId") String couponsId);


    /**
     * @return 获取优惠券文案描述
     */
    @GET("discount/activity/description/findByDiscountType/{discountType}")
    Observable<BaseResponse<CouponDescription>> getCouponDescription(@Path("discountType") String discountType);

    /***
     * @return 一键领取
     */
    @GET("discount/activity/coupons/receive/all/{offerDimension}")
    Observable<BaseResponse<String>> receiveAllCoupons(@Path("offerDimension")String offerDimension, @QueryMap Map<String, String> map);
}
