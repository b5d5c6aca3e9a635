package com.lanvozo.module_coupon.api;

import com.lanvozo.module_common.entity.BasePage;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_common.entity.group.GroupBuyCenterInfo;
import com.lanvozo.module_common.entity.group.GroupHead;
import com.lanvozo.module_common.entity.group.GroupShareInfo;

import e.b.b0;

import java.util.Map;

import k.s.f_2;
import k.s.s;
import k.s.u;

/**
 * 拼团接口
 */
public interface GroupBuyApi {

    /**
     * 查询买家拼团活动页数据
     */
    @f_2("discount/group/activity/buyerPage")
    b0<BaseResponse<BasePage<GroupBuyCenterInfo>>> listGroupBuyPage(@u Map<String, String> map);

    /**
     * 查找拼团分享头部信息
     */
    @f_2("discount/group/activity/head/findShareByGroupHeadId/{buyerId}/{groupHeadId}")
    b0<BaseResponse<GroupShareInfo>> findGroupShare(@s("buyerId") String buyerId, @s("groupHeadId") String groupHeadId);

    /**
     * 查找拼团头部信息
     */
    @f_2("discount/group/activity/head/findByGroupHeadId/{groupHeadId}")
    b0<BaseResponse<GroupHead>> findGroupHead(@s("groupHeadId") String groupHeadId);

}
