/*
 * Shows the outcome of a payment: operateResult from the intent picks between a success screen and
 * a failure screen, and the choice sets the title, result icon, result text and description
 * together.
 */
package com.lanvozo.module_order.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvozo.module_common.base.BaseActivity;

import com.lanvozo.module_order.R;

/**
 * Description: 支付结果
 */
public class PaymentResultActivity extends BaseActivity {
    @Autowired(name = "payment_result")
    public int operateResult;

    @BindView(R.id.iv_result)
    ImageView ivResult;

    @BindView(R.id.tv_result)
    TextView tvResult;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_result;
    }

    @Override
    public void inflateContent() {
        // Only 0 counts as success; any other value, for example 1 or -1, shows the failure texts
        // and icon.
        if (operateResult == 0) {
            setTitleText(getString(R.string.payment_successful));
            ivResult.setImageResource(R.drawable.ic_set_success);
            tvResult.setText(R.string.success);
            tvDesc.setText(R.string.your_order_has_been_paid_successfully);
        } else {
            setTitleText(getString(R.string.payment_failed));
            ivResult.setImageResource(R.drawable.ic_set_failed);
            tvResult.setText(R.string.failed);
            tvDesc.setText(R.string.your_order_has_been_paid_failed);
        }
    }
}
