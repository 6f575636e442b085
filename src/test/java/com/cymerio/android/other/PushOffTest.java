/*
 * Starts to home with the push prompt declined, delivers a message straight to the messaging
 * service, and expects the notification manager to hold no notification at all.
 */
package com.cymerio.android.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.cymerio.android.AppRunner;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.pn.FdFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.HashMap;
import java.util.Map;

/** No push shows while the person has push off. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class PushOffTest {

    @Test
    public void noPushShowsWhileThePersonHasPushOff() {
        Application app = AppRunner.startToHome().getApplication(); // push declined at the prompt
        // setupService creates the service and runs its onCreate, as the system does before
        // delivering messages.
        FdFirebaseMessagingService service = Robolectric.setupService(FdFirebaseMessagingService.class);
        Map<String, String> data = new HashMap<>();
        data.put("message", "Everything at half price");
        // The data holds only a message text, and delivery is called directly rather than through
        // Firebase.
        service.onMessageReceived(new RemoteMessage.Builder("shop@fcm.googleapis.com").setData(data).build());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // size() counts every notification the shadow manager holds under any id, so any posting
        // at all fails the test.
        assertEquals(0, shadowOf(manager).size());
    }
}
