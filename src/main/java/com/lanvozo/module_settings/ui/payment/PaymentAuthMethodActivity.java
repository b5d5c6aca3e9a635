/*
 * Settings screen where the user chooses how to authenticate before setting a payment password: by
 * current password, by SMS code or by e-mail code. Each option opens the next screen through
 * AppRouter. onResume hides the options that don't apply, based on the isForgot flag and on the
 * cached user's phone and e-mail. The activity registers itself with ActivityStack when its
 * content is inflated and removes itself when destroyed.
 */
package com.lanvozo.module_settings.ui.payment;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.app.ActivityStack;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.SettingsOptionView;

import com.lanvozo.module_settings.R;

@Route(path = "/settings/payment_auth_method")
public class PaymentAuthMethodActivity extends BaseActivity {
  @BindView(3441)
  SettingsOptionView sovPassword;
  @BindView(3443)
  SettingsOptionView sovPhone;
  @BindView(3432)
  SettingsOptionView sovEmail;

  /**
   * Filled from the "is_forgot" extra by the matching ARouter syringe. When true, onResume hides
   * the current-password option.
   */
  @Autowired(name = "is_forgot")
  boolean isForgot;

  @Override
  public int getLayoutId() {
    return R.layout.activity_payment_auth_method;
  }


  @Override
  public void inflateContent() {
    // Paired with removeOtherActivity in onDestroy. The shared stack holds this activity only
    // while it is alive.
    ActivityStack.getInstance().addOtherActivity(this);
    setTitleText(getString(R.string.select_auth_method));
  }

  @OnClick(3432)
  public void email() {
    // Passes 1, which the code-auth screen treats as e-mail, because any value other than 0
    // selects e-mail there.
    AppRouter.openPaymentPasswordCodeAuth(1);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    ActivityStack.getInstance().removeOtherActivity(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Hiding is one-way: nothing here sets an option back to VISIBLE. Once an option is gone, it
    // stays hidden for the life of this instance, even if the user info changes later.
    UserInfo userInfo = BaseApplication.getUserInfo();
    if (isForgot) {
      sovPassword.setVisibility(View.GONE);
    }
    // An option is offered only when the matching contact exists. For example, a user with an
    // e-mail but no phone sees only the e-mail option, plus the password option if isForgot is
    // false.
    if (TextUtils.isEmpty(userInfo.getPhone())) {
      sovPhone.setVisibility(View.GONE);
    }
    if (TextUtils.isEmpty(userInfo.getEmail())) {
      sovEmail.setVisibility(View.GONE);
    }
  }

  @OnClick(3441)
  public void password() {
    // Goes straight to setting the password with 7 and 0 and both trailing arguments null. The
    // code-auth paths instead pass the verified code as the last argument.
    AppRouter.openSetPaymentPassword(7, 0, null, null);

  }

  @OnClick(3443)
  public void phone() {
    // 0 selects SMS verification on the code-auth screen.
    AppRouter.openPaymentPasswordCodeAuth(0);
  }
}
