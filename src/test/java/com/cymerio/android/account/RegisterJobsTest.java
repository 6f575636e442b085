package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.*;
import static com.cymerio.android.account.Acct.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.widget.EditText;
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

/** Register with a new e-mail (the password sheet and its rules, the confirmation mail, the greeting with the name), then change the password from the profile; logged out, in Dark, the sheet again: in Light and Dark its rule, unmet and met, and its terms line read. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class RegisterJobsTest {
    private static final int PASSWORD = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;

    @Test
    public void registerThenChangeThePassword() {
        ShopActivity a = AppRunner.startToHome();
        String email = registering(a, "reg");
        assertEquals(PASSWORD, ((EditText) await(R.id.etAuthRegisterPasswordInput)).getInputType());
        type(R.id.etAuthRegisterPasswordInput, "abc");
        awaitText("At least 6 characters");
        assertTrue(text("At least 6 characters").getHeight() > 0);
        png("register-password-rules");
        rulesRead(); // the unmet rule
        // a weak password and a different confirmation: both errors show and the sheet settles
        type(R.id.etAuthRegisterConfirmPasswordInput, "abd");
        tapText(string(R.string.btnContinue));
        awaitText("The password must have at least 6 characters");
        awaitText(string(R.string.authentication_register_password_input_error_confirm_password_check_message_key));
        settle();
        png("register-password-errors");
        registerPassword("Secret123!");
        png("register");
        rulesRead(); // the met rule
        reads((TextView) shown(R.id.registerTermsTv));
        tapText(string(R.string.btnContinue));
        // registered: the account tab greets the customer (named after the e-mail's local part, as registered without a name)
        greeted(a, email);
        png("greeting");
        // the profile tells the account is not confirmed yet
        tap(R.id.accountMenuProfile);
        awaitText(string(R.string.popup_unconfirmed_title));
        png("profile-unconfirmed");
        a.onBackPressed();
        tapTab(a, R.id.bottomNavHome);
        awaitText(string(R.string.popup_unconfirmed_title));
        awaitText("Deals for you");
        png("home-unconfirmed");
        // the confirmation mail it keeps: its link confirms the e-mail, and the refreshed home and the profile no longer ask for it
        String link = mail(email).get("link").getAsString();
        assertTrue(link, api(link, null, new String[1]).contains(email + " is confirmed"));
        pullToRefresh(R.id.section_swipe_refresh_layout);
        awaitNetworkIdle();
        awaitText("Deals for you");
        assertNull(text(string(R.string.popup_unconfirmed_title)));
        png("home-confirmed");
        accountTab(a);

        tap(R.id.accountMenuProfile);
        awaitText(email); // the profile's details are in
        assertNull(text(string(R.string.popup_unconfirmed_title)));
        tap(R.id.profileChangePasswordFdTextView);
        assertEquals(PASSWORD, ((EditText) await(R.id.etChangePasswordOldPasswordInput)).getInputType());
        type(R.id.etChangePasswordOldPasswordInput, "Secret123!");
        type(R.id.etChangePasswordNewPasswordInput, "Newer456!");
        type(R.id.etChangePasswordConfirmPasswordInput, "Newer456!");
        png("change-password");
        tap(R.id.btnSubmit);
        await("the server takes the new password", () -> new Device().logIn(email, "Newer456!").contains("\"customer\""));
        // logged out, in Dark: the rule unmet and met, and the terms line, read on the sheet
        accountTab(a);
        tap(R.id.accountMenuLogout);
        ShopActivity dark = chooseDarkTheme(a);
        registering(dark, "dark");
        type(R.id.etAuthRegisterPasswordInput, "abc");
        awaitText("At least 6 characters");
        rulesRead();
        png("register-password-rules-dark");
        registerPassword("Secret123!");
        rulesRead();
        reads((TextView) shown(R.id.registerTermsTv));
        png("register-dark");
    }

    /** Each of the password's rules shown reads on the card under it. */
    private static void rulesRead() {
        android.view.ViewGroup rules = (android.view.ViewGroup) shown(R.id.passwordChecksRv);
        for (int i = 0; i < rules.getChildCount(); i++) {
            reads((TextView) rules.getChildAt(i));
        }
    }
}
