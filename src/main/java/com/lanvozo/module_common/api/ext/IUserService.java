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
     * requestCode is handed back as the second argument of the callback's onSuccess.
     */
    void uploadFile(int requestCode, String category, File file, UserCallback<String> callback);

    void getDefaultAddress(UserCallback<Address> callback);

    void getInviteRewardStatus(String invitationCodes, UserCallback<InviteRewardStatus> callback);

    void logout(RequestBody request, UserCallback<Boolean> callback);

    void getUnreadMessages(UserCallback<String> callback);

    void updateUserInfo(Map<String, String> params, UserCallback<UserInfo> callback);

    void recharge(RequestBody rechargeRequest, UserCallback<RechargeResult> callback);

    /**
     * 刷新用户信息
     */
    void getCurrentUser(UserCallback<UserInfo> callback);

    /**
     * onSuccess here takes a second int, requestCode. A UserCallback is therefore not interchangeable with
     * the other services' callbacks.
     */
    interface UserCallback<T> {

        /**
         * 调用成功回调
         */
        void onSuccess(T result, int requestCode);

        /**
         * 调用失败回调
         */
        void onError(Throwable throwable);
    }
}
