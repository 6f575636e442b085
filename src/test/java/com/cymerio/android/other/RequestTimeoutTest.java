package com.cymerio.android.other;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.cymerio.android.AppRunner;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.apicalls.volley.RequestManager;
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

/** The request timeouts come from the Realtime Database node. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class RequestTimeoutTest {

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
