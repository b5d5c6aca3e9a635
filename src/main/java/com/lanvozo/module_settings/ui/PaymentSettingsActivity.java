/*
 * Payment settings screen whose only action, a click on the password row wired through
 * ButterKnife, opens the payment-password screen via AppRouter.
 */
package com.lanvozo.module_settings.ui;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.router.AppRouter;

import com.lanvozo.module_settings.R;
import com.lanvozo.module_settings.R2;

@Route(path = "/settings/payment_settings")
public class PaymentSettingsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_settings;
    }

    @Override
    public void inflateContent() {
        setTitleText(getString(R.string.payment_settings));

    }

    /**
     * The generated view binding attaches a debounced listener to rl_password that calls this
     * method.
     */
    @OnClick(R2.id.rl_password)
    public void passwordClick(){
        AppRouter.openPaymentPassword();
    }
}
