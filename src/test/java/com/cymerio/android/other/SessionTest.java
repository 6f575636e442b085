package com.cymerio.android.other;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.section.shop.ShopActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import shopserver.ShopServer;

/** A session the server closed: the app clears its log in and says so. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class SessionTest {

    /** Another device of the customer: its own session on the API stand-in. */
    private static String otherDevice(String path, String form, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ShopServer.start() + ShopServer.MOBILE + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("x-mobile-api-auth-hash", token);
        }
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }
        return c.getHeaderField("x-mobile-api-new-auth-hash");
    }

    /** The shown view of this id in the activity or in a sheet/dialog over it. */
    private static View find(ShopActivity a, int id) {
        java.util.List<View> roots = new java.util.ArrayList<>();
        roots.add(a.getWindow().getDecorView());
        java.util.ArrayDeque<androidx.fragment.app.FragmentManager> fms = new java.util.ArrayDeque<>();
        fms.add(a.getSupportFragmentManager());
        while (!fms.isEmpty()) {
            for (androidx.fragment.app.Fragment f : fms.poll().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    roots.add(((DialogFragment) f).getDialog().getWindow().getDecorView());
                }
                if (f.isAdded()) {
                    fms.add(f.getChildFragmentManager());
                }
            }
        }
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    private static View await(ShopActivity a, int id) {
        View[] v = new View[1];
        assertTrue("shows: " + a.getResources().getResourceEntryName(id), AppRunner.idleUntil(10000, () -> {
            v[0] = find(a, id);
            return v[0] != null;
        }));
        return v[0];
    }

    private static boolean popupShows(ShopActivity a) {
        return a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment && f.isAdded());
    }

    @Test
    public void aSessionClosedElsewhereLogsTheAppOutWithAPopup() throws Exception {
        String email = "closed" + System.nanoTime() + "@example.com";
        String enc = URLEncoder.encode(email, StandardCharsets.UTF_8);
        otherDevice("/customer/register", "email=" + enc + "&password=secret123&full_name=Ana+Pop", null);

        ShopActivity a = AppRunner.startToHome();
        BottomNavigationView nav = a.findViewById(R.id.nav);
        nav.setSelectedItemId(R.id.bottomNavAccount);
        AppRunner.click(await(a, R.id.accountMenuAuthButton));
        ((EditText) await(a, R.id.et_auth_email_input)).setText(email);
        AppRunner.click(await(a, R.id.btn_auth_email_input_continue));
        ((EditText) await(a, R.id.et_auth_password_input)).setText("secret123");
        AppRunner.click(await(a, R.id.btn_auth_password_input_continue));
        assertTrue("logged in", AppRunner.idleUntil(15000, () -> DataManager.getInstance().isAuthenticated()
                && DataManager.getInstance().getCurrentCustomer() != null));

        // On another device the customer logs out of every other session.
        String token = otherDevice("/customer/login", "email=" + enc + "&password=secret123", null);
        otherDevice("/customer/logout-all-sessions", "", token);

        // The app's next request meets the closed session.
        nav.setSelectedItemId(R.id.bottomNavWishList);
        assertTrue("the session-closed popup shows", AppRunner.idleUntil(15000, () -> popupShows(a)));
        assertFalse("the log in is cleared", DataManager.getInstance().isAuthenticated());
    }
}
