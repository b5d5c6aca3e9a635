/*
 * Shows the result screen after a phone number or email is bound or changed. As soon as content is
 * inflated, it hides the back button and sets the title and result text from bindType. It also
 * logs out through loginService. On success it clears local login state with LoginHelper and posts
 * a refresh_user_info event. The only way forward is the button, which opens login. Back presses
 * are swallowed.
 */
package com.lanvozo.module_settings.ui.security;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvozo.module_settings.R;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ext.ILoginService;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.library.helper.LoginHelper;
import com.lanvozo.module_common.router.AppRouter;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定/更改 手机号/邮箱 成功
 */
@Route(path = "/settings/bind_success")
public class BindSuccessActivity extends BaseActivity {

  @BindView(3572)
  TextView tvDesc;
  @BindView(3618)
  TextView tvResult;
  @BindView(2905)
  Button button;
  /**
   * 绑定类型：0：手机绑定；1：邮箱绑定
   */
  @Autowired(name = "bind_type")
  int bindType;

  @Override
  public int getLayoutId() {
    return R.layout.activity_bind_success;
  }

  /**
   * An empty override means the system back action does nothing, so the user can leave only
   * through the button.
   */
  @Override
  public void onBackPressed() {
  }

  @Override
  public void inflateContent() {
    // The back arrow is hidden, which matches the disabled back press.
    getTitleContainer().findViewById(R.id.iv_back).setVisibility(View.GONE);
    // refreshUserInfo uses loginService, so the router injection must be done before
    // inflateContent runs.
    refreshUserInfo();
    tvDesc.setVisibility(View.GONE);
    // Only 0 selects the phone texts. Every other value, such as 1, shows the mailbox texts.
    if (bindType == 0) {
      setTitleText(getString(R.string.binding_mobile_phone));
      tvResult.setText(R.string.phone_bind_success);
    } else {
      setTitleText(getString(R.string.associated_mailbox));
      tvResult.setText(R.string.email_bind_success);
    }
  }

  private void refreshUserInfo() {
    showLoadingDialog();
    loginService.logout(new ILoginService.LoginCallback<Boolean>() {
      @Override
      public void onSuccess(Boolean loggedIn) {
        dismissLoadingDialog();
        // Local login state is cleared only after the service reports success. onError only closes
        // the dialog, and the local session is left as it was.
        LoginHelper.logout();
        EventBus.getDefault().post(new MessageEvent("refresh_user_info"));
      }

      @Override
      public void onError(Throwable t) {
        dismissLoadingDialog();
      }
    });
  }

  /**
   * Set by the generated Autowired class through the "/login/loginService" route. Both
   * inflateContent and onDestroy dereference it.
   */
  @Autowired(name = "/login/loginService")
  ILoginService loginService;

  @OnClick(2905)
  public void next() {
    AppRouter.openLoginFrom(1);
  }

  @Override
  protected void onDestroy() {
    // The service is released before the base class finishes destruction.
    loginService.release();
    super.onDestroy();
  }
}
