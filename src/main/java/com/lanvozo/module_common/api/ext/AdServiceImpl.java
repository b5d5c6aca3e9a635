/*
 * Sends six ad requests to the server through AdsActionApi and hands each outcome to an
 * AdCallback<Boolean>. Every request method follows the same path: make sure the shared
 * CompositeDisposable exists, build the call from RetrofitClient, run it on the RxJava IO
 * scheduler, deliver results on the Android main thread, and register the subscribing observer in
 * the holder. release() disposes the observers registered so far and clears the holder. The next
 * request then builds a new holder, so the service keeps working after release().
 */
package com.lanvozo.module_common.api.ext;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_common.base.ResponseObserver;
import com.lanvozo.module_common.entity.BaseResponse;

import okhttp3.RequestBody;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * ARouter registers this class under this path string, so anything that looks the service up
 * through ARouter by that path stops finding it if the string changes.
 */
@Route(path = "/ads/adsService")
public class AdServiceImpl implements IAdService {

    /**
     * Shared by all six request methods and by release(). It is null before the first request and
     * again after each release(), and only the request methods create it.
     */
    protected CompositeDisposable disposables;

    /**
     * Nothing is prepared here, because the only state, the disposable holder, is created lazily
     * by the first request.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Calls dispose() on the holder and then drops it. A second call finds null and does nothing.
     */
    @Override
    public void release() {
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

    /**
     * callback is final because the anonymous observer below captures it. It may be null, in which
     * case the request still runs and its result is dropped.
     */
    @Override
    public void createAd(RequestBody request, final AdCallback<Boolean> callback) {
        // The holder is rebuilt here because release() may have cleared it. Without this check, a
        // request made after release() would throw a NullPointerException at add(observer).
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // subscribeOn(Schedulers.io()) moves the network call off the caller's thread, and
        // observeOn(mainThread()) makes both callback methods run on the Android main thread.
        // subscribeWith starts the request at once and returns the same observer for registration.
        ResponseObserver<Boolean> observer = RetrofitClient.getInstance().createRetrofit()
                .create(AdsActionApi.class)
                .createAd(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> response, Boolean value) {
                        if (callback != null) {
                            callback.onSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base class's error handling runs before the caller's callback, so
                        // whatever ResponseObserver does on failure has already happened when
                        // onError is reported.
                        super.onError(throwable);
                        if (callback != null) {
                            callback.onError(throwable);
                        }
                    }
                });
        // The request is already in flight when it is registered. Registering it lets release()
        // dispose it, and under RxJava's disposal contract neither onSuccess nor onError then
        // reaches the callback.
        disposables.add(observer);
    }

    /**
     * Same flow as createAd, and only the AdsActionApi call differs. The request body goes through
     * unchanged, so the caller must build it in the form updateAd expects.
     */
    @Override
    public void updateAd(RequestBody request, final AdCallback<Boolean> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        ResponseObserver<Boolean> observer = RetrofitClient.getInstance().createRetrofit()
                .create(AdsActionApi.class)
                .updateAd(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> response, Boolean value) {
                        if (callback != null) {
                            callback.onSuccess(value);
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
        disposables.add(observer);
    }

    @Override
    public void reportAdClick(RequestBody request, final AdCallback<Boolean> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        ResponseObserver<Boolean> observer = RetrofitClient.getInstance().createRetrofit()
                .create(AdsActionApi.class)
                .reportAdClick(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> response, Boolean value) {
                        if (callback != null) {
                            callback.onSuccess(value);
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
        disposables.add(observer);
    }

    /**
     * Although named as a query, queryAd reports only a Boolean, the same result type as the other
     * five ad methods.
     */
    @Override
    public void queryAd(RequestBody request, final AdCallback<Boolean> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        ResponseObserver<Boolean> observer = RetrofitClient.getInstance().createRetrofit()
                .create(AdsActionApi.class)
                .queryAd(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> response, Boolean value) {
                        if (callback != null) {
                            callback.onSuccess(value);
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
        disposables.add(observer);
    }

    /**
     * reportAd and reportAdClick take the same argument types but call different AdsActionApi
     * methods. Swapping the two compiles and sends the body to the other API method.
     */
    @Override
    public void reportAd(RequestBody request, final AdCallback<Boolean> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        ResponseObserver<Boolean> observer = RetrofitClient.getInstance().createRetrofit()
                .create(AdsActionApi.class)
                .reportAd(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> response, Boolean value) {
                        if (callback != null) {
                            callback.onSuccess(value);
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
        disposables.add(observer);
    }

    /**
     * Last of six request methods with the same body. A change to the shared pattern (threading,
     * null checks, registration) has to be repeated in each of them.
     */
    @Override
    public void uploadAdsConversion(RequestBody request, final AdCallback<Boolean> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        ResponseObserver<Boolean> observer = RetrofitClient.getInstance().createRetrofit()
                .create(AdsActionApi.class)
                .uploadAdsConversion(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> response, Boolean value) {
                        if (callback != null) {
                            callback.onSuccess(value);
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
        disposables.add(observer);
    }
}
