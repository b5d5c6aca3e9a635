package com.lanvozo.module_goods.api;

import com.lanvozo.module_common.entity.ActivityGoods;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_common.entity.Category;
import com.lanvozo.module_common.entity.Comment;
import com.lanvozo.module_common.entity.DeliveryModule;
import com.lanvozo.module_common.entity.GoodsDetails;
import com.lanvozo.module_common.entity.GoodsList;
import com.lanvozo.module_common.entity.HomeDataV2Root;
import com.lanvozo.module_common.entity.HomeRecommend;
import com.lanvozo.module_common.entity.NavCategory;
import com.lanvozo.module_common.entity.RecommendGoods;
import com.lanvozo.module_goods.entity.CartCount;
import com.lanvozo.module_goods.entity.CartGoods;
import com.lanvozo.module_goods.entity.GoodsDetailsRecommend;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import okhttp3.RequestBody;
import retrofit2.http.Body;

/**
 * fileName     : GoodsApi
 * description  : 商品相关Api
 */
public interface GoodsApi {

    /**
     * 添加至购物车
     *
     * @param skuId    商品id
     * @param quantity 新增数量
     * @return httpResult
     */
    @POST("carts/shoppingCart/addCart")
    Observable<BaseResponse<String>> addCart(@Query("skuId") String skuId,
                                     @Query("quantity") String quantity
    );

    /**
     * 修改商品数量
     *
     * @param skuId    skuId
     * @param quantity 数量
     * @return httpResult
     */
    @PUT("carts/shoppingCart/updateCartNumById")
    Observable<BaseResponse<Boolean>> updateCartQuantity(@Query("skuId") String skuId,
                                                 @Query("quantity") String quantity
    );

    /**
     * 计算购物车价格
     */
    @PUT("carts/shoppingCart/calculatePrice")
    Observable<BaseResponse<CartCount>> calculatePrice(@Body RequestBody body);

    /**
     * 移入收藏
     *
     * @param skuIds 商品id
     */
    @DELETE("carts/shoppingCart/moveToFavorites")
    Observable<BaseResponse<Boolean>> moveToFavorites(@Query("skuIds") String skuIds);

    /**
     * 移除购物车
     *
     * @param skuIds 商品id
     */
    @DELETE("carts/shoppingCart/removeCart")
    Observable<BaseResponse<Boolean>> removeCart(@Query("skuIds") String skuIds);

    /**
     * 根据类型获取购物车商品列表
     *
     * @param queryType 查询类型
     */
    @GET("carts/shoppingCart/findListPage")
    Observable<BaseResponse<CartGoods>> findCartList(@Query("queryType") String queryType);

    /**
     * 设置为常购商品
     *
     * @param isOftenBuy 是否常购
     * @param skuId      skuid
     */
    @PUT("carts/shoppingCart/setOftenBuy")
    Observable<BaseResponse<Boolean>> setOftenBuy(@Query("isOftenBuy") String isOftenBuy,
                                          @Query("skuId") String skuId);

    /**
     * 获取购物车商品数量
     */
    @GET("carts/shoppingCart/findCount")
    Observable<BaseResponse<CartCount>> getCartCount();

    /**
     * 首页推荐词列表
     */
    @GET("basics/base/operator/indexRecommendWords/findAll")
    Observable<BaseResponse<List<HomeRecommend>>> getRecommendWords();

    /**
     * 查询商品评价列表
     *
     * @param queryMap 查询条件
     */
    @GET("product/evaluate/goods/list")
    Observable<BaseResponse<Comment>> getGoodsComments(@QueryMap Map<String, String> queryMap);

    /**
     * 点赞
     *
     * @param id 被点赞的评价id
     */
    @GET("product/evaluate/give")
    Observable<BaseResponse<Boolean>> giveEvaluate(@Query("id") String id);

    /**
     * 举报评价
     */
    @POST("product/evaluate/reports")
    Observable<BaseResponse<Boolean>> reportEvaluate(@Body RequestBody body);

