package com.cymerio.android.shop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShadowAppUpdateManagerFactory;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

/**
 * The in-app update prompt that ShopActivity shows at start when Play offers an update, the bar
 * whose Restart installs it once downloaded, and the prompt's display rule: within the display interval (in_app_updates_display_interval_in_days, 7 by
 * default) a second start shows none. Play's update service is Play's own fake here
 * (ShadowAppUpdateManagerFactory).
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppUpdatePromptTest {

    @Test
    public void anUpdateIsOfferedAtStartAndNotAgainWithinTheDisplayInterval() {
        Application app = AppRunner.startApp();
        FakeAppUpdateManager play = ShadowAppUpdateManagerFactory.manager(app);
        play.setUpdateAvailable(242);
        ShopActivity a = AppRunner.startToHome();
        AppRunner.await("the update prompt shows", play::isConfirmationDialogVisible);

        // The person accepts; once downloaded, the bar's Restart shows above the tab bar and installs.
        play.userAcceptsUpdate();
        AppRunner.settle(); // the app hears the answer and listens to the download
        play.downloadStarts();
        play.downloadCompletes();
        System.gc(); // a collection while the progress bar hides drops no bar that waits to show
        View restart = AppRunner.await(com.google.android.material.R.id.snackbar_action);
        AppRunner.png("update-restart");
        int[] bar = new int[2], tabs = new int[2];
        restart.getLocationOnScreen(bar);
        a.findViewById(R.id.nav).getLocationOnScreen(tabs);
        assertTrue(bar[1] + " + " + restart.getHeight() + " <= " + tabs[1], bar[1] + restart.getHeight() <= tabs[1]);
        AppRunner.click(restart);
        assertTrue(play.isInstallSplashScreenVisible());

        // The update installed, the app is started again the same day, when Play offers a newer one.
        play.installCompletes();
        play.setUpdateAvailable(243);
        ShopActivity second = Robolectric.buildActivity(ShopActivity.class, AppRunner.launchIntent(app)).setup().get();
        AppRunner.await("the second start asked Play", () -> AppRunner.isHome(second) && ShadowAppUpdateManagerFactory.created() == 2);
        ShadowLooper.idleMainLooper();
        assertFalse("no prompt within the interval", play.isConfirmationDialogVisible());
    }
}
