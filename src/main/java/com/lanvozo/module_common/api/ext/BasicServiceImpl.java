/*
 * Fetches shared data from the server through CommonApi and returns typed results such as
 * PlatformSet, ShareInfo, lists of Area, Dict and PaymentMultiList, AppVersion, RewardPage and
 * RewardAmount. Each of the thirteen request methods builds its call from RetrofitClient, runs it
 * on the RxJava IO scheduler, reports to a BasicCallback on the Android main thread, and stores
 * its observer in the shared CompositeDisposable. Any request creates that holder on demand, and
 * release() disposes and clears it, so requests made after release() start a fresh holder.
 * Arguments go to CommonApi unchanged.
 */
package com.lanvozo.module_common.api.ext;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_common.base.ResponseObserver;
import com.lanvozo.module_common.entity.AppInitData;
import com.lanvozo.module_common.entity.AppVersion;
import com.lanvozo.module_common.entity.Area;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_common.entity.Dict;
import com.lanvozo.module_common.entity.PaymentMultiList;
import com.lanvozo.module_common.entity.RewardAmount;
import com.lanvozo.module_common.entity.RewardPage;
import com.lanvozo.module_common.entity.ShareInfo;

import java.util.List;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * ARouter registers this implementation under the given path. Anything that resolves the service
 * through ARouter by that path depends on the exact string.
 */
@Route(path = "/basic/basicService")
public class BasicServiceImpl implements IBasicService {

    /**
     * The only mutable state, shared by every request method and release(). It is null until a
     * request creates it and again after release().
     */
    protected CompositeDisposable disposables;

    /**
     * Empty because nothing here needs the Context: the holder is built lazily and each request
     * gets its client from RetrofitClient.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Calls dispose() on the holder and drops it. A second call sees null and does nothing.
     */
    @Override
    public void release() {
        if (disposables != null) {
            // dispose() stops every observer registered since the holder was made. Nulling the
            // field afterwards lets the next request build a fresh holder instead of adding to a
            // disposed one, which RxJava would dispose right away.
            disposables.dispose();
            disposables = null;
        }
    }

    /**
     * Takes no input. The callback receives the nested AppInitData.PlatformSet type, not a whole
     * AppInitData.
     */
    @Override
    public void getPlatformSet(final BasicCallback<AppInitData.PlatformSet> callback) {
        // Rebuilt here because release() may have cleared it. Without the check, a request after
        // release() fails with a NullPointerException at add(observer).
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // The request runs on an IO thread and its result is observed on the main thread, so both
        // callback methods below execute on the Android main thread. subscribeWith starts the call
        // and also returns the observer that is registered at the end.
        ResponseObserver<AppInitData.PlatformSet> observer = RetrofitClient.getInstance().createRetrofit()
                .create(CommonApi.class)
                .getPlatformSet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<AppInitData.PlatformSet>() {
                    @Override
                    protected void onSuccess(BaseResponse<AppInitData.PlatformSet> response, AppInitData.PlatformSet value) {
                        if (callback != null) {
                            callback.onSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // super.onError runs first, so the base observer's own failure handling
                        // comes before the caller's onError.
                        super.onError(throwable);
                        if (callback != null) {
                            callback.onError(throwable);
                        }
                    }
                });
        // Registering the already-running observer lets release() cut it off. After disposal
        // RxJava delivers no further events, so a disposed request reports nothing to its
        // callback.
        disposables.add(observer);
    }

    /**
     * The id is passed through unchanged.
     */
    @Override
    public void getShareInfo(String id, final BasicCallback<ShareInfo> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // getShareInfoById takes the same argument type but calls a different CommonApi method.
        // The two are not interchangeable even though both yield a ShareInfo.
        ResponseObserver<ShareInfo> observer = RetrofitClient.getInstance().createRetrofit()
                .create(CommonApi.class)
                .getShareInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<ShareInfo>() {
                    @Override
                    protected void onSuccess(BaseResponse<ShareInfo> response, ShareInfo value) {
                        if (callback != null) {
                            callback.onSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Same order as in getPlatformSet: base handling first, then the caller's
                        // onError. With a null callback, only ResponseObserver sees the error.
                        super.onError(throwable);
                        if (callback != null) {
                            callback.onError(throwable);
                        }
                    }
                });
        disposables.add(observer);
    }

