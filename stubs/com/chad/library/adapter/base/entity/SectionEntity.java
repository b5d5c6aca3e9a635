/*
 * Stand-in for BaseRecyclerViewAdapterHelper (BRVAH) 2.x, written from the app's callers: not the real library.
 */
package com.chad.library.adapter.base.entity;

/** A row of a sectioned list: either a section header (with its title) or an item {@code t}. */
public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.t = t;
    }
}
