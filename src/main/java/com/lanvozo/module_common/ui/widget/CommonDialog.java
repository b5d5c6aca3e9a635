/*
 * Confirm and cancel dialog whose title, message and button texts are set through chained setters
 * and pushed into the views on each show(). The views exist only after onCreate, which Dialog runs
 * on the first show, so refreshViews runs after super.show(). On a dialog that is already open,
 * setter calls appear only after refreshViews or another show(). Each button runs its listener and
 * then dismisses the dialog. Detaching from the window drops the context and both listeners.
 */
package com.lanvozo.module_common.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.jessyan.autosize.utils.AutoSizeUtils;

import com.lanvozo.module_common.R;

public class CommonDialog extends Dialog {
    private View rootView;
    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private TextView confirmView;
    private View divider;

    private String content;
    private String title;
    private String cancelText;
    private String confirmText;

    /**
     * When true, refreshViews hides both the cancel button and the divider, leaving only the
     * confirm button.
     */
    private boolean singleButton;

    private CommonDialog.ConfirmListener confirmListener;
    private CommonDialog.CancelListener cancelListener;

    private Context context;

    public CommonDialog(Context context) {
        super(context, R.style.CommonDialog);
        this.context = context;
    }

    private void bindListeners() {
        // The listener field is read at click time, so a listener set after onCreate still
        // applies. The dialog is dismissed whether or not a listener is set.
        cancelView.setOnClickListener(view -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            if (isShowing()) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(view -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            if (isShowing()) {
                dismiss();
            }
        });
    }

    private void findViews() {
        titleView = rootView.findViewById(R.id.tv_title);
        contentView = rootView.findViewById(R.id.tv_content);
        cancelView = rootView.findViewById(R.id.tv_cancel);
        confirmView = rootView.findViewById(R.id.tv_confirm);
        divider = rootView.findViewById(R.id.line);
    }

    public CommonDialog setCancelListener(CommonDialog.CancelListener listener) {
        cancelListener = listener;
        return this;
    }

    public CommonDialog setConfirmListener(CommonDialog.ConfirmListener listener) {
        confirmListener = listener;
        return this;
    }

    public CommonDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public CommonDialog setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
        return this;
    }

    /**
     * Calls made before the first show() reach null views. An empty title hides the title view.
     * Empty content or button texts leave whatever text the views already have, which on the first
     * show is the layout's default.
     */
    public void refreshViews() {
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        divider.setVisibility(singleButton ? View.GONE : View.VISIBLE);
        cancelView.setVisibility(singleButton ? View.GONE : View.VISIBLE);
    }

    public CommonDialog setConfirmText(String text) {
        this.confirmText = text;
        return this;
    }

    public CommonDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is fixed at 840 AutoSize mm units wide, converted to pixels for this
        // context, and wraps its height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AutoSizeUtils.mm2px(context, 840), LinearLayout.LayoutParams.WRAP_CONTENT);
        rootView = View.inflate(context, R.layout.common_dialog_layout, null);
        setContentView(rootView, params);
        // 清空自带的背景
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        // findViews must follow setContentView because it searches rootView, and bindListeners
        // must follow findViews because it uses the found buttons.
        findViews();
        bindListeners();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With the listeners cleared, a dialog shown again after detaching only dismisses on
        // clicks until they are set anew. onCreate does not run again on a later show, so the
        // context is not needed after this point.
        context = null;
        confirmListener = null;
        cancelListener = null;
    }

    @Override
    public void show() {
        super.show();
        // Must come after super.show(), because that call creates the views the first time.
        refreshViews();
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
