/*
 * Checks a code sent to the user's current email before the user can change the login password,
 * phone number or email. inflateContent sets the texts, ties btnNext to etCode, caches the user
 * info and wires the get-code button to presenter.sendEmailCode. A tap on Next sends the code
 * check. The presenter answers through onEmailChecked, which opens the next screen chosen by
 * securityType. onEmailCodeSent starts the countdown. Most other SettingsContract.View callbacks
 * are empty here.
 */
package com.lanvozo.module_settings.ui.security;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvozo.module_settings.R;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.LoginInfo;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.GetCodeButton;
import com.lanvozo.module_common.utils.TextEnableWatcher;
import com.lanvozo.module_settings.entity.FeedbackType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import settings.contract.SettingsContract;
import settings.presenter.SettingsPresenter;

/**
 * 手机号和邮箱更改的 验证旧邮箱号码
 */
@Route(path = "/settings/email_verification")
public class EmailVerificationActivity extends BaseMVPActivity<SettingsPresenter>
    implements SettingsContract.View {

  @BindView(2902)
  GetCodeButton getCodeButton;
  @BindView(3634)
  TextView tvTip;
  @BindView(3584)
  TextView tvHeader;
  @BindView(2903)
  Button btnNext;
  @BindView(3015)
  EditText etCode;
  /**
   * Compared against "security_type_modify_password" and "security_type_bind_phone". Any other
   * value, including null, leads to the bind-new-email screen.
   */
  @Autowired(name = "security_type")
  String securityType;

  /**
   * Created in inflateContent and released in onDestroy.
   */
  private TextEnableWatcher buttonEnabler;

  /**
   * The tip text reads the email from userInfo, but the code request and the check read it from
   * userInfoBean. Either one can be null on its own.
   */
  private UserInfo userInfo;
  private LoginInfo.UserInfoBean userInfoBean;


  @Override
  public int getLayoutId() {
    return R.layout.activity_phone_and_email_verification;
  }

  @Override
  public void inflateContent() {
    super.inflateContent();
    setTitleText(getString(R.string.email_verification));
    tvHeader.setText(R.string.enter_email_verification_code);
    buttonEnabler = new TextEnableWatcher();
    // Ties btnNext to etCode through TextEnableWatcher. removeWatchers in onDestroy undoes this.
    buttonEnabler.bind(btnNext, etCode);
    userInfo = BaseApplication.getUserInfo();
    userInfoBean = BaseApplication.getLoginUserInfo();
    // If no user info is cached, the tip keeps its layout text.
    if (userInfo != null) {
      String s = String.format(getString(R.string.enter_email_verify_code_tip),
          userInfo.getEmail());
      tvTip.setText(s);
    }
    setupGetCodeButton();
  }

  private void setupGetCodeButton() {
    getCodeButton.setCallback(new GetCodeButton.Callback2() {
      @Override
      public void onRequestCode() {
        // With no login bean, nothing is sent. The countdown then never starts, because only
        // onEmailCodeSent starts it.
        if (userInfoBean != null) {
          presenter.sendEmailCode(userInfoBean.getEmail());
        }
      }

      @Override
      public void onCountDownFinished() {

      }
    });
  }

  @Override
  public SettingsPresenter createPresenter() {
    return new SettingsPresenter();
  }

  @Override
  public void showEmpty() {

  }

  @Override
  public void onSuccessWithoutData() {
  }

  @Override
  public void showRequestLoading() {
    showLoadingDialog();
  }

  @Override
  public void hideLoading() {
    dismissLoadingDialog();
  }

  @Override
  public void onPhoneChecked() {

  }

  /**
   * Runs after the presenter accepts the code. The code is read again from the input so it can be
   * passed on.
   */
  @Override
  public void onEmailChecked() {
    String code = getTextTrimmed(etCode);
    // For example, "security_type_modify_password" opens the new-password screen with mode 2, this
    // email code and empty old and new passwords. PasswordVerificationActivity uses mode 0 and
    // passwords instead.
    if ("security_type_modify_password".equals(securityType)) {
      //修改密码
      AppRouter.openPasswordVerificationSetNewPassword(2, code, "", "");
    } else if ("security_type_bind_phone".equals(securityType)) {
      //修改手机号: 绑定新手机号
      AppRouter.openBindNewPhone();
    } else {
      //修改邮箱: 绑定新邮箱
      AppRouter.openBindNewEmail();
    }

  }

  @Override
  public void onPasswordChecked() {
  }

  @Override
  public void onPayPasswordChecked(String uuid) {

  }

  @Override
  public void onPayPasswordSet() {

  }

  @Override
  public void onPayPasswordUpdated() {

  }

  @Override
  public void onPhoneCodeSent() {

  }

  @Override
  public void onEmailCodeSent() {
    // The countdown starts only once the server confirms the code was sent, not when the button is
    // pressed.
    getCodeButton.startCountDown();
  }

  @Override
  public void showNetworkError() {
    dismissLoadingDialog();
  }

  @OnClick(2903)
  public void nextClick() {
    // Without the login bean there is no email to check against, so the tap does nothing.
    if (userInfoBean == null) {
      return;
    }
    String code = etCode.getText().toString().trim();
    Map<String, String> map = new HashMap<>();
    map.put("code", code);
    map.put("email", userInfoBean.getEmail());
    // userType and isDelCode are sent as fixed values with every check.
    map.put("userType", "buyer");
    map.put("isDelCode", "0");
    presenter.checkEmailCode(map);
  }

  @OnClick(3304)
  public void otherClick() {
    finish();
  }

  @Override
  public void showFeedbackTypes(List<FeedbackType> list) {

  }

  @Override
  public void onFeedbackSaved() {

  }

  /**
   * buttonEnabler is assigned only in inflateContent, so this assumes inflateContent ran before
   * the activity is destroyed.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    buttonEnabler.removeWatchers();
  }
}