    /**
     * 分类获取的获取接口
     */
    @GET("cms/category/navigation/detail/tree/1")
    Observable<BaseResponse<NavCategory>> getNavCategory();

    /**
     * 根据商品id获取商品详情（用户）
     */
    @GET("product/goods/client/detail/{goodId}")
    Observable<BaseResponse<GoodsDetails>> getGoodsDetailsByUser(@Path("goodId") String goodId,
                                                         @Query("userId") String userId);

    /**
     * 根据商品id和活动id获取商品详情（用户）
     */
    @GET("product/goods/client/detail/{goodId}")
    Observable<BaseResponse<GoodsDetails>> getGoodsDetailsForUser(@Path("goodId") String goodId,
                                                          @Query("userId") String userId,
                                                          @Query("activityId") String activityId);

    /**
     * 修改购物车商品sku
     */
    @PUT("carts/shoppingCart/modifySku")
    Observable<BaseResponse<Boolean>> modifySku(@Query("newSkuId") String newSkuId,
                                        @Query("oldSkuId") String oldSkuId);

    /**
     * 查询商品详情
     */
    @GET("product/goods/get/attrGroup/{goodId}")
    Observable<BaseResponse<GoodsDetails>> getGoodsDetailsById(@Path("goodId") String goodId);

    /**
     * 首页装修数据
     *
     * @param templateID   模板id
     * @param templateType 模板类型
     */
    @GET("cms/index/decoration/{templateID}/{templateType}")
    Observable<BaseResponse<List<HomeDataV2Root>>> getHomeDecoration(@Path("templateID") String templateID,
                                                             @Path("templateType") String templateType,
                                                             @QueryMap Map<String, String> map,
                                                             @Header("Cache-Control") String cacheControl);

    /**
     * 商品关注接口
     */
    @GET("admin/buyerAttention/attention/good/{goodId}")
    Observable<BaseResponse<Boolean>> addAttention(@Path("goodId") String goodId);

    /**
     * 取消关注商品
     */
    @POST("admin/buyerAttention/cancel/attention/good")
    Observable<BaseResponse<Boolean>> cancelAttention(@Body RequestBody requestBody);

    /**
     * 查询商品详情页商品推荐
     */
    @GET("search/productsearch/goodDetail/store/recommended")
    Observable<BaseResponse<List<GoodsDetailsRecommend>>> getStoreRecommended(@QueryMap Map<String, String> map);

    /**
     * 查询相似商品
     */
    @GET("search/productsearch/similar/good")
    Observable<BaseResponse<GoodsList>> getSimilarGoods(@QueryMap Map<String, String> map);

    /**
     * 查询营销活动商品
     */
    @POST("search/productsearch/getMarketingActivityGoods")
    Observable<BaseResponse<ActivityGoods>> getMarketingActivityGoods(@Body RequestBody activity,
                                                              @HeaderMap Map<String, String> map);


    /**
     * 查询商品分类体系
     */
    @GET("product/nav/category/list/tree/1")
    Observable<BaseResponse<List<Category>>> getCategoryTree();

    /**
     * 搜索商品
     */
    @POST("search/productsearch/query")
    Observable<BaseResponse<GoodsList>> searchGoods(@Body RequestBody searchItem);

    /**
     * 查询分类标签
     */
    @POST("product/nav/category/getCategoryLinkMap")
    Observable<BaseResponse<Map<String, List<String>>>> getCategoryLinkMap(@Body RequestBody requestBody);

    /**
     * 查询分类商品
     */
    @POST("search/productsearch/newRecommend")
    Observable<BaseResponse<GoodsList>> getNewRecommend(@Body RequestBody filterItem);

    /**
     * 推荐商品
     */
    @POST("search/productsearch/recommend")
    Observable<BaseResponse<RecommendGoods>> getRecommendGoodsByBody(@Body RequestBody requestBody);

    /**
     * 获取商品配送信息
     */
    @POST("product/goods/client/get/delivery/info")
    Observable<BaseResponse<List<DeliveryModule>>> getDeliveryInfo(@Body RequestBody deliveryRequest);
}
