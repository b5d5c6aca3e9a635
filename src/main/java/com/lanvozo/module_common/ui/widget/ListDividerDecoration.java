package com.lanvozo.module_common.ui.widget;

/**
 * DividerItemDecoration under the name SubmitOrderActivity uses.
 */
public class ListDividerDecoration extends DividerItemDecoration {

    public ListDividerDecoration(int orientation, int color, int size) {
        super(orientation, color, size);
    }
}
