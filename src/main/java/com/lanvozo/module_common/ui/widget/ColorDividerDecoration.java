package com.lanvozo.module_common.ui.widget;

/**
 * DividerItemDecoration under the name GoodsDetailsCommentAdapter uses.
 */
public class ColorDividerDecoration extends DividerItemDecoration {

    public ColorDividerDecoration(int orientation, int color, int size) {
        super(orientation, color, size);
    }
}
