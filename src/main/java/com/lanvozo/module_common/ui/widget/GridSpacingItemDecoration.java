package com.lanvozo.module_common.ui.widget;

import android.content.Context;

/**
 * StaggeredGridEdgeSpacingDecoration under the name the module_main home adapter uses.
 */
public class GridSpacingItemDecoration extends StaggeredGridEdgeSpacingDecoration {

    public GridSpacingItemDecoration(Context context, int spacing, int spanCount) {
        super(context, spacing, spanCount);
    }
}
