/*
 * Verification-code step of the payment-password flow. On inflate, it loads the logged-in user and
 * asks the presenter to send a code by SMS when paymentAuthType is 0, or by e-mail otherwise. When
 * the user finishes typing the code, it is stored and sent to the matching check call. The
 * presenter then calls back onPhoneChecked or onEmailChecked, which open the set-password screen
 * with that code. Each "code sent" callback starts a 60-second countdown that disables the resend
 * link. Destroying the activity cancels the timer and removes the activity from ActivityStack.
 */
package com.lanvozo.module_settings.ui.payment;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.app.ActivityStack;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.LoginInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.CodeInputView;
import com.lanvozo.module_settings.entity.FeedbackType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lanvozo.module_settings.R;
import settings.contract.SettingsContract;
import settings.presenter.SettingsPresenter;

@Route(path = "/settings/payment_password_code_auth")
public class PaymentPasswordCodeAuthActivity extends BaseMVPActivity<SettingsPresenter> implements SettingsContract.View {


  @BindView(3087)
  CodeInputView inputView;
  @BindView(3580)
  TextView tvGetCode;
  /**
   * Starts empty so the check callbacks open the next screen only after a code has actually been
   * entered.
   */
  private String inputCode = "";
  @Autowired(name = "payment_auth_type")
  int paymentAuthType;


  /**
   * Holds at most one live timer, because startCountdown cancels any previous one before creating
   * a new one.
   */
  private CountdownTimer countdownTimer;

  /**
   * Assigned in inflateContent before any send or verify call. Every request builder here reads
   * it.
   */
  private LoginInfo.UserInfoBean userInfo;

  @Override
  public int getLayoutId() {
    return R.layout.activity_payment_password_code_auth;
  }

  @Override
  public void showRequestLoading() {
    showLoading();
  }

  @Override
  public void inflateContent() {
    super.inflateContent();
    ActivityStack.getInstance().addOtherActivity(this);
    setTitleText(getString(R.string.payment_password));
    // The listener only records the code and picks the check by type. Navigation waits for the
    // presenter's success callback.
    inputView.setInputCompletedListener(new CodeInputView.InputCompletedListener() {
      @Override
      public void onInputCompleted(String code) {
        inputCode = code;
        // 0 means SMS, matching the title and send branch below.
        if (paymentAuthType == 0) {
          verifyPhoneCode(code);
        } else {
          verifyEmailCode(code);
        }

      }
    });
    // Loaded after the listener is registered but before the first send. That is enough, because
    // the listener can fire only after user input, by which point this is set.
    userInfo = BaseApplication.getLoginUserInfo();
    // Type 0 verifies by SMS, any other type by e-mail
    if (paymentAuthType == 0) {
      setTitleText(getString(R.string.sms_verify));
      presenter.sendPhoneCode(userInfo.getPhone(), userInfo.getPhonePrefix());
    } else {
      setTitleText(getString(R.string.email_verify));
      presenter.sendEmailCode(userInfo.getEmail());
    }

  }

  /**
   * Builds the e-mail check request from the typed code and the cached user's e-mail. The response
   * arrives through onEmailChecked.
   */
  private void verifyEmailCode(String code) {
    Map<String, String> request = new HashMap<>();
    request.put("code", code);
    request.put("email", userInfo.getEmail());
    request.put("userType", "buyer");

    // Sent as the literal string "0", as are all values in this map.
    request.put("isDelCode", "0");

    presenter.checkEmailCode(request);
  }

  /**
   * Same request shape as the e-mail check, but keyed by phone and phone prefix. The response
   * arrives through onPhoneChecked.
   */
  private void verifyPhoneCode(String code) {
    Map<String, String> request = new HashMap<>();
    request.put("code", code);
    request.put("phone", userInfo.getPhone());
    request.put("phonePrefix", userInfo.getPhonePrefix());
    request.put("userType", "buyer");

    request.put("isDelCode", "0");

    presenter.checkPhoneCode(request);
  }


