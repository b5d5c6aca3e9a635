/*
 * Shows a payment-password entry screen, routed at /order/input_pay_password, as a full-width
 * panel at the bottom of the window; back closes it and the forgot-password link opens the payment
 * password screen through AppRouter.
 */
package com.lanvozo.module_order.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.PasswordInputView;

import com.lanvozo.module_order.R;

@Route(path = "/order/input_pay_password")
public class InputPayPasswordActivity extends BaseActivity {

    @BindView(R.id.piv_password)
    PasswordInputView inputView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_pay_password;
    }

    @Override
    public void inflateContent() {
        getTitleContainer().setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }

    @OnClick(R.id.tv_forgot_password)
    public void forgot(){
        AppRouter.openPaymentPassword();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT; with bottom gravity the window
        // spans the width and sits at the bottom, and all of this is set before super.onCreate
        // runs.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.BOTTOM);
        super.onCreate(savedInstanceState);
    }
}
