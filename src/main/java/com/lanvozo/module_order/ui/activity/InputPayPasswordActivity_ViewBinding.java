/*
 * Connects InputPayPasswordActivity to its layout: it binds inputView and wires the back and
 * forgot-password views to back() and forgot(), keeping those two views so unbind can detach their
 * listeners.
 */
package com.lanvozo.module_order.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_common.ui.widget.PasswordInputView;

import com.lanvozo.module_order.R;

public class InputPayPasswordActivity_ViewBinding implements Unbinder {
    private InputPayPasswordActivity target;

    /**
     * Kept only so unbind can remove the click listeners; without them the views would keep
     * calling into a cleared target.
     */
    private View viewBack;
    private View viewForgotPassword;

    @UiThread
    public InputPayPasswordActivity_ViewBinding(InputPayPasswordActivity target) {
        // Looks views up from the decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputPayPasswordActivity_ViewBinding(final InputPayPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.inputView = Utils.findRequiredViewAsType(source, R.id.piv_password, "field 'inputView'", PasswordInputView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        viewBack = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap reaches back() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forgot_password, "method 'forgot'");
        viewForgotPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.forgot();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InputPayPasswordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind throw instead of touching the views again.
        this.target = null;

        target.inputView = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewForgotPassword.setOnClickListener(null);
        viewForgotPassword = null;
    }
}
