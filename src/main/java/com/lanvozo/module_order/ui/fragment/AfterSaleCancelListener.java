/*
 * Confirm callback that captures a fragment and one after-sale record when it is built. On confirm
 * it acts through the fragment's presenter field, so that field must be set before the dialog is
 * confirmed.
 */
package com.lanvozo.module_order.ui.fragment;

import com.lanvozo.module_common.ui.widget.CommonDialog;
import com.lanvozo.module_order.entity.ProcessAfterSaleOrder;

/**
 * On confirm, calls showEmpty and revokes the apply for the record id.
 */
class AfterSaleCancelListener implements CommonDialog.ConfirmListener {
	final AfterSaleOrderByStatusFragment fragment;
	final ProcessAfterSaleOrder.RecordsBean record;

	AfterSaleCancelListener(AfterSaleOrderByStatusFragment fragment, ProcessAfterSaleOrder.RecordsBean record) {
		this.fragment = fragment;
		this.record = record;
	}

	@Override
	public void onConfirm() {
		fragment.showEmpty();
		fragment.presenter.revokeApply(record.getId());
	}
}
