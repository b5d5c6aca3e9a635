/*
 * A JzvdStd player that uses its own layout, hides the fullscreen button and reports a finger lift
 * on the video surface through an optional callback.
 */
package com.lanvozo.module_common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanvozo.module_common.R;

import cn.jzvd.JzvdStd;

/**
 * 视频播放器
 */

public class TMVideoPlayer extends JzvdStd {

    /**
     * Optional; when it is null, the touch check in onTouch just skips the call.
     */
    private OnTouchCallback touchCallback;

    public TMVideoPlayer(Context context) {
        super(context);
    }

    public TMVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The base class inflates this layout, so it must contain the views the player looks up,
     * including surface_container and the fullscreen button.
     */
    @Override
    public int getLayoutId() {
        return R.layout.video_player_layout;
    }

    public void setOnTouchCallback(OnTouchCallback callback) {
        this.touchCallback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reports a finger lift on surface_container only while state equals 5. The base handling
        // still runs afterwards either way.
        if (v.getId() == R.id.surface_container && event.getAction() == MotionEvent.ACTION_UP && this.state == 5) {
            if (touchCallback != null) touchCallback.onTouched();
        }

        return super.onTouch(v, event);
    }


    public interface OnTouchCallback {
        void onTouched();
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Called after super.init, so fullscreenButton ends up hidden.
        fullscreenButton.setVisibility(GONE);
    }


    /**
     * Only forwards to the base behaviour.
     */
    @Override
    public void autoFullscreen(float distanceY) {
        super.autoFullscreen(distanceY);
    }
}
