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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The first-run push prompt and tracking consent, with the onboarding and consent configs of the
 * app's defaults: accept all, or choose on the permissions screen; the choice is stored in the
 * tracking_permissions table.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConsentTest {

    private static boolean consentShows(ShopActivity a) {
        Fragment f = OtherSteps.fullScreen(a);
        return f instanceof ConsentMainFragment && f.isResumed();
    }

    /** Starts until the consent screen shows, the push prompt declined. */
    private static ShopActivity startToConsent(Application app) {
        return OtherSteps.startUntil(app, app.getString(R.string.popup_Push_Notifications_Cancel), ConsentTest::consentShows);
    }

    private static Map<String, Boolean> stored() {
        Map<String, Boolean> out = new TreeMap<>();
        List<TrackingPermission> list = DbManager.getInstance().getTrackingPermissions();
        for (TrackingPermission p : list) {
            out.put(p.getId(), p.isActive());
        }
        return out;
    }

    @Test
    public void pushPromptAcceptedTurnsPushOnThenConsentShows() throws Exception {
        Application app = AppRunner.startApp();
        // The person answers "Allow" in the system's notification permission dialog.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShopActivity a = OtherSteps.startUntil(app, "",
                x -> OtherSteps.fullScreen(x) instanceof NotificationMainFragment && OtherSteps.fullScreen(x).isResumed());
        AppRunner.savePng(a.getWindow().getDecorView(), new File("target/push-prompt.png"));
        AppRunner.tapText(a.getString(R.string.PUSH_MESSAGE_TEXT));
        assertTrue(AppRunner.idleUntil(10000, () -> consentShows(a)));
        assertTrue(PnUtils.isAppPushEnabled());
    }

    @Test
    public void acceptAllAtStartStoresEveryPermissionActive() throws Exception {
        ShopActivity a = startToConsent(AppRunner.startApp());
        assertFalse("push declined at the prompt", PnUtils.isAppPushEnabled());
        AppRunner.savePng(a.getWindow().getDecorView(), new File("target/consent.png"));
        AppRunner.tapText(a.getString(R.string.consent_accept_all));
        assertTrue("the consent screen closes",
                AppRunner.idleUntil(10000, () -> !(OtherSteps.fullScreen(a) instanceof ConsentMainFragment)));
        Map<String, Boolean> expected = new TreeMap<>(Map.of("analytics_storage", true, "ad_storage", true, "appsflyer_log", true));
        // The choice is written in the background: wait for it.
        AppRunner.idleUntil(10000, () -> expected.equals(stored()));
        assertEquals(expected, stored());
    }

    @Test
    public void permissionsScreenSavesTheTogglesChosen() throws Exception {
        ShopActivity a = startToConsent(AppRunner.startApp());
        AppRunner.tapText(a.getString(R.string.consent_permissions_title));
        assertTrue(AppRunner.idleUntil(10000, () -> OtherSteps.fullScreen(a) instanceof ConsentPermissionsFragment
                && ((RecyclerView) a.findViewById(R.id.permissions_recycler_view)).getChildCount() == 3));
        // Each permission shows its name and what it is for, looked up from the config's keys.
        View list = a.findViewById(R.id.permissions_recycler_view);
        Map<String, String> shown = Map.of("Analytics", "Measures how the app is used, so we can improve it",
                "Advertising", "Shows you ads that match your interests");
        shown.forEach((name, purpose) -> assertTrue(AppRunner.texts(list).toString(),
                AppRunner.findText(list, name) != null && AppRunner.findText(list, purpose) != null));
        AppRunner.savePng(a.getWindow().getDecorView(), new File("target/privacy-settings.png"));
        View save = AppRunner.findText(a.getWindow().getDecorView(), a.getString(R.string.button_save));
        assertFalse("save is off while nothing changed", save.isEnabled());
        AppRunner.touchAt(((View) AppRunner.findText(list, "Advertising").getParent()).findViewById(R.id.toggle), 0.5f); // a finger presses the switch
        AppRunner.await("save enabled once something changed", save::isEnabled);
        AppRunner.click(save);
        AppRunner.await("the switch saved", () -> stored().getOrDefault("ad_storage", false));
        Map<String, Boolean> expected = new TreeMap<>(Map.of("analytics_storage", false, "ad_storage", true, "appsflyer_log", false));
        assertEquals(expected, stored());
    }
}
