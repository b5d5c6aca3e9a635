/*
 * Stand-in for TickSeekBar (com.warkiz.tickseekbar), written from the app's callers: not the real library.
 * A seek bar that shows a step set with setProgress (the platform SeekBar does the drawing).
 */
package com.warkiz.tickseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class TickSeekBar extends SeekBar {

    public TickSeekBar(Context context) {
        super(context);
    }

    public TickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
