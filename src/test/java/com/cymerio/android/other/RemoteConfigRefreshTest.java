package com.cymerio.android.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.apicalls.volley.RequestManager;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.zenvoto.Zenvoto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Map;

import firebaseserver.FirebaseServer;

/**
 * The remote-config refresh: the config service publishes a new template, the Realtime Database's
 * version node is bumped, and the app fetches, activates and applies the new values.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class RemoteConfigRefreshTest {

    @Test
    public void aVersionBumpFetchesTheNewTemplateAndAppliesIt() {
        ShopActivity a = AppRunner.startToHome();
        View root = a.getWindow().getDecorView();
        // The start's own fetch applies the template and resumes the marketing SDK's in-app messages.
        assertTrue(AppRunner.idleUntil(30000, () -> !Zenvoto.getInApp().isPaused()));
        assertTrue(FirebaseInAppMessaging.getInstance().areMessagesSuppressed());

        openDresses(a);
        assertTrue(AppRunner.idleUntil(20000, () -> AppRunner.findText(root, "259,90 Lei") != null));

        // The server side: a template with new values, then its version in the Realtime Database.
        long version = FirebaseServer.publish(Map.of("price_style", "decimals_top", "in_app_message_lib", "firebase"));
        FirebaseDatabase.getInstance().getReference("remoteConfigVersion/android/production").setValue(version);

        // Firebase's in-app messages resume, the marketing SDK's pause: the new in_app_message_lib.
        assertTrue(AppRunner.idleUntil(30000, () -> !FirebaseInAppMessaging.getInstance().areMessagesSuppressed()));
        assertTrue(Zenvoto.getInApp().isPaused());

        // The listing opened again shows its prices in the new price_style: decimals raised, no comma.
        a.onBackPressed();
        openDresses(a);
        assertTrue(AppRunner.texts(root).toString(), AppRunner.idleUntil(20000, () -> AppRunner.findText(root, "25990 Lei") != null));
        assertNull(AppRunner.findText(root, "259,90 Lei"));

        // The timeouts node sets the app's request timeouts: its default, a custom one held to 5..120 s.
        FirebaseDatabase.getInstance().getReference("timeout/android/production").setValue(Map.of("defaultTimeoutValue", 12,
                "customTimeoutEnabled", true, "customTimeoutValues", Map.of("a.shop.example", 200)));
        AppRunner.await("the new timeouts", () -> RequestManager.getInstance().getRequestTimeout("b.shop.example") == 12);
        assertEquals(120, RequestManager.getInstance().getRequestTimeout("a.shop.example"));
    }

    /** The catalog tab, then its Dresses row, as a person taps them. */
    private static void openDresses(ShopActivity a) {
        View root = a.getWindow().getDecorView();
        AppRunner.tapTab(a, R.id.bottomNavCatalog);
        View[] row = new View[1];
        AppRunner.await("the catalog's Dresses row", () -> (row[0] = AppRunner.findText(root, "Dresses")) != null && row[0].isShown()
                && AppRunner.findText(root, "Northwind Wrap Dress") == null);
        AppRunner.click(row[0]);
        AppRunner.await("the Dresses listing", () -> AppRunner.findText(root, "Northwind Wrap Dress") != null);
    }
}
