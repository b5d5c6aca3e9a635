/*
 * Checks the user's current login password before the new-password screen opens. inflateContent
 * ties btnNext to the two password inputs and wires two eye checkboxes that show or hide each
 * password. nextClick checks both passwords for length and character mix, encrypts only the old
 * one and asks the presenter to check it. When the presenter confirms through onPasswordChecked,
 * the activity opens the new-password screen with both passwords. Most other SettingsContract.View
 * callbacks are empty.
 */
package com.lanvozo.module_settings.ui.security;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvozo.module_settings.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.utils.AesCipher;
import com.lanvozo.module_common.utils.RegexUtils;
import com.lanvozo.module_common.utils.TextEnableWatcher;
import com.lanvozo.module_settings.entity.FeedbackType;

import java.util.List;

import settings.contract.SettingsContract;
import settings.presenter.SettingsPresenter;

/**
 * 修改登录密码的 验证旧密码
 */
@Route(path = "/settings/password_verification")
public class PasswordVerificationActivity extends BaseMVPActivity<SettingsPresenter>
    implements SettingsContract.View {

  /**
   * Shows or hides the new password field.
   */
  @BindView(2910)
  CheckBox cbEyes;
  /**
   * Shows or hides the current password field.
   */
  @BindView(2911)
  CheckBox cbEyesCurrent;
  @BindView(2903)
  Button btnNext;
  @BindView(3017)
  EditText etCurrentPassword;
  @BindView(3020)
  EditText etNewPassword;

  private TextEnableWatcher buttonEnabler;

  @Override
  public int getLayoutId() {
    return R.layout.activity_password_verification;
  }

  @Override
  public void inflateContent() {
    super.inflateContent();
    setTitleText(getString(R.string.authentication));
    buttonEnabler = new TextEnableWatcher();
    // Ties btnNext to both inputs. removeWatchers in onDestroy undoes this.
    buttonEnabler.bind(btnNext, etCurrentPassword, etNewPassword);
    cbEyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checked shows plain text through HideReturnsTransformationMethod. Unchecked masks the
        // text again.
        etNewPassword.setTransformationMethod(b ? HideReturnsTransformationMethod.getInstance()
            : PasswordTransformationMethod.getInstance());
      }
    });

    cbEyesCurrent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        etCurrentPassword.setTransformationMethod(b ? HideReturnsTransformationMethod.getInstance()
            : PasswordTransformationMethod.getInstance());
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

  @Override
  public void onEmailChecked() {

  }

  /**
   * Runs after the presenter accepts the old password. It passes mode 0, an empty code, and the
   * trimmed old and new passwords in plain text. nextClick has already rejected any password that
   * contains spaces.
   */
  @Override
  public void onPasswordChecked() {
    String newPwd = getTextTrimmed(etNewPassword);
    String oldPwd = getTextTrimmed(etCurrentPassword);
    //修改密码: 设置新密码
    AppRouter.openPasswordVerificationSetNewPassword(0, "", oldPwd, newPwd);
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

  }

  @Override
  public void showNetworkError() {
    dismissLoadingDialog();
  }

  @OnClick(2903)
  public void nextClick() {
    String newPwd = etNewPassword.getText().toString();
    String oldPwd = etCurrentPassword.getText().toString();
    // Both passwords must be 6 to 20 characters long, checked before trimming. For example,
    // "abc12" is 5 characters, so it shows the 6–20 toast and sends nothing.
    if (oldPwd.length() < 6 || oldPwd.length() > 20 || newPwd.length() < 6
        || newPwd.length() > 20) {
      com.lanvozo.module_common.utils.ToastUtils.showShortToast(getString(R.string.enter_password_6_20));
      return;
    }
    // The lookaheads reject a string made only of digits, only lowercase letters, only uppercase
    // letters, or only characters outside the class (the class also leaves out the parentheses).
    // So "abcdef" fails, while "abc123" and "ABC!!!" pass.
    String pwdRegex = "^(?![0-9]+$)(?![a-z]+$)(?![A-Z]+$)(?!([^(0-9a-zA-Z)])+$).{6,20}$";
    // Both passwords must pass the pattern and contain no space. A failure in either one shows the
    // format-error toast.
    if (RegexUtils.isMatch(pwdRegex, newPwd) && !newPwd.contains(" ") && RegexUtils.isMatch(pwdRegex,
        oldPwd) && !oldPwd.contains(" ")) {
      //验证密码
      String oldPwdEncrypted = AesCipher.encrypt(oldPwd);
      // Only the encrypted old password is sent. The result comes back through onPasswordChecked.
      presenter.checkPassword(oldPwdEncrypted);
    } else {
      com.lanvozo.module_common.utils.ToastUtils.showShortToast(getString(R.string.t_format_error));
    }
  }

  @OnClick(3606)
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
   * buttonEnabler is set only in inflateContent, so that method must have run before the activity
   * is destroyed.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    buttonEnabler.removeWatchers();
  }
}
