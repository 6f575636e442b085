package com.cymerio.android.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.content.database.DbManager;
import com.cymerio.android.pn.PnUtils;
import com.cymerio.android.repositories.consent.ConsentRepository;
import com.cymerio.android.repositories.consent.data.TrackingPermission;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.ui.consent.main.ConsentMainFragment;
import com.cymerio.android.ui.consent.main.ConsentMainViewModel;
import com.cymerio.android.ui.consent.notification.NotificationMainFragment;
import com.cymerio.android.ui.consent.permissions.ConsentPermissionsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kotlinx.coroutines.flow.StateFlow;

/**
 * The first-run push prompt and tracking consent, with the onboarding and consent configs a
 * remote config fetch gives: accept all, decline all, or choose on the permissions screen; the
 * choice is stored in the tracking_permissions table.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConsentTest {

    private static final String CONSENT_CONFIG = "{\"is_enabled\":true,\"skip_behaviour\":\"skip\","
            + "\"use_active_values_when_disabled\":false,\"show_on_init_count\":1,\"tracking_permissions\":["
            + permission("analytics_storage") + "," + permission("ad_storage") + "," + permission("appsflyer_log") + "]}";

    private static String permission(String id) {
        return "{\"id\":\"" + id + "\",\"is_active_by_default\":false,\"is_hidden\":false,\"is_read_only\":false,"
                + "\"name_translation_key\":\"" + id + "\",\"purpose_translation_key\":\"\",\"details_translation_key\":\"\"}";
    }

    private static Application startWithConfigs() {
        Map<String, String> rc = new HashMap<>();
        rc.put("onboarding_config", "{\"is_enabled_new_version\":true,\"notifications_image_url\":\"\"}");
        rc.put("tracking_consent_config", CONSENT_CONFIG);
        Application app = AppRunner.startApp();
        AppRunner.remoteConfig(rc);
        return app;
    }

    private static boolean consentShows(ShopActivity a) {
        Fragment f = OtherSteps.fullScreen(a);
        return f instanceof ConsentMainFragment && f.isResumed();
    }

    /**
     * Starts until the consent screen shows with the permissions it loads from the database as it
     * opens (the app's consent repository, read through the screen's view model): "accept all"
     * tapped before they are there is lost to the load.
     */
    private static ShopActivity startToConsent(Application app) {
        ShopActivity a = OtherSteps.startUntil(app, R.id.decline_all_button, ConsentTest::consentShows);
        StateFlow<List<TrackingPermission>> held;
        try {
            Field repository = ConsentMainViewModel.class.getDeclaredField("consentRepository");
            repository.setAccessible(true);
            ConsentMainViewModel vm = new ViewModelProvider(OtherSteps.fullScreen(a)).get(ConsentMainViewModel.class);
            held = ((ConsentRepository) repository.get(vm)).getTrackingPermissions();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppRunner.await("the consent screen's permissions loaded", () -> held.getValue().size() == 3);
        return a;
    }

    private static Map<String, Boolean> stored() {
        Map<String, Boolean> out = new TreeMap<>();
        List<TrackingPermission> list = DbManager.getInstance().getTrackingPermissions();
        for (TrackingPermission p : list) {
            out.put(p.getId(), p.isActive());
        }
        return out;
    }

    private static void tapAndWaitGone(ShopActivity a, int buttonId) {
        AppRunner.click(a.findViewById(buttonId));
        assertTrue("the consent screen closes",
                AppRunner.idleUntil(10000, () -> !(OtherSteps.fullScreen(a) instanceof ConsentMainFragment)));
    }

    @Test
    public void pushPromptAcceptedTurnsPushOnThenConsentShows() {
        Application app = startWithConfigs();
        // The person answers "Allow" in the system's notification permission dialog.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShopActivity a = OtherSteps.startUntil(app, 0,
                x -> OtherSteps.fullScreen(x) instanceof NotificationMainFragment && OtherSteps.fullScreen(x).isResumed());
        assertFalse(PnUtils.isAppPushEnabled());
        AppRunner.click(a.findViewById(R.id.accept_all_button));
        assertTrue(AppRunner.idleUntil(10000, () -> consentShows(a)));
        assertTrue(PnUtils.isAppPushEnabled());
    }

    @Test
    public void acceptAllAtStartStoresEveryPermissionActive() {
        Application app = startWithConfigs();
        ShopActivity a = startToConsent(app);
        assertFalse("push declined at the prompt", PnUtils.isAppPushEnabled());
        tapAndWaitGone(a, R.id.acceptAllButton);
        Map<String, Boolean> expected = new TreeMap<>(Map.of("analytics_storage", true, "ad_storage", true, "appsflyer_log", true));
        // The choice is written in the background: wait for it.
        AppRunner.idleUntil(10000, () -> expected.equals(stored()));
        assertEquals(expected, stored());
    }

    @Test
    public void declineAllAtStartStoresEveryPermissionInactive() {
        Application app = startWithConfigs();
        ShopActivity a = startToConsent(app);
        tapAndWaitGone(a, R.id.declineAllButton);
        Map<String, Boolean> expected = new TreeMap<>(Map.of("analytics_storage", false, "ad_storage", false, "appsflyer_log", false));
        AppRunner.idleUntil(10000, () -> expected.equals(stored()));
        assertEquals(expected, stored());
    }

    @Test
    public void permissionsScreenSavesTheTogglesChosen() {
        Application app = startWithConfigs();
        ShopActivity a = startToConsent(app);
        AppRunner.click(a.findViewById(R.id.viewDetailsButton));
        assertTrue(AppRunner.idleUntil(10000, () -> OtherSteps.fullScreen(a) instanceof ConsentPermissionsFragment
                && ((RecyclerView) a.findViewById(R.id.permissions_recycler_view)).getChildCount() == 3));
        View save = a.findViewById(R.id.save_preferences);
        assertFalse("save is off while nothing changed", save.isEnabled());
        // The rows show what the consent screen loaded while this screen loads them again, which
        // resets a choice not yet saved: the person sets the switch again when it shows off.
        assertTrue("the switch set and saved", AppRunner.idleUntil(20000, () -> {
            if (stored().getOrDefault("ad_storage", false)) {
                return true;
            }
            View row = AppRunner.findText(a.findViewById(R.id.permissions_recycler_view), "ad_storage");
            CompoundButton toggle = ((View) row.getParent()).findViewById(R.id.toggle);
            if (!toggle.isChecked()) {
                // A finger on the switch: pressed, then the click.
                toggle.setPressed(true);
                toggle.performClick();
                toggle.setPressed(false);
            } else if (save.isEnabled()) {
                // Save is enabled once something changed.
                AppRunner.click(save);
            }
            return false;
        }));
        Map<String, Boolean> expected = new TreeMap<>(Map.of("analytics_storage", false, "ad_storage", true, "appsflyer_log", false));
        assertEquals(expected, stored());
    }
}
