/*
 * Binds CouponHistoryActivity through the base tab binding and sets couponTypes from the
 * coupon_history_types string array, matching the field's @BindArray. The single-argument
 * constructor takes the window's decor view as the root whose context supplies the resources.
 */
package com.lanvozo.module_coupon.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import com.lanvozo.module_common.base.BaseTabActivity_ViewBinding;

import com.lanvozo.module_coupon.R;

public class CouponHistoryActivity_ViewBinding extends BaseTabActivity_ViewBinding {

    @UiThread
    public CouponHistoryActivity_ViewBinding(CouponHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

     @UiThread
     public CouponHistoryActivity_ViewBinding(CouponHistoryActivity target, View source) {
         super(target, source);
         Context context = source.getContext();
         Resources res = context.getResources();
         target.couponTypes = res.getStringArray(R.array.coupon_history_types);
     }

}
