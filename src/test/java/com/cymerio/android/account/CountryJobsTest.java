/*
 * Opens the country list from the settings of a logged-out start, checks that it lists other
 * countries but not the current one, and picks Bulgaria. The pick must store the bg_BG locale and
 * start ShopActivity with FLAG_ACTIVITY_CLEAR_TASK. The test builds that restart intent into a new
 * activity itself, then opens the list again to see Romania offered and Bulgaria left out.
 */
package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.*;
import static com.cymerio.android.account.Acct.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.utils.SettingsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** The country screen (from the settings, logged out): the other countries, then a pick restarts the app in it. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class CountryJobsTest {

    @Test
    public void pickAnotherCountry() {
        ShopActivity a = AppRunner.startToHome();
        accountTab(a);
        tap(R.id.accountMenuSettings);
        tap(R.id.tv_settings_language_country);
        awaitText("Bulgaria");
        awaitText("Hungary");
        // The current country's absence is checked by text finding no view that shows its name.
        assertTrue("the current country is left out", text("Romania") == null);
        png("countries");
        tapText("Bulgaria");
        await("the locale is the country's", () -> "bg_BG".equals(SettingsUtils.getFdLocale()));
        Intent restart = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the app restarts", restart);
        // Masking with the flag checks only that CLEAR_TASK is set, whatever other flags the
        // intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals(ShopActivity.class.getName(), restart.getComponent().getClassName());
        // the device drops the old task and starts the app again: it comes up in Bulgaria
        ShopActivity b = Robolectric.buildActivity(ShopActivity.class, restart).setup().get();
        // The new activity is built from the captured intent because nothing here launches it by
        // itself, so the test waits until that activity reaches the home screen.
        await("the app is back up", () -> AppRunner.isHome(b));
        accountTab(b);
        tap(R.id.accountMenuSettings);
        tap(R.id.tv_settings_language_country);
        awaitText("Romania");
        // findText searches only the new activity's decor view, so a window left from the first
        // activity cannot match Bulgaria.
        assertNull("the new country is the current one", AppRunner.findText(b.getWindow().getDecorView(), "Bulgaria"));
        png("countries-after");
    }
}
