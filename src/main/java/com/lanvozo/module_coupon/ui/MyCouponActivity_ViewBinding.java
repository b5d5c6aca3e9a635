/*
 * Binds MyCouponActivity through the base tab binding and then fills couponTypes from the
 * my_coupon_types array. The one-argument form binds against the window's decor view, and the
 * resources are read from that view's context.
 */
package com.lanvozo.module_coupon.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import com.lanvozo.module_common.base.BaseTabActivity_ViewBinding;

import com.lanvozo.module_coupon.R;

public class MyCouponActivity_ViewBinding extends BaseTabActivity_ViewBinding {

    @UiThread
    public MyCouponActivity_ViewBinding(MyCouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

     @UiThread
     public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
         super(target, source);
         Context context = source.getContext();
         Resources res = context.getResources();
         // The same array as the activity's @BindArray.
         target.couponTypes = res.getStringArray(R.array.my_coupon_types);
     }

}
