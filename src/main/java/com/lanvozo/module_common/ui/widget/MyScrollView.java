package com.lanvozo.module_common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that reports every scroll change to a single ScrollListener.
 */
public class MyScrollView extends NestedScrollView {

    private ScrollListener scrollListener;

    /**
     * 构造函数
     *
     * @param context
     */
    public MyScrollView(Context context) {
        super(context);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     */
    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after super, so the listener sees the view already at the new offset. l and t are
        // the current x and y, and oldl and oldt are the previous ones.
        if (scrollListener != null) {
            scrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    /**
     * 设置onScrollListener
     *
     * @param scrollListener
     */
    public void setOnScrollListener(ScrollListener scrollListener) {
        // Replaces any previous listener, and passing null stops reporting.
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        /**
         * 滑动回调
         *
         * @param l
         * @param t
         * @param oldl
         * @param oldt
         */
        void onScroll(int l, int t, int oldl, int oldt);
    }

}
