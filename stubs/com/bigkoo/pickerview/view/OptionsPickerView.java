/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's callers: not the real library.
 * One column of options in a dialog: the option checked when "OK" is tapped goes to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final int cancelColor;
    private final int submitColor;
    private List<T> options;
    private int selected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int cancelColor, int submitColor) {
        this.context = context;
        this.listener = listener;
        this.cancelColor = cancelColor;
        this.submitColor = submitColor;
    }

    public void setPicker(List<T> options) {
        this.options = options;
        selected = 0;
    }

    public void show() {
        CharSequence[] items = new CharSequence[options == null ? 0 : options.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(options.get(i));
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setSingleChoiceItems(items, selected, (d, which) -> selected = which)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (items.length > 0) {
                        // Only the first index is reported here, with 0 for the other two and a
                        // null view, while the real library reports the index of each of its
                        // wheels and the view that was tapped.
                        listener.onOptionsSelect(selected, 0, 0, null);
                    }
                })
                .create();
        dialog.setOnShowListener(d -> {
            if (cancelColor != 0) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
            }
            if (submitColor != 0) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
            }
        });
        dialog.show();
    }
}
