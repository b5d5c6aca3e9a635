/*
 * Declares the Retrofit service for home-page content and product search. Each method becomes an
 * HTTP call whose JSON is read into a BaseResponse wrapper around the typed payload and emitted by
 * an RxJava Observable. A call is sent only once its Observable is subscribed, which MainPresenter
 * does through subscribe(). The decoration request takes its query map and Cache-Control header
 * from the caller, and Retrofit leaves a null header off the request.
 */
package app.main.api;

import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_common.entity.Dict;
import com.lanvozo.module_common.entity.HomeDataV2Root;
import com.lanvozo.module_common.entity.HomeRecommend;
import com.lanvozo.module_main.entity.AssociationResult;
import com.lanvozo.module_main.entity.HomeData;
import com.lanvozo.module_main.entity.HotSearchResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import okhttp3.RequestBody;

public interface MainApi {

    /**
     * 查询首页数据
     */
    @GET("basics/app/api/index/findIndexData")
    Observable<BaseResponse<HomeData>> getIndexData();

    /**
     * The hit argument fills the {hit} path segment and is URL-encoded by Retrofit. getHotResult
     * below builds its path the same way.
     */
    @GET("search/productsearch/getHintResult/{hit}")
    Observable<BaseResponse<HotSearchResult>> getHintResult(@Path("hit") String hit);

    @GET("search/productsearch/getHotResult/{hit}")
    Observable<BaseResponse<HotSearchResult>> getHotResult(@Path("hit") String hit);

    @GET("basics/app/api/index/findSearchFoundList")
    Observable<BaseResponse<List<String>>> getFoundWords();

    /**
     * 首页推荐词
     */
    @GET("basics/base/operator/indexRecommendWords/findAll")
    Observable<BaseResponse<List<HomeRecommend>>> getRecommendWords();

    /**
     * 供应商国家
     */
    @GET("search/productsearch/getSupplyCountry")
    Observable<BaseResponse<Map<String, Dict>>> getSupplyCountries();

    /**
     * 装修列表
     */
    @GET("cms/index/decoration/mall")
    Observable<BaseResponse<List<HomeDataV2Root>>> getDecorationMall(
            @QueryMap Map<String, String> map,
            @Header("Cache-Control") String cacheControl);

    /**
     * 搜索联想结果
     */
    @POST("search/productsearch/getSuggestionResult")
    Observable<BaseResponse<AssociationResult>> getSuggestions(@Body RequestBody requestBody);
}
