/*
 * Offers share actions (Facebook, copy link and copy content) in a bottom sheet and forwards the
 * tapped one to a ShareListener. onCreateDialog inflates the layout, and initViews routes every
 * button, including close, to this class's onClick, which calls the matching callback and then
 * dismisses. Whether the copy-content row shows is kept in copyContentVisibility and applied only
 * when the views are built.
 */
package com.lanvozo.module_common.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.lanvozo.module_common.R;

public class ShareBottomSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private ImageView closeView;

    private LinearLayout facebookButton;
    private LinearLayout copyLinkButton;
    private LinearLayout copyContentButton;

    private ShareListener shareListener;

    private View contentView;

    /**
     * This is read once in initViews, so changing it after the dialog is created leaves the shown
     * row as it was.
     */
    private int copyContentVisibility = View.VISIBLE;

    public static ShareBottomSheetDialog newInstance() {
        return new ShareBottomSheetDialog();
    }

    private void initViews() {
        closeView = contentView.findViewById(R.id.iv_close);
        closeView.setOnClickListener(this);

        facebookButton = contentView.findViewById(R.id.ll_facebook);
        copyLinkButton = contentView.findViewById(R.id.ll_copy_link);
        copyContentButton = contentView.findViewById(R.id.ll_copy_content);

        copyContentButton.setVisibility(copyContentVisibility);

        facebookButton.setOnClickListener(this);
        copyLinkButton.setOnClickListener(this);
        copyContentButton.setOnClickListener(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        contentView = View.inflate(getContext(), R.layout.dialog_share, null);

        initViews();

        dialog.setContentView(contentView);
        return dialog;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style is set here, before onCreateDialog builds the dialog that uses it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    /**
     * This must be called before the dialog is created to take effect. INVISIBLE hides the row but
     * keeps its space in the layout.
     */
    public void hideCopyContent() {
        copyContentVisibility = View.INVISIBLE;
    }

    @Override
    public void onClick(View v) {
        // Close, Facebook, copy link and copy content all reach dismiss(), and any other id returns
        // first. Callbacks are skipped when no listener is set, but dismiss() still runs.
        if (v.getId() == R.id.iv_close) {
            // 关闭按钮只需关闭对话框
        } else if (v.getId() == R.id.ll_facebook) {
            // Each callback is called before dismiss(), while the dialog is still showing.
            if (shareListener != null) {
                shareListener.onFacebookClick();
            }
        } else if (v.getId() == R.id.ll_copy_link) {
            if (shareListener != null) {
                shareListener.onCopyLinkClick();
            }
        } else if (v.getId() == R.id.ll_copy_content) {
            if (shareListener != null) {
                shareListener.onCopyContentClick();
            }
        } else {
            return;
        }

        dismiss();
    }

    public interface ShareListener {
        void onFacebookClick();

        void onCopyLinkClick();

        void onCopyContentClick();
    }
}
