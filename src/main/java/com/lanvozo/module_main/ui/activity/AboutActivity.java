package com.lanvozo.module_main.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ext.IBasicService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.AppInitData;
import com.lanvozo.module_common.entity.AppVersion;
import com.lanvozo.module_common.entity.WebInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.AppUpdateDialog;
import com.lanvozo.module_common.ui.widget.SettingsOptionView;
import com.lanvozo.module_common.utils.ScreenUtils;

import com.lanvozo.module_main.R;
import com.lanvozo.module_main.R2;

@Route(path = "/home/about")
public class AboutActivity extends BaseActivity {

  @Autowired(name = "/basic/basicService")
  IBasicService basicService;
  /**
   * Captured at construction time, not refreshed later; if the init data carries no agreement URLs
   * this stays null and the three link clicks do nothing.
   */
  private AppInitData.AgreementUrlsBean agreementUrls = BaseApplication.getAppInitData().getAgreementUrls();

  @BindView(R2.id.sov_service) SettingsOptionView sovService;
  @BindView(R2.id.sov_policy) SettingsOptionView sovPolicy;
  @BindView(R2.id.sov_copyright) SettingsOptionView sovCopyright;
  @BindView(R2.id.tv_version) TextView tvVersion;
  @BindView(R2.id.tv_new) TextView tvNew;

  @Override
  public int getLayoutId() {
    return R.layout.activity_about;
  }

  @Override
  public void inflateContent() {
    setTitleText( getString( R.string.about_tospino ) );
    // Prefixes the version name with "V", so a version name of 1.2.0 shows as "V1.2.0".
    tvVersion.setText( "V" + ScreenUtils.getVersionName( this ) );
    checkVersion( false );
  }

  @OnClick(R2.id.sov_check_update)
  public void checkUpdateClick() {
    checkVersion( true );
  }

  @OnClick(R2.id.sov_service)
  public void service() {
    if (agreementUrls != null)
      AppRouter.openWebView( new WebInfo( sovService.getMainText(), agreementUrls.getServeUrl() ) );
  }

  @OnClick(R2.id.sov_policy)
  public void policy() {
    if (agreementUrls != null)
      AppRouter.openWebView( new WebInfo( sovPolicy.getMainText(), agreementUrls.getPrivacyUrl() ) );
  }

  @OnClick(R2.id.sov_copyright)
  public void copyright() {
    if (agreementUrls != null)
      AppRouter.openWebView( new WebInfo( sovCopyright.getMainText(), agreementUrls.getCopyrightUrl() ) );
  }

  @Override
  protected void onDestroy() {
    basicService.release();
    super.onDestroy();
  }

  /**
   * 检查更新
   *
   * @param p true 点击的 false 不是点击的
   */
  private void checkVersion(boolean p) {
    // p separates a user-started check, which shows the loading dialog and a result dialog, from
    // the silent check on open, which only updates the tvNew marker.
    if (p)
      showLoadingDialog();

    basicService.getAppVersion( new IBasicService.BasicCallback<AppVersion>() {
      @Override
      public void onSuccess(AppVersion appVersion) {
        // Called on every success, including silent checks where no loading dialog was opened.
        dismissLoadingDialog();
        // Only a strictly greater server code counts as new: a server code of 12 against an
        // installed 11 shows tvNew, while 11 against 11 hides it and, on a click, reports the
        // latest version.
        if (appVersion.getVersionCode() > ScreenUtils.getVersionCode( activity )) {
          tvNew.setVisibility( View.VISIBLE );
          if (p)
            showUpdateDialog( appVersion );
        } else {
          tvNew.setVisibility( View.GONE );
          if (p)
            showCommonDialog( getString( R.string.latest_version ), () -> {

            }, true );
        }
      }

      @Override
      public void onError(Throwable e) {
        // A failure only closes the loading dialog; tvNew keeps whatever visibility it had and no
        // message is shown.
        dismissLoadingDialog();
      }
    } );
  }

  /**
   * 显示更新弹框
   *
   * @param appVersion 更新的实体
   */
  private void showUpdateDialog(AppVersion appVersion) {
    new AppUpdateDialog( this, appVersion ).show();
  }
}
