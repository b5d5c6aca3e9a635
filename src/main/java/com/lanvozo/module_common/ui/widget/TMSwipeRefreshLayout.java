/*
 * A SwipeRefreshLayout that stops itself from intercepting a gesture once it turns mostly
 * horizontal. This lets a horizontally scrolling child keep the drag. The touch-down point and a
 * per-gesture flag are remembered. Any move that exceeds the touch slop in x and is larger in x
 * than in y marks the gesture as horizontal. From then until the finger lifts or the gesture is
 * cancelled, interception is refused without consulting the base class.
 */
package com.lanvozo.module_common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class TMSwipeRefreshLayout extends SwipeRefreshLayout {

    private int touchSlop;
    /**
     * Reset on every ACTION_DOWN, ACTION_UP and ACTION_CANCEL, so it lasts exactly one gesture.
     */
    private boolean interceptedHorizontal;
    private float downY;
    private float downX;

    public TMSwipeRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public TMSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // The system's scaled minimum distance before a move counts as a drag.
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                interceptedHorizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // After a gesture has been judged horizontal, every later move skips the base
                // class, so no pull-to-refresh can start within it.
                if (interceptedHorizontal) {
                    return false;
                }
                float moveDx = Math.abs(ev.getX() - downX);
                float moveDy = Math.abs(ev.getY() - downY);
                // With a slop of 8 px, a move of dx 20 and dy 5 counts as horizontal, while dx 20
                // and dy 30 is left to the base class.
                if (moveDx > touchSlop && moveDx > moveDy) {
                    interceptedHorizontal = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                interceptedHorizontal = false;
                break;
        }
        // Every other event is also passed to the base class, so it keeps its own tracking.
        return super.onInterceptTouchEvent(ev);
    }
}
