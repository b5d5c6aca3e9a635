/*
 * Receives the result of a user-info request for GoodsDetailsActivity, and calls the activity's
 * onRetry on success only when reloadOnSuccess was set.
 */
package com.lanvozo.module_goods.ui.activity;

import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.entity.UserInfo;

class UserInfoReloadCallback implements IUserService.UserCallback<UserInfo> {

    final GoodsDetailsActivity activity;
    final boolean reloadOnSuccess;

    UserInfoReloadCallback(GoodsDetailsActivity activity, boolean reloadOnSuccess) {
        this.activity = activity;
        this.reloadOnSuccess = reloadOnSuccess;
    }

    @Override
    public void onSuccess(UserInfo data, int successCode) {
        if (reloadOnSuccess) {
            activity.onRetry();
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
