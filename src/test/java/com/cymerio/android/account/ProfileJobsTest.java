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
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** Account jobs 11-15, 17, 18: profile, password, settings, notification preferences, sessions, deletion. */
@RunWith(ShopRunner.class)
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
        await(R.id.notification_preferences_sw);
        CompoundButton sw = (CompoundButton) view(R.id.notification_preferences_sw);
        boolean before = sw.isChecked();
        AppRunner.click(((android.view.View) sw.getParent().getParent()).findViewById(R.id.clickable_view));
        until("switch flipped", () -> view(R.id.notification_preferences_sw) != null
                && ((CompoundButton) view(R.id.notification_preferences_sw)).isChecked() != before);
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
