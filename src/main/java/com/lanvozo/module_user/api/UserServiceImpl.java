/*
 * Implements the shared user service as a route-registered provider. Every request method follows
 * one path: make sure the shared disposables container exists, build the UserApi proxy from the
 * shared Retrofit client, run the call on the io scheduler and deliver results on the Android main
 * thread through a ResponseObserver, forward success or error to the optional callback, then add
 * the observer to the container. release() disposes every pending observer at once, so those
 * requests stop delivering callbacks, and later requests start a new container.
 */
package com.lanvozo.module_user.api;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_common.base.ResponseObserver;
import com.lanvozo.module_common.entity.Address;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_common.entity.InviteRewardStatus;
import com.lanvozo.module_common.entity.RechargeResult;
import com.lanvozo.module_common.entity.UserInfo;
import com.tencent.mmkv.MMKV;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Route-registered implementation of IUserService. Every request method shares one disposables
 * container, which release() releases.
 */
@Route(path = "/user/userService")
public class UserServiceImpl implements IUserService {
    /**
     * Null until the first request, and null again after release().
     */
    protected CompositeDisposable disposables;

    /**
     * Nothing is prepared here; each request builds its own service proxy.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Fetches the profile, caches it and reports it to the callback; both callbacks run on the
     * main thread.
     */
    @Override
    public void getCurrentUser(final UserCallback<UserInfo> callback) {
        // Created on demand because release() sets it to null, so requests made after a clear
        // still get a container.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // A new UserApi proxy is created from the client on every call rather than kept in a
        // field; subscribeOn moves the network work off the main thread, and observeOn lets
        // callbacks touch views.
        ResponseObserver<UserInfo> observer = RetrofitClient.getInstance().createRetrofit().create(UserApi.class)
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<UserInfo>() {
                    @Override
                    protected void onSuccess(BaseResponse<UserInfo> base, UserInfo result) {
                        // The fetched profile is stored in MMKV under user_info before the
                        // callback runs, so a callback reading that key sees the new value.
                        MMKV.defaultMMKV().encode("user_info", result);
                        if (callback != null) {
                            // The second argument is a request code, and this method passes 0.
                            callback.onSuccess(result, 0);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Whatever handling the base observer does runs before the caller's
                        // callback.
                        super.onError(e);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });
        // Adding the observer to the container lets release() cancel this request; a request still
        // in flight then delivers no callback.
        disposables.add(observer);
    }

    /**
     * Posts the prebuilt recharge body; the RechargeResult goes to the callback on the main
     * thread.
     */
    @Override
    public void recharge(RequestBody body, final UserCallback<RechargeResult> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        ResponseObserver<RechargeResult> observer = RetrofitClient.getInstance().createRetrofit().create(UserApi.class)
                .rechargeBalance(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<RechargeResult>() {
                    @Override
                    protected void onSuccess(BaseResponse<RechargeResult> base, RechargeResult result) {
                        // A null callback is allowed; the recharge still runs and its result is
                        // dropped.
                        if (callback != null) {
                            callback.onSuccess(result, 0);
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
        disposables.add(observer);
    }

    /**
     * Sends profile changes and hands the server's UserInfo to the callback; unlike
     * getCurrentUser, nothing is cached here.
     */
    @Override
    public void updateUserInfo(Map<String, String> querys, final UserCallback<UserInfo> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // The query map goes straight to the endpoint, so its keys become query parameters.
        ResponseObserver<UserInfo> observer = RetrofitClient.getInstance().createRetrofit().create(UserApi.class)
                .updateUserInfo(querys)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<UserInfo>() {
                    @Override
                    protected void onSuccess(BaseResponse<UserInfo> base, UserInfo result) {
                        if (callback != null) {
                            callback.onSuccess(result, 0);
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
        disposables.add(observer);
    }

    @Override
    public void getUnreadMessages(final UserCallback<String> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // Same flow as getCurrentUser without caching; the String payload is passed on unchanged.
        ResponseObserver<String> observer = RetrofitClient.getInstance().createRetrofit().create(UserApi.class)
                .getUnreadMessages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<String>() {
                    @Override
                    protected void onSuccess(BaseResponse<String> base, String result) {
                        if (callback != null) {
                            callback.onSuccess(result, 0);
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
        disposables.add(observer);
    }

    /**
     * Logout request; this class clears no local state, including the cached user_info entry.
     */
    @Override
    public void logout(RequestBody body, final UserCallback<Boolean> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // The body is forwarded as given; success passes on the server's Boolean, which can be
        // false even though onSuccess ran.
        ResponseObserver<Boolean> observer = RetrofitClient.getInstance().createRetrofit().create(UserApi.class)
                .logout(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> base, Boolean result) {
                        if (callback != null) {
                            callback.onSuccess(result, 0);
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
        disposables.add(observer);
    }

    @Override
    public void getDefaultAddress(final UserCallback<Address> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // The default address goes to the callback as received and is not stored locally.
        ResponseObserver<Address> observer = RetrofitClient.getInstance().createRetrofit().create(UserApi.class)
                .getDefaultAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<Address>() {
                    @Override
                    protected void onSuccess(BaseResponse<Address> base, Address result) {
                        if (callback != null) {
                            callback.onSuccess(result, 0);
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
        disposables.add(observer);
    }

    @Override
    public void getInviteRewardStatus(String inviterId, final UserCallback<InviteRewardStatus> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // inviterId goes in the query string, and the result reaches the callback with code 0.
        ResponseObserver<InviteRewardStatus> observer = RetrofitClient.getInstance().createRetrofit().create(UserApi.class)
                .getInviteRewardStatus(inviterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<InviteRewardStatus>() {
                    @Override
                    protected void onSuccess(BaseResponse<InviteRewardStatus> base, InviteRewardStatus result) {
                        if (callback != null) {
                            callback.onSuccess(result, 0);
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
        disposables.add(observer);
    }

    /**
     * Uploads one file to the product picture bucket under the given category.
     */
    @Override
    public void uploadFile(final int requestCode, String category, File file, final UserCallback<String> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file is wrapped with media type multipart/form-data and sent as the part named
        // object under its own file name; for photo.jpg the part has name object and filename
        // photo.jpg.
        MultipartBody.Part body = MultipartBody.Part.createFormData("object", file.getName(), requestFile);
        ResponseObserver<String> observer = RetrofitClient.getInstance().createRetrofit().create(UserApi.class)
                .uploadProductPic(category, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<String>() {
                    @Override
                    protected void onSuccess(BaseResponse<String> base, String result) {
                        if (callback != null) {
                            // Unlike the other methods, this one echoes the caller's requestCode
                            // back, so one callback can tell uploads apart; an upload started with
                            // code 3 reports onSuccess(result, 3).
                            callback.onSuccess(result, requestCode);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            // Errors carry no request code, so a shared callback cannot tell from
                            // this call alone which upload failed.
                            callback.onError(e);
                        }
                    }
                });
        disposables.add(observer);
    }

    /**
     * A second call does nothing, because the field is already null.
     */
    @Override
    public void release() {
        if (disposables != null) {
            // Disposes every observer added since the container was created, cancelling requests
            // that are still running.
            disposables.dispose();
            disposables = null;
        }
    }
}
