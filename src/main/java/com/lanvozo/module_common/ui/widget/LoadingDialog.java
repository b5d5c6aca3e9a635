/*
 * Builds a small modal dialog that shows an animated loading GIF on a transparent window. All
 * setup happens in the constructor, so callers only show and dismiss it.
 */
package com.lanvozo.module_common.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lanvozo.module_common.R;

import com.lanvozo.module_common.glide.GlideApp;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 加载弹窗
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.LoadingDialog);
        // The content is a square of 110 AutoSize units per side, converted to pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                AutoSizeUtils.mm2px(context, 110), AutoSizeUtils.mm2px(context, 110));
        View view = View.inflate(context, R.layout.dialog_loading, null);
        ImageView imageView = view.findViewById(R.id.iv_loading);
        setContentView(view, layoutParams);
        GlideApp.with(context)
                .asGif()
                .load(R.drawable.gif_loading)
                .into(imageView);
        // Outside taps do not close it, but the back key does.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        // The transparent window background leaves only the inflated layout visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
    }
}
