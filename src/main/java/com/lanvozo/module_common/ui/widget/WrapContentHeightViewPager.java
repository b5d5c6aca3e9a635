/*
 * ViewPager that measures each attached page with an unbounded height, takes the tallest result,
 * and then measures itself at exactly that height. A noScroll flag makes it ignore touches both
 * when deciding whether to intercept them and when handling them.
 */
package com.lanvozo.module_common.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager as tall as its tallest page (for pagers inside scrolling lists). setNoScroll(true)
 * turns off paging by swipe; pages can still be changed in code.
 */
public class WrapContentHeightViewPager extends ViewPager {
    private boolean noScroll;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With noScroll set, returning false leaves the events to the children and lets them pass
        // on up, so no swipe paging starts.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Width follows the parent's spec, while an UNSPECIFIED height lets each page report
            // its natural height. Only pages that are currently attached are measured.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no attached pages, or all of them measuring 0, the incoming height spec is kept.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        // The pager itself, and its pages, are then laid out against the chosen exact height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
