/*
 * Looks up ForgotPasswordActivity's iv_verify_type view, stores it in ivVerifyType and sends its
 * clicks to verifyTypeClick through a debouncing listener. The one-argument constructor takes
 * views from the window's decor view. unbind nulls the activity field first, then detaches the
 * listener through viewIvVerifyType, since the activity field can no longer reach the view.
 */
package com.lanvozo.module_login.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_login.R;

/**
 * Wires ivVerifyType and its click to verifyTypeClick; unbind() clears both.
 */
public class ForgotPasswordActivity_ViewBinding implements Unbinder {
    private ForgotPasswordActivity target;

    private View viewIvVerifyType;

    @UiThread
    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Fails when iv_verify_type is missing from the layout, with a message naming both the
        // field and the click method.
        view = Utils.findRequiredView(source, R.id.iv_verify_type, "field 'ivVerifyType' and method 'verifyTypeClick'");
        target.ivVerifyType = Utils.castView(view, R.id.iv_verify_type, "field 'ivVerifyType'", ImageView.class);
        viewIvVerifyType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.verifyTypeClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgotPasswordActivity target = this.target;
        // A second unbind() call throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivVerifyType = null;

        viewIvVerifyType.setOnClickListener(null);
        viewIvVerifyType = null;
    }
}
