/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's callers: not the real
 * library. A picker is a dialog at the bottom of the screen: a bar with cancel and submit, and the picker
 * widget of the subclass below it. Cancel only closes it; submit hands the choice to the listener, then
 * closes it.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BasePickerView {
    private static final int BAR_PADDING_DP = 16;
    private static final float BAR_TEXT_SP = 16;

    protected final Context context;
    private final String cancelText;
    private final String submitText;
    private final int cancelColor;
    private final int submitColor;

    protected BasePickerView(Context context, String cancelText, String submitText, int cancelColor, int submitColor) {
        this.context = context;
        this.cancelText = cancelText == null ? "Cancel" : cancelText;
        this.submitText = submitText == null ? "Confirm" : submitText;
        this.cancelColor = cancelColor;
        this.submitColor = submitColor;
    }

    /** The widget the user picks with. */
    protected abstract View createPickerView();

    /** Reads the widget and tells the listener. */
    protected abstract void onSubmit();

    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = Math.round(BAR_PADDING_DP * context.getResources().getDisplayMetrics().density);

        TextView cancel = barButton(cancelText, cancelColor, padding);
        TextView submit = barButton(submitText, submitColor, padding);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
        bar.addView(submit);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(createPickerView(), pickerParams);

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            onSubmit();
            dialog.dismiss();
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView barButton(String text, int color, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(BAR_TEXT_SP);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }
}
