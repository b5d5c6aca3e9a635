/*
 * Declares the login module's HTTP endpoints as a Retrofit interface. It covers token login by
 * password, SMS, social or third-party account, token refresh and logout, phone and email code
 * send and check, password reset, buyer registration, app init data and area codes. Every method
 * returns an Observable of BaseResponse wrapping the payload type, and the request is sent when
 * that Observable is subscribed. The token, refresh, logout and social login calls carry the
 * header base_url:sso; the account, code and lookup calls do not. Each argument's annotation
 * decides whether it travels as a form field, a query parameter or a header.
 */
package com.lanvozo.module_login.api;

import com.lanvozo.module_common.entity.AppInitData;
import com.lanvozo.module_common.entity.AreaCode;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_common.entity.LoginInfo;
import com.lanvozo.module_common.entity.UserInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LoginApi {

    /**
     * 获取登录token
     */
    @FormUrlEncoded
    @Headers("base_url:sso")
    @POST("auth/oauth/token")
    Observable<BaseResponse<LoginInfo>> loginByPassword(@FieldMap Map<String, String> map);

    /***
     * 手机号验证码登录
     */
    @Headers("base_url:sso")
    @POST("auth/mobile/token/sms")
    Observable<BaseResponse<LoginInfo>> loginBySms(@Query("grant_type") String grantType, @Query("code") String code, @Query("mobile") String mobile);

    /***
     * 校验手机验证码
     */
    @POST("admin/ums/checkcode/checkPhone")
    Observable<BaseResponse<String>> checkPhoneCode(@QueryMap Map<String, String> params);

    /***
     * 修改密码
     */
    @FormUrlEncoded
    @POST("admin/ums/buyer/forgetPassword")
    Observable<BaseResponse<Boolean>> forgetPassword(@FieldMap Map<String, String> params);

    /***
     * 获取手机号验证码
     */
    @GET("admin/ums/checkcode/getPhoneCode")
    Observable<BaseResponse<String>> getPhoneCode(@QueryMap Map<String, String> params);

    /***
     * 登出接口
     */
    @DELETE("auth/token/logout")
    @Headers("base_url:sso")
    Observable<BaseResponse<Boolean>> logout();

    /***
     * 刷新token
     */
    @FormUrlEncoded
    @Headers("base_url:sso")
    @POST("auth/oauth/token?grant_type=refresh_token")
    Observable<BaseResponse<LoginInfo>> refreshToken(@Field("scope") String scope, @Field("refresh_token") String refreshToken);


    /***
     * 社交账号登录
     */
    @Headers("base_url:sso")
    @POST("auth/mobile/token/social?")
    Observable<BaseResponse<LoginInfo>> loginBySocial(@Header("email") String email, @Header("code") String code, @Header("termId") String termId, @QueryMap Map<String, String> map);

    /***
     * 注册
     */
    @FormUrlEncoded
    @POST("admin/ums/buyer/register")
    Observable<BaseResponse<UserInfo>> registerBuyer(@FieldMap Map<String, String> map, @Header("promoteCode") String promoteCode, @Header("termId") String termId);


    /**
     * 第三方登录接口
     */
    @Headers("base_url:sso")
    @POST("auth/mobile/token/social?")
    Observable<BaseResponse<LoginInfo>> loginByThirdParty(@QueryMap Map<String, String> params, @Header("termId") String termId);

    /**
     * 邮箱验证码校验
     */
    @POST("admin/ums/checkcode/checkEmailCode")
    Observable<BaseResponse<Boolean>> checkEmailCode(@QueryMap Map<String, String> params);

    /**
     * 查询应用启动信息
     */
    @GET("basics/app/api/index/queryInitData")
    Observable<BaseResponse<AppInitData>> queryInitData();

    /**
     * 获取邮箱验证码
     */
    @GET("admin/ums/checkcode/getEmailCode")
    Observable<BaseResponse<String>> getEmailCode(@QueryMap Map<String, String> params);

    /**
     * Takes no parameters; the trailing 0 is part of the fixed path.
     */
    @GET("basics/base/phonePrefix/find/0")
    Observable<BaseResponse<List<AreaCode>>> queryAreaCodes();

}
