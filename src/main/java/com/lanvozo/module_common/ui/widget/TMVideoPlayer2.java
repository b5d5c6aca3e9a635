/*
 * A JzvdStd player that uses the video_player_layout2 layout and hides the fullscreen button.
 * Touches are passed straight to the base class.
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

public class TMVideoPlayer2 extends JzvdStd {

    private OnTouchCallback touchCallback;

    public TMVideoPlayer2(Context context) {
        super(context);
    }

    public TMVideoPlayer2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // The base class inflates this layout, so it must provide the views JzvdStd expects, such
        // as the fullscreen button.
        return R.layout.video_player_layout2;
    }

    public void setOnTouchCallback(OnTouchCallback callback) {
        this.touchCallback = callback;
    }

    /**
     * Every touch is handed to the base class unchanged.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouch(v, event);
    }


    public interface OnTouchCallback {
        void onTouched();
    }

    @Override
    public void init(Context context) {
        // The button is hidden only after super.init has looked it up.
        super.init(context);
        fullscreenButton.setVisibility(GONE);
    }


    @Override
    public void autoFullscreen(float distanceY) {
        super.autoFullscreen(distanceY);
    }
}
