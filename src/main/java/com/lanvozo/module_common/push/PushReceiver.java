/*
 * Handles callbacks from the push SDK and, when a notification is tapped, opens an app screen
 * chosen from the notification's extras. The "type" extra picks the branch, and each branch also
 * needs its own key: type 1 needs goodsId, 2 needs page, 3 needs shopId and 4 needs activityId.
 * Any other combination does nothing. A successful connection triggers a registration ID request,
 * and the remaining callbacks have empty bodies.
 */
package com.lanvozo.module_common.push;

import android.content.Context;
import android.os.Bundle;

import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.engagelab.privates.common.component.MTCommonReceiver;
import com.engagelab.privates.core.api.MTCorePrivatesApi;
import com.engagelab.privates.push.api.CustomMessage;
import com.engagelab.privates.push.api.NotificationMessage;
import com.engagelab.privates.push.api.PlatformTokenMessage;

public class PushReceiver extends MTCommonReceiver {

    @Override
    public void onCustomMessage(Context context, CustomMessage customMessage) {

    }

    @Override
    public void onNotificationArrived(Context context, NotificationMessage notificationMessage) {

    }

    @Override
    public void onConnectStatus(Context context, boolean b) {
        // Runs only when the connection status flag is true.
        if (b) {
            MTCorePrivatesApi.getRegistrationId(context);
        }
    }

    @Override
    public void onNotificationClicked(Context context, NotificationMessage notificationMessage) {
        Bundle bundle = notificationMessage.getExtras();
        // If the extras are missing or have no "type" key, a tap opens nothing.
        if (bundle != null && bundle.containsKey("type")) {
            // The "-1" default is used when the mapped value is null or not a String, which
            // happens even though the key is present.
            int type = DecimalUtils.toInt(bundle.getString("type", "-1"));
            if (type == 1 && bundle.containsKey("goodsId")) {
                // A goods detail page opens either with its activity ID or by goods ID alone.
                if (bundle.containsKey("activityId")) {
                    AppRouter.openGoodsDetails(bundle.getString("goodsId"),bundle.getString("activityId"));
                } else {
                    AppRouter.openGoodsDetailsById(bundle.getString("goodsId"));
                }
            } else if (type == 2 && bundle.containsKey("page")) {

                String page = bundle.getString("page");
                // A page value other than these four strings is ignored.
                if ("register".equals(page)) {
                    AppRouter.openRegister(2);
                } else if ("coupon".equals(page)) {
                    AppRouter.openMyCoupon();
                } else if ("coupon_center".equals(page)) {
                    AppRouter.openCouponCenter();
                } else if ("order".equals(page)) {
                    AppRouter.openOrderList();
                }

            } else if (type == 3 && bundle.containsKey("shopId")) {
                // The shop page is opened with an empty string as its second argument.
                AppRouter.openShopDetails(bundle.getString("shopId"),"");
            } else if (type ==4 && bundle.containsKey("activityId")){
                // Type 4 opens a global search result with activityId as the template ID and
                // template type "5".
                SearchInfo searchInfo=new SearchInfo();
                searchInfo.setTemplateID(bundle.getString("activityId"));
                searchInfo.setTemplateType("5");
                AppRouter.openGlobalSearchResult(searchInfo);
            }
        }
    }

    @Override
    public void onNotificationDeleted(Context context, NotificationMessage notificationMessage) {

    }

    @Override
    public void onPlatformToken(Context context, PlatformTokenMessage platformTokenMessage) {

    }


    @Override
    public void onNotificationStatus(Context context, boolean b) {

    }
}
