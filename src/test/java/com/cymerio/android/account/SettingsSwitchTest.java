package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.*;
import static com.cymerio.android.account.Acct.*;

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

/** A settings switch keeps its state after the settings reopen. */
@RunWith(ShopRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsSwitchTest {

    @Test
    public void settingsSwitchesKeepTheirState() {
        ShopActivity[] a = new ShopActivity[1];
        startLoggedIn(a);
        accountTab(a[0]);
        tap(R.id.accountMenuSettings);
        CompoundButton shake = (CompoundButton) await(R.id.switch_shake_feedback);
        boolean before = shake.isChecked();
        AppRunner.click(shake);
        await("shake switch flipped", () -> shake.isChecked() != before);
        a[0].onBackPressed();
        await("settings closed", () -> shown(R.id.switch_shake_feedback) == null);
        tap(R.id.accountMenuSettings);
        await("kept after reopening", () -> shown(R.id.switch_shake_feedback) != null
                && ((CompoundButton) shown(R.id.switch_shake_feedback)).isChecked() != before);
    }

}
