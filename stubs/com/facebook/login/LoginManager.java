/*
 * Stand-in for the Facebook SDK (com.facebook:facebook-login) LoginManager, written from the app's callers: not the
 * real library. Facebook sign-in is a service that is not rebuilt here: signing in opens no Facebook page but signs
 * in a fixed test user at once, so the app's own flow after a Facebook sign-in runs.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;

public class LoginManager {
    /** The fixed test user every sign-in signs in. */
    public static final String TEST_USER_ID = "100000000000001";
    public static final String TEST_USER_NAME = "Test User";
    public static final String TEST_USER_EMAIL = "facebook.test.user@example.com";

    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** The callback told of the sign-ins that follow. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** Signs in the test user and tells the registered callback on the main thread. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Profile.setCurrentProfile(new Profile(TEST_USER_ID, TEST_USER_NAME));
            if (callback != null) {
                callback.onSuccess(new LoginResult(new AccessToken(TEST_USER_ID)));
            }
        });
    }
}
