package com.cymerio.android;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Play's in-app update service on the test device, which has no Play Store to ask: the factory
 * hands out Play's own FakeAppUpdateManager, one for each app process, which a test drives (an
 * update made available, the person's answer to the prompt).
 */
@Implements(AppUpdateManagerFactory.class)
public class ShadowAppUpdateManagerFactory {

    private static Context app;
    private static FakeAppUpdateManager manager;
    private static int created;

    @Implementation
    protected static AppUpdateManager create(Context context) {
        FakeAppUpdateManager fake = manager(context);
        created++;
        return fake;
    }

    /** The fake of this app's process (a new one with each new Application). */
    public static synchronized FakeAppUpdateManager manager(Context context) {
        if (app != context.getApplicationContext()) {
            app = context.getApplicationContext();
            manager = new FakeAppUpdateManager(app);
            created = 0;
        }
        return manager;
    }

    /** How many times the app has asked for the manager in this process. */
    public static int created() {
        return created;
    }
}
