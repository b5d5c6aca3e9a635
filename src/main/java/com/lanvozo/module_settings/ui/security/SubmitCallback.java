/*
 * Reports a user-service result back to SecurityActivity. Both outcomes close the activity's
 * loading dialog, and only success also shows a short toast saying the submission went to customer
 * service for review.
 */
package com.lanvozo.module_settings.ui.security;

import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.utils.ToastUtils;

import com.lanvozo.module_settings.R;

class SubmitCallback implements IUserService.UserCallback<UserInfo> {

    final SecurityActivity activity;

    SubmitCallback(SecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfo result, int code) {
        activity.dismissLoadingDialog();
        ToastUtils.showShortToast(activity.getString(R.string.submitted_to_customer_service_for_review));
    }

    /**
     * Errors show no message here; the dialog is still closed so the screen does not stay blocked.
     */
    @Override
    public void onError(Throwable errorMessage) {
        activity.dismissLoadingDialog();
    }
}
