/*
 * Stand-in for StickyDecoration (com.gavin.com.library), written from the app's callers: not the real library.
 */
package com.gavin.com.library.listener;

/** Names the group of a list position; null means the position belongs to no group. */
public interface GroupListener {
    String getGroupName(int position);
}
