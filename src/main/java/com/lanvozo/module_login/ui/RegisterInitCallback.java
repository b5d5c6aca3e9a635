package com.lanvozo.module_login.ui;

import com.lanvozo.module_common.api.ext.ILoginService;
import com.lanvozo.module_common.entity.AppInitData;

/**
 * Answer of the init data requested by RegisterActivity: the register modes the platform offers
 * go into the screen's registerParams, then the progress is hidden and the register view chosen.
 * Without an answer the screen keeps its seed entry only, so the phone registration shows.
 */
class RegisterInitCallback implements ILoginService.LoginCallback<AppInitData> {

    private final RegisterActivity activity;

    RegisterInitCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppInitData result) {
        if (result != null && result.getRegisterModeMap() != null) {
            activity.registerParams.putAll(result.getRegisterModeMap());
        }
        activity.hideProgress();
        activity.updateRegisterView();
    }

    @Override
    public void onError(Throwable throwable) {
        activity.hideProgress();
        activity.updateRegisterView();
    }
}
