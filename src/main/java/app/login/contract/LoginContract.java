/*
 * MVP contract between the login screen and its presenter. Each presenter request, once it
 * succeeds, ends in one of the view callbacks listed here.
 */
package app.login.contract;

import com.lanvozo.module_common.base.MvpContract;
import com.lanvozo.module_common.entity.UserInfo;

import java.util.Map;

public interface LoginContract {

    interface LoginViewContract extends MvpContract.MvpView {

        /**
         * Called after registerBuyer succeeds, with the UserInfo the server returned.
         */
        void showUserInfo(UserInfo userInfo);

        void onLoginSuccess();
        /**
         * Reached after an email code is checked, through checkEmailCode.
         */
        void onVerifySuccess();

        /**
         * Reached after loginByThirdParty succeeds and its tokens have been saved.
         */
        void onTokenLoginSuccess();


        /**
         * Reached after checkPhoneCode. Phone checks report here rather than through
         * onVerifySuccess.
         */
        void onPhoneCodeChecked();
        void onMobileLoginSuccess();

        void onPhoneCodeSent();
        void onEmailCodeSent();

        void onPasswordLoginSuccess();

        void onPasswordResetSuccess();

        void onLogoutSuccess();
    }

    interface LoginPresenterContract extends MvpContract.MvpPresenter<LoginViewContract> {

        /**
         * Each login* method stores the returned tokens before its success callback fires.
         * registerBuyer does not store any.
         */
        void loginBySocial(String email, String code, String termId, Map<String, String> options);
        void loginByMobile(String code, String mobile);
        void loginByPassword(Map<String, String> options);
        void loginByThirdParty(Map<String, String> data, String termId);

        void sendEmailCode(Map<String, String> options);
        void sendPhoneCode(Map<String, String> options);

        void registerBuyer(Map<String, String> data, String promoteCode, String termId);

        void resetPassword(Map<String, String> options);

        void checkEmailCode(Map<String, String> options);
        void checkPhoneCode(Map<String, String> options);

        void logout();
    }
}
