package com.lanvozo.module_common.ui.widget;

/**
 * The default DividerItemDecoration (1 px line) under the name GlobalSearchActivity uses.
 */
public class ItemDivider extends DividerItemDecoration {
}
