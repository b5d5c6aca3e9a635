/*
 * Carries out each SettingsContract request by sending the matching SettingsApi call through
 * BasePresenter.subscribe. The result comes back in a ResponseObserver bound to the current view.
 * Every onSuccess first checks isViewAttached and then makes exactly one View callback, so a
 * response that arrives after the view detaches is dropped. Only setPayPassword changes its
 * arguments before sending: it encrypts them. A private helper stores login tokens and the
 * LoginInfo object in the default MMKV instance.
 */
package settings.presenter;

import com.lanvozo.module_common.base.BasePresenter;
import com.lanvozo.module_common.base.ResponseObserver;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_common.entity.LoginInfo;
import com.lanvozo.module_common.utils.AesCipher;
import com.lanvozo.module_settings.entity.FeedbackType;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import settings.api.SettingsApi;
import settings.contract.SettingsContract;

/**
 * Holds no fields of its own; all view and subscription state lives in BasePresenter.
 */
public class SettingsPresenter extends BasePresenter<SettingsContract.View> implements SettingsContract.Presenter {

    @Override
    public void checkPassword(String password) {
        // The Boolean payload is not inspected, so any response that reaches onSuccess counts as a
        // passed check.
        subscribe(getApi(SettingsApi.class).checkPassword(password), new ResponseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response, Boolean bool) {
                if (isViewAttached()) {
                    getView().onPasswordChecked();
                }
            }
        });
    }

    @Override
    public void checkPayPassword(final String payPassword) {
        // payPassword is final so the anonymous observer can capture it and return it through
        // onPayPasswordChecked.
        subscribe(getApi(SettingsApi.class).checkPayPassword(payPassword), new ResponseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response, Boolean bool) {
                if (isViewAttached()) {
                    getView().onPayPasswordChecked(payPassword);
                }
            }
        });
    }

    @Override
    public void checkEmailCode(Map<String, String> params) {
        subscribe(getApi(SettingsApi.class).checkEmailCode(params), new ResponseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response, Boolean bool) {
                if (isViewAttached()) {
                    getView().onEmailChecked();
                }
            }
        });
    }

    @Override
    public void checkPhoneCode(Map<String, String> params) {
        // Goes to the checkPhone endpoint. The String result is discarded and only the success
        // signal is passed to the view.
        subscribe(getApi(SettingsApi.class).checkPhone(params), new ResponseObserver<String>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<String> response, String bool) {
                if (isViewAttached()) {
                    getView().onPhoneChecked();
                }
            }
        });
    }

    @Override
    public void sendPhoneCode(String phone, String phonePrefix) {
        // The returned code string is not passed to the view. The view is only told that sending
        // succeeded.
        subscribe(getApi(SettingsApi.class).getPhoneCode(phone, phonePrefix, "buyer"), new ResponseObserver<String>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<String> response, String phoneCode) {
                if (isViewAttached()) {
                    getView().onPhoneCodeSent();
                }
            }
        });
    }

    @Override
    public void sendEmailCode(String email) {
        // Uses the same "buyer" userType as sendPhoneCode. The returned string is likewise
        // ignored.
        subscribe(getApi(SettingsApi.class).getEmailCode(email, "buyer"), new ResponseObserver<String>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<String> response, String emailCode) {
                if (isViewAttached()) {
                    getView().onEmailCodeSent();
                }
            }
        });
    }

    @Override
    public void updatePassword(String oldPassword, String newPassword) {
        // Both passwords are sent exactly as received, with no encryption, unlike setPayPassword.
        subscribe(getApi(SettingsApi.class).updatePassword(oldPassword, newPassword), new ResponseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response, Boolean bool) {
                if (isViewAttached()) {
                    getView().onPasswordUpdated();
                }
            }
        });
    }

    @Override
    public void setPayPassword(String payPassword, String repeatPayPassword) {
        // Each value goes through AesCipher.encrypt separately, so the server receives two
        // ciphertexts rather than plaintext. A null argument reaches encrypt unchanged.
        subscribe(getApi(SettingsApi.class).firstSetPayPassword(AesCipher.encrypt(payPassword), AesCipher.encrypt(repeatPayPassword)), new ResponseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response, Boolean bool) {
                if (isViewAttached()) {
                    getView().onPayPasswordSet();
                }
            }
        });
    }

    @Override
    public void updatePayPassword(Map<String, String> params) {
        // Forwards the caller's map straight to the form body through @FieldMap.
        subscribe(getApi(SettingsApi.class).updatePayPassword(params), new ResponseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response, Boolean bool) {
                if (isViewAttached()) {
                    getView().onPayPasswordUpdated();
                }
            }
        });
    }

    @Override
    public void loadFeedbackTypes() {
        // The list reaches showFeedbackTypes exactly as ResponseObserver passes it, with no
        // filtering or null check here.
        subscribe(getApi(SettingsApi.class).findFeedbackTypes(), new ResponseObserver<List<FeedbackType>>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<List<FeedbackType>> response, List<FeedbackType> list) {
                if (isViewAttached()) {
                    getView().showFeedbackTypes(list);
                }
            }
        });
    }

    @Override
    public void saveFeedback(RequestBody requstBody) {
        // The body is built by the caller, so its content type and fields are decided outside this
        // presenter.
        subscribe(getApi(SettingsApi.class).saveFeedback(requstBody), new ResponseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response, Boolean bool) {
                if (isViewAttached()) {
                    getView().onFeedbackSaved();
                }
            }
        });
    }

    /**
     * Both the access and refresh tokens are encrypted with AesCipher before being stored under
     * their keys. token_type is stored as is, and then the whole LoginInfo object is stored under
     * login_info. A null loginInfo throws NullPointerException at the first getter.
     */
    private void saveLoginInfo(LoginInfo loginInfo) {
        // 加密token
        MMKV.defaultMMKV().encode("access_token", AesCipher.encrypt(loginInfo.getAccess_token()));
        MMKV.defaultMMKV().encode("token_type", loginInfo.getToken_type());
        MMKV.defaultMMKV().encode("refresh_token", AesCipher.encrypt(loginInfo.getRefresh_token()));
        // 缓存登录信息
        MMKV.defaultMMKV().encode("login_info", loginInfo);
    }

}
