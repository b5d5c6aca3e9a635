/*
 * Registers the routes of the "settings" group by putting one RouteMeta per path into the map the
 * caller passes to loadInto. Every entry here is an activity route, each with priority -1 and
 * extra int Integer.MIN_VALUE; routes that declare no extras pass null in place of a parameter
 * map. Calling loadInto twice on the same map just overwrites the same keys with fresh,
 * equal-valued objects.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvozo.module_settings.ui.ContactActivity;
import com.lanvozo.module_settings.ui.ModifyUserNameActivity;
import com.lanvozo.module_settings.ui.MoorWebCenter;
import com.lanvozo.module_settings.ui.PaymentSettingsActivity;
import com.lanvozo.module_settings.ui.PersonalInfoActivity;
import com.lanvozo.module_settings.ui.SettingActivity;
import com.lanvozo.module_settings.ui.SetupLanguageActivity;
import com.lanvozo.module_settings.ui.feedback.FeedbackActivity;
import com.lanvozo.module_settings.ui.feedback.SubmitFeedbackSuccessActivity;
import com.lanvozo.module_settings.ui.payment.PaymentAuthMethodActivity;
import com.lanvozo.module_settings.ui.payment.PaymentPasswordActivity;
import com.lanvozo.module_settings.ui.payment.PaymentPasswordCodeAuthActivity;
import com.lanvozo.module_settings.ui.payment.SetPaymentPasswordActivity;
import com.lanvozo.module_settings.ui.security.BindNewEmailActivity;
import com.lanvozo.module_settings.ui.security.BindNewPhoneActivity;
import com.lanvozo.module_settings.ui.security.BindSuccessActivity;
import com.lanvozo.module_settings.ui.security.EmailVerificationActivity;
import com.lanvozo.module_settings.ui.security.PasswordVerificationActivity;
import com.lanvozo.module_settings.ui.security.PhoneVerificationActivity;
import com.lanvozo.module_settings.ui.security.SecurityActivity;
import com.lanvozo.module_settings.ui.security.VerificationMethodActivity;
import com.lanvozo.module_settings.ui.security.VerificationSetNewPasswordActivity;

import java.util.Map;

/**
 * Group table for paths beginning with "/settings/"; it has no state, so the order in which
 * instances are created or called does not matter.
 */
