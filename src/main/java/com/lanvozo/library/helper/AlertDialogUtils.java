package com.lanvozo.library.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.lanvozo.module_common.ui.widget.CommonDialog;
import com.lanvozo.module_settings.R;

/**
 * Confirm/cancel dialogs shown from an Activity.
 */
public class AlertDialogUtils {

    /**
     * Asks for confirmation of the log-out; an empty content shows the standard question. OK calls
     * the listener, cancel only closes the dialog.
     */
    public static void showLogoutConfirmDialog(Activity activity, String content, OnTipsDialogActivityListener listener) {
        new CommonDialog(activity).setContent(TextUtils.isEmpty(content) ? activity.getString(R.string.settings_log_out_confirm) : content)
                .setConfirmListener(listener::onOkClick).show();
    }

    public interface OnTipsDialogActivityListener {
        void onOkClick();
    }
}
