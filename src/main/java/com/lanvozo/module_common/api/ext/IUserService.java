package com.lanvozo.module_common.api.ext;

import com.lanvozo.module_common.api.IProviderService;
import com.lanvozo.module_common.entity.Address;
import com.lanvozo.module_common.entity.InviteRewardStatus;
import com.lanvozo.module_common.entity.RechargeResult;
import com.lanvozo.module_common.entity.UserInfo;

import java.io.File;
import java.util.Map;

import okhttp3.RequestBody;

public interface IUserService extends IProviderService {

    /**
     * userId is an int here, while the other services take ids as strings.
     */
    void uploadFile(int userId, String type, File file, UserCallback<String> callback);

    void getAddress(UserCallback<Address> callback);

    void getInviteRewardStatus(String invitationCodes, UserCallback<InviteRewardStatus> callback);

    void submitUser(RequestBody request, UserCallback<Boolean> callback);

    void getUserToken(UserCallback<String> callback);

    void getUserInfo(Map<String, String> params, UserCallback<UserInfo> callback);

    void recharge(RequestBody rechargeRequest, UserCallback<RechargeResult> callback);

    /**
     * 刷新用户信息
     */
    void getCurrentUser(UserCallback<UserInfo> callback);

    /**
     * onSuccess here takes a second int, suc. A UserCallback is therefore not interchangeable with
     * the other services' callbacks.
     */
    interface UserCallback<T> {

        /**
         * 调用成功回调
         */
        void onSuccess(T result, int suc);

        /**
         * 调用失败回调
         */
        void onError(Throwable throwable);
    }
}
