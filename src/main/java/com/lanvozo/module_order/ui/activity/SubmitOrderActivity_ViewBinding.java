/*
 * Connects SubmitOrderActivity to its layout. The constructor looks up each required view by id,
 * stores it in the matching activity field and attaches click listeners; unbind reverses all of
 * it. The four view fields keep the clickable views so that unbind can still detach their
 * listeners after the activity fields are cleared. The user info area gets a click handler but is
 * never stored on the activity.
 */
package com.lanvozo.module_order.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_order.R;

public class SubmitOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value marks the bindings as already cleared.
     */
    private SubmitOrderActivity target;

    private View view2865;

    private View view2884;

    private View view2971;

    private View userInfoView;

    @UiThread
    public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, and the quoted
        // text names the field in that error.
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvGoods'", RecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvTotalPayAmountBar = Utils.findRequiredViewAsType(source, R.id.tv_total_pay_amount_bar, "field 'tvTotalPayAmountBar'", TextView.class);

        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        View view;
        // The cash row and the online row both call paymentMethod with the clicked view, so the
        // activity tells cash from online by that argument.
        view = Utils.findRequiredView(source, R.id.rl_cash, "field 'rlCash' and method 'paymentMethod'");
        target.rlCash = Utils.castView(view, R.id.rl_cash, "field 'rlCash'", RelativeLayout.class);
        view2865 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.paymentMethod(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_online, "field 'rlOnline' and method 'paymentMethod'");
        target.rlOnline = Utils.castView(view, R.id.rl_online, "field 'rlOnline'", RelativeLayout.class);
        view2884 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.paymentMethod(p0);
            }
        });
        target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
        target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
        target.ivCash = Utils.findRequiredViewAsType(source, R.id.iv_cash, "field 'ivCash'", ImageView.class);
        target.ivOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'ivOnline'", ImageView.class);
        target.tvUnDelivery = Utils.findRequiredViewAsType(source, R.id.tv_undelivery, "field 'tvUnDelivery'", TextView.class);
        // The submit button calls submit() with no argument, unlike the payment rows.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view2971 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        // This view only gets a click handler and has no activity field, so userInfoView is the
        // one reference through which unbind can reach it.
        view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'userInfoClick'");
        userInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userInfoClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitOrderActivity target = this.target;
        if (target == null) {
            // A second unbind call throws here, because the first call set this.target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        // Clearing the fields releases the activity's references to its views; the listeners are
        // removed afterwards so the views no longer call into the activity.
        target.rvGoods = null;
        target.nestedScrollView = null;
        target.tvName = null;
        target.tvAddress = null;
        target.tvTotalPayAmountBar = null;
        target.llContainer = null;
        target.rlCash = null;
        target.rlOnline = null;
        target.tvCash = null;
        target.tvOnline = null;
        target.ivCash = null;
        target.ivOnline = null;
        target.tvUnDelivery = null;
        target.btnSubmit = null;

        view2865.setOnClickListener(null);
        view2865 = null;

        view2884.setOnClickListener(null);
        view2884 = null;

        view2971.setOnClickListener(null);
        view2971 = null;

        userInfoView.setOnClickListener(null);
        userInfoView = null;
    }
}
