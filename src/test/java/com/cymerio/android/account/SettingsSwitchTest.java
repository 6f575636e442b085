/*
 * Checks, through the running shop app, that one settings switch keeps its flipped state after the
 * settings screen is closed and reopened, and that switching off order updates in the notification
 * preferences is stored for the account. It uses the logged-in session that startLoggedIn opens,
 * then reads the saved preferences back over a second session opened with the same email.
 */
package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.*;
import static com.cymerio.android.account.Acct.*;
import static org.junit.Assert.assertTrue;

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

/** A settings switch keeps its state after the settings reopen; a notification preference switched off is saved on the server. */
@RunWith(ShopRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsSwitchTest {

    @Test
    public void settingsSwitchesKeepTheirStateAndNotificationPreferencesReachTheServer() {
        // A one-slot array, because a[0] is read after startLoggedIn, so that call is where the
        // started activity is placed.
        ShopActivity[] a = new ShopActivity[1];
        String email = startLoggedIn(a);
        accountTab(a[0]);
        tap(R.id.accountMenuSettings);
        CompoundButton shake = (CompoundButton) await(R.id.switch_shake_feedback);
        // The starting state is recorded so the test passes whichever way the switch begins; every
        // later check compares against it.
        boolean before = shake.isChecked();
        AppRunner.click(shake);
        await("shake switch flipped", () -> shake.isChecked() != before);
        a[0].onBackPressed();
        // The test waits until the old switch is gone from the screen before reopening, so the
        // next check cannot pass on the view that was already there.
        await("settings closed", () -> shown(R.id.switch_shake_feedback) == null);
        tap(R.id.accountMenuSettings);
        await("kept after reopening", () -> shown(R.id.switch_shake_feedback) != null
                && ((CompoundButton) shown(R.id.switch_shake_feedback)).isChecked() != before);

        tap(R.id.tv_settings_manage_notifications);
        String orders = "Order updates\nYou get news about your orders";
        awaitText(orders);
        // The CompoundButton carries the row's text itself, and its row is two parents up from it,
        // where the clickable overlay sits.
        android.view.View row = (android.view.View) text(orders).getParent().getParent();
        assertTrue("order updates are on", ((CompoundButton) text(orders)).isChecked());
        // The row's clickable_view is tapped rather than the switch, so the test covers the path a
        // finger on the row takes.
        AppRunner.click(row.findViewById(R.id.clickable_view));
        await("switch flipped", () -> !((CompoundButton) row.findViewById(R.id.notification_preferences_sw)).isChecked());
        png("notification-preferences");
        Device d = new Device();
        d.logIn(email, "secret123");
        // The [^{]* between the code and the status keeps the match inside the same JSON object,
        // so a status of 0 on another preference cannot satisfy it.
        assertTrue("order updates are off on the server", d.get("/customer/preferences").matches(".*\\{\"code\":\"orders\",[^{]*\"status\":0.*"));
    }

}
