/*
 * Registers the login group's nine routes in the caller's map: eight activities for sign-in,
 * registration and password flows, plus LoginServiceImpl as a provider. The extra maps declare
 * which named arguments each screen takes and their type codes. Names such as from, login_info and
 * is_email_login recur across entries with the same code each time, so one key keeps one type
 * across screens. Entries with no arguments pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvozo.module_login.api.LoginServiceImpl;
import com.lanvozo.module_login.ui.FacebookBindEmailActivity;
import com.lanvozo.module_login.ui.ForgotPasswordActivity;
import com.lanvozo.module_login.ui.ForgotSetPasswordActivity;
import com.lanvozo.module_login.ui.LoginActivity;
import com.lanvozo.module_login.ui.ModifyPasswordSuccessActivity;
import com.lanvozo.module_login.ui.OperateSuccessActivity;
import com.lanvozo.module_login.ui.RegisterActivity;
import com.lanvozo.module_login.ui.RegisterSetPasswordActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // facebook_origin_params is the only extra and uses code 9.
    atlas.put("/login/facebook_bind_email", RouteMeta.build(RouteType.ACTIVITY, FacebookBindEmailActivity.class, "/login/facebook_bind_email", "login", new HashMap<String, Integer>() {{put("facebook_origin_params", 9); }}, -1, -2147483648));
    atlas.put("/login/forgot_password", RouteMeta.build(RouteType.ACTIVITY, ForgotPasswordActivity.class, "/login/forgot_password", "login", null, -1, -2147483648));
    // phone, area_code, verify_code and email all share code 8. register_set_password repeats the
    // same four with the same code and adds from and promote_code.
    atlas.put("/login/forgot_set_password", RouteMeta.build(RouteType.ACTIVITY, ForgotSetPasswordActivity.class, "/login/forgot_set_password", "login", new HashMap<String, Integer>() {{put("phone", 8); put("area_code", 8); put("verify_code", 8); put("email", 8); }}, -1, -2147483648));
    // from uses code 3 here, as it does on register, register_set_password and operate_success,
    // while url uses code 8.
    atlas.put("/login/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/login", "login", new HashMap<String, Integer>() {{put("from", 3); put("url", 8); }}, -1, -2147483648));
    // The map key is loginService, but the path argument is the lower-case loginservice.
    atlas.put("/login/loginService", RouteMeta.build(RouteType.PROVIDER, LoginServiceImpl.class, "/login/loginservice", "login", null, -1, -2147483648));
    // login_info, type and is_email_login each use a different code (10, 3 and 0). operate_success
    // repeats login_info and is_email_login with matching codes.
    atlas.put("/login/modify_password_success", RouteMeta.build(RouteType.ACTIVITY, ModifyPasswordSuccessActivity.class, "/login/modify_password_success", "login", new HashMap<String, Integer>() {{put("login_info", 10); put("type", 3); put("is_email_login", 0); }}, -1, -2147483648));
    atlas.put("/login/operate_success", RouteMeta.build(RouteType.ACTIVITY, OperateSuccessActivity.class, "/login/operate_success", "login", new HashMap<String, Integer>() {{put("operate_type", 3); put("login_info", 10); put("from", 3); put("is_email_login", 0); }}, -1, -2147483648));
    atlas.put("/login/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/login/register", "login", new HashMap<String, Integer>() {{put("from", 3); }}, -1, -2147483648));
    // This route has the most extras in the group: six, five of them code 8 and only from on code
    // 3.
    atlas.put("/login/register_set_password", RouteMeta.build(RouteType.ACTIVITY, RegisterSetPasswordActivity.class, "/login/register_set_password", "login", new HashMap<String, Integer>() {{put("phone", 8); put("area_code", 8); put("from", 3); put("verify_code", 8); put("email", 8); put("promote_code", 8); }}, -1, -2147483648));
  }
}
