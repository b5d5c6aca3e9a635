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

import e.b.b0;

import java.util.List;
import java.util.Map;

import k.s.b;
import k.s.f_2;
import k.s.i_2;
import k.s.j_2;
import k.s.o;
import k.s.p;
import k.s.s;
import k.s.t;
import k.s.u;

import okhttp3.RequestBody;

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
    @o("carts/shoppingCart/addCart")
    b0<BaseResponse<String>> addCart(@t("skuId") String skuId,
                                     @t("quantity") String quantity
    );

    /**
     * 修改商品数量
     *
     * @param skuId    skuId
     * @param quantity 数量
     * @return httpResult
     */
    @p("carts/shoppingCart/updateCartNumById")
    b0<BaseResponse<Boolean>> updateCartQuantity(@t("skuId") String skuId,
                                                 @t("quantity") String quantity
    );

    /**
     * 计算购物车价格
     */
    @p("carts/shoppingCart/calculatePrice")
    b0<BaseResponse<CartCount>> calculatePrice(@k.s.a RequestBody body);

    /**
     * 移入收藏
     *
     * @param skuIds 商品id
     */
    @b("carts/shoppingCart/moveToFavorites")
    b0<BaseResponse<Boolean>> moveToFavorites(@t("skuIds") String skuIds);

    /**
     * 移除购物车
     *
     * @param skuIds 商品id
     */
    @b("carts/shoppingCart/removeCart")
    b0<BaseResponse<Boolean>> removeCart(@t("skuIds") String skuIds);

    /**
     * 根据类型获取购物车商品列表
     *
     * @param queryType 查询类型
     */
    @f_2("carts/shoppingCart/findListPage")
    b0<BaseResponse<CartGoods>> findCartList(@t("queryType") String queryType);

    /**
     * 设置为常购商品
     *
     * @param isOftenBuy 是否常购
     * @param skuId      skuid
     */
    @p("carts/shoppingCart/setOftenBuy")
    b0<BaseResponse<Boolean>> setOftenBuy(@t("isOftenBuy") String isOftenBuy,
                                          @t("skuId") String skuId);

    /**
     * 获取购物车商品数量
     */
    @f_2("carts/shoppingCart/findCount")
    b0<BaseResponse<CartCount>> getCartCount();

    /**
     * 首页推荐词列表
     */
    @f_2("basics/base/operator/indexRecommendWords/findAll")
    b0<BaseResponse<List<HomeRecommend>>> getRecommendWords();

    /**
     * 查询商品评价列表
     *
     * @param queryMap 查询条件
     */
    @f_2("product/evaluate/goods/list")
    b0<BaseResponse<Comment>> getGoodsComments(@u Map<String, String> queryMap);

    /**
     * 点赞
     *
     * @param id 被点赞的评价id
     */
    @f_2("product/evaluate/give")
    b0<BaseResponse<Boolean>> giveEvaluate(@t("id") String id);

    /**
     * 举报评价
     */
    @o("product/evaluate/reports")
    b0<BaseResponse<Boolean>> reportEvaluate(@k.s.a RequestBody body);

    /**
     * 分类获取的获取接口
     */
    @f_2("cms/category/navigation/detail/tree/1")
    b0<BaseResponse<NavCategory>> getNavCategory();

    /**
     * 根据商品id获取商品详情（用户）
     */
    @f_2("product/goods/client/detail/{goodId}")
    b0<BaseResponse<GoodsDetails>> getGoodsDetailsByUser(@s("goodId") String goodId,
                                                         @t("userId") String userId);

    /**
     * 根据商品id和活动id获取商品详情（用户）
     */
    @f_2("product/goods/client/detail/{goodId}")
    b0<BaseResponse<GoodsDetails>> getGoodsDetailsForUser(@s("goodId") String goodId,
                                                          @t("userId") String userId,
                                                          @t("activityId") String activityId);

    /**
     * 修改购物车商品sku
     */
    @p("carts/shoppingCart/modifySku")
    b0<BaseResponse<Boolean>> modifySku(@t("newSkuId") String newSkuId,
                                        @t("oldSkuId") String oldSkuId);

    /**
     * 查询商品详情
     */
    @f_2("product/goods/get/attrGroup/{goodId}")
    b0<BaseResponse<GoodsDetails>> getGoodsDetailsById(@s("goodId") String goodId);

    /**
     * 首页装修数据
     *
     * @param templateID   模板id
     * @param templateType 模板类型
     */
    @f_2("cms/index/decoration/{templateID}/{templateType}")
    b0<BaseResponse<List<HomeDataV2Root>>> getHomeDecoration(@s("templateID") String templateID,
                                                             @s("templateType") String templateType,
                                                             @u Map<String, String> map,
                                                             @i_2("Cache-Control") String cacheControl);

    /**
     * 商品关注接口
     */
    @f_2("admin/buyerAttention/attention/good/{goodId}")
    b0<BaseResponse<Boolean>> addAttention(@s("goodId") String goodId);

    /**
     * 取消关注商品
     */
    @o("admin/buyerAttention/cancel/attention/good")
    b0<BaseResponse<Boolean>> cancelAttention(@k.s.a RequestBody requestBody);

    /**
     * 查询商品详情页商品推荐
     */
    @f_2("search/productsearch/goodDetail/store/recommended")
    b0<BaseResponse<List<GoodsDetailsRecommend>>> getStoreRecommended(@u Map<String, String> map);

    /**
     * 查询相似商品
     */
    @f_2("search/productsearch/similar/good")
    b0<BaseResponse<GoodsList>> getSimilarGoods(@u Map<String, String> map);

    /**
     * 查询营销活动商品
     */
    @o("search/productsearch/getMarketingActivityGoods")
    b0<BaseResponse<ActivityGoods>> getMarketingActivityGoods(@k.s.a RequestBody activity,
                                                              @j_2 Map<String, String> map);


    /**
     * 查询商品分类体系
     */
    @f_2("product/nav/category/list/tree/1")
    b0<BaseResponse<List<Category>>> getCategoryTree();

    /**
     * 搜索商品
     */
    @o("search/productsearch/query")
    b0<BaseResponse<GoodsList>> searchGoods(@k.s.a RequestBody searchItem);

    /**
     * 查询分类标签
     */
    @o("product/nav/category/getCategoryLinkMap")
    b0<BaseResponse<Map<String, List<String>>>> getCategoryLinkMap(@k.s.a RequestBody requestBody);

    /**
     * 查询分类商品
     */
    @o("search/productsearch/newRecommend")
    b0<BaseResponse<GoodsList>> getNewRecommend(@k.s.a RequestBody filterItem);

    /**
     * 推荐商品
     */
    @o("search/productsearch/recommend")
    b0<BaseResponse<RecommendGoods>> getRecommendGoodsByBody(@k.s.a RequestBody requestBody);

    /**
     * 获取商品配送信息
     */
    @o("product/goods/client/get/delivery/info")
    b0<BaseResponse<List<DeliveryModule>>> getDeliveryInfo(@k.s.a RequestBody deliveryRequest);
}
