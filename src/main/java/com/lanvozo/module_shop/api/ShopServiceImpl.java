/*
 * Exposes store unfollowing to other modules through the IShopService interface, registered with
 * ARouter under a route path so callers can look it up by that path. cancelStoreAttention builds a
 * ShopApi from RetrofitClient, runs the request on an IO thread, delivers the result on the
 * Android main thread and passes the outcome to an optional callback. Each request's observer goes
 * into one shared CompositeDisposable, which release() disposes, so release() ends the requests
 * started before it.
 */
package com.lanvozo.module_shop.api;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_common.api.ext.IShopService;
import com.lanvozo.module_common.base.ResponseObserver;
import com.lanvozo.module_common.entity.BaseResponse;

import io.reactivex.disposables.CompositeDisposable;

import okhttp3.RequestBody;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Route(path = "/shop/shopService")
public class ShopServiceImpl implements IShopService {
    //保持订阅，防止内存泄露
    protected CompositeDisposable compositeDisposable;

    @Override
    public void release() {
        // Calling release twice, or before any cancelStoreAttention, does nothing.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            // Nulled so the next cancelStoreAttention builds a fresh container.
            compositeDisposable = null;
        }
    }

    /**
     * Left empty: cancelStoreAttention needs no setup step before it is called.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void cancelStoreAttention(RequestBody requestBody, final ShopCallback<Boolean> callback) {
        // Created lazily, so the first call after construction or after release() has a live
        // container to add to.
        if (compositeDisposable == null)
            compositeDisposable = new CompositeDisposable();
        // Kept in compositeDisposable so that release() reaches this request too.
        ResponseObserver<Boolean> disposable =
                RetrofitClient.getInstance().createRetrofit().create(
                        ShopApi.class)
                        .cancelAttention(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ResponseObserver<Boolean>() {
                            // Only the unwrapped data goes to the callback; the BaseResponse
                            // wrapper is not passed on, and a null callback drops the result.
                            @Override
                            protected void onSuccess(BaseResponse<Boolean> response, Boolean data) {
                                if (callback != null)
                                    callback.onSuccess(data);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // The base observer's error handling runs first, then the caller's
                                // callback gets the same throwable.
                                super.onError(throwable);
                                if (callback != null)
                                    callback.onError(throwable);
                            }
                        });
        compositeDisposable.add(disposable);
    }
}
