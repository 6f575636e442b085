/*
 * A started-only service that hands each start intent to
 * ZenvotoFirebaseMessagingServiceUtils.handleNotificationIntent and then stops that start.
 */
package com.zenvoto.mobileengage.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenvoto.service.ZenvotoFirebaseMessagingServiceUtils;

public class NotificationHandlerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (intent != null) {
            ZenvotoFirebaseMessagingServiceUtils.handleNotificationIntent(this, intent);
        }
        // stopSelf(startId) stops the service only if this is the most recent start, so a newer
        // start request still gets handled.
        stopSelf(startId);
        // START_NOT_STICKY means the service is not recreated after being killed.
        return START_NOT_STICKY;
    }
}
