package com.lanvozo.module_order.ui.activity.pay;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The payment waiting page under its older route: the same url extra and the same screen as
 * WaitPaymentActivity, whose injector and view binding also serve this class.
 */
@Route(path = "/order/payment_waiting")
public class PaymentWaitingActivity extends WaitPaymentActivity {
}
