/*
 * A NestedScrollView whose height can be capped by the max_height layout attribute. When the cap
 * is set, measuring asks for at most that height, so content shorter than the cap wraps and longer
 * content scrolls inside it.
 */
package com.lanvozo.module_common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.lanvozo.module_common.R;

public class MaxHeightNestedScrollView extends NestedScrollView {

    private int maxHeight;

    /**
     * 构造函数
     *
     * @param context
     */
    public MaxHeightNestedScrollView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     */
    public MaxHeightNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public MaxHeightNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightNestedScrollView);
        // A missing attribute gives 0, which leaves measuring unchanged.
        maxHeight = ta.getDimensionPixelSize(R.styleable.MaxHeightNestedScrollView_max_height, 0);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpec;
        if (maxHeight > 0) {
            // The parent's height spec is replaced, not combined with the cap. With a 400px cap,
            // 250px of content measures 250, and 1000px of content measures 400.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        } else {
            heightSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
