/*
 * Login presenter: social, SMS, password and third-party login, sending codes, checking codes,
 * registration, password reset and logout. Every login success goes through saveLoginInfo, which
 * writes the tokens and user info to the default MMKV store before the view is told. Non-login
 * calls only notify the view. Third-party login also overrides onError to send one specific error
 * code to an email-binding screen.
 */
package app.login.presenter;

import com.lanvozo.module_common.api.ApiException;
import com.lanvozo.module_common.base.BasePresenter;
import com.lanvozo.module_common.base.ResponseObserver;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_common.entity.LoginInfo;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.utils.AesCipher;
import com.lanvozo.module_login.api.LoginApi;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import app.login.contract.LoginContract;

public class LoginPresenter extends BasePresenter<LoginContract.LoginViewContract> implements LoginContract.LoginPresenterContract {



    /**
     * Access and refresh tokens are encrypted with AesCipher before storage, while token_type and
     * user info are stored as given. loginInfo must be non-null, because its getters are called
     * directly.
     */
    private void saveLoginInfo(LoginInfo loginInfo ) {
        //保存本次登陆用户信息
        MMKV.defaultMMKV().encode("access_token", AesCipher.encrypt(loginInfo.getAccess_token()));
        MMKV.defaultMMKV().encode("token_type",  loginInfo.getToken_type());
        MMKV.defaultMMKV().encode("refresh_token", AesCipher.encrypt(loginInfo.getRefresh_token()));
        MMKV.defaultMMKV().encode("login_info", loginInfo.getUser_info());



    }

    @Override
    public void loginBySocial(String email, String code, String termId, Map<String, String> data) {
        subscribe(getApi(LoginApi.class).loginBySocial(email, code, termId, data), new ResponseObserver<LoginInfo>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<LoginInfo> response, LoginInfo result) {
                // Saving happens before the attachment check, so tokens persist even if the screen
                // has closed by the time the response arrives.
                saveLoginInfo(result);
                if (isViewAttached()) {
                    getView().onLoginSuccess();
                }
            }

        });
    }

    @Override
    public void checkEmailCode(Map<String, String> options) {
        subscribe(getApi(LoginApi.class).checkEmailCode(options), new ResponseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response, Boolean result) {
                if (isViewAttached()) {
                    getView().onVerifySuccess();
                }

            }
        });

    }

    @Override
    public void loginByThirdParty(Map<String, String> data, String termId) {

        subscribe(getApi(LoginApi.class).loginByThirdParty(data, termId), new ResponseObserver<LoginInfo>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<LoginInfo> response, LoginInfo result) {
                saveLoginInfo(result);
                if (isViewAttached()) {
                    getView().onTokenLoginSuccess();
                }

            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first so the base handling still happens. The redirect below
                // is added on top of it.
                super.onError(e);
                // Only ApiException with code 11001 triggers the redirect. Other errors get the
                // base handling alone.
                if(e instanceof ApiException&&11001 == ((ApiException) e).getCode()){
                    // The cast requires callers to pass a HashMap. Any other Map type would throw
                    // ClassCastException here. The same login data goes to the binding screen.
                    AppRouter.openFacebookBindEmail((HashMap<String, String>) data);
                }
            }
        });





    }

    @Override
    public void registerBuyer(Map<String, String> data, String promoteCode, String termId) {

        // Registration returns UserInfo rather than LoginInfo, so no tokens are saved and the user
        // is not logged in by this call.
        subscribe(getApi(LoginApi.class).registerBuyer(data, promoteCode, termId), new ResponseObserver<UserInfo>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<UserInfo> response, UserInfo result) {
                if (isViewAttached()) {
                    getView().showUserInfo(result);
                }
            }
        });

    }

    @Override
    public void logout() {
        // Stored tokens are not cleared here. Success only notifies the view.
        subscribe(getApi(LoginApi.class).logout(), new ResponseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response, Boolean result) {
                if (isViewAttached()) {
                    getView().onLogoutSuccess();
                }

            }
        });
    }

    @Override
    public void resetPassword(Map<String, String> options) {
        subscribe(getApi(LoginApi.class).forgetPassword(options), new ResponseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response, Boolean result) {
                if (isViewAttached()) {
                    getView().onPasswordResetSuccess();
                }
            }

        });
    }

    @Override
    public void checkPhoneCode(Map<String, String> optons) {
        // The String result is ignored. Success alone leads to onPhoneCodeChecked.
        subscribe(getApi(LoginApi.class).checkPhoneCode(optons), new ResponseObserver<String>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<String> response, String result) {
                if (isViewAttached()) {
                    getView().onPhoneCodeChecked();
                }
            }
        });
    }

    @Override
    public void loginByMobile(String code, String mobile) {

        // The login channel is fixed to "mobile". Only the code and the number vary
        // between calls.
        subscribe(getApi(LoginApi.class).loginBySms("mobile", code, mobile), new ResponseObserver<LoginInfo>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<LoginInfo> response, LoginInfo result) {

                // Saved before the attachment check, for the same reason as the other login paths.
                saveLoginInfo(result);
                if (isViewAttached()) {
                    getView().onMobileLoginSuccess();
                }
            }
        });

    }

    @Override
    public void sendPhoneCode(Map<String, String> optons) {
        // Sending and checking codes share the same pattern: the response value is unused, and
        // only success matters.
        subscribe(getApi(LoginApi.class).getPhoneCode(optons), new ResponseObserver<String>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<String> response, String result) {
                if (isViewAttached()) {
                    getView().onPhoneCodeSent();
                }
            }

        });
    }

    @Override
    public void sendEmailCode(Map<String, String> options) {
        subscribe(getApi(LoginApi.class).getEmailCode(options), new ResponseObserver<String>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<String> response, String result) {
                if (isViewAttached()) {
                    getView().onEmailCodeSent();
                }

            }
        });

    }

    @Override
    public void loginByPassword(Map<String, String> options) {
        subscribe(getApi(LoginApi.class).loginByPassword(options), new ResponseObserver<LoginInfo>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<LoginInfo> response, LoginInfo result) {
                // Tokens are stored even when the view is gone. onPasswordLoginSuccess fires only
                // if the view is still attached.
                saveLoginInfo(result);
                if (isViewAttached()) {
                    getView().onPasswordLoginSuccess();
                }
            }
        });

    }
}
