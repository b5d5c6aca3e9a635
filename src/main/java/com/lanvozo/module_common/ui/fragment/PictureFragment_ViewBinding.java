/*
 * Connects PictureFragment's two view fields to the views of its inflated layout and later clears
 * them. The constructor looks up each view by id and type, and unbind() drops the target and nulls
 * both fields. unbind() may run only once.
 */
package com.lanvozo.module_common.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvozo.module_common.ui.widget.TMVideoPlayer;
import com.github.chrisbanes.photoview.PhotoView;

import com.lanvozo.module_common.R;

public class PictureFragment_ViewBinding implements Unbinder {
    private PictureFragment target;

    @UiThread
    public PictureFragment_ViewBinding(PictureFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type, so the layout must contain both views.
        target.goodImg = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'goodImg'", PhotoView.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", TMVideoPlayer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PictureFragment target = this.target;
        // A second unbind() fails here because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodImg = null;
        target.videoPlayer = null;
    }
}
