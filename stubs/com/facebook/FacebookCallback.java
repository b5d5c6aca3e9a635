/*
 * Stand-in for the Facebook SDK (com.facebook:facebook-core) FacebookCallback, written from the app's callers: not the
 * real library.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
