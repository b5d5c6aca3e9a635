/*
 * Retrofit declarations of the basics, phone-check, share, reward, dictionary and payment
 * endpoints. Each call returns an RxJava Observable of a BaseResponse that wraps the typed
 * payload, and with Retrofit's RxJava adapter nothing is sent until that Observable is subscribed.
 * Values go out three ways: path segments for share ids and codes, single Query parameters, and
 * QueryMap for open sets of keys.
 */
package com.lanvozo.module_common.api.ext;

import com.lanvozo.module_common.entity.AppInitData;
import com.lanvozo.module_common.entity.AppVersion;
import com.lanvozo.module_common.entity.Area;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_common.entity.Dict;
import com.lanvozo.module_common.entity.PaymentMultiList;
import com.lanvozo.module_common.entity.RewardAmount;
import com.lanvozo.module_common.entity.RewardPage;
import com.lanvozo.module_common.entity.ShareInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Requests of BasicServiceImpl.
 */
public interface CommonApi {

    @GET("basics/app/api/index/findPlatformSet")
    Observable<BaseResponse<AppInitData.PlatformSet>> getPlatformSet();

    /**
     * Share info can be fetched four ways: by id under findShareInfo, by id under findById, by a
     * shareType and id pair, or by code. Each of them puts its values into the URL path.
     */
    @GET("basics/app/api/share/findShareInfo/{id}")
    Observable<BaseResponse<ShareInfo>> getShareInfo(@Path("id") String id);

    /**
     * gradation and parentId go into the query string, and Retrofit leaves out a Query parameter
     * whose value is null.
     */
    @GET("basics/base/area/findByGradation")
    Observable<BaseResponse<List<Area>>> getAreas(@Query("gradation") String gradation, @Query("parentId") String parentId);

    /**
     * 获取手机验证码
     */
    @GET("admin/ums/checkcode/getPhoneCode")
    Observable<BaseResponse<String>> getPhoneCode(@Query("phone") String phone, @Query("phonePrefix") String phonePrefix, @Query("userType") String userType);

    /**
     * 校验手机号+验证码
     */
    @POST("admin/ums/checkcode/checkPhone")
    Observable<BaseResponse<String>> checkPhoneCode(@QueryMap Map<String, String> params);

    @GET("basics/app/api/index/findAppVersion")
    Observable<BaseResponse<AppVersion>> getAppVersion();

    @GET("basics/app/api/share/findById/{id}")
    Observable<BaseResponse<ShareInfo>> getShareInfoById(@Path("id") String id);

    @GET("basics/app/api/share/findByTypeAndId/{shareType}/{id}")
    Observable<BaseResponse<ShareInfo>> getShareInfoByPair(@Path("shareType") String shareType, @Path("id") String id);

    /**
     * The map's keys become query parameters as given, and Retrofit rejects a null key or value in
     * a QueryMap.
     */
    @GET("discount/buyer/invite/rewards/page")
    Observable<BaseResponse<RewardPage>> getRewardPage(@QueryMap Map<String, String> params);

    @GET("order/pay/findPaymentList")
    Observable<BaseResponse<List<PaymentMultiList>>> getPaymentList();

    @GET("basics/base/dict/findByType")
    Observable<BaseResponse<List<Dict>>> getDicts(@Query("dictType") String dictType);

    @GET("basics/app/api/share/findByCode/{code}")
    Observable<BaseResponse<ShareInfo>> getShareInfoByCode(@Path("code") String code);

    /**
     * 获取奖励现金额度
     */
    @GET("discount/buyer/invite/rewards/findAmount")
    Observable<BaseResponse<RewardAmount>> getRewardAmount(@Query("inviterId") String inviterId);
}
