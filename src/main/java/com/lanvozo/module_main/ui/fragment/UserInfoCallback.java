/*
 * On a successful user-info fetch, tells the HomeFragment3 it holds to reload its home content,
 * without reading the returned user data or account version.
 */
package com.lanvozo.module_main.ui.fragment;

import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.entity.UserInfo;

class UserInfoCallback implements IUserService.UserCallback<UserInfo> {
    final HomeFragment3 fragment;

    UserInfoCallback(HomeFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UserInfo data, int accountVersion) {
        fragment.reloadHome();
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
