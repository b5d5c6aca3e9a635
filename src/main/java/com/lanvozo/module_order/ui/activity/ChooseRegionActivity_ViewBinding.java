/*
 * Binds the three annotated view fields of ChooseRegionActivity from its view tree and clears them
 * again on unbind.
 */
package com.lanvozo.module_order.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvozo.module_common.ui.widget.letterindex.LetterBar;

import com.lanvozo.module_order.R;

public class ChooseRegionActivity_ViewBinding implements Unbinder {
    private ChooseRegionActivity target;

    @UiThread
    public ChooseRegionActivity_ViewBinding(ChooseRegionActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseRegionActivity_ViewBinding(ChooseRegionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is absent or the view has another type, so a
        // layout that drops one of these IDs fails here rather than later.
        target.rvRegion = Utils.findRequiredViewAsType(source, R.id.rv_region, "field 'rvRegion'", RecyclerView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.letterBar = Utils.findRequiredViewAsType(source, R.id.letter_bar, "field 'letterBar'", LetterBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseRegionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a second unbind call hits the check above and
        // throws.
        this.target = null;

        target.rvRegion = null;
        target.tvTip = null;
        target.letterBar = null;
    }
}
