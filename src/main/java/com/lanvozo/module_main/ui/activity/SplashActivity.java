/*
 * Runs the launch screen: it hides the system bars, forwards a deep link as sticky EventBus
 * messages, asks loginService for app init data, then refreshes the login and opens the main page.
 * The init result decides whether a cached guide image (cacheDir/splash/<md5 of the first guide
 * URL>) is shown or downloaded for a later start, and the result is stored in MMKV under
 * "app_init_data". Login runs from autoLogin through the refreshToken callback into scheduleLogin,
 * which posts a LoginTask on handler; that task saves tokens, opens the main page and finishes the
 * activity. An HTTP 502 on init sets upgradeRequired and shows the upgrade panel, onResume then
 * retries init, and onDestroy removes any pending LoginTask.
 */
package com.lanvozo.module_main.ui.activity;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvozo.module_common.api.ext.ILoginService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.AppInitData;
import com.lanvozo.module_common.entity.LoginInfo;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.glide.GlideApp;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.utils.AesCipher;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.FileUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.Md5Utils;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_main.R;
import com.lanvozo.module_main.R2;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import retrofit2.HttpException;

/**
 * The four views are bound by ButterKnife from R2 ids, and loginService is injected from the
 * "/login/loginService" route.
 */
public class SplashActivity extends BaseActivity {

    @BindView(R2.id.iv_splash)
    ImageView ivSplash;

    @BindView(R2.id.iv_default_splash)
    ImageView ivDefaultSplash;

    @BindView(R2.id.ll_upgrade)
    LinearLayout llUpgrade;

    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Every network step here goes through this service: getAppInit, refreshToken and, in
     * onDestroy, release.
     */
    @Autowired(name = "/login/loginService")
    ILoginService loginService;
    /**
     * An HttpException failure whose code() equals this value shows the upgrade panel instead of
     * going on.
     */
    private static final int UPGRADE_REQUIRED_CODE = 502;
    /**
     * First entry of the comma-separated guide list from the latest init result; it stays unset
     * when the guide is off, and a non-empty value adds a 300 ms delay before the splash is left.
     */
    private String guideImageUrl;
    /**
     * Set only by a 502 init failure; while it is true, each onResume calls loadAppInit again.
     */
    private boolean upgradeRequired = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void inflateContent() {
        // Starts in the default state, with the upgrade panel hidden and the default splash
        // visible, until the init result decides otherwise.
        llUpgrade.setVisibility(View.GONE);
        ivDefaultSplash.setVisibility(View.VISIBLE);

        getTitleContainer().setVisibility(View.GONE);
        // The bar state is reset before the full-screen, hidden-bar setup so no earlier
        // ImmersionBar settings carry over into it.
        ImmersionBar.with(this).reset().init();
        ImmersionBar.with(this)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .barColor(R.color.white)
                .init();
        // Sticky posting lets a subscriber that registers later, after this activity has finished,
        // still receive the link.
        handleSchemeIntent();

        loadAppInit();
    }

    /**
     * Maps a tospinomall: or https: link to one sticky MessageEvent; an unknown path, or an empty
     * id parameter where one is needed, posts nothing.
     */
    private void handleSchemeIntent() {
        if (getIntent() != null) {
            if (getIntent().getData() != null) {
                Uri uri = getIntent().getData();
                try {
                    String scheme = uri.getScheme();
                    String path = uri.getPath();
                    if ("tospinomall".equals(scheme) || "https".equals(scheme)) {
                        // replace removes every "/app", so "/app/store/goods/details" becomes
                        // "/store/goods/details" and "/app/coupon" becomes "/coupon".
                        path = path.replace("/app", "");
                        if ("/store/goods/details".equals(path)) {
                            if (!TextUtils.isEmpty(uri.getQueryParameter("goodId"))) {
                                EventBus.getDefault()
                                        .postSticky(
                                                new MessageEvent(
                                                        "scheme_product_id",
                                                        uri.getQueryParameter("goodId")));
                            }
                        } else if ("/home/activity".equals(path)) {
                            if (!TextUtils.isEmpty(uri.getQueryParameter("discountID"))) {
                                EventBus.getDefault()
                                        .postSticky(
                                                new MessageEvent(
                                                        "scheme_activity_id",
                                                        uri.getQueryParameter("discountID")));
                            }
                        } else if ("/coupon/centre".equals(path)) {
                            // Page switches carry a fixed page key under "scheme_switch_page"
                            // rather than a query value.
                            EventBus.getDefault()
                                    .postSticky(
                                            new MessageEvent(
                                                    "scheme_switch_page",
                                                    "scheme_page_coupon_center"));
                        } else if ("/me/invite".equals(path)) {
                            EventBus.getDefault()
                                    .postSticky(
                                            new MessageEvent(
                                                    "scheme_switch_page",
                                                    "scheme_page_invite_friends"));
                        } else if ("/coupon".equals(path)) {
                            EventBus.getDefault()
                                    .postSticky(
                                            new MessageEvent(
                                                    "scheme_switch_page",
                                                    "scheme_page_my_coupon"));
                        } else if ("/home/topicPage".equals(path)) {
                            if (!TextUtils.isEmpty(uri.getQueryParameter("topicId"))) {
                                EventBus.getDefault()
                                        .postSticky(
                                                new MessageEvent(
                                                        "scheme_topic_id",
                                                        uri.getQueryParameter("topicId")));
                            }
                        } else if ("/register".equals(path)) {
                            EventBus.getDefault()
                                    .postSticky(
                                            new MessageEvent(
                                                    "scheme_switch_page",
                                                    "scheme_page_register"));
                        }
                    }
                } catch (Exception e) {
                    // A failure while reading the link, such as a null path reaching replace, is
                    // printed and the link is dropped; start-up still goes on to loadAppInit.
                    e.printStackTrace();
                }
            }
        }
    }

