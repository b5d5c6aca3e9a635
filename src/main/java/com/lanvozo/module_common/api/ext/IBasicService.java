/*
 * Declares the thirteen shared-data requests that BasicServiceImpl carries out. Every method
 * returns void, and results arrive through a BasicCallback: onSuccess with the typed value, or
 * onError with a Throwable.
 */
package com.lanvozo.module_common.api.ext;

import com.lanvozo.module_common.api.IProviderService;
import com.lanvozo.module_common.entity.AppInitData;
import com.lanvozo.module_common.entity.AppVersion;
import com.lanvozo.module_common.entity.Area;
import com.lanvozo.module_common.entity.Dict;
import com.lanvozo.module_common.entity.PaymentMultiList;
import com.lanvozo.module_common.entity.RewardAmount;
import com.lanvozo.module_common.entity.RewardPage;
import com.lanvozo.module_common.entity.ShareInfo;

import java.util.List;
import java.util.Map;

public interface IBasicService extends IProviderService {

    void getPlatformSet(BasicCallback<AppInitData.PlatformSet> callback);

    /**
     * The id is passed through unchanged.
     */
    void getShareInfo(String id, BasicCallback<ShareInfo> callback);

    /**
     * gradation precedes parentId, and both are Strings, so a swapped call still compiles.
     */
    void getAreas(String gradation, String parentId, BasicCallback<List<Area>> callback);

    void getPhoneCode(String phone, String phonePrefix, String userType, BasicCallback<String> callback);

    void checkPhoneCode(Map<String, String> params, BasicCallback<String> callback);

    void getAppVersion(BasicCallback<AppVersion> callback);

    void getShareInfoById(String id, BasicCallback<ShareInfo> callback);

    /**
     * shareType comes before id, and both are Strings, so a reversed call compiles.
     */
    void getShareInfoByPair(String shareType, String id, BasicCallback<ShareInfo> callback);

    void getRewardPage(Map<String, String> params, BasicCallback<RewardPage> callback);

    void getPaymentList(BasicCallback<List<PaymentMultiList>> callback);

    void getDicts(String dictType, BasicCallback<List<Dict>> callback);

    void getShareInfoByCode(String code, BasicCallback<ShareInfo> callback);

    /**
     * 获取奖励现金额度
     */
    void getRewardAmount(String orderSn, BasicCallback<RewardAmount> callback);

    /**
     * Same two-method shape as the other services' callbacks but its own type. Its onSuccess takes
     * only the result, unlike IUserService.UserCallback.
     */
    interface BasicCallback<T> {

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
