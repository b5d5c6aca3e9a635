/*
 * Connects FacebookBindEmailActivity's view fields to the views in its layout and routes clicks on
 * btn_next to nextClick. The one-argument constructor uses the activity's window decor view as the
 * view source. Each required lookup fails when its id is missing, and the failure message names
 * the field. viewBtnNext keeps the Next view so unbind can detach its listener after the activity
 * fields are nulled.
 */
package com.lanvozo.module_login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_common.ui.widget.GetCodeButton;

import com.lanvozo.module_login.R;

/**
 * Wires the views of FacebookBindEmailActivity and the Next click; unbind() undoes both.
 */
public class FacebookBindEmailActivity_ViewBinding implements Unbinder {
    private FacebookBindEmailActivity target;

    private View viewBtnNext;

    @UiThread
    public FacebookBindEmailActivity_ViewBinding(FacebookBindEmailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FacebookBindEmailActivity_ViewBinding(final FacebookBindEmailActivity target, View source) {
        this.target = target;

        View view;
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.getCodeButton = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'getCodeButton'", GetCodeButton.class);
        // One lookup serves both the field and the click method, so the description names both for
        // the error message.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'nextClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        viewBtnNext = view;
        // The debouncing listener drops clicks that arrive too close together, so one tap issues
        // one nextClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextClick();
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FacebookBindEmailActivity target = this.target;
        // unbind() may run only once per binding; a second call throws because target was nulled by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etEmail = null;
        target.getCodeButton = null;
        target.btnNext = null;
        target.etCode = null;

        // The listener is cleared on the stored view rather than through target.btnNext, which was
        // nulled just above.
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
    }
}
