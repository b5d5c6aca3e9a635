package com.lanvozo.module_coupon.api;

import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_common.entity.coupon.CouponCenterCount;
import com.lanvozo.module_common.entity.coupon.CouponDescription;
import com.lanvozo.module_common.entity.coupon.CouponInfo;
import com.lanvozo.module_common.entity.coupon.MyCouponInfo;

import e.b.b0;

import java.util.List;
import java.util.Map;

import k.s.f_2;
import k.s.s;
import k.s.t;
import k.s.u;

/**
 * 优惠券接口
 */
public interface CouponApi {

    /**
     * 订单获取优惠券
     */
    @f_2("discount/activity/coupons/find/{orderId}")
    b0<BaseResponse<List<CouponInfo.RecordsBean>>> findCouponsByOrder(@s("orderId") String orderId);

    /**
     * 查询买家已领取优惠券
     */
    @f_2("discount/activity/coupons/buyer/page")
    b0<BaseResponse<MyCouponInfo>> listBuyerCoupons(@u Map<String, String> map);

    /**
     * 领取优惠券
     */
    @f_2("discount/activity/coupons/receive/{discountId}")
    b0<BaseResponse<MyCouponInfo.RecordsBean>> receiveCoupon(@s("discountId") String discountId);

    /**
     * 查询优惠券数量
     */
    @f_2("discount/activity/buyer/collection/center/count")
    b0<BaseResponse<CouponCenterCount>> countCollectionCenter(@u Map<String, String> map);

    /***
     * @return 查询优惠券数量
     */
    @f_2("discount/activity/coupons/buyer/count")
    b0<BaseResponse<CouponCenterCount>> countBuyerCoupons(@u Map<String, String> map);

    /**
     * @return 查询优惠券列表
     */
    @f_2("discount/activity/buyer/collection/center/page")
    b0<BaseResponse<CouponInfo>> listCollectionCenter(@u Map<String, String> map);

    /**
     * 删除优惠券
     */
    @Deprecated
    @f_2("discount/coupon/deleteCoupon")
    b0<BaseResponse<Boolean>> deleteCoupon(@t("couponsId") String couponsId);


    /**
     * @return 获取优惠券文案描述
     */
    @f_2("discount/activity/description/findByDiscountType/{discountType}")
    b0<BaseResponse<CouponDescription>> getCouponDescription(@s("discountType") String discountType);

    /***
     * @return 一键领取
     */
    @f_2("discount/activity/coupons/receive/all/{offerDimension}")
    b0<BaseResponse<String>> receiveAllCoupons(@s("offerDimension")String offerDimension, @u Map<String, String> map);
}
