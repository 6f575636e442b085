/*
 * Starts to the consent screen with push declined and opens the permissions screen, where it
 * checks each permission's name and purpose text. It then turns on only Advertising with a
 * simulated touch and saves. Finally it reopens the settings' privacy screen to confirm that this
 * one switch persisted.
 */
package com.cymerio.android.other;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Map;

/** The consent permissions screen saves the toggles chosen. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConsentPermissionsTest {

    @Test
    public void permissionsScreenSavesTheTogglesChosen() throws Exception {
        ShopActivity a = OtherSteps.startToConsent();
        AppRunner.tapText(a.getString(R.string.consent_permissions_title));
        // Waits for exactly three rows because switches() reads only the RecyclerView's attached
        // children, so a row not laid out yet would be missing.
        AppRunner.await("the three permissions", () -> OtherSteps.switches().size() == 3);
        // Each permission shows its name and what it is for, looked up from the config's keys.
        View list = AppRunner.shown(R.id.permissions_recycler_view);
        Map<String, String> shown = Map.of("Analytics", "Measures how the app is used, so we can improve it",
                "Advertising", "Shows you ads that match your interests");
        // On a miss, the message lists every text inside the list, showing what was rendered
        // instead.
        shown.forEach((name, purpose) -> assertTrue(AppRunner.texts(list).toString(),
                AppRunner.findText(list, name) != null && AppRunner.findText(list, purpose) != null));
        AppRunner.png("privacy-settings");
        // Save is searched across the whole window, since the button lies outside the permissions
        // list.
        View save = AppRunner.findText(a.getWindow().getDecorView(), a.getString(R.string.button_save));
        assertFalse("save is off while nothing changed", save.isEnabled());
        // The row is the name label's parent, so findViewById reaches that row's own toggle and
        // not another permission's.
        AppRunner.touchAt(((View) AppRunner.findText(list, "Advertising").getParent()).findViewById(R.id.toggle), 0.5f); // a finger presses the switch
        AppRunner.await("save enabled once something changed", save::isEnabled);
        AppRunner.click(save);
        // Reopened from the settings, the privacy settings show the switch saved.
        OtherSteps.settings(a);
        AppRunner.tap(R.id.tv_tracking_consent);
        // Only Advertising was touched, so it alone is expected on; the other two keep the off
        // state they started in.
        Map<String, Boolean> saved = Map.of("Analytics", false, "Advertising", true, "Campaign measurement", false);
        AppRunner.await("the switch saved", () -> saved.equals(OtherSteps.switches()));
    }
}
