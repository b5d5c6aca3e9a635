/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's callers: not the real library.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The option picked in each of the three columns (0 where a column is not used). */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
