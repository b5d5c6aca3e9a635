/*
 * Declares fourteen goods requests, from recommendation words and categories to cart, search,
 * filtering and delivery modules. Each answers through a GoodsCallback with a typed value or a
 * Throwable.
 */
package com.lanvozo.module_common.api.ext;

import com.lanvozo.module_common.api.IProviderService;
import com.lanvozo.module_common.entity.ActivityGoods;
import com.lanvozo.module_common.entity.Category;
import com.lanvozo.module_common.entity.DeliveryModule;
import com.lanvozo.module_common.entity.GoodsDetails;
import com.lanvozo.module_common.entity.GoodsList;
import com.lanvozo.module_common.entity.HomeDataV2Root;
import com.lanvozo.module_common.entity.HomeRecommend;
import com.lanvozo.module_common.entity.RecommendGoods;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface IGoodsService extends IProviderService {

    void getRecommendWords(GoodsCallback<List<HomeRecommend>> callback);

    /**
     * quantity is an int, unlike the string ids used elsewhere in this interface.
     */
    void addToCart(String skuId, int quantity, GoodsCallback<String> callback);

    void getGoodsDetails(String goodsId, GoodsCallback<GoodsDetails> callback);

    /**
     * oldSkuId comes before newSkuId. Both are Strings, so a reversed call compiles and swaps the
     * two.
     */
    void modifySku(String oldSkuId, String newSkuId, GoodsCallback<Boolean> callback);

    /**
     * Takes a query map as well as separate template id, template type and Cache-Control strings.
     * The three single strings share a type, so mind their order.
     */
    void getHomeData(String templateID, String templateType, Map<String, String> queryMap, String cacheControl, GoodsCallback<List<HomeDataV2Root>> callback);

    void getSimilarGoods(Map<String, String> searchParam, GoodsCallback<GoodsList> callback);

    void cancelGoodsAttention(RequestBody request, GoodsCallback<Boolean> callback);

    /**
     * Takes both a RequestBody and a separate paging map; they are distinct inputs, not
     * alternatives.
     */
    void getActivityGoods(RequestBody request, Map<String, String> pagingParam, GoodsCallback<ActivityGoods> callback);

    void getCategories(GoodsCallback<List<Category>> callback);

    /**
     * searchGoods and filterGoods share a signature and result type, so swapping one for the other
     * compiles.
     */
    void searchGoods(RequestBody request, GoodsCallback<GoodsList> callback);

    void filterGoods(RequestBody request, GoodsCallback<GoodsList> callback);

    /**
     * The result is a map from String keys to lists of Strings rather than an entity type.
     */
    void getGoodsTags(RequestBody request, GoodsCallback<Map<String, List<String>>> callback);

    void getRecommendGoods(RequestBody request, GoodsCallback<RecommendGoods> callback);

    void getDeliveryModules(RequestBody request, GoodsCallback<List<DeliveryModule>> callback);

    /**
     * Mirrors the other services' two-method callbacks but is a distinct type.
     */
    interface GoodsCallback<T> {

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
