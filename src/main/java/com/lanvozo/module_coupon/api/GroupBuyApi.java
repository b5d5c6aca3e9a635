package com.lanvozo.module_coupon.api;

import com.lanvozo.module_common.entity.BasePage;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_common.entity.group.GroupBuyCenterInfo;
import com.lanvozo.module_common.entity.group.GroupHead;
import com.lanvozo.module_common.entity.group.GroupShareInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 拼团接口
 */
public interface GroupBuyApi {

    /**
     * 查询买家拼团活动页数据
     */
    @GET("discount/group/activity/buyerPage")
    Observable<BaseResponse<BasePage<GroupBuyCenterInfo>>> listGroupBuyPage(@QueryMap Map<String, String> map);

    /**
     * 查找拼团分享头部信息
     */
    @GET("discount/group/activity/head/findShareByGroupHeadId/{buyerId}/{groupHeadId}")
    Observable<BaseResponse<GroupShareInfo>> findGroupShare(@Path("buyerId") String buyerId, @Path("groupHeadId") String groupHeadId);

    /**
     * 查找拼团头部信息
     */
    @GET("discount/group/activity/head/findByGroupHeadId/{groupHeadId}")
    Observable<BaseResponse<GroupHead>> findGroupHead(@Path("groupHeadId") String groupHeadId);

}
