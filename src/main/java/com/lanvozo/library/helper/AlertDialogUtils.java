package com.lanvozo.library.helper;

import android.app.Activity;

import com.lanvozo.module_common.ui.widget.CommonDialog;

/**
 * Confirm/cancel dialogs shown from an Activity.
 */
public class AlertDialogUtils {

    /**
     * Asks for confirmation of the log-out; an empty content keeps the dialog's own text. OK calls
     * the listener, cancel only closes the dialog.
     */
    public static void getShowSureCanlceLogout(Activity activity, String content, OnTipsDialogActivityListener listener) {
        new CommonDialog(activity).setContent(content).setConfirmListener(listener::onOkClick).show();
    }

    public interface OnTipsDialogActivityListener {
        void onOkClick();
    }
}
