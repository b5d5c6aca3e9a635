package com.lanvozo.module_shop.api;

import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_shop.entity.ShopData;
import com.lanvozo.module_shop.entity.ShopInfo;

import e.b.b0;

import java.util.Map;

import k.s.a;
import k.s.f_2;
import k.s.o;
import k.s.t;
import k.s.u;

import okhttp3.RequestBody;

/**
 * Shop endpoints. Every method answers with a BaseResponse that wraps the payload type, so callers
 * read results from that wrapper, not from a bare entity.
 */
public interface ShopApi {

    @f_2("basics/app/api/index/findShopIndex")
    b0<BaseResponse<ShopData>> findShopIndex(@t("shopId") String shopId);

    @f_2("admin/ums/seller/store/buyer/findByIdAndSellerId")
    b0<BaseResponse<ShopInfo>> findBuyerInfo(@u Map<String, String> map);

    /**
     * 关注店铺
     */
    @f_2("admin/attention/store/follow")
    b0<BaseResponse<Boolean>> followStore(@t("storeId") String storeId, @t("sellerId") String id);

    /**
     * 取消关注
     */
    @o("admin/attention/store/cancel")
    b0<BaseResponse<Boolean>> cancelAttention(@a RequestBody requestBody);

}
