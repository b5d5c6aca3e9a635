/*
 * Binds the wallet screen's views into MyWalletActivity's fields and routes clicks on the recharge
 * button to rechargeClick, and unbind undoes both. The one-argument constructor searches the
 * window's decor view, while the two-argument one accepts any root view. Every lookup uses the
 * required-view helpers, which fail if an id is missing or the view has another type.
 */
package com.lanvozo.module_user.ui.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_user.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity so unbind can clear its fields, and becomes null after unbinding to
     * mark the bindings as cleared.
     */
    private MyWalletActivity target;

    /**
     * Keeps the button separately so unbind can still detach its listener after the activity's
     * btnRecharge field has been nulled.
     */
    private View btnRechargeView;

    @UiThread
    public MyWalletActivity_ViewBinding(MyWalletActivity target) {
        // Uses the decor view as the root, so the ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
        this.target = target;

        target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rvPrice'", RecyclerView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvRechargeDesc = Utils.findRequiredViewAsType(source, R.id.tv_recharge_desc, "field 'tvRechargeDesc'", TextView.class);
        target.tvRechargeInst = Utils.findRequiredViewAsType(source, R.id.tv_recharge_inst, "field 'tvRechargeInst'", TextView.class);
        target.cbEye = Utils.findRequiredViewAsType(source, R.id.cb_eye, "field 'cbEye'", CheckBox.class);
        target.etCustom = Utils.findRequiredViewAsType(source, R.id.et_custom, "field 'etCustom'", EditText.class);
        View view;
        // Fetched first as a plain View because it serves both the btnRecharge field and the click
        // handler, and the description names both for the error message.
        view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'rechargeClick'");
        target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
        btnRechargeView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a
        // double tap starts only one recharge.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rechargeClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWalletActivity target = this.target;
        if (target == null) {
            // unbind can succeed only once, and a second call fails here instead of silently doing
            // nothing.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.rvPrice = null;
            target.tvBalance = null;
            target.tvRechargeDesc = null;
            target.tvRechargeInst = null;
            target.cbEye = null;
            target.etCustom = null;
            target.btnRecharge = null;

            // Removing the listener drops the button's reference to the activity that the
            // anonymous listener captured.
            btnRechargeView.setOnClickListener(null);
            btnRechargeView = null;
        }
    }
}
