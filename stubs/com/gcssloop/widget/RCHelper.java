/*
 * Stand-in for the corner helper of RCLayout (com.gcssloop.widget), written from the app's callers: not the
 * real library. Keeps the four corner radii of a view and clips its drawing to that rounded rectangle
 * (inside the padding).
 * Layout attributes (app namespace, read when the app declares them): round_corner (all four corners),
 * round_corner_top_left, round_corner_top_right, round_corner_bottom_left, round_corner_bottom_right
 * (dimension).
 */
package com.gcssloop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

class RCHelper {
    /** Radii as Path.addRoundRect takes them: x,y of top-left, top-right, bottom-right, bottom-left. */
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();
    private final View view;

    RCHelper(View view, Context context, AttributeSet attrs) {
        this.view = view;
        if (attrs == null) {
            return;
        }
        float all = dimension(context, attrs, "round_corner", 0);
        setCorner(0, dimension(context, attrs, "round_corner_top_left", all));
        setCorner(1, dimension(context, attrs, "round_corner_top_right", all));
        setCorner(2, dimension(context, attrs, "round_corner_bottom_right", all));
        setCorner(3, dimension(context, attrs, "round_corner_bottom_left", all));
    }

    private static float dimension(Context context, AttributeSet attrs, String name, float defaultValue) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) {
            return defaultValue;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        float value = a.getDimension(0, defaultValue);
        a.recycle();
        return value;
    }

    /** corner: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left. */
    void setCorner(int corner, float radius) {
        radii[corner * 2] = radius;
        radii[corner * 2 + 1] = radius;
        view.invalidate();
    }

    /** Clips canvas to the rounded rectangle; the caller saves the canvas before and restores it after drawing. */
    void clip(Canvas canvas) {
        clipPath.reset();
        RectF area = new RectF(view.getPaddingLeft(), view.getPaddingTop(),
                view.getWidth() - view.getPaddingRight(), view.getHeight() - view.getPaddingBottom());
        clipPath.addRoundRect(area, radii, Path.Direction.CW);
        canvas.clipPath(clipPath);
    }
}
