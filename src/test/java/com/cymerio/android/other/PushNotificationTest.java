/*
 * Starts with the notification permission granted and push allowed, then hands the messaging
 * service a data message. It checks the posted notification's title, text and the intent that
 * opens ShopActivity with the deep link. Last, it fires the notification's first action and checks
 * the clipboard and the toast it leaves.
 */
package com.cymerio.android.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.pn.FdFirebaseMessagingService;
import com.cymerio.android.section.shop.ShopActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** A push shows a notification that opens the shop; its copy action copies. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class PushNotificationTest {

    @Test
    public void aPushShowsANotificationThatOpensTheShopAndItsCopyActionCopies() throws Exception {
        // startWithPush grants POST_NOTIFICATIONS and answers the push prompt with its allow text,
        // so push is on for this run.
        Application app = OtherSteps.startWithPush().getApplication();
        FdFirebaseMessagingService service = Robolectric.setupService(FdFirebaseMessagingService.class);
        Map<String, String> data = new HashMap<>();
        data.put("title", "Weekend sale");
        data.put("message", "Everything at half price");
        data.put("deep_link", "https://www.shop-ro.example/sale");
        data.put("action_copy", "SAVE50");
        // Only a data map is set and onMessageReceived is called directly, so the notification
        // checked below comes from the service's handling of these keys.
        service.onMessageReceived(new RemoteMessage.Builder("shop@fcm.googleapis.com").setData(data).build());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting may not be finished when onMessageReceived returns, so the main looper is idled
        // for up to 20000 ms until something appears under the service's NOTIFICATION_ID.
        AppRunner.idleUntil(20000, () -> shadowOf(manager).getNotification(FdFirebaseMessagingService.NOTIFICATION_ID) != null);
        Notification n = shadowOf(manager).getNotification(FdFirebaseMessagingService.NOTIFICATION_ID);
        assertNotNull("a notification shows", n);
        assertEquals("Weekend sale", shadowOf(n).getContentTitle().toString());
        assertEquals("Everything at half price", shadowOf(n).getContentText().toString());
        // contentIntent is a PendingIntent; the shadow's saved intent exposes the Intent it wraps,
        // so component, data and extras are checked without launching anything.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ShopActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://www.shop-ro.example/sale", open.getDataString());
        // The message text also travels to the activity as the "message" extra.
        assertEquals("Everything at half price", open.getStringExtra("message"));

        // The person taps "Copy" on the notification.
        assertEquals(app.getString(R.string.copy), n.actions[0].title.toString());
        // Sending the action's PendingIntent runs its target as a tap would; the clipboard write
        // can land later, hence the wait that follows.
        n.actions[0].actionIntent.send();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        AppRunner.idleUntil(20000, clipboard::hasPrimaryClip);
        assertEquals("SAVE50", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast is the text_copied string formatted with the copied code.
        assertEquals(app.getString(R.string.text_copied, "SAVE50"), ShadowToast.getTextOfLatestToast());
    }
}
