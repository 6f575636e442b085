package com.cymerio.android.other;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.ui.consent.notification.NotificationMainFragment;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

/** Steps the other-jobs tests share: remote config values as the app reads them, the first-run screens. */
final class OtherSteps {

    private OtherSteps() {
    }

    /**
     * Starts the app (AppRunner.startApp) and sets remote config values the way the app reads them
     * (FirebaseRemoteConfig), on top of the app's defaults, as a fetched config would. Firebase's
     * instances are static and outlive Robolectric's reset: from a class's second start on, the
     * last start's defaults are still there while the app loads its own again on a background
     * thread, and a load landing after the values set here would wipe them. So the values are set
     * once this start's load has landed.
     */
    static Application startWithRemoteConfig(Map<String, String> values) {
        Object before = FirebaseApp.getApps(null).isEmpty() ? null : defaults();
        Application app = AppRunner.startApp();
        FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
        // The app loads its defaults asynchronously at start; wait until they are there.
        AppRunner.await("the app's remote config defaults loaded", () -> {
            Object now = defaults();
            return now != null && now != before && rc.getAll().size() > 100;
        });
        Map<String, Object> all = new HashMap<>();
        for (Map.Entry<String, FirebaseRemoteConfigValue> e : rc.getAll().entrySet()) {
            all.put(e.getKey(), e.getValue().asString());
        }
        all.putAll(values);
        Task<Void> task = rc.setDefaultsAsync(all);
        if (!AppRunner.idleUntil(10000, task::isComplete)) {
            throw new AssertionError("remote config values not set");
        }
        return app;
    }

    /** The defaults Remote Config holds now (a new object at each load), or null while one loads. */
    private static Object defaults() {
        try {
            Field field = FirebaseRemoteConfig.class.getDeclaredField("defaultConfigsCache");
            field.setAccessible(true);
            Task<ConfigContainer> task = ((ConfigCacheClient) field.get(FirebaseRemoteConfig.getInstance())).get();
            return task.isSuccessful() ? task.getResult() : null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fragment covering the tabs (start-up screens), or null. */
    static Fragment fullScreen(ShopActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.shopFragmentContainerFull);
    }

    /**
     * Launches the app and goes through the first-run screens as a person does (a country, the
     * terms, the push prompt answered by tapping the words pushAnswer) until the screen the test
     * wants shows.
     */
    static ShopActivity startUntil(Application app, String pushAnswer, Predicate<ShopActivity> reached) {
        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class, AppRunner.launchIntent(app)).setup().get();
        View root = activity.getWindow().getDecorView();
        String accept = activity.getString(R.string.button_accept);
        boolean ok = AppRunner.idleUntil(60000, () -> {
            if (reached.test(activity)) {
                return true;
            }
            View v = AppRunner.findText(root, "Romania");
            if (v == null) {
                v = AppRunner.findText(root, accept);
            }
            if (v == null && fullScreen(activity) instanceof NotificationMainFragment) {
                v = AppRunner.findText(root, pushAnswer);
            }
            if (v != null && v.isShown()) {
                AppRunner.click(v);
            }
            return false;
        });
        if (!ok) {
            throw new AssertionError("the screen never showed; screen: " + fullScreen(activity) + " "
                    + activity.getSupportFragmentManager().getFragments() + " " + AppRunner.texts(root));
        }
        return activity;
    }
}
