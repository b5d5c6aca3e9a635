/*
 * Binds SplashActivity's four view fields by finding each required id under a root view and
 * casting it to its type, and unbind clears them again. The one-argument constructor uses the
 * activity window's decor view as that root. unbind works once; a second call throws because the
 * activity reference has already been cleared.
 */
package com.lanvozo.module_main.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvozo.module_main.R;

public class SplashActivity_ViewBinding implements Unbinder {

    private SplashActivity activity;

    @UiThread

    public SplashActivity_ViewBinding(SplashActivity activity) {
        // The decor view is the top of the window, so any id in the inflated layout is found under
        // it.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread

    public SplashActivity_ViewBinding(SplashActivity activity, View view) {
        this.activity = activity;

        // findRequiredViewAsType fails with the quoted field name if the id is missing or has
        // another type.
        activity.ivSplash = Utils.findRequiredViewAsType(view, R.id.iv_splash, "field 'ivSplash'", ImageView.class);

        activity.ivDefaultSplash = Utils.findRequiredViewAsType(view, R.id.iv_default_splash, "field 'ivDefaultSplash'", ImageView.class);

        activity.llUpgrade = Utils.findRequiredViewAsType(view, R.id.ll_upgrade, "field 'llUpgrade'", LinearLayout.class);

        activity.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override

    @CallSuper

    public void unbind() {
        SplashActivity activity = this.activity;

        // A null activity means unbind already ran; that case throws IllegalStateException.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The reference is cleared before the fields so that any later call hits the check above.
        this.activity = null;

        activity.ivSplash = null;

        activity.ivDefaultSplash = null;

        activity.llUpgrade = null;

        activity.progressBar = null;
    }
}
