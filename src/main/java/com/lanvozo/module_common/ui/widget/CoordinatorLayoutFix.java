/*
 * CoordinatorLayout that notifies a listener each time it is asked to intercept a touch event,
 * then decides interception exactly as its parent class does. The listener only observes the event
 * and cannot change whether the touch is intercepted.
 */
package com.lanvozo.module_common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class CoordinatorLayoutFix extends CoordinatorLayout {
    private InterceptTouchListener interceptTouchListener;

    public CoordinatorLayoutFix(Context context) {
        super(context);
    }

    public CoordinatorLayoutFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayoutFix(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptTouchListener != null) {
            // Called before the default logic for each event routed through interception, so it
            // can fire many times within one gesture.
            interceptTouchListener.onIntercept();
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnInterceptTouchListener(InterceptTouchListener listener) {
        interceptTouchListener = listener;
    }

    public interface InterceptTouchListener {
        void onIntercept();
    }
}
