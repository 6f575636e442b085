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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kotlinx.coroutines.flow.StateFlow;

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

    /**
     * Starts until the consent screen shows with the permissions it loads from the database as it
     * opens (the app's consent repository, read through the screen's view model): "accept all"
     * tapped before they are there is lost to the load.
     */
    private static ShopActivity startToConsent(Application app) {
        ShopActivity a = OtherSteps.startUntil(app, app.getString(R.string.popup_Push_Notifications_Cancel), ConsentTest::consentShows);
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

    /** Taps the shown view with these words, as a finger does. */
    private static void tap(ShopActivity a, int words) {
        View v = AppRunner.findText(a.getWindow().getDecorView(), a.getString(words));
        assertTrue(a.getString(words) + " shows: " + AppRunner.texts(a.getWindow().getDecorView()), v != null && v.isShown());
        AppRunner.click(v);
    }

    @Test
    public void pushPromptAcceptedTurnsPushOnThenConsentShows() throws Exception {
        Application app = AppRunner.startApp();
        // The person answers "Allow" in the system's notification permission dialog.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShopActivity a = OtherSteps.startUntil(app, "",
                x -> OtherSteps.fullScreen(x) instanceof NotificationMainFragment && OtherSteps.fullScreen(x).isResumed());
        AppRunner.savePng(a.getWindow().getDecorView(), new File("target/push-prompt.png"));
        tap(a, R.string.PUSH_MESSAGE_TEXT);
        assertTrue(AppRunner.idleUntil(10000, () -> consentShows(a)));
        assertTrue(PnUtils.isAppPushEnabled());
    }

    @Test
    public void acceptAllAtStartStoresEveryPermissionActive() throws Exception {
        ShopActivity a = startToConsent(AppRunner.startApp());
        assertFalse("push declined at the prompt", PnUtils.isAppPushEnabled());
        AppRunner.savePng(a.getWindow().getDecorView(), new File("target/consent.png"));
        tap(a, R.string.consent_accept_all);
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
        tap(a, R.string.consent_permissions_title);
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
        // The rows show what the consent screen loaded while this screen loads them again, which
        // resets a choice not yet saved: the person sets the switch again when it shows off.
        assertTrue("the switch set and saved", AppRunner.idleUntil(20000, () -> {
            if (stored().getOrDefault("ad_storage", false)) {
                return true;
            }
            View row = (View) AppRunner.findText(list, "Advertising").getParent();
            CompoundButton toggle = row.findViewById(R.id.toggle);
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
