/*
 * Stand-in for the Facebook SDK (com.facebook:facebook-share) Sharer, written from the app's callers: not the real
 * library.
 */
package com.facebook.share;

public interface Sharer {

    /** What a finished share reports. */
    final class Result {
    }
}
