/*
 * Checks that the e-mail step refuses an address with nothing after the @, showing its validation
 * message in place, and that the same sheet then accepts a seeded account's e-mail and password,
 * after which the account tab greets the customer.
 */
package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.*;
import static com.cymerio.android.account.Acct.*;
import static org.junit.Assert.assertEquals;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** The e-mail check (a malformed address is refused in place) and log in. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AuthJobsTest {

    @Test
    public void knownEmailAsksForThePasswordAndLogsIn() {
        String email = seedCustomer("secret123");
        ShopActivity a = AppRunner.startToHome();
        accountTab(a);
        tap(R.id.accountMenuAuthButton);
        // Concatenating with "" turns the CharSequence hint, even a null one, into a String that
        // assertEquals can compare.
        assertEquals("Enter an e-mail address", "" + ((TextInputLayout) await(R.id.tl_auth_email_input)).getHint());
        // With no domain after the @, Continue must keep the sheet open with the validation error.
        type(R.id.et_auth_email_input, "petra.lungu@");
        tap(R.id.btn_auth_email_input_continue);
        awaitText(string(R.string.authentication_email_input_validation_error));
        png("login-malformed-email");
        // The sheet is reused after the refusal; no reopening is needed before the real log-in.
        enterLogIn(email, "secret123");
        awaitText(hello("Ana Pop"));
    }

}
