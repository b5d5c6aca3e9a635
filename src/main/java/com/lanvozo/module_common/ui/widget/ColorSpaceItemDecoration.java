package com.lanvozo.module_common.ui.widget;

/**
 * DividerItemDecoration under the name the module_main home adapter uses.
 */
public class ColorSpaceItemDecoration extends DividerItemDecoration {

    public ColorSpaceItemDecoration(int orientation, int color, int size) {
        super(orientation, color, size);
    }

    public ColorSpaceItemDecoration(int orientation, int color, int size, boolean includeLast) {
        super(orientation, color, size, includeLast);
    }
}
