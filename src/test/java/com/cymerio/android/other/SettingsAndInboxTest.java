package com.cymerio.android.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.NavRootFragment;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.content.preferences.PrefsUtils;
import com.cymerio.android.pn.FdFirebaseMessagingService;
import com.cymerio.android.pn.PnUtils;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.ui.gpsr.GpsrConfigHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.HashMap;
import java.util.Map;

/** Dark mode from the settings, and the inbox of marketing messages from the home header. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsAndInboxTest {

    @Test
    public void darkModeChosenInSettingsSetsNightModeAndIsKept() {
        // The theme row shows only with gpsr_config's dynamic theme flag (empty by default).
        AppRunner.startApp();
        AppRunner.remoteConfig(Map.of("gpsr_config", "{\"is_dynamic_theme_enabled\":true}"));
        GpsrConfigHelper.INSTANCE.invalidate();
        ShopActivity a = AppRunner.startToHome();
        try {
            ((BottomNavigationView) a.findViewById(R.id.nav)).setSelectedItemId(R.id.bottomNavAccount);
            AppRunner.click(AppRunner.await(R.id.accountMenuSettings));
            View theme = AppRunner.await(R.id.tv_settings_change_app_theme);
            // The settings rows read as text, the version filled into its template.
            String settings = AppRunner.texts(a.getWindow().getDecorView()).toString();
            assertTrue(settings, settings.contains("Shake to send feedback") && settings.contains("App version 7.8.1 (241)"));
            AppRunner.click(theme);
            View dark = AppRunner.await(R.id.darkThemeLl);
            assertTrue(((RadioButton) a.findViewById(R.id.lightThemeRd)).isChecked());
            AppRunner.click(dark);
            AppRunner.idleUntil(20000, () -> AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES);
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            assertEquals("dark", PrefsUtils.getStringPreference("prefs_app_theme_selected", null));
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    @Test
    public void aMarketingPushGoesToTheInboxThatTheHomeBellOpens() {
        Map<String, String> rc = new HashMap<>();
        rc.put("notification_handler", "zenvoto");
        rc.put("inbox_messages_enabled", "true");
        AppRunner.startApp();
        AppRunner.remoteConfig(rc);
        ShopActivity a = AppRunner.startToHome();

        PnUtils.setPushEnabled(true);
        Map<String, String> data = new HashMap<>();
        data.put("ems_msg", "true");
        data.put("message_id", "m-" + System.nanoTime());
        data.put("title", "Spring collection");
        data.put("message", "New jackets have arrived");
        Robolectric.setupService(FdFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("shop@fcm.googleapis.com").setData(data).build());

        // The home header's bell hands over to the tab root as below (the home sections don't
        // draw under the test device yet, so the bell's listener is called directly).
        ((NavRootFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)).onSeeAllInboxMessages();
        RecyclerView list = (RecyclerView) AppRunner.await(R.id.rv_notification_list);
        assertTrue("the inbox lists the message: " + AppRunner.texts(list),
                AppRunner.idleUntil(10000, () -> AppRunner.findText(list, "Spring collection") != null));
        assertTrue(AppRunner.findText(list, "New jackets have arrived") != null);
    }
}
