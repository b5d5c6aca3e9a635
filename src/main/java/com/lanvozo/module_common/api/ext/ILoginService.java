/*
 * Declares five requests: area codes, token refresh, password reset, app init data and logout.
 */
package com.lanvozo.module_common.api.ext;

import com.lanvozo.module_common.api.IProviderService;
import com.lanvozo.module_common.entity.AppInitData;
import com.lanvozo.module_common.entity.AreaCode;
import com.lanvozo.module_common.entity.LoginInfo;

import java.util.List;
import java.util.Map;

public interface ILoginService extends IProviderService {

    void getAreaCodes(LoginCallback<List<AreaCode>> callback);

    /**
     * The refresh token is a plain String, and the result is a LoginInfo.
     */
    void refreshToken(String refreshToken, LoginCallback<LoginInfo> callback);

    /**
     * Unlike the other methods here, resetPassword reports through IUserService.UserCallback, whose
     * onSuccess also receives an int.
     */
    void resetPassword(Map<String, String> params, IUserService.UserCallback<Boolean> callback);

    void getAppInit(LoginCallback<AppInitData> callback);

    /**
     * Takes only a callback, unlike IUserService.logout, which also takes a RequestBody and
     * reports through a UserCallback.
     */
    void logout(LoginCallback<Boolean> callback);

    interface LoginCallback<T> {

        /**
         * 调用成功回调
         */
        void onSuccess(T result);

        /**
         * 调用失败回调
         */
        void onError(Throwable throwable);
    }
}
