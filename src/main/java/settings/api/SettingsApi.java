/*
 * Declares the Retrofit endpoints for checking and changing the buyer's login and payment
 * passwords, for requesting and checking phone and email codes, and for loading and saving
 * feedback. Every call returns an RxJava Observable of BaseResponse, and SettingsPresenter
 * subscribes to these Observables. Some calls send form fields, some send query parameters, and
 * saveFeedback sends a body built by the caller. The presenter fixes the userType argument to
 * "buyer" for both code requests.
 */
package settings.api;

import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_settings.entity.FeedbackType;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SettingsApi {

    //校验密码
    @FormUrlEncoded
    @POST("admin/ums/buyer/checkPassword")
    Observable<BaseResponse<Boolean>> checkPassword(@Field("password") String password);

    //校验支付密码
    @FormUrlEncoded
    @POST("admin/ums/buyer/checkPayPassword")
    Observable<BaseResponse<Boolean>> checkPayPassword(@Field("payPassword") String payPassword);

    //校验邮箱验证码
    @POST("admin/ums/checkcode/checkEmailCode")
    Observable<BaseResponse<Boolean>> checkEmailCode(@QueryMap Map<String, String> params);

    //获取手机验证码
    @GET("admin/ums/checkcode/getPhoneCode")
    Observable<BaseResponse<String>> getPhoneCode(@Query("phone") String phone, @Query("phonePrefix") String phonePrefix, @Query("userType") String user);

    //校验手机号+验证码
    @POST("admin/ums/checkcode/checkPhone")
    Observable<BaseResponse<String>> checkPhone(@QueryMap Map<String, String> params);

    //获取邮箱验证码
    @GET("admin/ums/checkcode/getEmailCode")
    Observable<BaseResponse<String>> getEmailCode(@Query("email") String email, @Query("userType") String userType);

    //修改登录密码
    @FormUrlEncoded
    @POST("admin/ums/buyer/updatePassword")
    Observable<BaseResponse<Boolean>> updatePassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    //首次设置支付密码
    @FormUrlEncoded
    @POST("admin/ums/buyer/firstSetPayPassword")
    Observable<BaseResponse<Boolean>> firstSetPayPassword(@Field("payPassword") String payPassword, @Field("repeatPayPassword") String repeatPayPassword);

    //修改支付密码
    @FormUrlEncoded
    @POST("admin/ums/buyer/updatePayPassword")
    Observable<BaseResponse<Boolean>> updatePayPassword(@FieldMap Map<String, String> params);

    //获取反馈类型
    @GET("basics/operateFeedbackCategory/findList")
    Observable<BaseResponse<List<FeedbackType>>> findFeedbackTypes();

    //保存反馈
    @POST("basics/operateFeedbackMsg/buyer/save")
    Observable<BaseResponse<Boolean>> saveFeedback(@Body RequestBody requstBody);
}
