package com.lanvozo.module_common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.OverScroller;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

/**
 * AppBarLayout behaviour (set in the layout) whose running fling can be stopped, so a touch on the
 * content stops the app bar at once.
 */
public class CustomBehavior extends AppBarLayout.Behavior {

    public CustomBehavior() {
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Aborts the fling scroller that the material HeaderBehavior keeps in its field "scroller";
     * its fling runnable then ends on its next frame.
     */
    public void stopFling() {
        for (Class<?> type = getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField("scroller");
                field.setAccessible(true);
                OverScroller scroller = (OverScroller) field.get(this);
                if (scroller != null && !scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                return;
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
