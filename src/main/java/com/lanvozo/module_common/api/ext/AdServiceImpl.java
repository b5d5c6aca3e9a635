package com.lanvozo.module_common.api.ext;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_common.base.ResponseObserver;
import com.lanvozo.module_common.entity.BaseResponse;

import okhttp3.RequestBody;

/**
 * Registered with ARouter under this path; callers look the service up by this string, so renaming
 * it breaks every lookup.
 */
@Route(path = "/ads/adsService")
public class AdServiceImpl implements IAdService {

    /**
     * Holds the subscriptions of requests started here. It is null until the first request and
     * again after release(). Every request method creates it on demand.
     */
    protected e.b.u0.b disposables;

    /**
     * Nothing to prepare, because the holder is created by the first request.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Calls h() on the holder and then drops it. A second call finds null and does nothing.
     */
    @Override
    public void release() {
        if (disposables != null) {
            disposables.h();
            // Clearing the field makes the next request build a new holder rather than reuse this
            // one.
            disposables = null;
        }
    }

    @Override
    public void createAd(RequestBody request, final AdCallback<Boolean> callback) {
        // The holder is rebuilt here because release() may have cleared it. Without this check, a
        // request made after release() would throw a NullPointerException at b(observer).
        if (disposables == null) {
            disposables = new e.b.u0.b();
        }
        // All five ad methods use this same chain and differ only in the AdsActionApi call. A
        // change to scheduling or error handling must be repeated in each.
        ResponseObserver<Boolean> observer = RetrofitClient.getInstance().createRetrofit()
                .a(AdsActionApi.class)
                .createAd(request)
                .c(e.b.e1.b.b())
                .a(e.b.s0.d.a.a())
                .f(new ResponseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> response, Boolean value) {
                        // The callback may be null; the request is still sent and its result is
                        // dropped.
                        if (callback != null) {
                            callback.onSuccess(value);
                        }
                    }

                    @Override
                    public void a(Throwable throwable) {
                        // The base class handles the error first, and only then is the caller
                        // told.
                        super.a(throwable);
                        if (callback != null) {
                            callback.onError(throwable);
                        }
                    }
                });
        // Adding the observer to the holder ties this request to the next release().
        disposables.b(observer);
    }

    @Override
    public void updateAd(RequestBody request, final AdCallback<Boolean> callback) {
        if (disposables == null) {
            disposables = new e.b.u0.b();
        }
        ResponseObserver<Boolean> observer = RetrofitClient.getInstance().createRetrofit()
                .a(AdsActionApi.class)
                .updateAd(request)
                .c(e.b.e1.b.b())
                .a(e.b.s0.d.a.a())
                .f(new ResponseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> response, Boolean value) {
                        if (callback != null) {
                            callback.onSuccess(value);
                        }
                    }

                    @Override
                    public void a(Throwable throwable) {
                        super.a(throwable);
                        if (callback != null) {
                            callback.onError(throwable);
                        }
                    }
                });
        disposables.b(observer);
    }

    @Override
    public void deleteAd(RequestBody request, final AdCallback<Boolean> callback) {
        if (disposables == null) {
            disposables = new e.b.u0.b();
        }
        ResponseObserver<Boolean> observer = RetrofitClient.getInstance().createRetrofit()
                .a(AdsActionApi.class)
                .deleteAd(request)
                .c(e.b.e1.b.b())
                .a(e.b.s0.d.a.a())
                .f(new ResponseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> response, Boolean value) {
                        if (callback != null) {
                            callback.onSuccess(value);
                        }
                    }

                    @Override
                    public void a(Throwable throwable) {
                        super.a(throwable);
                        if (callback != null) {
                            callback.onError(throwable);
                        }
                    }
                });
        disposables.b(observer);
    }

    @Override
    public void queryAd(RequestBody request, final AdCallback<Boolean> callback) {
        if (disposables == null) {
            disposables = new e.b.u0.b();
        }
        ResponseObserver<Boolean> observer = RetrofitClient.getInstance().createRetrofit()
                .a(AdsActionApi.class)
                .queryAd(request)
                .c(e.b.e1.b.b())
                .a(e.b.s0.d.a.a())
                .f(new ResponseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> response, Boolean value) {
                        if (callback != null) {
                            callback.onSuccess(value);
                        }
                    }

                    @Override
                    public void a(Throwable throwable) {
                        super.a(throwable);
                        if (callback != null) {
                            callback.onError(throwable);
                        }
                    }
                });
        disposables.b(observer);
    }

    @Override
    public void reportAd(RequestBody request, final AdCallback<Boolean> callback) {
        if (disposables == null) {
            disposables = new e.b.u0.b();
        }
        ResponseObserver<Boolean> observer = RetrofitClient.getInstance().createRetrofit()
                .a(AdsActionApi.class)
                .reportAd(request)
                .c(e.b.e1.b.b())
                .a(e.b.s0.d.a.a())
                .f(new ResponseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> response, Boolean value) {
                        if (callback != null) {
                            callback.onSuccess(value);
                        }
                    }

                    @Override
                    public void a(Throwable throwable) {
                        super.a(throwable);
                        if (callback != null) {
                            callback.onError(throwable);
                        }
                    }
                });
        disposables.b(observer);
    }
}
