/*
 * Connects a LogisticsTrackingActivity to its layout: the constructor looks up the track list and
 * the two text views by id and stores them in the activity's fields. It also wires the copy icon
 * so that a click calls the activity's copy method. unbind undoes this and may run only once per
 * binding.
 */
package com.lanvozo.module_order.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_order.R;

/**
 * Description:物流跟踪
 */

public class LogisticsTrackingActivity_ViewBinding implements Unbinder {
    private LogisticsTrackingActivity target;

    private View copyView;

    @UiThread
    public LogisticsTrackingActivity_ViewBinding(LogisticsTrackingActivity target) {
        // With no root given, every lookup searches the activity's whole window through its decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogisticsTrackingActivity_ViewBinding(final LogisticsTrackingActivity target, View source) {
        this.target = target;

        target.rvTrack = Utils.findRequiredViewAsType(source, R.id.rv_track, "field 'rvTrack'", RecyclerView.class);
        target.tvTrackNo = Utils.findRequiredViewAsType(source, R.id.tv_track_no, "field 'tvTrackNo'", TextView.class);
        target.tvCarrier = Utils.findRequiredViewAsType(source, R.id.tv_carrier, "field 'tvCarrier'", TextView.class);
        View view;
        // The copy icon has no field in the activity; it is kept here only so that unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.iv_copy, "method 'copy'");
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copy();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LogisticsTrackingActivity target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvTrack = null;
        target.tvTrackNo = null;
        target.tvCarrier = null;
        copyView.setOnClickListener(null);
        copyView = null;
    }
}
