package com.lanvozo.module_common.api.ext;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.router.RoutePaths;

import java.util.Map;

/**
 * The user service for screens that do not have it injected. ARouter keeps one instance of the
 * service, so these calls share it (and its requests) with the injected fields.
 */
public class UserServiceRouter {

    private static IUserService getUserService() {
        return (IUserService) ARouter.getInstance().build(RoutePaths.USER_SERVICE).navigation();
    }

    /**
     * 刷新用户信息
     */
    public static void requestUserInfo(IUserService.UserCallback<UserInfo> callback) {
        getUserService().getCurrentUser(callback);
    }

    /**
     * 修改用户信息
     */
    public static void updateUserInfo(Map<String, String> params, IUserService.UserCallback<UserInfo> callback) {
        getUserService().updateUserInfo(params, callback);
    }

    /**
     * Stops the user service's requests; the screens call it when they go away.
     */
    public static void logout() {
        getUserService().release();
    }
}
