/*
 * Implements the login service on top of LoginApi, with each request method issuing one call: area
 * codes, token refresh, password reset, app init data and logout. Each request method follows the
 * same steps. It makes sure the shared CompositeDisposable exists, builds the LoginApi proxy from
 * RetrofitClient, subscribes on the io scheduler with delivery on the Android main thread, then
 * registers the observer. Results and errors are forwarded to the caller's callback when it is not
 * null, and only the area code request also stores its result in BaseApplication. release()
 * disposes everything registered so far.
 */
package com.lanvozo.module_login.api;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_common.api.ext.ILoginService;
import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.ResponseObserver;
import com.lanvozo.module_common.entity.AppInitData;
import com.lanvozo.module_common.entity.AreaCode;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_common.entity.LoginInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Login service looked up by route path. Every request adds its observer to the shared disposable
 * field, so release can act on all in-flight calls together.
 */
@Route(path = "/login/loginService")
public class LoginServiceImpl implements ILoginService {

    /**
     * Null until the first request and again after release. Each request method recreates it
     * when null, so calling order does not matter.
     */
    protected CompositeDisposable disposable;

    /**
     * Does nothing; none of the request methods uses a context.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void getAreaCodes(LoginCallback<List<AreaCode>> callback) {
        // Recreated here because release sets the field back to null; a request issued after
        // clearing must not hit a null field.
        if (disposable == null){
            disposable = new CompositeDisposable();
        }

        // The LoginApi proxy is obtained on every call; this class keeps no instance of it.
        Observable<BaseResponse<List<AreaCode>>> loginObservable = RetrofitClient.getInstance().createRetrofit().create(LoginApi.class).queryAreaCodes();

        // The observer returned here is the one registered below; keeping this reference is what
        // lets release reach this call.
        ResponseObserver<List<AreaCode>> observer = loginObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<List<AreaCode>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<AreaCode>> api, List<AreaCode> result) {
                        // The list is stored in BaseApplication before the callback runs, so a
                        // callback reading it from there sees the new value; the store happens
                        // even when callback is null.
                        BaseApplication.setAreaCodes(result);
                        if (callback != null) {
                            callback.onSuccess(result);
                        }

                    }

                    @Override
                    public void onError(Throwable error) {
                        // The base class handling of the error runs first, then the caller is
                        // told; with a null callback only the base handling happens.
                        super.onError(error);
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
        // Registration is what ties this request to release(); an observer not added here would
        // keep running and could still call back after release.
        disposable.add(observer);
    }

    /**
     * The refresh token is sent with the fixed scope buyer_server. The result
     * is passed through unchanged.
     */
    @Override
    public void refreshToken(String refreshToken, LoginCallback<LoginInfo> callback) {
        if (disposable == null){
            disposable = new CompositeDisposable();
        }

        // 使用refresh token重新获取登录信息
        Observable<BaseResponse<LoginInfo>> loginObservable = RetrofitClient.getInstance().createRetrofit().create(LoginApi.class).refreshToken("buyer_server", refreshToken);

        ResponseObserver<LoginInfo> observer = loginObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<LoginInfo>() {
                    @Override
                    protected void onSuccess(BaseResponse<LoginInfo> api, LoginInfo result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
        disposable.add(observer);
    }

    @Override
    public void resetPassword(Map<String, String> params, IUserService.UserCallback<Boolean> callback) {
        if (disposable == null){
            disposable = new CompositeDisposable();
        }

        // params is passed through unchanged as form fields; this method adds nothing to it.
        Observable<BaseResponse<Boolean>> loginObservable = RetrofitClient.getInstance().createRetrofit().create(LoginApi.class).forgetPassword(params);

        ResponseObserver<Boolean> observer = loginObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> api, Boolean result) {
                        if (callback != null) {
                            // UserCallback takes a second int argument, always passed as 0 here.
                            callback.onSuccess(result,0);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
        disposable.add(observer);
    }

    @Override
    public void getAppInit(LoginCallback<AppInitData> callback) {
        if (disposable == null){
            disposable = new CompositeDisposable();
        }

        Observable<BaseResponse<AppInitData>> loginObservable = RetrofitClient.getInstance().createRetrofit().create(LoginApi.class).queryInitData();

        ResponseObserver<AppInitData> observer = loginObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<AppInitData>() {
                    @Override
                    protected void onSuccess(BaseResponse<AppInitData> api, AppInitData result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
        disposable.add(observer);
    }

    @Override
    public void logout(LoginCallback<Boolean> callback) {
        if (disposable == null){
            disposable = new CompositeDisposable();
        }

        // The DELETE carries no parameters from this method.
        Observable<BaseResponse<Boolean>> loginObservable = RetrofitClient.getInstance().createRetrofit().create(LoginApi.class).logout();

        ResponseObserver<Boolean> observer = loginObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> api, Boolean result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
        disposable.add(observer);
    }

    @Override
    public void release() {
        if (disposable != null){
            disposable.dispose();
            disposable = null;
        }
    }
}
