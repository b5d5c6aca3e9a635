/*
 * Binds AfterSaleOrderActivity: after the base tab binding has run, it loads the after-sale status
 * string array into the activity's title field.
 */
package com.lanvozo.module_order.ui.activity.aftersale;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import com.lanvozo.module_common.base.BaseTabActivity_ViewBinding;

import com.lanvozo.module_order.R;

public class AfterSaleOrderActivity_ViewBinding extends BaseTabActivity_ViewBinding {
    @UiThread
    public AfterSaleOrderActivity_ViewBinding(AfterSaleOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AfterSaleOrderActivity_ViewBinding(AfterSaleOrderActivity target, View source) {
        super(target, source);

        // The array is read from the resources of the source view's context, so it follows that
        // context's configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.afterSaleStatus = res.getStringArray(R.array.after_sale_status);
    }
}
