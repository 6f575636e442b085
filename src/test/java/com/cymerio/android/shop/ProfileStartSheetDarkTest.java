package com.cymerio.android.shop;

import static org.junit.Assert.assertNull;

import androidx.appcompat.app.AppCompatDelegate;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** The shopping-profile start sheet in Dark: its words read, and Customize opens a new profile. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfileStartSheetDarkTest {

    @Test
    public void theProfileStartSheetReadsInDarkAndCustomizeOpensANewProfile() throws Exception {
        ShopActivity a = AppRunner.startToHome();
        AppRunner.logIn(a, new AppRunner.Device().register("secret123").email, "secret123");
        try {
            ShopActivity dark = AppRunner.chooseDarkTheme(a);
            SearchSteps.search(dark, "dress");
            ProfileStartSheetTest.readProfileStartSheet("profile-start-sheet-dark");
            AppRunner.tapText(AppRunner.string(R.string.profile_start_customize));
            AppRunner.await(R.id.profile_name_edit_text);
            assertNull(AppRunner.shown(R.id.profile_start_customize_button));
            AppRunner.png("profile-start-customize");
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }
}
