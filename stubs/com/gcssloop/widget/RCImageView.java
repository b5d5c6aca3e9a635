/*
 * Stand-in for RCImageView of RCLayout (com.gcssloop.widget), written from the app's callers: not the real
 * library. An ImageView whose corners are rounded (radii from the setters or the layout, see RCHelper).
 */
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RCImageView extends ImageView {
    private final RCHelper helper;

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new RCHelper(this, context, attrs);
    }

    public void setTopLeftRadius(int radius) {
        helper.setCorner(0, radius);
    }

    public void setTopRightRadius(int radius) {
        helper.setCorner(1, radius);
    }

    public void setBottomRightRadius(int radius) {
        helper.setCorner(2, radius);
    }

    public void setBottomLeftRadius(int radius) {
        helper.setCorner(3, radius);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        helper.clip(canvas);
        super.draw(canvas);
        canvas.restore();
    }
}
