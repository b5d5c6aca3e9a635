/*
 * Extends LinearLayoutManager to estimate the vertical scroll offset of a list whose items differ
 * in height. After each layout and each vertical scroll, it caches the heights of the laid-out
 * children by adapter position. getScrollOffset adds the cached heights above the first visible
 * item to how far that item has moved past the top.
 */
package com.lanvozo.module_goods.ui.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class OffSetLinearLayoutManager extends LinearLayoutManager {

    // Laid-out item heights keyed by adapter position
    private final Map<Integer, Integer> itemHeights = new HashMap<>();

    public OffSetLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view == null) {
                continue;
            }
            // An entry is overwritten when its position is laid out again, so the cache keeps the
            // latest height seen.
            itemHeights.put(getPosition(view), view.getHeight());
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Heights are read again after the scroll so that newly revealed children are cached
        // before an offset is requested.
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view != null) {
                itemHeights.put(getPosition(view), view.getHeight());
            }
        }
        return scrolled;
    }

    /**
     * Sum of the cached heights of the items above the first visible one,
     * minus that item's top position.
     */
    public int getScrollOffset() {
        if (getChildCount() == 0) {
            return 0;
        }
        try {
            int position = findFirstVisibleItemPosition();
            if (position == -1) {
                return 0;
            }
            View firstVisibleChild = findViewByPosition(position);
            // For example, with cached heights 100 and 120 for positions 0 and 1 and position 2 at
            // y = -30, the offset is 30 + 100 + 120 = 250; positions never laid out add 0.
            int offset = -(int) firstVisibleChild.getY();
            for (int i = 0; i < position; i++) {
                offset += itemHeights.get(i) == null ? 0 : itemHeights.get(i);
            }
            return offset;
        } catch (Exception e) {
            return 0;
        }
    }
}