    /** 自动登录 */
    private void autoLogin(boolean hasTimeDelay) {
        // The refresh token is stored AES-encrypted by saveLoginInfo, so it is decrypted before
        // the request; with no stored token, or when the refresh fails, scheduleLogin gets null
        // and the main page still opens without saving anything.
        String refreshToken = MMKV.defaultMMKV().decodeString("refresh_token", "");
        if (!TextUtils.isEmpty(refreshToken)) {
            loginService.refreshToken(
                    AesCipher.decrypt(refreshToken),
                    new ILoginService.LoginCallback<LoginInfo>() {
                        @Override
                        public void onSuccess(LoginInfo loginInfo) {
                            scheduleLogin(loginInfo, hasTimeDelay);
                        }

                        @Override
                        public void onError(Throwable e) {
                            scheduleLogin(null, hasTimeDelay);
                        }
                    });
        } else {
            scheduleLogin(null, hasTimeDelay);
        }
    }

    /** @Description 安排登录 */
    private void scheduleLogin(LoginInfo loginInfo, boolean hasTimeDelay) {
        // Each call replaces handler and loginTask, so onDestroy can cancel only the last task
        // stored; the delay is 300 ms when hasTimeDelay is true, else 0, and even 0 still runs the
        // task as a later message.
        loginTask = new LoginTask(loginInfo);
        handler = new Handler();
        handler.postDelayed(loginTask, hasTimeDelay ? 300 : 0);
    }

