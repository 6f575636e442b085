package com.cymerio.android.other;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** A session the server closed: the app clears its log in and says so. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class SessionTest {

    private static boolean popupShows(ShopActivity a) {
        return a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment && f.isAdded());
    }

    @Test
    public void aSessionClosedElsewhereLogsTheAppOutWithAPopup() throws Exception {
        String email = "closed" + System.nanoTime() + "@example.com";
        String enc = URLEncoder.encode(email, StandardCharsets.UTF_8);
        AppRunner.api("/customer/register", "email=" + enc + "&password=secret123&full_name=Ana+Pop", new String[1]);

        ShopActivity a = AppRunner.startToHome();
        AppRunner.tapTab(a, R.id.bottomNavAccount);
        AppRunner.click(AppRunner.await(R.id.accountMenuAuthButton));
        ((EditText) AppRunner.await(R.id.et_auth_email_input)).setText(email);
        AppRunner.click(AppRunner.await(R.id.btn_auth_email_input_continue));
        ((EditText) AppRunner.await(R.id.et_auth_password_input)).setText("secret123");
        AppRunner.click(AppRunner.await(R.id.btn_auth_password_input_continue));
        assertTrue("logged in", AppRunner.idleUntil(15000, () -> DataManager.getInstance().isAuthenticated()
                && DataManager.getInstance().getCurrentCustomer() != null));

        // On another device the customer logs out of every other session.
        String[] token = new String[1];
        AppRunner.api("/customer/login", "email=" + enc + "&password=secret123", token);
        AppRunner.api("/customer/logout-all-sessions", "", token);

        // The app's next request meets the closed session.
        AppRunner.tapTab(a, R.id.bottomNavWishList);
        assertTrue("the session-closed popup shows", AppRunner.idleUntil(15000, () -> popupShows(a)));
        assertFalse("the log in is cleared", DataManager.getInstance().isAuthenticated());
    }
}