public class ARouter$$Group$$settings implements IRouteGroup {
  /**
   * Adds each entry with Map.put, so existing keys are replaced and nothing is returned; the group
   * string in every call is "settings", matching each path's first segment.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // No extras are declared for this route, so the parameter-type map is null; the stored path is
    // identical to the map key.
    atlas.put("/settings/bind_new_email", RouteMeta.build(RouteType.ACTIVITY, BindNewEmailActivity.class, "/settings/bind_new_email", "settings", null, -1, Integer.MIN_VALUE));
    atlas.put("/settings/bind_new_phone", RouteMeta.build(RouteType.ACTIVITY, BindNewPhoneActivity.class, "/settings/bind_new_phone", "settings", null, -1, Integer.MIN_VALUE));
    // "bind_type" is recorded with code 3, the same code that "payment_auth_type" and
    // "verification_method" use elsewhere in this group.
    atlas.put("/settings/bind_success", RouteMeta.build(RouteType.ACTIVITY, BindSuccessActivity.class, "/settings/bind_success", "settings", new java.util.HashMap<String, Integer>(){{put("bind_type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/settings/contact", RouteMeta.build(RouteType.ACTIVITY, ContactActivity.class, "/settings/contact", "settings", null, -1, Integer.MIN_VALUE));
    // Phone and email verification and the verification-method route all declare a single
    // "security_type" extra with code 8, so those three routes record it with one type.
    atlas.put("/settings/email_verification", RouteMeta.build(RouteType.ACTIVITY, EmailVerificationActivity.class, "/settings/email_verification", "settings", new java.util.HashMap<String, Integer>(){{put("security_type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/settings/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/settings/feedback", "settings", null, -1, Integer.MIN_VALUE));
    atlas.put("/settings/language_settings", RouteMeta.build(RouteType.ACTIVITY, SetupLanguageActivity.class, "/settings/language_settings", "settings", null, -1, Integer.MIN_VALUE));
    // Two extras with different codes, 0 and 8; the double-brace map keeps them in hash order, not
    // in the order written.
    atlas.put("/settings/modify_user_name", RouteMeta.build(RouteType.ACTIVITY, ModifyUserNameActivity.class, "/settings/modify_user_name", "settings", new java.util.HashMap<String, Integer>(){{put("is_nickname", 0); put("name", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/settings/moor_web", RouteMeta.build(RouteType.ACTIVITY, MoorWebCenter.class, "/settings/moor_web", "settings", null, -1, Integer.MIN_VALUE));
    atlas.put("/settings/password_verification", RouteMeta.build(RouteType.ACTIVITY, PasswordVerificationActivity.class, "/settings/password_verification", "settings", null, -1, Integer.MIN_VALUE));
    // Four extras; "verify_code" here has code 8, the same as in the set_payment_password route,
    // so both record that extra with one type.
    atlas.put("/settings/password_verification_set_new_password", RouteMeta.build(RouteType.ACTIVITY, VerificationSetNewPasswordActivity.class, "/settings/password_verification_set_new_password", "settings", new java.util.HashMap<String, Integer>(){{put("old_password", 8); put("verification_method", 3); put("new_password", 8); put("verify_code", 8); }}, -1, Integer.MIN_VALUE));
    // A single extra with code 0, the same code that "is_nickname" uses above.
    atlas.put("/settings/payment_auth_method", RouteMeta.build(RouteType.ACTIVITY, PaymentAuthMethodActivity.class, "/settings/payment_auth_method", "settings", new java.util.HashMap<String, Integer>(){{put("is_forgot", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/settings/payment_password", RouteMeta.build(RouteType.ACTIVITY, PaymentPasswordActivity.class, "/settings/payment_password", "settings", null, -1, Integer.MIN_VALUE));
    atlas.put("/settings/payment_password_code_auth", RouteMeta.build(RouteType.ACTIVITY, PaymentPasswordCodeAuthActivity.class, "/settings/payment_password_code_auth", "settings", new java.util.HashMap<String, Integer>(){{put("payment_auth_type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/settings/payment_settings", RouteMeta.build(RouteType.ACTIVITY, PaymentSettingsActivity.class, "/settings/payment_settings", "settings", null, -1, Integer.MIN_VALUE));
    atlas.put("/settings/personal_info", RouteMeta.build(RouteType.ACTIVITY, PersonalInfoActivity.class, "/settings/personal_info", "settings", null, -1, Integer.MIN_VALUE));
    atlas.put("/settings/phone_verification", RouteMeta.build(RouteType.ACTIVITY, PhoneVerificationActivity.class, "/settings/phone_verification", "settings", new java.util.HashMap<String, Integer>(){{put("security_type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/settings/security", RouteMeta.build(RouteType.ACTIVITY, SecurityActivity.class, "/settings/security", "settings", null, -1, Integer.MIN_VALUE));
    // The five extras mix codes 3 and 8, with two type codes of 3 and three password or code
    // strings of 8, all kept in one fresh map private to this route.
    atlas.put("/settings/set_payment_password", RouteMeta.build(RouteType.ACTIVITY, SetPaymentPasswordActivity.class, "/settings/set_payment_password", "settings", new java.util.HashMap<String, Integer>(){{put("enter_payment_password_type", 3); put("auth_type", 3); put("old_payment_password", 8); put("verify_code", 8); put("first_input_password", 8); }}, -1, Integer.MIN_VALUE));
    // Key and stored path repeat the group name as the last segment; map lookup depends only on
    // the exact key string.
    atlas.put("/settings/settings", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/settings/settings", "settings", null, -1, Integer.MIN_VALUE));
    atlas.put("/settings/submit_feedback_success", RouteMeta.build(RouteType.ACTIVITY, SubmitFeedbackSuccessActivity.class, "/settings/submit_feedback_success", "settings", null, -1, Integer.MIN_VALUE));
    // Shares the single "security_type" extra, code 8, with the phone and email verification
    // routes above.
    atlas.put("/settings/verification_method", RouteMeta.build(RouteType.ACTIVITY, VerificationMethodActivity.class, "/settings/verification_method", "settings", new java.util.HashMap<String, Integer>(){{put("security_type", 8); }}, -1, Integer.MIN_VALUE));
  }
}
