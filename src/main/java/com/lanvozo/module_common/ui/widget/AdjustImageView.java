/*
 * ImageView that takes its width from the parent's width spec and sets its height so the drawable
 * keeps its aspect ratio. Without a drawable it measures like a plain AppCompatImageView.
 */
package com.lanvozo.module_common.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class AdjustImageView extends AppCompatImageView {

    public AdjustImageView(Context context) {
        super(context);
    }

    public AdjustImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 1080 with an 800x600 drawable gives ceil(1080 * 600 / 800) = 810. The
            // height spec is ignored. A drawable with no intrinsic size reports -1 for both sides,
            // which gives a square.
            int height = (int) Math.ceil(((float) width) * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
