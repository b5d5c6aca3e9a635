/*
 * Exposes the goods endpoints to other modules as a router-registered service. Each request method
 * builds the Retrofit API, runs one call on the IO scheduler, and hands the payload or the error
 * to the caller's callback on the main thread. All requests share one disposable container;
 * release() disposes it, dropping callbacks still pending, and the next request recreates it. A
 * null callback is allowed, because every handler checks for it first. Only getHomeData and
 * getActivityGoods swap a null map for an empty one, and only getHomeData alters its result, by
 * copying the response status onto each root.
 */
package com.lanvozo.module_goods.api;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_common.base.ResponseObserver;
import com.lanvozo.module_common.entity.ActivityGoods;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_common.entity.Category;
import com.lanvozo.module_common.entity.DeliveryModule;
import com.lanvozo.module_common.entity.GoodsDetails;
import com.lanvozo.module_common.entity.GoodsList;
import com.lanvozo.module_common.entity.HomeDataV2Root;
import com.lanvozo.module_common.entity.HomeRecommend;
import com.lanvozo.module_common.entity.RecommendGoods;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * fileName     : GoodsServiceImpl
 * description  : Ext模块 商品service
 */
@Route(path = "/goods/goodsService")
public class GoodsServiceImpl implements IGoodsService {

    /**
     * Holds the observer of every request this service starts. Each request method creates it
     * lazily, and release() sets it back to null, so a request made after release() gets a new
     * container instead of the old one.
     */
    protected CompositeDisposable compositeDisposable;

    /**
     * Nothing is set up here, because each request method builds its API from the shared
     * RetrofitClient, so the context is not kept.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * A call made before any request, or a second call, finds the field null and does nothing. The
     * field is cleared rather than kept because a disposed CompositeDisposable disposes anything
     * added to it later, which would cancel each new request as soon as it started.
     */
    @Override
    public void release() {
        if (compositeDisposable != null) {
            // Disposing cancels the requests still in flight, so their onSuccess and onError never
            // run and no callback fires after release().
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

    /**
     * Fetches the recommended words. Like every request method here, it returns at once and
     * reports only through the callback.
     */
    @Override
    public void getRecommendWords(final GoodsCallback<List<HomeRecommend>> callback) {
        // Repeated in every request method because release() may have cleared the field since the
        // last call.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }

        // The API proxy is created anew on each call rather than cached. subscribeOn puts the
        // network call on the IO pool and observeOn moves both handlers to the main thread, so
        // callbacks may update views directly.
        ResponseObserver<List<HomeRecommend>> recommendResponseObserver = RetrofitClient
                .getInstance().createRetrofit()
                .create(GoodsApi.class)
                .getRecommendWords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<List<HomeRecommend>>() {
                    // Only the second argument is forwarded to the callback; the BaseResponse
                    // wrapper, with its status, is not passed on.
                    @Override
                    protected void onSuccess(BaseResponse<List<HomeRecommend>> response, List<HomeRecommend> homeRecommends) {
                        GoodsCallback<List<HomeRecommend>> goodsCallback = callback;
                        if (goodsCallback != null) {
                            goodsCallback.onSuccess(homeRecommends);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base observer's error handling runs first and the caller is told
                        // afterwards, so both see every failure of this request.
                        super.onError(throwable);
                        GoodsCallback<List<HomeRecommend>> goodsCallback = callback;
                        if (goodsCallback != null) {
                            goodsCallback.onError(throwable);
                        }
                    }
                });
        // Added after subscribing, so this request is tracked by the container that release()
        // handles.
        compositeDisposable.add(recommendResponseObserver);
    }

    /**
     * Adds the given count of the SKU to the cart. The String payload the server returns is
     * forwarded as is.
     */
    @Override
    public void addToCart(String skuId, int quantity, final GoodsCallback<String> callback) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }

        ResponseObserver<String> goodsStatusResponseObserver = RetrofitClient
                .getInstance().createRetrofit()
                .create(GoodsApi.class).addCart(skuId, quantity + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<String>() {
                    @Override
                    protected void onSuccess(BaseResponse<String> response, String result) {
                        GoodsCallback<String> goodsCallback = callback;
                        if (goodsCallback != null) {
                            goodsCallback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        GoodsCallback<String> goodsCallback = callback;
                        if (goodsCallback != null) {
                            goodsCallback.onError(throwable);
                        }
                    }
                });
        compositeDisposable.add(goodsStatusResponseObserver);
    }

    @Override
    public void getGoodsDetails(String goodId, final IGoodsService.GoodsCallback<GoodsDetails> callback) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }

