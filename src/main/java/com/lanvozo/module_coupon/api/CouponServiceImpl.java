/*
 * Sends coupon requests over Retrofit and hands each result to a callback supplied by the caller.
 * Every request method follows the same path. It makes sure the shared CompositeDisposable exists
 * and builds a CouponApi proxy from RetrofitClient. It runs the call on the IO scheduler, delivers
 * the result on the Android main thread through a ResponseObserver subclass, and adds that
 * observer to the container. The container is the only state the methods share, so release()
 * cancels every request still in flight in one step.
 */
package com.lanvozo.module_coupon.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ext.ICouponService;
import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_common.base.ResponseObserver;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_common.entity.coupon.CouponCenterCount;
import com.lanvozo.module_common.entity.coupon.CouponDescription;
import com.lanvozo.module_common.entity.coupon.CouponInfo;
import com.lanvozo.module_common.entity.coupon.MyCouponInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 优惠券服务
 */
@Route(path = "/coupon/CouponService")
public class CouponServiceImpl implements ICouponService {

    /**
     * Holds the observer of every request started since the container was last created. It is null
     * before the first request and after release(), which is why each request method checks it
     * first.
     */
    protected CompositeDisposable disposables;

    /**
     * Nothing is set up here, because the request methods create the container on demand.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Calls dispose() on the container and then drops it. A request made after dispose() gets a new
     * container instead of joining the released one. A second dispose() call does nothing.
     */
    @Override
    public void release() {
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

    /**
     * Calls the receive-all endpoint with offerDimension as a path segment, and the callback gets
     * the response's String content on the main thread.
     */
    @Override
    public void getCouponText(final CouponCallback<String> callback, String offerDimension, String storeId) {
        if (disposables == null) disposables = new CompositeDisposable();
        Map<String, String> map = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike, so a storeId of null or "" sends the request
        // with no query parameters, while "12" sends storeId=12.
        if (!TextUtils.isEmpty(storeId))
            map.put("storeId", storeId);

        // The observer built here is returned by subscribeWith(...) and then registered with disposables. That
        // registration is what lets dispose() act on this request.
        ResponseObserver<String> observer = RetrofitClient.getInstance().createRetrofit().create(CouponApi.class).receiveAllCoupons(offerDimension, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<String>() {
                    // Reached when ResponseObserver reports success. A null callback only means
                    // the result is dropped, because the request itself still runs to completion.
                    @Override
                    protected void onSuccess(BaseResponse<String> response, String content) {
                        if (callback != null)
                            callback.onSuccess(content);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base handling runs before the callback, so whatever ResponseObserver
                        // does with errors still happens when callback is null.
                        super.onError(throwable);
                        if (callback != null)
                            callback.onError(throwable);
                    }

                });
        disposables.add(observer);
    }

    /**
     * Queries the coupons/buyer/count endpoint and passes map through unchanged as query
     * parameters.
     */
    @Override
    public void getCouponCenterCount(final CouponCallback<CouponCenterCount> callback, Map<String, String> map) {
        if (disposables == null) disposables = new CompositeDisposable();
        // A new proxy is built from RetrofitClient on each call, and this class keeps no API
        // instance between requests.
        ResponseObserver<CouponCenterCount> observer = RetrofitClient.getInstance().createRetrofit().create(CouponApi.class).countBuyerCoupons(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<CouponCenterCount>() {
                    @Override
                    protected void onSuccess(BaseResponse<CouponCenterCount> response, CouponCenterCount content) {
                        if (callback != null)
                            callback.onSuccess(content);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (callback != null)
                            callback.onError(throwable);
                    }
                });
        disposables.add(observer);
    }

    /**
     * Looks up coupons for orderId, which goes into the URL path, and the callback gets the list
     * as delivered, with no filtering or null check here.
     */
    @Override
    public void getCouponList(String orderId, final CouponCallback<List<CouponInfo.RecordsBean>> callback) {
        if (disposables == null) disposables = new CompositeDisposable();

        ResponseObserver<List<CouponInfo.RecordsBean>> observer = RetrofitClient.getInstance().createRetrofit().create(CouponApi.class).findCouponsByOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<List<CouponInfo.RecordsBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<CouponInfo.RecordsBean>> response, List<CouponInfo.RecordsBean> records) {
                        if (callback != null)
                            callback.onSuccess(records);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (callback != null)
                            callback.onError(throwable);
                    }
                });
        disposables.add(observer);
    }

    /**
     * Queries the collection/center/count endpoint with map as query parameters.
     * getCouponCenterCount uses the same callback type but hits the buyer count endpoint.
     */
    @Override
    public void getCouponCount(final CouponCallback<CouponCenterCount> callback, Map<String, String> map) {
        if (disposables == null) disposables = new CompositeDisposable();

        ResponseObserver<CouponCenterCount> observer = RetrofitClient.getInstance().createRetrofit().create(CouponApi.class).countCollectionCenter(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<CouponCenterCount>() {
                    @Override
                    protected void onSuccess(BaseResponse<CouponCenterCount> response, CouponCenterCount info) {
                        if (callback != null)
                            callback.onSuccess(info);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (callback != null)
                            callback.onError(throwable);
                    }

                });
        disposables.add(observer);
    }


    /**
     * Calls the receive endpoint for discountId, which goes into the URL path, and the callback
     * gets the single record the server returns.
     */
    @Override
    public void getMyCouponInfo(String discountId, final CouponCallback<MyCouponInfo.RecordsBean> callback) {
        if (disposables == null) disposables = new CompositeDisposable();

        // Unlike the paged methods, this takes no query map, so discountId is the only input to
        // the request.
        ResponseObserver<MyCouponInfo.RecordsBean> observer = RetrofitClient.getInstance().createRetrofit().create(CouponApi.class).receiveCoupon(discountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<MyCouponInfo.RecordsBean>() {
                    @Override
                    protected void onSuccess(BaseResponse<MyCouponInfo.RecordsBean> response, MyCouponInfo.RecordsBean bean) {
                        if (callback != null)
                            callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (callback != null)
                            callback.onError(throwable);
                    }
                });
        disposables.add(observer);
    }


    /**
     * Pages the collection-center list. The map is the caller's own object and is changed in place
     * before it is sent.
     */
    @Override
    public void getCouponInfo(final CouponCallback<CouponInfo> callback, Map<String, String> map) {
        if (disposables == null) disposables = new CompositeDisposable();

        // Only a missing or null pageSize gets the default, so {"pageNum":"1"} is sent as
        // pageNum=1&pageSize=20, while a caller's "50", or even "", is kept. A null map throws
        // NullPointerException here, before any request starts or any observer is registered.
        if (map.get("pageSize") == null) map.put("pageSize", "20");
        ResponseObserver<CouponInfo> observer = RetrofitClient.getInstance().createRetrofit().create(CouponApi.class).listCollectionCenter(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<CouponInfo>() {
                    @Override
                    protected void onSuccess(BaseResponse<CouponInfo> response, CouponInfo info) {
                        if (callback != null)
                            callback.onSuccess(info);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (callback != null)
                            callback.onError(throwable);
                    }
                });
        disposables.add(observer);

    }

    /**
     * Fetches the description for discountType, which goes into the URL path, and passes it to the
     * callback on the main thread.
     */
    @Override
    public void getCouponDescription(String discountType, final CouponCallback<CouponDescription> callback) {
        if (disposables == null)
            disposables = new CompositeDisposable();

        ResponseObserver<CouponDescription> observer = RetrofitClient.getInstance().createRetrofit().create(CouponApi.class).getCouponDescription(discountType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<CouponDescription>() {
                    @Override
                    protected void onSuccess(BaseResponse<CouponDescription> response, CouponDescription description) {
                        if (callback != null)
                            callback.onSuccess(description);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (callback != null)
                            callback.onError(throwable);

                    }
                });
        disposables.add(observer);

    }
}
