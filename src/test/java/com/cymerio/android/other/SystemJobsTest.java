/*
 * Runs the maintenance flow end to end under a paused looper. Writing an active record to the
 * Realtime Database makes the running ShopActivity finish and start MaintenanceActivity, which
 * loads the record's url into its WebView. Writing an inactive record makes that screen finish and
 * start ShopActivity again. Each transition is awaited with AppRunner.idleUntil and then read from
 * the application's shadow as the next started intent. The finally block tears down the shop and
 * clears the record, so later tests start with no maintenance state.
 */
package com.cymerio.android.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.maintenance.MaintenanceActivity;
import com.cymerio.android.section.shop.ShopActivity;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.HashMap;
import java.util.Map;

/** The maintenance switch of the Realtime Database. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class SystemJobsTest {

    /** The maintenance record of the app's locale (en_US until a country is chosen). */
    private static DatabaseReference maintenanceRecord() {
        return FirebaseDatabase.getInstance().getReference("maintenance/android/production/en_US");
    }

    /**
     * Builds the two-key value of the record: active picks which screen the app shows, and url is
     * the page the maintenance screen loads.
     */
    private static Map<String, Object> record(boolean active, String url) {
        Map<String, Object> m = new HashMap<>();
        m.put("active", active);
        m.put("url", url);
        return m;
    }

    @Test
    public void maintenanceShowsItsPageWhileActiveThenTheAppStartsAgain() {
        Application app = AppRunner.startApp();
        // setup() takes the shop through create, start and resume, so the record is written while
        // the shop is on screen.
        ActivityController<ShopActivity> shop = Robolectric.buildActivity(ShopActivity.class, AppRunner.launchIntent(app)).setup();
        String page = "https://maintenance-ro.shop-ro.example/";
        try {
            maintenanceRecord().setValue(record(true, page));
            // With the looper paused, nothing reacts to the write until idleUntil runs it, for at
            // most 5000. The assert that follows reports the case where the shop never finishes.
            AppRunner.idleUntil(5000, () -> shop.get().isFinishing());
            assertTrue("the shop gives way to the maintenance screen", shop.get().isFinishing());
            // getNextStartedActivity removes the intent it returns from the queue, so the later
            // call at the restart sees only what came after.
            Intent next = shadowOf(app).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(MaintenanceActivity.class.getName(), next.getComponent().getClassName());

            // Robolectric records started intents but does not launch them, so the captured intent
            // is used to build and run the maintenance screen.
            ActivityController<MaintenanceActivity> screen = Robolectric.buildActivity(MaintenanceActivity.class, next).setup();
            MaintenanceActivity maintenance = screen.get();
            WebView web = maintenance.findViewById(R.id.web_view);
            AppRunner.idleUntil(5000, () -> page.equals(shadowOf(web).getLastLoadedUrl()));
            assertEquals(page, shadowOf(web).getLastLoadedUrl());
            // One page under its spinner fills the screen; the push switch has no words to show.
            assertEquals(View.GONE, maintenance.findViewById(R.id.w_push_msgs_switch).getVisibility());
            View loading = maintenance.findViewById(R.id.loading_layout);
            assertEquals(((View) loading.getParent()).getHeight(), loading.getHeight());

            // Only active changes; the url stays the same, so the screen's reaction comes from the
            // switch alone.
            maintenanceRecord().setValue(record(false, page));
            AppRunner.idleUntil(5000, maintenance::isFinishing);
            assertTrue("the maintenance screen closes", maintenance.isFinishing());
            Intent restart = shadowOf(app).getNextStartedActivity();
            assertNotNull(restart);
            assertEquals(ShopActivity.class.getName(), restart.getComponent().getClassName());
            // The maintenance screen is torn down here. The shop is torn down in finally, so it is
            // destroyed even when an assert fails.
            screen.pause().stop().destroy();
        } finally {
            shop.pause().stop().destroy();
            // Writing null deletes the record from the database.
            maintenanceRecord().setValue(null);
        }
    }
}
