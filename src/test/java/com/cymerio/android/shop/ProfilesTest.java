package com.cymerio.android.shop;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import shopserver.ShopServer;

/** Shopping profiles, from the account menu: create two, see them listed, open one. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfilesTest {

    /** An account made on the stand-in as another device would make it; returns its e-mail. */
    private static String register() throws Exception {
        String email = "profiles" + System.nanoTime() + "@example.com";
        HttpURLConnection c = (HttpURLConnection) new URL(ShopServer.start() + ShopServer.MOBILE + "/customer/register").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(("email=" + email + "&password=secret123&full_name=Ana+Pop").getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().readAllBytes();
        return email;
    }

    /** The shown view with this id in any window, once it shows. */
    private static View await(int id) {
        if (!AppRunner.idleUntil(20000, () -> Windows.find(id) != null)) {
            throw new AssertionError("no " + Windows.top().getResources().getResourceEntryName(id) + "; screen: "
                    + AppRunner.texts(Windows.top()));
        }
        return Windows.find(id);
    }

    private static void type(int id, String text) {
        ((EditText) await(id)).setText(text);
    }

    /** The text of the shown view with this id, or "". */
    private static String text(int id) {
        View v = Windows.find(id);
        return v instanceof TextView ? String.valueOf(((TextView) v).getText()) : "";
    }

    /** Creates a profile from the list: its name, then one value (or none) in each filter screen, then OK. */
    private static void createProfile(String name, String... picks) {
        AppRunner.click(await(R.id.add_new_profile_image_view));
        type(R.id.profile_name_edit_text, name);
        AppRunner.click(await(R.id.save_button));
        for (String pick : picks) {
            await(R.id.apply_button);
            String filter = text(R.id.filter_name_text_view);
            if (!pick.isEmpty()) {
                Shop.awaitTexts(Windows.top(), pick);
                // the screen reloads the profiles as it opens: a person taps once that is done
                Windows.awaitNetworkIdle();
                AppRunner.click(Shop.findText(Windows.top(), pick));
                // a chosen value shows a second time, in the strip of chosen values above the list
                AppRunner.idleUntil(20000, () -> Collections.frequency(AppRunner.texts(Windows.top()), pick) > 1);
            }
            AppRunner.click(await(R.id.apply_button));
            AppRunner.idleUntil(20000, () -> Windows.find(R.id.profile_end_button) != null
                    || !text(R.id.filter_name_text_view).equals(filter));
        }
        AppRunner.click(await(R.id.profile_end_button));
    }

    @Test
    public void twoProfilesAreListedAndOneOpens() throws Exception {
        ShopActivity a = AppRunner.startToHome();
        View screen = Shop.screen(a);
        String email = register();
        Shop.tab(a, R.id.bottomNavAccount);
        AppRunner.click(await(R.id.accountMenuAuthButton));
        type(R.id.et_auth_email_input, email);
        AppRunner.click(await(R.id.btn_auth_email_input_continue));
        type(R.id.et_auth_password_input, "secret123");
        AppRunner.click(await(R.id.btn_auth_password_input_continue));
        assertTrue(AppRunner.idleUntil(20000, () -> DataManager.getInstance().isAuthenticated()));
        AppRunner.idleUntil(20000, () -> Windows.find(R.id.et_auth_password_input) == null);

        AppRunner.click(await(R.id.accountMenuProfileFilter));
        Shop.awaitTexts(screen, DataManager.getInstance().getLocalization(R.string.profile_filters_empty_list));
        createProfile("Ana", "Northwind", "M", "");
        Shop.awaitTexts(screen, "Ana");
        createProfile("Ben", "", "", "");
        Shop.awaitTexts(screen, "Ana", "Ben");
        AppRunner.savePng(screen, new File("target/profiles-list.png"));
        String stored = Shop.server("/preferences/profiles").toString();
        assertTrue(stored, stored.contains("\"Ana\"") && stored.contains("\"Ben\"")
                && stored.contains("{\"key\":\"brand\",\"values\":[\"1\"]},{\"key\":\"size\",\"values\":[\"M\"]}"));

        AppRunner.click(Shop.findText(screen, "Ana"));
        Shop.awaitTexts(screen, "Brand", "Size", "Seller");
        List<String> detail = AppRunner.texts(screen);
        assertTrue(detail.toString(), detail.indexOf("Brand") + 1 == detail.indexOf("1") && detail.contains("Ana"));
        AppRunner.savePng(screen, new File("target/profiles-detail.png"));
    }
}
