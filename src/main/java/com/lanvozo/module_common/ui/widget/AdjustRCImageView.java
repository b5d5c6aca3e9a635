/*
 * Sizes an RCImageView the same way as AdjustImageView: the width comes from the width spec and
 * the height from the drawable's aspect ratio, with the parent's own measuring used when there is
 * no drawable.
 */
package com.lanvozo.module_common.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.gcssloop.widget.RCImageView;

public class AdjustRCImageView extends RCImageView {

    public AdjustRCImageView(Context context) {
        super(context);
    }

    public AdjustRCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustRCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The height is rounded up. Width 720 with a 300x200 drawable gives 480, and width 100
            // with a 3x1 drawable gives ceil(33.33) = 34. The height spec's mode and size play no
            // part.
            int height = (int) Math.ceil(((float) width) * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
