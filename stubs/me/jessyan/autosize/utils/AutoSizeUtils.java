/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize), written from the app's callers: not the real library.
 * The real library rescales the "mm" unit so that the design width (meta-data "design_width_in_dp" of the
 * application, which its subunits fall back to) spans the screen width; this stand-in does the same
 * sum for the app's mm2px calls only and leaves the display metrics alone.
 */
package me.jessyan.autosize.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AutoSizeUtils {
    private static final String KEY_DESIGN_WIDTH = "design_width_in_dp";
    private static float designWidth;

    private AutoSizeUtils() {
    }

    /** A size in design units ("mm") as pixels of this screen: value × screen width ÷ design width, rounded. */
    public static int mm2px(Context context, float value) {
        int screenWidth = ScreenUtils.getScreenSize(context)[0];
        return (int) (value * screenWidth / designWidth(context) + 0.5f);
    }

    private static float designWidth(Context context) {
        if (designWidth <= 0) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    designWidth = info.metaData.getInt(KEY_DESIGN_WIDTH);
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            if (designWidth <= 0) {
                throw new IllegalStateException("The application's meta-data must give " + KEY_DESIGN_WIDTH);
            }
        }
        return designWidth;
    }
}
