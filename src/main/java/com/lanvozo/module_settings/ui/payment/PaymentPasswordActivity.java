/*
 * Payment-password settings screen offering "modify" and "forgot" actions. Each time the screen
 * resumes, it checks whether the cached user has a payment password and retitles the modify row to
 * match. Both click handlers branch on that same flag. With no password, both go straight to
 * setting one; otherwise both go to the auth-method chooser, and only "forgot" passes true so the
 * chooser hides its password option.
 */
package com.lanvozo.module_settings.ui.payment;

import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.SettingsOptionView;

import com.lanvozo.module_settings.R;

@Route(path = "/settings/payment_password")
public class PaymentPasswordActivity extends BaseActivity {
  @BindView(3438)
  SettingsOptionView sovModify;

  /**
   * Recomputed in every onResume, so returning from the set-password flow immediately switches
   * both buttons to the existing-password behaviour.
   */
  private boolean payPasswordUnset;

  @Override
  public int getLayoutId() {
    return R.layout.activity_payment_password;
  }

  @Override
  public void inflateContent() {
    setTitleText(getString(R.string.payment_password));
  }

  @OnClick(3433)
  public void forgotClick() {
    // Without a password there is nothing to recover, so "forgot" behaves exactly like setting a
    // new one.
    if (payPasswordUnset) {
      AppRouter.openSetPaymentPassword(0,
          0, null, null);
    } else {
      AppRouter.openPaymentAuthMethod(true);
    }
  }

  @OnClick(3438)
  public void modifyClick() {
    if (payPasswordUnset) {
      AppRouter.openSetPaymentPassword(0, 0, null, null);
    } else {
      AppRouter.openPaymentAuthMethod(false);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // An empty or null stored password counts as unset.
    payPasswordUnset = TextUtils.isEmpty(BaseApplication.getUserInfo().getPayPassword());
    sovModify.setMainText(getString(payPasswordUnset ? R.string.set_6_digit_payment_password : R.string.modify_6_digit_payment_password));
  }
}
