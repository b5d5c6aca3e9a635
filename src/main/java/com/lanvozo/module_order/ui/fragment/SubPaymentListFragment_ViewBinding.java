/*
 * Binds and unbinds the fragment's payment RecyclerView. The constructor looks up rv_payment in
 * the source view and stores it on the fragment. unbind clears that field and the target, so a
 * second unbind throws IllegalStateException.
 */
package com.lanvozo.module_order.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvozo.module_order.R;

public class SubPaymentListFragment_ViewBinding implements Unbinder {
	private SubPaymentListFragment target;

	@UiThread
	public SubPaymentListFragment_ViewBinding(SubPaymentListFragment target, View source) {
		this.target = target;

		target.rvPayment = Utils.findRequiredViewAsType(source, R.id.rv_payment, "field 'rvPayment'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SubPaymentListFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvPayment = null;
	}
}
