/*
 * A two-button modal dialog whose title, body text, button labels, cancel visibility and listeners
 * are set through chained setters and held in fields until display. onCreate, which Dialog runs on
 * the first show, inflates the layout, finds the views and wires the buttons. The overridden show
 * then calls refreshViews to copy the stored values into those views, so values set before show
 * appear on screen. Either button notifies its listener and then dismisses, while back presses and
 * outside taps do not close it.
 */
package com.lanvozo.module_common.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvozo.module_common.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PrivacyDialog extends Dialog {

    private TextView tvTitle, tvContent, tvCancel, tvConfirm;
    private View lineView;
    /**
     * Used only in onCreate for sizing and inflation, and set to null when the dialog leaves the
     * window.
     */
    private Context context;

    private String title;
    private String content;
    private String cancelText;
    private String confirmText;
    /**
     * When true, refreshViews hides both the cancel button and the divider line next to it.
     */
    private boolean hideCancel;

    public PrivacyDialog(Context context) {
        super(context, R.style.CommonDialog);
        this.context = context;
    }

    private View rootView;

    /**
     * Each handler calls its listener first and dismisses afterwards, so the listener runs while
     * the dialog is still showing; with a null listener the click just dismisses.
     */
    private void setClickListeners() {
        tvCancel.setOnClickListener(view -> {
            if (null != cancelListener) {
                cancelListener.onCancel();
            }
            if (isShowing()) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(view -> {
            if (null != confirmListener) {
                confirmListener.onConfirm();
            }
            if (isShowing()) {
                dismiss();
            }
        });
    }

    private void findViews() {
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvContent = rootView.findViewById(R.id.tv_content);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        tvConfirm = rootView.findViewById(R.id.tv_confirm);
        lineView = rootView.findViewById(R.id.line);
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    private ConfirmListener confirmListener;

    public PrivacyDialog setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public PrivacyDialog setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public PrivacyDialog setCancelText(String text) {
        this.cancelText = text;
        return this;
    }

    public PrivacyDialog setConfirmText(String text) {
        this.confirmText = text;
        return this;
    }

    public PrivacyDialog setContentText(String text) {
        this.content = text;
        return this;
    }


    public PrivacyDialog setHideCancel(boolean hideCancel) {
        this.hideCancel = hideCancel;
        return this;
    }

    public PrivacyDialog setTitleText(String text) {
        this.title = text;
        return this;
    }

    /**
     * Needs the views found in onCreate, so calling it before the first show fails on null views.
     * An empty title hides the title view, while empty content or labels leave the layout's own
     * text in place.
     */
    public void refreshViews() {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
        }

        lineView.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
        tvCancel.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width is fixed to what mm2px gives for 840 in this context, and height wraps the
        // content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AutoSizeUtils.mm2px(context, 840), ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView = View.inflate(context, R.layout.privacy_dialog_layout, null);
        setContentView(rootView, layoutParams);

        // With both turned off, the two buttons are the only in-dialog way to close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));

        findViews();

        setClickListeners();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The listeners are dropped here, so a dialog shown again later needs them set again to
        // report clicks.
        this.context = null;
        this.confirmListener = null;
        this.cancelListener = null;
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show, which creates the views on first use; reversing the order would
        // touch unset views on the first show.
        refreshViews();
    }

    private CancelListener cancelListener;
}
