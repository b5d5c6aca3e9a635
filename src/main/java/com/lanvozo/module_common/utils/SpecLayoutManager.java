/*
 * Lays out RecyclerView items as a flow, left to right, starting a new row when the next item
 * would pass the view's width. A row's height is the tallest item placed in it, and that height
 * decides where the next row begins.
 */
package com.lanvozo.module_common.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpecLayoutManager extends RecyclerView.LayoutManager {
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every adapter item is fetched, measured and placed on each layout pass, not only the
        // visible ones.
        detachAndScrapAttachedViews(recycler);
        //SpecLayoutManager 剩余空间
        int width = getWidth();
        int offsetX = 0;//宽度累计
        int offsetY = 0;//高度累计
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int childWidth = getDecoratedMeasuredWidth(child);
            int childHeight = getDecoratedMeasuredHeight(child);
            offsetX += childWidth;
            // For example, with width 100 and items 60 px wide, the first fits (offsetX 60), and
            // the second reaches 120 and wraps.
            if (offsetX <= width) {
                //保持累计的高度 去布局，最大高为本行高
                layoutDecorated(child, offsetX - childWidth, offsetY, offsetX, offsetY + childHeight);
                lineHeight = Math.max(lineHeight, childHeight);
            } else {
                //换行
                //行高未变化，
                if (lineHeight == 0) {
                    offsetY += childHeight;
                    lineHeight = childHeight;
                } else {
                    offsetY += lineHeight;
                }
                // A wrapped item starts at x = 0, and the running width and row height restart
                // from this item.
                layoutDecorated(child, 0, offsetY, childWidth, offsetY
                        + childHeight);
                offsetX = childWidth;
                //行高更新为子view的高度
                lineHeight = childHeight;
            }
        }
    }
}
