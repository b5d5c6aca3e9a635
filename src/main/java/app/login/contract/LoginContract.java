package app.login.contract;

import com.lanvozo.module_common.base.MvpContract;
import com.lanvozo.module_common.entity.UserInfo;

import java.util.Map;

public interface LoginContract {

    /**
     * Each on... callback signals that one presenter request succeeded. showUserInfo carries the
     * returned user data.
     */
    interface LoginViewContract extends MvpContract.MvpView {

        void showUserInfo(UserInfo userInfo);

        void onLoginSuccess();
        void onVerifySuccess();

        void onTokenLoginSuccess();


        void onSmsCodeSent();
        void onMobileLoginSuccess();

        void onRegisterSuccess();
        void onBindSuccess();

        void onQrLoginSuccess();

        void onPasswordResetSuccess();

        void onLogoutSuccess();
    }

    /**
     * Every method starts an asynchronous request and returns at once. Results arrive later
     * through LoginViewContract.
     */
    interface LoginPresenterContract extends MvpContract.MvpPresenter<LoginViewContract> {

        void loginWithPassword(String platform, String shopId, String accessToken, Map<String, String> options);
        void loginByMobile(String dialing_code, String mobile);
        void loginByQrCode(Map<String, String> options);
        void loginByThirdParty(Map<String, String> data, String openType);

        void bindAccount(Map<String, String> options);
        void registerAccount(Map<String, String> options);

        void fetchUserInfo(Map<String, String> data, String openType, String mobile);

        void resetPassword(Map<String, String> options);

        void verifyCode(Map<String, String> options);
        void sendSmsCode(Map<String, String> options);

        void logout();
    }
}
