/*
 * Retrofit declarations of the ad action endpoints. Each method is a POST under ads/adsAction
 * whose body is sent as given. Each answer is observed as a BaseResponse carrying only a Boolean,
 * so a caller learns success or failure but gets no other data back, and that holds for queryAd
 * too.
 */
package com.lanvozo.module_common.api.ext;

import com.lanvozo.module_common.entity.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Requests of AdServiceImpl. Each sends the caller's JSON body (a list of AdsRequest).
 */
public interface AdsActionApi {

    @POST("ads/adsAction/createAd")
    Observable<BaseResponse<Boolean>> createAd(@Body RequestBody body);

    @POST("ads/adsAction/updateAd")
    Observable<BaseResponse<Boolean>> updateAd(@Body RequestBody body);

    @POST("ads/adsAction/reportAdClick")
    Observable<BaseResponse<Boolean>> reportAdClick(@Body RequestBody body);

    @POST("ads/adsAction/queryAd")
    Observable<BaseResponse<Boolean>> queryAd(@Body RequestBody body);

    @POST("ads/adsAction/reportAd")
    Observable<BaseResponse<Boolean>> reportAd(@Body RequestBody body);

    @POST("ads/adsAction/uploadAdsConversion")
    Observable<BaseResponse<Boolean>> uploadAdsConversion(@Body RequestBody body);
}
