package com.lanvozo.module_main;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_common.entity.LoginInfo;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.utils.AesCipher;
import com.lanvozo.module_login.api.LoginApi;
import com.lanvozo.module_user.api.UserApi;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import server.ShopServer;

/** Test glue: the stand-in server, waiting on the main looper, the texts a screen shows. */
public final class AppHost {
    private AppHost() {
    }

    /** Starts the stand-in server and points the app at it. */
    public static ShopServer startServer() throws Exception {
        ShopServer server = new ShopServer().start(0);
        RetrofitClient.getInstance().updateBaseUrl(server.getBaseUrl(), server.getBaseUrl());
        return server;
    }

    /** Signs in through the app's own LoginApi and stores the answer as the app does (tokens, user info). */
    public static LoginInfo signIn(String account, String password) {
        Map<String, String> form = new HashMap<>();
        form.put("grant_type", "password");
        form.put("username", account);
        form.put("password", AesCipher.encrypt(password));
        LoginInfo info = RetrofitClient.getInstance().createRetrofit().create(LoginApi.class)
                .loginByPassword(form).blockingFirst().getData();
        MMKV.defaultMMKV().encode("access_token", AesCipher.encrypt(info.getAccess_token()));
        MMKV.defaultMMKV().encode("token_type", info.getToken_type());
        MMKV.defaultMMKV().encode("refresh_token", AesCipher.encrypt(info.getRefresh_token()));
        MMKV.defaultMMKV().encode("login_info", info.getUser_info());
        UserInfo user = RetrofitClient.getInstance().createRetrofit().create(UserApi.class).getUserInfo().blockingFirst().getData();
        MMKV.defaultMMKV().encode("user_info", user);
        return info;
    }

    /** Runs the main looper, its clock moving on 20 ms a round, until the condition holds (network answers arrive from other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The next activity the app started (ARouter starts them from its own thread). */
    public static Intent nextStarted(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " to start", () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        assertNotNull(found[0]);
        return found[0];
    }

    /** The texts of the shown TextViews under the activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
