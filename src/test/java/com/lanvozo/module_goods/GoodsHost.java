package com.lanvozo.module_goods;

import static com.lanvozo.module_main.AppHost.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_goods.api.GoodsApi;
import com.lanvozo.module_goods.entity.CartGoods;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test glue of the goods pages: opening and closing pages, finding views by their texts, the cart as the server has it. */
final class GoodsHost {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private GoodsHost() {
    }

    /** Creates, starts and resumes the page; closeAll destroys it. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Destroys the pages opened, so that none of them takes the next test's events. */
    static void closeAll() {
        opened.forEach(ActivityController::destroy);
        opened.clear();
    }

    /** Runs the main looper for this long. */
    static void pause(long millis) {
        long until = System.currentTimeMillis() + millis;
        waitFor(millis + " ms", () -> System.currentTimeMillis() > until);
    }

    /** The first TextView under the view whose text holds the fragment, or null. */
    static TextView withText(View view, String fragment) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(fragment)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), fragment);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (a child of a RecyclerView) that shows the text. */
    static View row(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps a check box as a finger does (the cart acts only on pressed boxes). */
    static void press(View box) {
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
    }

    /** The root view of the shown dialog fragment with this tag, in the fragment manager or one of its fragments'. */
    static View dialog(FragmentManager manager, String tag) {
        DialogFragment[] found = new DialogFragment[1];
        waitFor("the dialog " + tag, () -> (found[0] = find(manager, tag)) != null && found[0].getDialog() != null);
        return found[0].getDialog().getWindow().getDecorView();
    }

    private static DialogFragment find(FragmentManager manager, String tag) {
        if (manager.findFragmentByTag(tag) != null) {
            return (DialogFragment) manager.findFragmentByTag(tag);
        }
        for (Fragment fragment : manager.getFragments()) {
            DialogFragment found = fragment.isAdded() ? find(fragment.getChildFragmentManager(), tag) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static GoodsApi goodsApi() {
        return RetrofitClient.getInstance().createRetrofit().create(GoodsApi.class);
    }

    /** The signed-in buyer's whole cart as the server has it. */
    static CartGoods cart() {
        return goodsApi().findCartList("1").blockingFirst().getData();
    }

    /** The cart's lines: "sku x quantity", with "-" when unchecked. */
    static List<String> skus(CartGoods cart) {
        List<String> skus = new ArrayList<>();
        for (CartGoods.StoreListBean store : cart.getStoreList()) {
            for (CartGoods.StoreListBean.ProductsBean product : store.getProducts()) {
                skus.add(product.getProductSku() + "x" + product.getQuantity() + (product.isChecked() ? "" : "-"));
            }
        }
        return skus;
    }
}
