/*
 * Connects InputExpressNumberActivity to its layout. The constructor fills the picture grid, both
 * text fields and the confirm button from the view tree and routes confirm-button clicks to
 * confirm; unbind clears those fields and detaches the listener. view2906 keeps the button so
 * unbind can still reach it after the activity field is cleared.
 */
package com.lanvozo.module_order.ui.activity.aftersale;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_order.R;

public class InputExpressNumberActivity_ViewBinding implements Unbinder {
    private InputExpressNumberActivity target;

    private View view2906;

    @UiThread
    public InputExpressNumberActivity_ViewBinding(InputExpressNumberActivity target) {
        // Searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputExpressNumberActivity_ViewBinding(final InputExpressNumberActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, with the quoted
        // text naming the field.
        target.rvPictures = Utils.findRequiredViewAsType(source, R.id.rv_pictures, "field 'rvPictures'", RecyclerView.class);
        target.etExpressNumber = Utils.findRequiredViewAsType(source, R.id.et_express_number, "field 'etExpressNumber'", EditText.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
        View view;
        // The button is stored twice: in the activity for its own use, and here so unbind can
        // remove the listener.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirm'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        view2906 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InputExpressNumberActivity target = this.target;
        // A second unbind call throws, because the first one set this.target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvPictures = null;
        target.etExpressNumber = null;
        target.etDesc = null;
        target.btnConfirm = null;

        view2906.setOnClickListener(null);
        view2906 = null;
    }
}
