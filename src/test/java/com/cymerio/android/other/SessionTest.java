package com.cymerio.android.other;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** A session the server closed: the app clears its log in and says so. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class SessionTest {

    @Test
    public void aSessionClosedElsewhereLogsTheAppOutWithAPopup() throws Exception {
        AppRunner.Device other = new AppRunner.Device().register("secret123");
        ShopActivity a = AppRunner.startToHome();
        AppRunner.logIn(a, other.email, "secret123");

        // On another device the customer logs out of every other session.
        other.post("/customer/logout-all-sessions", "");

        // The app's next request meets the closed session.
        AppRunner.tapTab(a, R.id.bottomNavWishList);
        AppRunner.awaitText(a.getString(R.string.session_closed));
        AppRunner.tapText(AppRunner.string(R.string.login));
        AppRunner.tapTab(a, R.id.bottomNavAccount);
        AppRunner.awaitText(AppRunner.string(R.string.account_menu_auth_button));
    }
}