        // Uses the attrGroup endpoint, which takes only the goods id, with no user or activity
        // parameter.
        ResponseObserver<GoodsDetails> goodsDetailsResponseObserver = RetrofitClient.getInstance().createRetrofit()
                .create(GoodsApi.class)
                .getGoodsDetailsById(goodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<GoodsDetails>() {
                    @Override
                    protected void onSuccess(BaseResponse<GoodsDetails> response, GoodsDetails goodsDetails) {
                        // The captured parameter is read directly here, without the local copy
                        // used in getRecommendWords. Both forms behave the same, since the
                        // parameter is final.
                        if (callback != null) {
                            callback.onSuccess(goodsDetails);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (callback != null) {
                            callback.onError(throwable);
                        }
                    }
                });
        compositeDisposable.add(goodsDetailsResponseObserver);
    }

    /**
     * Replaces one cart SKU with another. The Boolean result is forwarded without being checked
     * here.
     */
    @Override
    public void modifySku(String oldSkuId, String newSkuId, final IGoodsService.GoodsCallback<Boolean> callback) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }

        ResponseObserver<Boolean> booleanResponseObserver = RetrofitClient.getInstance().createRetrofit()
                .create(GoodsApi.class)
                .modifySku(newSkuId, oldSkuId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> response, Boolean aBoolean) {
                        if (callback != null) {
                            callback.onSuccess(aBoolean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (callback != null) {
                            callback.onError(throwable);
                        }
                    }
                });

        compositeDisposable.add(booleanResponseObserver);
    }

    /**
     * templateID and templateType fill the two path segments in that order, so swapping them
     * requests a different URL.
     */
    @Override
    public void getHomeData(String templateID, String templateType, Map<String, String> queryMap,
                            String cacheControl, final GoodsCallback<List<HomeDataV2Root>> callback) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }

        // Retrofit rejects a null @QueryMap, so an empty map stands in and the request goes out
        // with only the two path segments and the header.
        queryMap = (queryMap == null ? new HashMap<String, String>() : queryMap);

        ResponseObserver<List<HomeDataV2Root>> homeDataV2RootResponseObserver = RetrofitClient.getInstance().createRetrofit()
                .create(GoodsApi.class)
                .getHomeDecoration(templateID, templateType, queryMap, cacheControl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<List<HomeDataV2Root>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<HomeDataV2Root>> response, List<HomeDataV2Root> menuV2Roots) {
                        if (callback != null) {
                            // The status exists only on the wrapper, so it is copied onto each
                            // root before the list is handed on. A null list skips the loop and
                            // still reaches the callback as null. The copy happens only when a
                            // callback is present.
                            if (menuV2Roots != null) {
                                for (HomeDataV2Root root : menuV2Roots) {
                                    root.setStatus(response.getStatus());
                                }
                            }
                            callback.onSuccess(menuV2Roots);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors skip the status copy, and the callback receives only the
                        // throwable.
                        super.onError(throwable);
                        GoodsCallback<List<HomeDataV2Root>> goodsCallback = callback;
                        if (goodsCallback != null) {
                            goodsCallback.onError(throwable);
                        }
                    }
                });

        compositeDisposable.add(homeDataV2RootResponseObserver);
    }

    @Override
    public void getSimilarGoods(Map<String, String> map, final GoodsCallback<GoodsList> callback) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }

        // Unlike getHomeData, this passes the map through as given, so the caller must supply a
        // non-null one.
        ResponseObserver<GoodsList> goodsListResponseObserver = RetrofitClient.getInstance().createRetrofit()
                .create(GoodsApi.class)
                .getSimilarGoods(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<GoodsList>() {
                    @Override
                    protected void onSuccess(BaseResponse<GoodsList> response, GoodsList o) {
                        if (callback != null) {
                            callback.onSuccess(o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });

        compositeDisposable.add(goodsListResponseObserver);
    }

    @Override
    public void cancelGoodsAttention(RequestBody body, final GoodsCallback<Boolean> callback) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }

        // The body is sent unchanged as the POST payload, and building it is up to the caller.
        ResponseObserver<Boolean> booleanResponseObserver = RetrofitClient.getInstance().createRetrofit()
                .create(GoodsApi.class)
                .cancelAttention(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> response, Boolean o) {
                        if (callback != null) {
                            callback.onSuccess(o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });

        compositeDisposable.add(booleanResponseObserver);
    }

    /**
     * body becomes the POST payload, and queryMap, despite its name, is sent as request headers
     * rather than as query parameters.
     */
    @Override
    public void getActivityGoods(RequestBody body, Map<String, String> queryMap, final GoodsCallback<ActivityGoods> callback) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }

        // Retrofit also rejects a null @HeaderMap, so an empty map stands in and the request then
        // carries no extra headers.
        queryMap = (queryMap == null ? new HashMap<String, String>() : queryMap);

        ResponseObserver<ActivityGoods> activityGoodsResponseObserver = RetrofitClient.getInstance().createRetrofit()
                .create(GoodsApi.class)
                .getMarketingActivityGoods(body, queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<ActivityGoods>() {
                    @Override
                    protected void onSuccess(BaseResponse<ActivityGoods> response, ActivityGoods o) {
                        if (callback != null) {
                            callback.onSuccess(o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });

        compositeDisposable.add(activityGoodsResponseObserver);
    }

    @Override
    public void getCategories(final GoodsCallback<List<Category>> callback) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }

        // The category tree arrives in one response and is passed on as returned, with no
        // flattening or filtering here.
        ResponseObserver<List<Category>> listResponseObserver = RetrofitClient.getInstance().createRetrofit()
                .create(GoodsApi.class)
                .getCategoryTree()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<List<Category>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<Category>> response, List<Category> o) {
                        if (callback != null) {
                            callback.onSuccess(o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });

        compositeDisposable.add(listResponseObserver);
    }

    @Override
    public void searchGoods(RequestBody body, final GoodsCallback<GoodsList> callback) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }

        // searchGoods and filterGoods share the GoodsList result type and differ only in the
        // endpoint the body is posted to.
        ResponseObserver<GoodsList> listResponseObserver = RetrofitClient.getInstance().createRetrofit()
                .create(GoodsApi.class)
                .searchGoods(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<GoodsList>() {
                    @Override
                    protected void onSuccess(BaseResponse<GoodsList> response, GoodsList o) {
                        if (callback != null) {
                            callback.onSuccess(o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });

        compositeDisposable.add(listResponseObserver);
    }

    @Override
    public void filterGoods(RequestBody body, final GoodsCallback<GoodsList> callback) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }

        // The filter body is posted to the newRecommend endpoint, and the GoodsList it returns is
        // forwarded unchanged.
        ResponseObserver<GoodsList> listResponseObserver = RetrofitClient.getInstance().createRetrofit()
                .create(GoodsApi.class)
                .getNewRecommend(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<GoodsList>() {
                    @Override
                    protected void onSuccess(BaseResponse<GoodsList> response, GoodsList o) {
                        if (callback != null) {
                            callback.onSuccess(o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });

        compositeDisposable.add(listResponseObserver);
    }

    @Override
    public void getGoodsTags(RequestBody body, final GoodsCallback<Map<String, List<String>>> callback) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }

        // Posts to the category link map endpoint. The response maps each string key to a list of
        // strings and is forwarded as returned.
        ResponseObserver<Map<String, List<String>>> listResponseObserver = RetrofitClient.getInstance().createRetrofit()
                .create(GoodsApi.class)
                .getCategoryLinkMap(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<Map<String, List<String>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<Map<String, List<String>>> response, Map<String, List<String>> map) {
                        if (callback != null) {
                            callback.onSuccess(map);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });

        compositeDisposable.add(listResponseObserver);
    }

    @Override
    public void getRecommendGoods(RequestBody body, GoodsCallback<RecommendGoods> callback) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }

        ResponseObserver<RecommendGoods> responseObserver = RetrofitClient.getInstance().createRetrofit()
                .create(GoodsApi.class)
                .getRecommendGoodsByBody(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<RecommendGoods>() {
                    @Override
                    protected void onSuccess(BaseResponse<RecommendGoods> response, RecommendGoods o) {
                        if (callback != null) {
                            callback.onSuccess(o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });

        compositeDisposable.add(responseObserver);
    }

    @Override
    public void getDeliveryModules(RequestBody body, final GoodsCallback<List<DeliveryModule>> callback) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }

        // The list of delivery options is forwarded as the server returns it, with no reordering
        // or filtering here.
        ResponseObserver<List<DeliveryModule>> responseObserver = RetrofitClient.getInstance().createRetrofit()
                .create(GoodsApi.class)
                .getDeliveryInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<List<DeliveryModule>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<DeliveryModule>> response, List<DeliveryModule> res) {
                        if (callback != null) {
                            callback.onSuccess(res);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });

        compositeDisposable.add(responseObserver);
    }
}
