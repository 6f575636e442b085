/*
 * Drives a fresh start to the consent screen with the push prompt declined, then taps accept all.
 * It then opens the settings' privacy screen and waits until every permission switch reads on,
 * while the push switch stays off.
 */
package com.cymerio.android.other;

import static org.junit.Assert.assertFalse;

import android.widget.CompoundButton;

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

/** Accept all on the first-run consent turns every permission on. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConsentAcceptAllTest {

    @Test
    public void acceptAllAtStartStoresEveryPermissionActive() throws Exception {
        ShopActivity a = OtherSteps.startToConsent();
        AppRunner.png("consent");
        AppRunner.tapText(a.getString(R.string.consent_accept_all));
        OtherSteps.settings(a);
        // Push stays off because startToConsent answers the push prompt with its no-thanks button,
        // and accepting all consent leaves that choice alone.
        assertFalse("push declined at the prompt", ((CompoundButton) AppRunner.await(R.id.switch_push_notifications)).isChecked());
        AppRunner.tap(R.id.tv_tracking_consent);
        // switches() returns a TreeMap keyed by permission name, and Map.equals compares only
        // entries, so order is irrelevant, while an extra or missing row never matches.
        Map<String, Boolean> all = Map.of("Analytics", true, "Advertising", true, "Campaign measurement", true);
        AppRunner.await("every switch on in the privacy settings", () -> all.equals(OtherSteps.switches()));
    }
}
