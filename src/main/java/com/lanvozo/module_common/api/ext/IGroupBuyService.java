package com.lanvozo.module_common.api.ext;

import com.lanvozo.module_common.api.IProviderService;
import com.lanvozo.module_common.entity.BasePage;
import com.lanvozo.module_common.entity.group.GroupBuyCenterInfo;
import com.lanvozo.module_common.entity.group.GroupHead;
import com.lanvozo.module_common.entity.group.GroupShareInfo;

import java.util.Map;

/**
 * Only getGroupBuyCenter reports through GroupBuyCallback. The other two take
 * ICouponService.CouponCallback, so callers must implement that type instead.
 */
public interface IGroupBuyService extends IProviderService {

    /**
     * 获取拼团中心数据
     *
     * @param groupCallback 回调
     * @param pageParam     分页参数
     */
    void getGroupBuyCenter(GroupBuyCallback<BasePage<GroupBuyCenterInfo>> groupCallback, Map<String, String> pageParam);

    /**
     * 获取拼团分享数据
     *
     * @param buyerId   用户id
     * @param groupHeadId 拼团单号
     * @param groupCallback 回调
     */
    void getGroupShareInfo(String buyerId, String groupHeadId, ICouponService.CouponCallback<GroupShareInfo> groupCallback);

    /**
     * 获取拼团者信息
     *
     * @param groupHeadId   拼团单号
     * @param groupCallback 回调
     */
    void getGroupHead(String groupHeadId, ICouponService.CouponCallback<GroupHead> groupCallback);

    /**
     * Used only by getGroupBuyCenter in this interface.
     */
    interface GroupBuyCallback<T> {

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