  @OnClick(3560)
  public void cantGetCode() {
  }

  @Override
  public void onPasswordChecked() {

  }

  @Override
  public void showFeedbackTypes(List<FeedbackType> list) {

  }

  /**
   * Reached after the presenter accepts the phone code. It forwards 5 and 1 plus the verified code
   * to the set-password screen.
   */
  @Override
  public void onPhoneChecked() {
    if (!TextUtils.isEmpty(inputCode)) {
      AppRouter.openSetPaymentPassword(5, 1, null, inputCode);
    }

  }

  /**
   * The e-mail counterpart forwards 6 and 2 with the same verified code.
   */
  @Override
  public void onEmailChecked() {
    if (!TextUtils.isEmpty(inputCode)) {
      AppRouter.openSetPaymentPassword(6, 2, null, inputCode);

    }
  }

  /**
   * The countdown starts only after the presenter reports a successful send. A failed send leaves
   * the resend link usable.
   */
  @Override
  public void onPhoneCodeSent() {
    startCountdown();
  }

  @Override
  public void onEmailCodeSent() {
    startCountdown();
  }

  /**
   * While startCountdown has the view disabled, taps don't reach this method. Resending is
   * possible only after onFinish re-enables it.
   */
  @OnClick(3580)
  public void getCode() {
    if (paymentAuthType == 0) {
      presenter.sendPhoneCode(userInfo.getPhone(), userInfo.getPhonePrefix());
    } else {
      presenter.sendEmailCode(userInfo.getEmail());

    }
  }

  @Override
  public void onPayPasswordChecked(String password) {

  }

  public void onPayPasswordReset() {
  }

  /**
   * Called when a request completes, to dismiss the loading indicator.
   */
  public void onRequestComplete() {
    hideLoading();
  }

  @Override
  public void onPayPasswordSet() {

  }

  /**
   * Cancelling the countdown stops further ticks from touching tvGetCode after the activity is
   * gone.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    ActivityStack.getInstance().removeOtherActivity(this);
    cancelCountdown();
  }

  @Override
  public SettingsPresenter createPresenter() {
    return new SettingsPresenter();
  }

  @Override
  public void onFeedbackSaved() {

  }

  @Override
  public void onPayPasswordUpdated() {

  }

  @Override
  public void onPasswordUpdated() {

  }


  @Override
  public void showNetworkError() {
    // Dismisses the loading indicator so a failed request does not leave it on screen.
    hideLoading();
  }

  private void cancelCountdown() {
    if (countdownTimer != null) {
      countdownTimer.cancel();
      countdownTimer = null;
    }
  }

  private void startCountdown() {
    // Cancelling first prevents two timers from writing competing text into tvGetCode after a
    // quick resend.
    cancelCountdown();
    tvGetCode.setEnabled(false);
    tvGetCode.setTextColor(getResources().getColor(R.color.tint_BFBFBF));
    // 60000 ms total with a tick every 1000 ms gives about 60 text updates before onFinish.
    countdownTimer = new CountdownTimer(60000, 1000);
    countdownTimer.start();
  }

  /**
   * Inner class, so its callbacks reach tvGetCode and resources directly. The outer activity
   * controls its lifetime through startCountdown and cancelCountdown.
   */
  private class CountdownTimer extends CountDownTimer {

    public CountdownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
      tvGetCode.setEnabled(true);
      tvGetCode.setTextColor(getResources().getColor(R.color.theme));
      tvGetCode.setText(R.string.get_verification_code);
    }

    @Override
    public void onTick(long millisUntilFinished) {
      // Integer division truncates the remaining time. For example, 45,700 ms remaining is shown
      // as "45".
      String text = String.format(getString(R.string.resend_after),
          String.valueOf(millisUntilFinished / 1000));
      tvGetCode.setText(text);

    }
  }
}
