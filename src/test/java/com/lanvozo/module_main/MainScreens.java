package com.lanvozo.module_main;

import static com.lanvozo.module_main.AppHost.nextStarted;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvozo.module_main.adapter.HomePagePagerAdapter;
import com.lanvozo.module_main.ui.activity.MainActivity;
import com.lanvozo.module_main.ui.activity.SplashActivity;
import com.lanvozo.module_main.ui.fragment.HomePageFragment;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Test glue for module_main's screens: the app started as the launcher does, views found by text or type. */
final class MainScreens {
    private MainScreens() {
    }

    /** The launcher (splash: init data, stored sign-in) followed to the main page. */
    static MainActivity startApp() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();
    }

    /** The next activity of this class the app started, created and resumed. */
    static <T extends Activity> T open(Class<T> type) {
        Intent intent = nextStarted(type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The home tab's page at this position (the home decorations, one page each). */
    static HomePageFragment homePage(MainActivity main, int position) {
        ViewPager pages = main.findViewById(R.id.vp_home);
        return ((HomePagePagerAdapter) pages.getAdapter()).getItem(position);
    }

    /** The goods of a list driven by a BaseQuickAdapter. */
    @SuppressWarnings("unchecked")
    static <T> List<T> items(RecyclerView list) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /** The shown TextView under root whose text is exactly this, or null. */
    static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown views of this type under root, in layout order. */
    static <T extends View> List<T> ofType(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** Clicks the shown view with this text (or the row it sits in, when the text itself takes no clicks). */
    static void click(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\"");
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
