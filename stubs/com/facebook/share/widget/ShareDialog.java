/*
 * Stand-in for the Facebook SDK (com.facebook:facebook-share) ShareDialog, written from the app's callers: not the real
 * library. Sharing to Facebook is a service that is not rebuilt here: the dialog opens nothing.
 */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    public ShareDialog(Activity activity) {
    }

    /** No share is ever made, so the callback is never called. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
    }

    /** Facebook sharing is not rebuilt: nothing opens and nothing is shared. */
    public void show(ShareLinkContent content) {
    }
}
