package com.lanvozo.module_order;

import static com.lanvozo.module_main.AppHost.nextStarted;
import static com.lanvozo.module_main.AppHost.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_order.api.OrderApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Test glue for the after-sale and review screens: rows and buttons by the text they show, dialogs, the picker. */
final class AfterSaleViews {
    private AfterSaleViews() {
    }

    /** The activity the app started last (through ARouter), created and resumed. */
    static <T extends Activity> T open(Class<T> type) {
        Intent started;
        try {
            started = nextStarted(type);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
        }
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Taps the view, then lets the main looper run (ButterKnife takes no second tap before that). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The app's own API on the stand-in server, for what the server holds. */
    static OrderApi api() {
        return RetrofitClient.getInstance().createRetrofit().create(OrderApi.class);
    }

    /** The view with this id in the nearest ancestor of the TextView showing text (e.g. a list row's button). */
    static View near(View root, String text, int id) {
        View shown = find(root, text);
        assertNotNull("no view shows " + text, shown);
        for (View at = shown; at.getParent() instanceof View; at = (View) at.getParent()) {
            View found = at.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no view " + id + " near " + text);
    }

    /** The list row (the RecyclerView's child) that shows text. */
    static View row(View root, String text) {
        View at = find(root, text);
        assertNotNull("no view shows " + text, at);
        while (!(at.getParent() instanceof RecyclerView)) {
            at = (View) at.getParent();
        }
        return at;
    }

    /** The shown TextView whose text is text, or null. */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** In the list dialog now shown: taps the option's row, then its confirm button. */
    static void choose(String option) {
        waitFor("a dialog offering " + option, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), option) != null;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(row(dialog.getWindow().getDecorView(), option));
        tap(dialog.findViewById(R.id.btn_confirm));
    }

    /** The option dialog shown last (the reason picker's), once there is one. */
    static AlertDialog latestAlert() {
        AlertDialog[] found = new AlertDialog[1];
        waitFor("an option dialog", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AlertDialog && dialog.isShowing()) {
                    found[0] = (AlertDialog) dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A small picture in the app's cache, as the picker would hand back. */
    static String picture() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Answers the picture picker the activity opened with these paths. */
    static void pick(Activity activity, String... paths) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        for (String path : paths) {
            picked.add(path);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
    }

    /** Waits until the picture grid holds the uploaded pictures and its add slot. */
    static void waitForUploads(Activity activity, int gridId, int count) {
        RecyclerView grid = activity.findViewById(gridId);
        waitFor(count + " pictures uploaded", () -> grid.getAdapter().getItemCount() == count + 1);
    }
}
