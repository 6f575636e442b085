package com.cymerio.android.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.pn.FdFirebaseMessagingService;
import com.cymerio.android.section.maintenance.MaintenanceActivity;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.apicalls.volley.RequestManager;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Jobs the system starts: the maintenance switch of the Realtime Database, a push arriving, the
 * copy action of a push.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class SystemJobsTest {

    /** The maintenance record of the app's locale (en_US until a country is chosen). */
    private static DatabaseReference maintenanceRecord() {
        return FirebaseDatabase.getInstance().getReference("maintenance/android/production/en_US");
    }

    private static Map<String, Object> record(boolean active, String url) {
        Map<String, Object> m = new HashMap<>();
        m.put("active", active);
        m.put("url", url);
        return m;
    }

    @Test
    public void maintenanceShowsItsPageWhileActiveThenTheAppStartsAgain() {
        Application app = AppRunner.startApp();
        ActivityController<ShopActivity> shop = Robolectric.buildActivity(ShopActivity.class, AppRunner.launchIntent(app)).setup();
        String page = "https://maintenance-ro.shop-ro.example/";
        try {
            maintenanceRecord().setValue(record(true, page));
            AppRunner.idleUntil(5000, () -> shop.get().isFinishing());
            assertTrue("the shop gives way to the maintenance screen", shop.get().isFinishing());
            Intent next = shadowOf(app).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(MaintenanceActivity.class.getName(), next.getComponent().getClassName());

            ActivityController<MaintenanceActivity> screen = Robolectric.buildActivity(MaintenanceActivity.class, next).setup();
            MaintenanceActivity maintenance = screen.get();
            WebView web = maintenance.findViewById(R.id.web_view);
            AppRunner.idleUntil(5000, () -> page.equals(shadowOf(web).getLastLoadedUrl()));
            assertEquals(page, shadowOf(web).getLastLoadedUrl());
            // One page under its spinner fills the screen; the push switch has no words to show.
            assertEquals(View.GONE, maintenance.findViewById(R.id.w_push_msgs_switch).getVisibility());
            View loading = maintenance.findViewById(R.id.loading_layout);
            assertEquals(((View) loading.getParent()).getHeight(), loading.getHeight());

            maintenanceRecord().setValue(record(false, page));
            AppRunner.idleUntil(5000, maintenance::isFinishing);
            assertTrue("the maintenance screen closes", maintenance.isFinishing());
            Intent restart = shadowOf(app).getNextStartedActivity();
            assertNotNull(restart);
            assertEquals(ShopActivity.class.getName(), restart.getComponent().getClassName());
            screen.pause().stop().destroy();
        } finally {
            shop.pause().stop().destroy();
            maintenanceRecord().setValue(null);
        }
    }

    @Test
    public void aPushShowsANotificationThatOpensTheShopAndItsCopyActionCopies() throws Exception {
        Application app = OtherSteps.startWithPush().getApplication();
        FdFirebaseMessagingService service = Robolectric.setupService(FdFirebaseMessagingService.class);
        Map<String, String> data = new HashMap<>();
        data.put("title", "Weekend sale");
        data.put("message", "Everything at half price");
        data.put("deep_link", "https://www.shop-ro.example/sale");
        data.put("action_copy", "SAVE50");
        service.onMessageReceived(new RemoteMessage.Builder("shop@fcm.googleapis.com").setData(data).build());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AppRunner.idleUntil(20000, () -> shadowOf(manager).getNotification(FdFirebaseMessagingService.NOTIFICATION_ID) != null);
        Notification n = shadowOf(manager).getNotification(FdFirebaseMessagingService.NOTIFICATION_ID);
        assertNotNull("a notification shows", n);
        assertEquals("Weekend sale", shadowOf(n).getContentTitle().toString());
        assertEquals("Everything at half price", shadowOf(n).getContentText().toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ShopActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://www.shop-ro.example/sale", open.getDataString());
        assertEquals("Everything at half price", open.getStringExtra("message"));

        // The person taps "Copy" on the notification.
        assertEquals(app.getString(R.string.copy), n.actions[0].title.toString());
        n.actions[0].actionIntent.send();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        AppRunner.idleUntil(20000, clipboard::hasPrimaryClip);
        assertEquals("SAVE50", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.text_copied, "SAVE50"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noPushShowsWhileThePersonHasPushOff() {
        Application app = AppRunner.startToHome().getApplication(); // push declined at the prompt
        FdFirebaseMessagingService service = Robolectric.setupService(FdFirebaseMessagingService.class);
        Map<String, String> data = new HashMap<>();
        data.put("message", "Everything at half price");
        service.onMessageReceived(new RemoteMessage.Builder("shop@fcm.googleapis.com").setData(data).build());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void requestTimeoutsComeFromTheDatabaseNode() {
        Application app = AppRunner.startApp();
        ActivityController<ShopActivity> shop = Robolectric.buildActivity(ShopActivity.class, AppRunner.launchIntent(app)).setup();
        DatabaseReference node = FirebaseDatabase.getInstance().getReference("timeout/android/production");
        try {
            assertEquals(30, RequestManager.getInstance().getRequestTimeout("a.shop.example"));
            Map<String, Object> timeouts = new HashMap<>();
            timeouts.put("defaultTimeoutValue", 12);
            timeouts.put("customTimeoutEnabled", true);
            timeouts.put("customTimeoutValues", Map.of("a.shop.example", 200));
            node.setValue(timeouts);
            AppRunner.idleUntil(20000, () -> RequestManager.getInstance().getRequestTimeout("b.shop.example") == 12);
            assertEquals(12, RequestManager.getInstance().getRequestTimeout("b.shop.example"));
            // A custom value is held to the 5..120 s range.
            assertEquals(120, RequestManager.getInstance().getRequestTimeout("a.shop.example"));
        } finally {
            node.setValue(null);
            shop.pause().stop().destroy();
        }
    }
}
