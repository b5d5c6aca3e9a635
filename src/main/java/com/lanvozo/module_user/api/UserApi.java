/*
 * Declares the user module's Retrofit endpoints as RxJava Observables, each wrapping its payload
 * in BaseResponse. The endpoints cover profile, bills, delivery addresses, messages, recharge,
 * areas, collected goods and shops, uploads, promotion, browsing history, invite rewards and
 * logout. Relative paths resolve against the client's base URL. Callers pass parameter sets as
 * query maps, single ids as path or query values, and whole bodies as prebuilt RequestBody
 * objects.
 */
package com.lanvozo.module_user.api;

import com.lanvozo.module_common.entity.Address;
import com.lanvozo.module_common.entity.Area;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_common.entity.InviteRewardStatus;
import com.lanvozo.module_common.entity.RechargeResult;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_user.entity.Bill;
import com.lanvozo.module_user.entity.BillDetails;
import com.lanvozo.module_user.entity.CollectShop;
import com.lanvozo.module_user.entity.CollectionGoods;
import com.lanvozo.module_user.entity.MsgCategory;
import com.lanvozo.module_user.entity.MsgList;
import com.lanvozo.module_user.entity.MyPromoteInfo;
import com.lanvozo.module_user.entity.MyPromoteUserInfo;
import com.lanvozo.module_user.entity.RecentlyViewed;
import com.lanvozo.module_user.entity.RechargeCard;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface UserApi {

    /**
     * The profile fields travel in the query string through the map, even though this is a POST.
     */
    @POST("admin/ums/buyer/updateUserinfo")
    Observable<BaseResponse<UserInfo>> updateUserInfo(@QueryMap Map<String, String> map);

    /**
     * Takes no arguments and returns the profile as UserInfo.
     */
    @GET("admin/ums/buyer/findCurrentUserinfo")
    Observable<BaseResponse<UserInfo>> getUserInfo();

    /**
     * Every map entry becomes a query parameter, so the keys must match the server's parameter
     * names.
     */
    @GET("finance/buyerExpensesDetail/buyer/findIncomeExpenditurePage")
    Observable<BaseResponse<Bill>> getBills(@QueryMap Map<String, String> map);

    /**
     * The id fills the {id} path segment, so it must not be null.
     */
    @DELETE("admin/ums/buyer/deliveryAddress/deleteById/{id}")
    Observable<BaseResponse<Address>> deleteAddress(@Path("id") String id);

    @POST("admin/ums/buyer/deliveryAddress/save")
    Observable<BaseResponse<Address>> saveAddress(@QueryMap Map<String, String> map);

    /**
     * Same query-map shape as save, sent with PUT.
     */
    @PUT("admin/ums/buyer/deliveryAddress/updateById")
    Observable<BaseResponse<Address>> updateAddress(@QueryMap Map<String, String> map);

    /**
     * Sends only the id, in the path, to the updateIsDefault endpoint.
     */
    @PUT("admin/ums/buyer/deliveryAddress/updateIsDefault/{id}")
    Observable<BaseResponse<Address>> setDefaultAddress(@Path("id") String id);

    @GET("admin/ums/buyer/deliveryAddress/findById/{id}")
    Observable<BaseResponse<Address>> getAddress(@Path("id") String id);


    /**
     * A POST with no body or parameters that returns a list of addresses.
     */
    @POST("admin/ums/buyer/deliveryAddress/findCurrent")
    Observable<BaseResponse<List<Address>>> getAddresses();


    @POST("admin/ums/buyer/deliveryAddress/findCurrentDefault")
    Observable<BaseResponse<Address>> getDefaultAddress();

    /**
     * The payload is a String, so callers parse it themselves.
     */
    @GET("sock/message/buyer/queryUnreadMessages")
    Observable<BaseResponse<String>> getUnreadMessages();

    @GET("sock/message/buyer/msgCategory")
    Observable<BaseResponse<List<MsgCategory>>> getMsgCategories();

    @GET("sock/message/buyer/findMsgPage")
    Observable<BaseResponse<MsgList>> getMessages(@QueryMap Map<String, String> map);

    /**
     * Takes a fully built RequestBody, so the caller chooses its content type.
     */
    @POST("finance/buyerExpensesDetail/buyer/rechargeBalance")
    Observable<BaseResponse<RechargeResult>> rechargeBalance(@Body RequestBody string);

    @GET("basics/baseRechargeCard/buyer/findMmsBaseRechargeCardList")
    Observable<BaseResponse<RechargeCard>> getRechargeCards();

    /**
     * Returns the areas under parentId, so walking down several levels takes one call per level.
     */
    @GET("basics/base/area/findByParentId")
    Observable<BaseResponse<List<Area>>> getAreas(@Query("parentId") String parentId);

    /**
     * 分页查询已关注的商品列表
     */
    @GET("admin/buyerAttention/query/page")
    Observable<BaseResponse<CollectionGoods>> getCollectedGoods(@Query("pageNum") int page);

    /**
     * Sends the id and an int status to the top endpoint; the Boolean payload carries the server's
     * answer.
     */
    @GET("admin/buyerAttention/top/good")
    Observable<BaseResponse<Boolean>> setGoodsTop(@Query("id") String id, @Query("status") int status);

    /**
     * 分页查询已关注的店铺列表
     */
    @GET("admin/attention/store/query/page")
    Observable<BaseResponse<CollectShop>> getCollectedShops(@Query("pageNum") int page);

    @GET("admin/attention/store/top")
    Observable<BaseResponse<Boolean>> setShopTop(@Query("id") String id, @Query("status") int status);

    /**
     * Multipart upload into the product-pic-bucket path with category as the last segment; the
     * part carries its own form name.
     */
    @Multipart
    @POST("admin/oss/create/object/product-pic-bucket/{category}")
    Observable<BaseResponse<String>> uploadProductPic(@Path("category") String category, @Part MultipartBody.Part file);

    /**
     * This and the other endpoints marked base_url send it as a plain request header with the
     * value sso.
     */
    @GET("admin/ums/buyer/promote/relation/findOrAdd")
    @Headers("base_url:sso")
    Observable<BaseResponse<MyPromoteInfo>> getPromoteInfo();

    /**
     * Paged query of promoted users; as with the other maps, the entries become query parameters.
     */
    @GET("admin/ums/buyer/promote/selectCustomizePage")
    @Headers("base_url:sso")
    Observable<BaseResponse<MyPromoteUserInfo>> getMyPromoteUsers(@QueryMap Map<String, String> map);

    /**
     * 清除未读消息, 根据消息分类id
     *
     * @param categoryId 消息分类id
     */
    @POST("sock/message/buyer/markedAsRead")
    Observable<BaseResponse<Boolean>> markCategoryAsRead(@Query("categoryId") String categoryId);

    /**
     * 全部消息清除
     */
    @POST("sock/message/buyer/markedAsReadAll")
    Observable<BaseResponse<Boolean>> markAllAsRead();

    /**
     * 浏览历史记录清理
     *
     * @return Boolean
     */
    @POST("product/goods/buyer/delete/browse/record")
    Observable<BaseResponse<Boolean>> deleteBrowseRecords(@Body RequestBody string);

    /**
     * 查询浏览历史记录
     */
    @GET("product/goods/buyer/browse/record")
    Observable<BaseResponse<RecentlyViewed>> getRecentlyViewed(@Query("pageNum") int page);

    /**
     * 根据邀请者id查询邀请奖励状态
     */
    @GET("discount/buyer/invite/rewards/findByStatus")
    Observable<BaseResponse<InviteRewardStatus>> getInviteRewardStatus(@Query("inviterId") String inviterId);

    /**
     * 收支明细
     *
     * @return BillDetails
     */
    @GET("finance/buyerExpensesDetail/buyer/findById")
    Observable<BaseResponse<BillDetails>> getBillDetails(@Query("id") String id);

    /**
     * 退出登录
     *
     * @return Boolean
     */
    @Headers("base_url:sso")
    @POST("admin/user/logout/log")
    Observable<BaseResponse<Boolean>> logout(@Body RequestBody string);
}
