package com.cymerio.android.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.repositories.customer.config.MyAccountConfigHelper;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.apicalls.volley.RequestManager;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.zenvoto.Zenvoto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import firebaseserver.FirebaseServer;
import shopserver.ShopServer;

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

        // A newer template's account carousel: on the account tab it turns by itself and holds still under a finger.
        String banner = ShopServer.baseUrl() + "/img/welcome-";
        version = FirebaseServer.publish(Map.of("myaccount_config", "{\"should_show_log_out_all\":true,\"should_show_delete_account\":true,"
                + "\"myaccount_carousel\":[{\"imageUrl\":\"" + banner + "3f51b5.png\"},{\"imageUrl\":\"" + banner + "e91e63.png\"}]}"));
        FirebaseDatabase.getInstance().getReference("remoteConfigVersion/android/production").setValue(version);
        AppRunner.await("the new template applied", () -> !MyAccountConfigHelper.INSTANCE.getOnboardingCarouselItems().isEmpty());
        AppRunner.tapTab(a, R.id.bottomNavAccount);
        RecyclerView carousel = (RecyclerView) AppRunner.await(R.id.accountMenuOnboardingCarouselRv);
        LinearLayoutManager pages = (LinearLayoutManager) carousel.getLayoutManager();
        AppRunner.await("the carousel turns to its second banner", () -> carousel.getHeight() > 0
                && pages.findFirstCompletelyVisibleItemPosition() == 1 && carousel.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        long t = SystemClock.uptimeMillis();
        carousel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, carousel.getWidth() / 2f, carousel.getHeight() / 2f, 0));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS); // the finger stays past the carousel's 5 s step
        assertEquals("the banner under the finger", 1, pages.findFirstCompletelyVisibleItemPosition());
        carousel.dispatchTouchEvent(MotionEvent.obtain(t, t + 6000, MotionEvent.ACTION_UP, carousel.getWidth() / 2f, carousel.getHeight() / 2f, 0));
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
