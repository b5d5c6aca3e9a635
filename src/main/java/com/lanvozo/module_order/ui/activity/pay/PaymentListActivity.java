package com.lanvozo.module_order.ui.activity.pay;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The payment list under its older route: the same extras (order_id_list, price, ads_info, type,
 * order_id) and the same screen as PaymentSectionListActivity, whose injector and view binding
 * also serve this class.
 */
@Route(path = "/order/payment_list")
public class PaymentListActivity extends PaymentSectionListActivity {
}
