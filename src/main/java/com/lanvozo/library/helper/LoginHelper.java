package com.lanvozo.library.helper;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

/**
 * Ends the signed-in session on this device: the tokens and the cached login and user info are
 * removed, so BaseApplication.isLoggedIn() answers false afterwards.
 */
public class LoginHelper {

    public static void logout() {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("access_token", (String) null);
        mmkv.encode("token_type", (String) null);
        mmkv.encode("refresh_token", (String) null);
        mmkv.encode("login_info", (Parcelable) null);
        mmkv.encode("user_info", (Parcelable) null);
    }
}
