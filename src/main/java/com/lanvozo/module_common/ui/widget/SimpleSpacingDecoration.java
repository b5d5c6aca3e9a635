/*
 * Applies the same offsets to every item: verticalSpacing above and below, rightSpacing on the
 * right and none on the left.
 */
package com.lanvozo.module_common.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 一个简单的 spacing decoration
 */
public class SimpleSpacingDecoration extends RecyclerView.ItemDecoration {

    private int verticalSpacing; //每一行的上下间距

    private int rightSpacing; //右侧间距

    public SimpleSpacingDecoration(int verticalSpacing, int rightSpacing) {
        this.verticalSpacing = verticalSpacing;
        this.rightSpacing = rightSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Top and bottom add up between neighbours, so verticalSpacing 8 leaves 16 between rows
        // and 8 at each end.
        outRect.top = verticalSpacing;
        outRect.bottom = verticalSpacing;
        outRect.left = 0;
        outRect.right = rightSpacing;
    }
}
