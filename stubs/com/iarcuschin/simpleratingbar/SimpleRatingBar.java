/*
 * Stand-in for SimpleRatingBar (com.iarcuschin.simpleratingbar), written from the app's callers: not the
 * real library. A row of stars filled up to the rating; unless it is an indicator, a touch sets the rating
 * (rounded up to the step size) and tells the listener.
 * Layout attributes (app namespace, read when the app declares them): srb_numberOfStars (int), srb_rating,
 * srb_stepSize (float), srb_isIndicator (boolean), srb_fillColor, srb_borderColor (color), srb_starSize,
 * srb_starsSeparation (dimension).
 */
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws numberOfStars five-pointed stars in a row and fills each from the left by the part of the
 * rating that reaches it, clipping the fill to that fraction of the star's square. The constructor
 * lays any declared layout attributes over density-based defaults, and onMeasure adds star sizes,
 * gaps and padding. Each rating change, from setRating or a touch, goes through changeRating,
 * which clamps it to 0..numberOfStars, redraws and tells the listener. A touch maps x to a star
 * and a fraction of it, then rounds up to stepSize: with size 16, separation 4 and step 1, x 30
 * gives star 1, fraction 0.625, rating 2.
 */
public class SimpleRatingBar extends View {

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    private int numberOfStars = 5;
    private float rating;
    private float stepSize = 1f;
    private boolean isIndicator;
    private float starSize;
    private float starsSeparation;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private OnRatingBarChangeListener listener;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        int fillColor = Color.rgb(0xFF, 0xB3, 0x00);
        int borderColor = fillColor;
        starSize = 16 * density;
        starsSeparation = 4 * density;
        if (attrs != null) {
            TypedValue v;
            if ((v = attrValue(context, attrs, "srb_numberOfStars")) != null) numberOfStars = v.data;
            if ((v = attrValue(context, attrs, "srb_rating")) != null) rating = v.getFloat();
            if ((v = attrValue(context, attrs, "srb_stepSize")) != null) stepSize = v.getFloat();
            if ((v = attrValue(context, attrs, "srb_isIndicator")) != null) isIndicator = v.data != 0;
            if ((v = attrValue(context, attrs, "srb_fillColor")) != null) fillColor = v.data;
            if ((v = attrValue(context, attrs, "srb_borderColor")) != null) borderColor = v.data;
            if ((v = attrValue(context, attrs, "srb_starSize")) != null) starSize = v.getDimension(getResources().getDisplayMetrics());
            if ((v = attrValue(context, attrs, "srb_starsSeparation")) != null) starsSeparation = v.getDimension(getResources().getDisplayMetrics());
        }
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(Math.max(1f, density));
        borderPaint.setColor(borderColor);
    }

    /** The layout's value of the app attribute name, or null when the app declares no such attribute or the layout gives none. */
    private static TypedValue attrValue(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        TypedValue value = new TypedValue();
        boolean found = a.getValue(0, value);
        a.recycle();
        return found ? value : null;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        changeRating(rating, false);
    }

    public void setFillColor(int fillColor) {
        fillPaint.setColor(fillColor);
        invalidate();
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    private void changeRating(float newRating, boolean fromUser) {
        rating = Math.max(0, Math.min(numberOfStars, newRating));
        invalidate();
        if (listener != null) {
            listener.onRatingChanged(this, rating, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(numberOfStars * starSize + (numberOfStars - 1) * starsSeparation)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(starSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop();
        for (int i = 0; i < numberOfStars; i++) {
            float left = getPaddingLeft() + i * (starSize + starsSeparation);
            buildStar(left, top);
            float filled = Math.max(0, Math.min(1, rating - i));
            if (filled > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + starSize * filled, top + starSize);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
            canvas.drawPath(starPath, borderPaint);
        }
    }

    /** A five-pointed star filling the starSize square at (left, top). */
    private void buildStar(float left, float top) {
        starPath.reset();
        float cx = left + starSize / 2;
        float cy = top + starSize / 2;
        float outer = starSize / 2;
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isIndicator || !isEnabled()) {
            return false;
        }
        float x = event.getX() - getPaddingLeft();
        int star = (int) (x / (starSize + starsSeparation));
        float inStar = Math.max(0, Math.min(1, (x - star * (starSize + starsSeparation)) / starSize));
        float value = (float) Math.ceil((star + inStar) / stepSize) * stepSize;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        changeRating(value, true);
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
