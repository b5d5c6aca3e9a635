package com.lanvozo.module_order.ui.fragment;

import com.lanvozo.module_common.ui.widget.CommonDialog;
import com.lanvozo.module_order.entity.ProcessAfterSaleOrder;

/**
 * On confirm, calls showEmpty and cancels the work apply by the record's workId, not its id. The
 * presenter must be an AfterSalePresenter, or the cast throws.
 */
class AfterSaleWorkListener implements CommonDialog.ConfirmListener {
	final AfterSaleOrderByStatusFragment fragment;
	final ProcessAfterSaleOrder.RecordsBean record;

	AfterSaleWorkListener(AfterSaleOrderByStatusFragment fragment, ProcessAfterSaleOrder.RecordsBean record) {
		this.fragment = fragment;
		this.record = record;
	}

	@Override
	public void onConfirm() {
		fragment.showEmpty();
		fragment.presenter.cancelWorkApply(record.getWorkId());
	}
}
