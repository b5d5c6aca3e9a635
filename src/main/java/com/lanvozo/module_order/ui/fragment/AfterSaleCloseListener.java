package com.lanvozo.module_order.ui.fragment;

import com.lanvozo.module_common.ui.widget.CommonDialog;
import com.lanvozo.module_order.entity.ProcessAfterSaleOrder;

/**
 * On confirm, calls showEmpty and removes the after-sale order by the record id.
 */
class AfterSaleCloseListener implements CommonDialog.ConfirmListener {
	final AfterSaleOrderByStatusFragment fragment;
	final ProcessAfterSaleOrder.RecordsBean record;

	AfterSaleCloseListener(AfterSaleOrderByStatusFragment fragment, ProcessAfterSaleOrder.RecordsBean record) {
		this.fragment = fragment;
		this.record = record;
	}

	@Override
	public void onConfirm() {
		fragment.showEmpty();
		fragment.presenter.removeOrder(record.getId());
	}
}
