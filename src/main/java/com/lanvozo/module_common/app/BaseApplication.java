package com.lanvozo.module_common.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.entity.AppInitData;
import com.lanvozo.module_common.entity.AreaCode;
import com.lanvozo.module_common.entity.LoginInfo;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.tencent.mmkv.MMKV;

import org.matomo.sdk.Matomo;
import org.matomo.sdk.Tracker;
import org.matomo.sdk.TrackerBuilder;

import java.util.List;
import java.util.UUID;

/**
 * The Application of every module: routes, the key-value store, and the signed-in user, login
 * info and init data that the splash and the login pages keep in it.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private static List<AreaCode> areaCodes;
    private Tracker matomoTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        ARouter.init(this);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /** The user saved by the current-user request (MMKV "user_info"), or null when signed out. */
    public static UserInfo getUserInfo() {
        return isLoggedIn() ? MMKV.defaultMMKV().decodeParcelable("user_info", UserInfo.class) : null;
    }

    /** The user of the sign-in answer (MMKV "login_info"). */
    public static LoginInfo.UserInfoBean getLoginUserInfo() {
        return MMKV.defaultMMKV().decodeParcelable("login_info", LoginInfo.UserInfoBean.class);
    }

    /** Signed in while an access token is stored; signing out removes it. */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("access_token", ""));
    }

    /** The signed-in user's id, or "" for a guest (query maps take no null; getUserId() would clash with the framework's Context.getUserId()). */
    public static String getCurrentUserId() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? "" : String.valueOf(userInfo.getId());
    }

    /** The init data the splash saved (MMKV "app_init_data"). */
    public static AppInitData getAppInitData() {
        return MMKV.defaultMMKV().decodeParcelable("app_init_data", AppInitData.class);
    }

    public AppInitData.AgreementUrlsBean getAgreementUrls() {
        return getAppInitData().getAgreementUrls();
    }

    /** The site currency's symbol, put before amounts. */
    public static String getCurrency() {
        AppInitData data = getAppInitData();
        return data == null || data.getBaseRate() == null ? "" : data.getBaseRate().getCurrency();
    }

    public static String prefixCurrency(String amount) {
        return getCurrency() + amount;
    }

    public static List<AreaCode> getAreaCodes() {
        return areaCodes;
    }

    public static void setAreaCodes(List<AreaCode> codes) {
        areaCodes = codes;
    }

    /** This install's terminal id, made once and kept. */
    public static String getTermId() {
        String termId = MMKV.defaultMMKV().decodeString("term_id", "");
        if (TextUtils.isEmpty(termId)) {
            termId = UUID.randomUUID().toString();
            MMKV.defaultMMKV().encode("term_id", termId);
        }
        return termId;
    }

    /** Opens a WhatsApp chat with the platform's business number; signed-out users sign in first when required. */
    public static void openWhatsApp(Context context, boolean requireLogin) {
        if (requireLogin && !isLoggedIn()) {
            AppRouter.openLoginDefault();
            return;
        }
        AppInitData data = getAppInitData();
        String phone = data == null || data.getPlatformSet() == null ? "" : data.getPlatformSet().getWhatsAppBusinessPhone();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public synchronized Tracker getMatomoTracker() {
        if (matomoTracker == null) {
            matomoTracker = TrackerBuilder.createDefault("https://analytics.invalid/matomo.php", 1).build(Matomo.getInstance(this));
        }
        return matomoTracker;
    }
}
