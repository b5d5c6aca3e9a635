/*
 * Stand-in for BaseRecyclerViewAdapterHelper (BRVAH) 2.x, written from the app's callers: not the real library.
 */
package com.chad.library.adapter.base.entity;

/** An item of a multi-type list: its type picks the row layout. */
public interface MultiItemEntity {
    int getItemType();
}
