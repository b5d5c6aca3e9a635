package com.lanvozo.module_order.ui.fragment;

import com.lanvozo.module_common.ui.widget.CommonDialog;
import com.lanvozo.module_order.entity.ProcessAfterSaleOrder;

/**
 * On confirm, calls showEmpty and deletes the after-sale by the record's workId, not its id.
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
		fragment.presenter.deleteAfterSale(record.getWorkId());
	}
}
