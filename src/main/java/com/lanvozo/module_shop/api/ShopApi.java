/*
 * Declares the shop module's HTTP endpoints for Retrofit, which builds the implementation at
 * runtime; each method returns a cold RxJava Observable of a BaseResponse, so no request is sent
 * until someone subscribes.
 */
package com.lanvozo.module_shop.api;

import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_shop.entity.ShopData;
import com.lanvozo.module_shop.entity.ShopInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import okhttp3.RequestBody;

public interface ShopApi {

    /**
     * Loads the index layout of one shop, identified only by the shopId query parameter.
     */
    @GET("basics/app/api/index/findShopIndex")
    Observable<BaseResponse<ShopData>> findShopIndex(@Query("shopId") String shopId);

    /**
     * Every map entry is sent as one query parameter; this interface does not fix which keys the
     * server expects.
     */
    @GET("admin/ums/seller/store/buyer/findByIdAndSellerId")
    Observable<BaseResponse<ShopInfo>> findBuyerInfo(@QueryMap Map<String, String> map);

    /**
     * 关注店铺
     */
    @GET("admin/attention/store/follow")
    Observable<BaseResponse<Boolean>> followStore(@Query("storeId") String storeId, @Query("sellerId") String id);

    /**
     * 取消关注
     */
    @POST("admin/attention/store/cancel")
    Observable<BaseResponse<Boolean>> cancelAttention(@Body RequestBody requestBody);

}
