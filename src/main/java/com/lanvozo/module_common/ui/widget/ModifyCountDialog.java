/*
 * A small dialog with an optional title, a number field, and cancel and confirm buttons. The
 * chained setters only store values. The views are inflated in onCreate, which runs on the first
 * show, and every show calls refresh to copy the stored values into them. Confirm parses the
 * trimmed field text with DecimalUtils.toInt and passes the integer to the ConfirmListener, while
 * cancel calls the CancelListener. Either button then dismisses. Detaching from the window drops
 * the listeners and the context.
 */
package com.lanvozo.module_common.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvozo.module_common.R;

import com.lanvozo.module_common.utils.DecimalUtils;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 修改数量弹窗
 */
public class ModifyCountDialog extends Dialog {

    private EditText contentEdit;
    private TextView cancelView;
    private TextView confirmView;
    private View divider;
    private boolean hideButtons;
    private View contentView;
    private TextView titleView;
    private String title;
    private String content;
    private String cancelText;
    private String confirmText;
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;
    /**
     * Used to inflate and size the content in onCreate, and cleared on detach.
     */
    private Context context;

    public ModifyCountDialog(Context context) {
        super(context, R.style.CommonDialog);
        this.context = context;
    }

    private void setListeners() {
        // Listeners are read at click time, so setting them after show still takes effect.
        cancelView.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            if (isShowing()) {
                dismiss();
            }
        });

        confirmView.setOnClickListener(v -> {
            if (confirmListener != null) {
                String text = contentEdit.getText().toString().trim();
                int count = DecimalUtils.toInt(text);
                // The listener runs before dismissal, so it gets the value while the dialog is
                // still showing.
                confirmListener.onConfirm(count);
            }
            if (isShowing()) {
                dismiss();
            }
        });
    }

    private void findViews() {
        titleView = contentView.findViewById(R.id.tv_title);
        contentEdit = contentView.findViewById(R.id.et_content);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        confirmView = contentView.findViewById(R.id.tv_confirm);
        divider = contentView.findViewById(R.id.line);
    }

    public ModifyCountDialog setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public ModifyCountDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public ModifyCountDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ModifyCountDialog setHideButtons(boolean hideButtons) {
        this.hideButtons = hideButtons;
        return this;
    }

    /**
     * Needs the views created in onCreate, so it works only after the dialog has been shown once;
     * show calls it after super.show for that reason.
     */
    public void refresh() {
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // Empty content leaves whatever the field already holds, so text from an earlier showing
        // stays unless new content is set.
        if (!TextUtils.isEmpty(content)) {
            contentEdit.setText(content);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }

        // Hiding the buttons removes only the cancel button and the divider; confirm always stays
        // visible.
        divider.setVisibility(hideButtons ? View.GONE : View.VISIBLE);
        cancelView.setVisibility(hideButtons ? View.GONE : View.VISIBLE);
    }

    public ModifyCountDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ModifyCountDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public ModifyCountDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is 640 AutoSize units wide, converted to pixels, and as tall as its content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AutoSizeUtils.mm2px(context, 640), ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = View.inflate(context, R.layout.modify_count_dialog_layout, null);
        setContentView(contentView, layoutParams);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        findViews();
        setListeners();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this, the listeners must be set again before a later show, or taps will only
        // dismiss.
        context = null;
        confirmListener = null;
        cancelListener = null;
    }

    @Override
    public void show() {
        // refresh comes after super.show because the first show is what runs onCreate and creates
        // the views.
        super.show();
        refresh();
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface ConfirmListener {
        void onConfirm(int count);
    }

}
