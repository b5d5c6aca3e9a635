package settings.api;

import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_settings.entity.FeedbackType;

import e.b.b0;

import java.util.List;
import java.util.Map;

import k.s.f_2;
import k.s.t;
import k.s.u;

import okhttp3.RequestBody;

/**
 * Each call yields a BaseResponse wrapper; the presenter treats any response that reaches
 * onSuccess as done and does not inspect the payload value.
 */
public interface SettingsApi {

    //校验密码
    @k.s.o("admin/ums/buyer/checkPassword")
    b0<BaseResponse<Boolean>> checkPassword(@t("password") String password);

    //校验支付密码
    @k.s.o("admin/ums/buyer/checkPayPassword")
    b0<BaseResponse<Boolean>> checkPayPassword(@t("payPassword") String payPassword);

    //校验邮箱验证码
    @k.s.o("admin/ums/checkcode/checkEmailCode")
    b0<BaseResponse<Boolean>> checkEmailCode(@u Map<String, String> params);

    //获取手机验证码
    @f_2("admin/ums/checkcode/getPhoneCode")
    b0<BaseResponse<String>> getPhoneCode(@t("phone") String phone, @t("phonePrefix") String phonePrefix, @t("userType") String user);

    //校验手机号+验证码
    @k.s.o("admin/ums/checkcode/checkPhone")
    b0<BaseResponse<String>> checkPhone(@u Map<String, String> params);

    //获取邮箱验证码
    @f_2("admin/ums/checkcode/getEmailCode")
    b0<BaseResponse<String>> getEmailCode(@t("email") String email, @t("userType") String userType);

    //修改登录密码
    @k.s.o("admin/ums/buyer/updatePassword")
    b0<BaseResponse<Boolean>> updatePassword(@t("oldPassword") String oldPassword, @t("newPassword") String newPassword);

    //首次设置支付密码
    @k.s.o("admin/ums/buyer/firstSetPayPassword")
    b0<BaseResponse<Boolean>> firstSetPayPassword(@t("payPassword") String payPassword, @t("repeatPayPassword") String repeatPayPassword);

    //修改支付密码
    @k.s.o("admin/ums/buyer/updatePayPassword")
    b0<BaseResponse<Boolean>> updatePayPassword(@u Map<String, String> params);

    //获取反馈类型
    @f_2("basics/operateFeedbackCategory/findList")
    b0<BaseResponse<List<FeedbackType>>> findFeedbackTypes();

    //保存反馈
    @k.s.o("basics/operateFeedbackMsg/buyer/save")
    b0<BaseResponse<Boolean>> saveFeedback(@k.s.a RequestBody requstBody);
}