    /**
     * A null result shows a toast and stops here with no login scheduled, so the splash stays open
     * with the default image.
     */
    private void loadAppInit() {
        showProgress();
        loginService.getAppInit(
                new ILoginService.LoginCallback<AppInitData>() {

                    @Override
                    public void onSuccess(AppInitData appInitData) {
                        hideProgress();
                        if (appInitData != null) {
                            AppInitData.StartChartPicBean startChartPicBean =
                                    appInitData.getStartChartPic();
                            // The cached guide image is looked up only when DisplayUtils.isTrue
                            // accepts the openGuide flag; otherwise the default splash stays.
                            if (DisplayUtils.isTrue(startChartPicBean.getOpenGuide())) {
                                // 开启了ad
                                // 读取缓存的图片
                                String imagePath =
                                        getCacheDir().getAbsolutePath()
                                                + File.separator
                                                + "splash"
                                                + File.separator
                                                + Md5Utils.md5(startChartPicBean.getGuideImgs().split(",")[0]);
                                // With "a.png,b.png", guideImageUrl becomes "a.png", the same
                                // entry whose md5 names imagePath; an empty list splits to [""],
                                // leaving guideImageUrl empty and the default splash visible.
                                String[] urlList = startChartPicBean.getGuideImgs().split(",");
                                if (urlList != null && urlList.length > 0) {
                                    guideImageUrl = urlList[0];
                                }
                                File splashFile = new File(imagePath);
                                // The cached image is shown only if its file exists; on the first
                                // start with a new guide URL the default splash shows while
                                // cacheSplashImage downloads it, so the image appears from the
                                // next start.
                                if (!TextUtils.isEmpty(guideImageUrl) && splashFile.exists()) {
                                    ivSplash.setVisibility(View.VISIBLE);
                                    ivDefaultSplash.setVisibility(View.GONE);
                                    GlideUtils.loadImageFade(activity, splashFile, ivSplash);
                                } else {
                                    ivSplash.setVisibility(View.GONE);
                                    ivDefaultSplash.setVisibility(View.VISIBLE);
                                    // 缓存图片即可
                                    if (!TextUtils.isEmpty(guideImageUrl)) {
                                        cacheSplashImage(guideImageUrl);
                                    }
                                }
                            } else {
                                ivSplash.setVisibility(View.GONE);
                                ivDefaultSplash.setVisibility(View.VISIBLE);
                            }
                            // 缓存请求回来的信息
                            MMKV.defaultMMKV().encode("app_init_data", appInitData);
                            // Login waits 300 ms only when a guide URL was found: "a.png" gives
                            // autoLogin(true), while a disabled guide or an empty list gives
                            // autoLogin(false).
                            autoLogin(!TextUtils.isEmpty(guideImageUrl));
                        } else {
                            ToastUtils.showShortToast(getString(R.string.no_currency));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path switches to the UI thread before touching the progress
                        // bar and upgrade panel.
                        runOnUiThread(
                                () -> {
                                    hideProgress();
                                    if (e instanceof HttpException) {
                                        int code = ((HttpException) e).code();
                                        // Any other failure goes on to the automatic login and
                                        // the main page, once an earlier start stored init data.
                                        if (code == UPGRADE_REQUIRED_CODE) {
                                            upgradeRequired = true;
                                            llUpgrade.setVisibility(View.VISIBLE);
                                            return;
                                        }
                                    }
                                    // With no stored init data, the progress bar hides and nothing
                                    // is scheduled, so the splash stays on screen.
                                    if (BaseApplication.getAppInitData() != null) {
                                        autoLogin(false);
                                    }
                                });
                    }
                });
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Runnable posted by scheduleLogin; a null loginInfo (no stored token, or a failed refresh)
     * skips saving, and in both cases the main page opens and the splash finishes.
     */
    private class LoginTask implements Runnable {

        private final LoginInfo loginInfo;

        public LoginTask(LoginInfo loginInfo) {
            this.loginInfo = loginInfo;
        }

        @Override
        public void run() {
            if (loginInfo != null) {
                saveLoginInfo(loginInfo);
            }
            // 跳转首页
            AppRouter.openMainPageDefault();
            // Finishing removes the splash from the back stack, so Back from the main page does
            // not return here.
            finish();
        }
    }

    /**
     * Both tokens are AES-encrypted before storage, matching the decrypt in autoLogin on the next
     * start; token_type and user info are stored as given.
     */
    private void saveLoginInfo(LoginInfo loginInfo) {
        MMKV.defaultMMKV().encode("access_token", AesCipher.encrypt(loginInfo.getAccess_token()));
        MMKV.defaultMMKV().encode("token_type", loginInfo.getToken_type());
        MMKV.defaultMMKV().encode("refresh_token", AesCipher.encrypt(loginInfo.getRefresh_token()));
        MMKV.defaultMMKV().encode("login_info", loginInfo.getUser_info());
    }

    /**
     * Downloads the URL through Glide without decoding and copies the file to
     * cacheDir/splash/md5(url), the same path loadAppInit checks, so the copy is found on the next
     * start.
     */
    private void cacheSplashImage(String guideUrl) {
        GlideApp.with(SplashActivity.this)
                .downloadOnly()
                .load(guideUrl)
                .into(
                        new SimpleTarget<File>() {

                            @Override
                            public void onResourceReady(
                                    @NonNull File file, @Nullable Transition<? super File> transition) {
                                File folder =
                                        new File(
                                                getCacheDir().getAbsolutePath(),
                                                "splash");
                                if (!folder.exists()) {
                                    // On the first download, mkdirs creates the splash folder
                                    // before the copy.
                                    folder.mkdirs();
                                }
                                File targetFile =
                                        new File(
                                                folder
                                                        + File.separator
                                                        + Md5Utils.md5(guideUrl));
                                FileUtils.copyFile(file, targetFile);
                            }
                        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending LoginTask is removed so it cannot open the main page and call finish after
        // the activity is gone.
        loginService.release();
        if (handler != null && loginTask != null) {
            handler.removeCallbacks(loginTask);
        }
        handler = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a 502 sets the flag, so a normal first resume sends no second init request beside
        // the one from inflateContent.
        if (upgradeRequired) {
            showProgress();
            loadAppInit();
        }
    }

    /**
     * Set by scheduleLogin and cleared in onDestroy; kept so the pending LoginTask can be removed.
     */
    private Handler handler;
    private LoginTask loginTask;

    /**
     * Returns the file in cacheDir/splash with the newest lastModified time and creates the folder
     * if it is missing; an empty folder gives null, and a file whose lastModified is 0 is never
     * picked because the comparison starts strictly above 0.
     */
    private File findLatestSplashFile() {
        File file = new File(getCacheDir().getAbsolutePath(), "splash");
        if (!file.exists()) {
            file.mkdirs();
        }
        if (file.listFiles().length > 0) {
            long maxTime = 0;
            File splashFile = null;
            for (File f : file.listFiles()) {
                if (f.lastModified() > maxTime) {
                    maxTime = f.lastModified();
                    splashFile = f;
                }
            }
            return splashFile;
        }
        return null;
    }
}
