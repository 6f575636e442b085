package com.cymerio.android.shop;

import static org.junit.Assert.assertEquals;

import com.cymerio.android.AppRunner;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.content.preferences.PrefsUtils;
import com.cymerio.android.ui.home.appupdate.FdAppUpdateManager;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The in-app update prompt's display rule: an available update is offered again only once the
 * display interval (in_app_updates_display_interval_in_days, 7 by default) has passed since it was
 * last shown. Play's update service is not on this host: Play's own fake answers here.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppUpdatePromptTest {

    @Test
    public void anUpdateIsOfferedAgainOnlyOnceTheDisplayIntervalHasPassed() {
        FakeAppUpdateManager play = new FakeAppUpdateManager(AppRunner.startApp());
        play.setUpdateAvailable(2);
        List<String> offered = new ArrayList<>();
        FdAppUpdateManager manager = new FdAppUpdateManager(play,
                info -> offered.add("immediate") ? Unit.INSTANCE : Unit.INSTANCE,
                info -> offered.add("flexible") ? Unit.INSTANCE : Unit.INSTANCE,
                progress -> Unit.INSTANCE, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
        long day = 86_400_000L;

        PrefsUtils.setLongPreference("prefs_app_updates_displayed", System.currentTimeMillis() - day);
        manager.checkForUpdate();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), offered);

        PrefsUtils.setLongPreference("prefs_app_updates_displayed", System.currentTimeMillis() - 8 * day);
        manager.checkForUpdate();
        AppRunner.idleUntil(5000, () -> !offered.isEmpty());
        assertEquals(List.of("flexible"), offered);
    }
}
