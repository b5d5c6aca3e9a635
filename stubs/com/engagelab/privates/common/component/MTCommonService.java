/*
 * Stand-in for the EngageLab MTPush SDK (com.engagelab.privates), written from the app's callers: not the
 * real library. The push service's component; there is no push connection here, so it offers no binding.
 */
package com.engagelab.privates.common.component;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MTCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
