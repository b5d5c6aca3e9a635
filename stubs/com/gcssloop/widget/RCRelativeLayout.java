/*
 * Stand-in for RCRelativeLayout of RCLayout (com.gcssloop.widget), written from the app's callers: not the
 * real library. A RelativeLayout whose background and children are clipped to rounded corners (radii from
 * the layout, see RCHelper).
 */
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RCRelativeLayout extends RelativeLayout {
    private final RCHelper helper;

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new RCHelper(this, context, attrs);
        // draw() (and so the clip) must run even without a background of its own.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        helper.clip(canvas);
        super.draw(canvas);
        canvas.restore();
    }
}
