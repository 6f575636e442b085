package com.cymerio.android.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The shopping-profile start sheet a customer without profiles sees on a listing: its words and handle, and Remind me later.
 * It shows once in its interval (3 days), so Customize, in Dark, has a start of its own (ProfileStartSheetDarkTest).
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfileStartSheetTest {

    /** The sheet shows on the listing: its title and buttons read as their words, its handle has height; a PNG of it. */
    static void readProfileStartSheet(String png) {
        int[] ids = {R.id.profile_start_customize_title, R.id.profile_start_customize_button, R.id.profile_start_remind_me_later_button};
        int[] words = {R.string.showcase_profile_filter_description, R.string.profile_start_customize, R.string.profile_start_remind_me_later};
        for (int i = 0; i < ids.length; i++) {
            TextView t = (TextView) AppRunner.await(ids[i]);
            assertEquals(AppRunner.string(words[i]), String.valueOf(t.getText()));
            AppRunner.reads(t);
        }
        assertTrue("the close handle shows", AppRunner.shown(R.id.close_handle).getHeight() > 0);
        AppRunner.png(png);
    }

    @Test
    public void theProfileStartSheetReadsAndRemindsLater() throws Exception {
        ShopActivity a = AppRunner.startToHome();
        AppRunner.logIn(a, new AppRunner.Device().register("secret123").email, "secret123");

        SearchSteps.search(a, "dress");
        readProfileStartSheet("profile-start-sheet");
        AppRunner.tapText(AppRunner.string(R.string.profile_start_remind_me_later));
        AppRunner.await("the sheet gone, the listing under it", () -> AppRunner.shown(R.id.profile_start_customize_button) == null
                && Shop.shows(Shop.screen(a), "Kestrel Summer Midi Dress"));
    }
}
