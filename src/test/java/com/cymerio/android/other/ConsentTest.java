package com.cymerio.android.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.content.database.DbManager;
import com.cymerio.android.pn.PnUtils;
import com.cymerio.android.repositories.consent.data.TrackingPermission;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.ui.consent.main.ConsentMainFragment;
import com.cymerio.android.ui.consent.notification.NotificationMainFragment;
import com.cymerio.android.ui.consent.permissions.ConsentPermissionsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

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
        Application app = AppRunner.startApp();
        Map<String, String> rc = new HashMap<>();
        rc.put("onboarding_config", "{\"is_enabled_new_version\":true,\"notifications_image_url\":\"\"}");
        rc.put("tracking_consent_config", CONSENT_CONFIG);
        OtherSteps.setRemoteConfig(rc);
        return app;
    }

    private static boolean consentShows(ShopActivity a) {
        Fragment f = OtherSteps.fullScreen(a);
        return f instanceof ConsentMainFragment && f.isResumed();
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
        ShopActivity a = OtherSteps.startUntil(app, R.id.decline_all_button, ConsentTest::consentShows);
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
        ShopActivity a = OtherSteps.startUntil(app, R.id.decline_all_button, ConsentTest::consentShows);
        tapAndWaitGone(a, R.id.declineAllButton);
        Map<String, Boolean> expected = new TreeMap<>(Map.of("analytics_storage", false, "ad_storage", false, "appsflyer_log", false));
        AppRunner.idleUntil(10000, () -> expected.equals(stored()));
        assertEquals(expected, stored());
    }

    @Test
    public void permissionsScreenSavesTheTogglesChosen() {
        Application app = startWithConfigs();
        ShopActivity a = OtherSteps.startUntil(app, R.id.decline_all_button, ConsentTest::consentShows);
        AppRunner.click(a.findViewById(R.id.viewDetailsButton));
        assertTrue(AppRunner.idleUntil(10000, () -> OtherSteps.fullScreen(a) instanceof ConsentPermissionsFragment
                && ((RecyclerView) a.findViewById(R.id.permissions_recycler_view)).getChildCount() == 3));
        View row = AppRunner.findText(a.findViewById(R.id.permissions_recycler_view), "ad_storage");
        View toggle = ((View) row.getParent()).findViewById(R.id.toggle);
        // A finger on the switch: pressed, then the click.
        toggle.setPressed(true);
        toggle.performClick();
        toggle.setPressed(false);
        View save = a.findViewById(R.id.save_preferences);
        assertTrue("save is enabled once something changed", AppRunner.idleUntil(5000, save::isEnabled));
        AppRunner.click(save);
        assertTrue(AppRunner.idleUntil(10000, () -> stored().getOrDefault("ad_storage", false)));
        Map<String, Boolean> expected = new TreeMap<>(Map.of("analytics_storage", false, "ad_storage", true, "appsflyer_log", false));
        assertEquals(expected, stored());
    }
}
