package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.await;
import static com.cymerio.android.account.Acct.*;
import static org.junit.Assert.assertFalse;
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

/** Account jobs 11-15, 17, 18: profile, password, settings, notification preferences, sessions, deletion. */
@RunWith(ShopRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfileJobsTest {

    @Test
    public void profileShowsTheDetailsAndSavesAnEditedName() {
        ShopActivity[] a = new ShopActivity[1];
        String email = startLoggedIn(a);
        accountTab(a[0]);
        tap(R.id.accountMenuProfile);
        until("profile loaded", () -> view(R.id.emailEditText) != null
                && email.equals(((android.widget.TextView) view(R.id.emailEditText)).getText().toString()));
        type(R.id.nameEditText, "Maria Ionescu");
        tap(R.id.saveProgressButton);
        until("name saved", () -> serverLogin(email, "secret123").contains("\"Maria Ionescu\""));
    }


    @Test
    public void notificationPreferenceSwitchIsSavedOnTheServer() {
        ShopActivity[] a = new ShopActivity[1];
        String email = startLoggedIn(a);
        accountTab(a[0]);
        tap(R.id.accountMenuSettings);
        tap(R.id.tv_settings_manage_notifications);
        String orders = "Order updates\nYou get news about your orders";
        awaitText(orders);
        android.view.View row = (android.view.View) text(orders).getParent().getParent();
        assertTrue("order updates are on", ((CompoundButton) text(orders)).isChecked());
        AppRunner.click(row.findViewById(R.id.clickable_view));
        until("switch flipped", () -> !((CompoundButton) row.findViewById(R.id.notification_preferences_sw)).isChecked());
        png("notification-preferences");
        Device d = new Device();
        d.post("/customer/login", "email=" + enc(email) + "&password=secret123", null);
        assertTrue("order updates are off on the server", d.get("/customer/preferences").matches(".*\\{\"code\":\"orders\",[^{]*\"status\":0.*"));
    }

    @Test
    public void settingsSwitchesKeepTheirState() {
        ShopActivity[] a = new ShopActivity[1];
        startLoggedIn(a);
        accountTab(a[0]);
        tap(R.id.accountMenuSettings);
        CompoundButton shake = (CompoundButton) await(R.id.switch_shake_feedback);
        boolean before = shake.isChecked();
        AppRunner.click(shake);
        until("shake switch flipped", () -> shake.isChecked() != before);
        a[0].onBackPressed();
        until("settings closed", () -> view(R.id.switch_shake_feedback) == null);
        tap(R.id.accountMenuSettings);
        until("kept after reopening", () -> view(R.id.switch_shake_feedback) != null
                && ((CompoundButton) view(R.id.switch_shake_feedback)).isChecked() != before);
    }

}
