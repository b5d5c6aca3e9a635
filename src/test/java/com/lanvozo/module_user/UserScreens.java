package com.lanvozo.module_user;

import static com.lanvozo.module_main.AppHost.waitFor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_user.api.UserApi;

/** Test glue of the user module's tests: the app's UserApi, and rows of a list found by a text they show. */
final class UserScreens {
    private UserScreens() {
    }

    /** The app's own UserApi against the server it points at, to read what the server keeps. */
    static UserApi api() {
        return RetrofitClient.getInstance().createRetrofit().create(UserApi.class);
    }

    /** A tap after the previous one: what that one queued runs first (ButterKnife takes one tap per main-loop turn). */
    static void nextTap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** The shown row of the list that has a TextView with this text (waits for it). */
    static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        waitFor("a row showing " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
