package com.cymerio.android.shop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cymerio.android.AppRunner;
import com.cymerio.android.ShadowAppUpdateManagerFactory;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.content.preferences.PrefsUtils;
import com.cymerio.android.section.shop.ShopActivity;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

/**
 * The in-app update prompt that ShopActivity shows at start when Play offers an update, and its
 * display rule: within the display interval (in_app_updates_display_interval_in_days, 7 by
 * default) a second start shows none. Play's update service is Play's own fake here
 * (ShadowAppUpdateManagerFactory).
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppUpdatePromptTest {

    @Test
    public void anUpdateIsOfferedAtStartAndNotAgainWithinTheDisplayInterval() {
        Application app = AppRunner.startApp();
        FakeAppUpdateManager play = ShadowAppUpdateManagerFactory.manager(app);
        play.setUpdateAvailable(242);
        AppRunner.startToHome();
        AppRunner.await("the update prompt shows", play::isConfirmationDialogVisible);
        assertTrue(PrefsUtils.getLongPreference("prefs_app_updates_displayed", 0L) > 0);

        // The person declines; the app is started again the same day.
        play.userRejectsUpdate();
        ShopActivity second = Robolectric.buildActivity(ShopActivity.class, AppRunner.launchIntent(app)).setup().get();
        AppRunner.await("the second start asked Play", () -> AppRunner.isHome(second) && ShadowAppUpdateManagerFactory.created() == 2);
        ShadowLooper.idleMainLooper();
        assertFalse("no prompt within the interval", play.isConfirmationDialogVisible());
    }
}
