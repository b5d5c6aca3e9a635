/*
 * Stand-in for the EngageLab MTPush SDK (com.engagelab.privates), written from the app's callers: not the
 * real library. There is no push service here, so nothing calls these callbacks on its own; a subclass
 * overrides the ones it needs.
 */
package com.engagelab.privates.common.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.engagelab.privates.push.api.CustomMessage;
import com.engagelab.privates.push.api.NotificationMessage;
import com.engagelab.privates.push.api.PlatformTokenMessage;

public class MTCommonReceiver extends BroadcastReceiver {

    /** Broadcasts of the (absent) push service are ignored. */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onCustomMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotificationArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onConnectStatus(Context context, boolean enable) {
    }

    public void onNotificationClicked(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotificationDeleted(Context context, NotificationMessage notificationMessage) {
    }

    public void onPlatformToken(Context context, PlatformTokenMessage platformTokenMessage) {
    }

    public void onNotificationStatus(Context context, boolean enable) {
    }
}
