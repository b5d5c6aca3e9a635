package com.lanvozo.module_main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/** Test glue: the stand-in server, waiting on the main looper, the texts a screen shows. */
public final class AppHost {
    private AppHost() {
    }

    /** The server of the running test, for what a time-out reports. */
    private static ShopServer current;

    /** Starts the stand-in server and points the app at it. */
    public static ShopServer startServer() throws Exception {
        ShopServer server = new ShopServer().start(0);
        current = server;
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

    /** Runs the main looper, its clock moving on 20 ms a round, until the condition holds (network answers arrive from other threads).
     *  A condition that throws (a view looked for while its list is being refilled) counts as not yet; the last throw is the
     *  cause of the time-out, whose message also names the latest toast and the app's last warnings. */
    public static void waitFor(String what, BooleanSupplier condition) {
        RuntimeException notYet = null;
        AssertionError notShown = null;
        long until = System.nanoTime() + WAIT_LIMIT.toNanos();
        while (System.nanoTime() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (AssertionError e) {
                notShown = e;
            } catch (RuntimeException e) {
                notYet = e;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        AssertionError timedOut = new AssertionError("timed out waiting for " + what + " (last toast: "
                + ShadowToast.getTextOfLatestToast() + "; last warnings: " + lastWarnings()
                + "; last answered: " + lastAnswered() + ")");
        if (notShown != null || notYet != null) {
            timedOut.initCause(notShown != null ? notShown : notYet);
        }
        throw timedOut;
    }

    /** How long waitFor waits: answers come from the server's threads, slower on a loaded machine. */
    private static final Duration WAIT_LIMIT = Duration.ofSeconds(20);

    private static List<String> lastAnswered() {
        List<String> answered = new ArrayList<>();
        if (current != null) {
            for (String call : current.lastServed(60)) {
                if (!call.startsWith("GET /img/")) {
                    answered.add(call);
                }
            }
        }
        return answered.subList(Math.max(0, answered.size() - 10), answered.size());
    }

    private static List<String> lastWarnings() {
        List<String> warnings = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type >= android.util.Log.WARN && !"Glide".equals(item.tag)) {
                warnings.add(item.tag + ": " + item.msg + (item.throwable == null ? "" : " " + item.throwable));
            }
        }
        return warnings.subList(Math.max(0, warnings.size() - 5), warnings.size());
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

    /** The view, checked to be on screen as a user would see and tap it: shown, wider than 0 and not cut off. */
    public static View onScreen(View view) {
        Rect seen = new Rect();
        boolean whole = view.isShown() && view.getWidth() > 0 && view.getGlobalVisibleRect(seen)
                && seen.width() == view.getWidth() && seen.height() == view.getHeight();
        assertTrue(view + " is not wholly on screen (seen: " + seen + ")", whole);
        return view;
    }

    /** The view once its list has been scrolled to it, as a user scrolls to a control below the fold, checked as onScreen does. */
    public static <T extends View> T scrolledTo(T view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        waitFor("the list scrolled to " + view, () -> onScreen(view).isShown());
        return view;
    }

    /** The view as the window draws it (run with native graphics): its area must differ from the page drawn without it. */
    public static View standsOut(View view) {
        Bitmap shown = drawn(view);
        view.setVisibility(View.INVISIBLE);
        Bitmap behind = drawn(view);
        view.setVisibility(View.VISIBLE);
        assertFalse(view + " can't be told from the page behind it", shown.sameAs(behind));
        return view;
    }

    /** The window's picture cut to the view's area. */
    private static Bitmap drawn(View view) {
        View root = view.getRootView();
        Bitmap window = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(window));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return Bitmap.createBitmap(window, at[0], at[1], view.getWidth(), view.getHeight());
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