    /**
     * gradation comes before parentId in both this signature and the CommonApi call. Both are
     * Strings, so the compiler cannot catch a swap.
     */
    @Override
    public void getAreas(String gradation, String parentId, final BasicCallback<List<Area>> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // An empty list is handed over like any other value, and this class adds no empty or null
        // check on the list.
        ResponseObserver<List<Area>> observer = RetrofitClient.getInstance().createRetrofit()
                .create(CommonApi.class)
                .getAreas(gradation, parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<List<Area>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<Area>> response, List<Area> value) {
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
     * The three strings go to CommonApi in this order: phone, phonePrefix, userType. They share one
     * type, so a reordering compiles and still sends the wrong values.
     */
    @Override
    public void getPhoneCode(String phone, String phonePrefix, String userType, final BasicCallback<String> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // The server's value comes back as a plain String and is handed to the callback without
        // being read.
        ResponseObserver<String> observer = RetrofitClient.getInstance().createRetrofit()
                .create(CommonApi.class)
                .getPhoneCode(phone, phonePrefix, userType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<String>() {
                    @Override
                    protected void onSuccess(BaseResponse<String> response, String value) {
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
     * The map is passed as is, so its keys and values must already match what
     * CommonApi.checkPhoneCode expects. An empty map is still passed on.
     */
    @Override
    public void checkPhoneCode(Map<String, String> params, final BasicCallback<String> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        ResponseObserver<String> observer = RetrofitClient.getInstance().createRetrofit()
                .create(CommonApi.class)
                .checkPhoneCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<String>() {
                    @Override
                    protected void onSuccess(BaseResponse<String> response, String value) {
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
     * Takes no arguments. The AppVersion result goes through the same threading and disposal path
     * as every other request here.
     */
    @Override
    public void getAppVersion(final BasicCallback<AppVersion> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        ResponseObserver<AppVersion> observer = RetrofitClient.getInstance().createRetrofit()
                .create(CommonApi.class)
                .getAppVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<AppVersion>() {
                    @Override
                    protected void onSuccess(BaseResponse<AppVersion> response, AppVersion value) {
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
     * Has the same signature shape as getShareInfo and getShareInfoByCode, one String plus a
     * ShareInfo callback. Each is bound to its own CommonApi method, so choose by method, not by
     * argument.
     */
    @Override
    public void getShareInfoById(String id, final BasicCallback<ShareInfo> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        ResponseObserver<ShareInfo> observer = RetrofitClient.getInstance().createRetrofit()
                .create(CommonApi.class)
                .getShareInfoById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<ShareInfo>() {
                    @Override
                    protected void onSuccess(BaseResponse<ShareInfo> response, ShareInfo value) {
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
     * shareType goes first and id second, in the same order to CommonApi. Both are Strings, so
     * reversing them compiles.
     */
    @Override
    public void getShareInfoByPair(String shareType, String id, final BasicCallback<ShareInfo> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        ResponseObserver<ShareInfo> observer = RetrofitClient.getInstance().createRetrofit()
                .create(CommonApi.class)
                .getShareInfoByPair(shareType, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<ShareInfo>() {
                    @Override
                    protected void onSuccess(BaseResponse<ShareInfo> response, ShareInfo value) {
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
     * The params map is forwarded unchanged to CommonApi.getRewardPage, so every request key comes
     * from the caller.
     */
    @Override
    public void getRewardPage(Map<String, String> params, final BasicCallback<RewardPage> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        ResponseObserver<RewardPage> observer = RetrofitClient.getInstance().createRetrofit()
                .create(CommonApi.class)
                .getRewardPage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<RewardPage>() {
                    @Override
                    protected void onSuccess(BaseResponse<RewardPage> response, RewardPage value) {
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
     * Takes no input and yields a List<PaymentMultiList>, passed to the callback as the base
     * observer unwraps it.
     */
    @Override
    public void getPaymentList(final BasicCallback<List<PaymentMultiList>> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        ResponseObserver<List<PaymentMultiList>> observer = RetrofitClient.getInstance().createRetrofit()
                .create(CommonApi.class)
                .getPaymentList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<List<PaymentMultiList>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<PaymentMultiList>> response, List<PaymentMultiList> value) {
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
     * dictType is the only argument and is forwarded unchanged. The callback gets the List<Dict>
     * value.
     */
    @Override
    public void getDicts(String dictType, final BasicCallback<List<Dict>> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        ResponseObserver<List<Dict>> observer = RetrofitClient.getInstance().createRetrofit()
                .create(CommonApi.class)
                .getDicts(dictType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<List<Dict>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<Dict>> response, List<Dict> value) {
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
     * A fourth way to obtain a ShareInfo, keyed by a code string. As with the others, failure
     * reaches the caller only through onError, with the Throwable from the pipeline.
     */
    @Override
    public void getShareInfoByCode(String code, final BasicCallback<ShareInfo> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        ResponseObserver<ShareInfo> observer = RetrofitClient.getInstance().createRetrofit()
                .create(CommonApi.class)
                .getShareInfoByCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<ShareInfo>() {
                    @Override
                    protected void onSuccess(BaseResponse<ShareInfo> response, ShareInfo value) {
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
     * orderSn is forwarded unchanged. The RewardAmount comes back on the main thread, or the
     * Throwable arrives through onError after the base observer's handling.
     */
    @Override
    public void getRewardAmount(String orderSn, final BasicCallback<RewardAmount> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        ResponseObserver<RewardAmount> observer = RetrofitClient.getInstance().createRetrofit()
                .create(CommonApi.class)
                .getRewardAmount(orderSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<RewardAmount>() {
                    @Override
                    protected void onSuccess(BaseResponse<RewardAmount> response, RewardAmount value) {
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
