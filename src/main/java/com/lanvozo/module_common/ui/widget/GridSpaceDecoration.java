/*
 * Sets item offsets for a RecyclerView driven by a GridLayoutManager. An item whose span size is 3
 * gets no offset at all. Every other item gets 15 on each side, converted by AutoSizeUtils, so two
 * neighbours end up 30 apart.
 */
package com.lanvozo.module_common.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GridSpaceDecoration extends RecyclerView.ItemDecoration {
    // item间隔
    protected int spacing = 10;
    private boolean includeEdge = true;

    public GridSpaceDecoration(int spacing) {
        this.spacing = spacing;
    }

    public GridSpaceDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast throws a ClassCastException if the RecyclerView uses any other layout manager.
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        manager.getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
        // Despite its name, this holds the item's span size from the lookup, not the grid's column
        // count.
        int spanCount = lookup.getSpanSize(position);

        // 占3格的项不留间隔
        if (spanCount == 3) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        } else {
            // The same converted value applies on all four sides.
            outRect.left = AutoSizeUtils.mm2px(view.getContext(), 15.0F);
            outRect.right = AutoSizeUtils.mm2px(view.getContext(), 15.0F);
            outRect.top = AutoSizeUtils.mm2px(view.getContext(), 15.0F);
            outRect.bottom = AutoSizeUtils.mm2px(view.getContext(), 15.0F);
        }

    }
}
