/*
 * Drives the logged-in app into the profile and waits until its e-mail field holds the account's
 * e-mail. It then types a new name and saves it, and checks the save twice: a fresh log-in through
 * Device must return the name, and going back must show the greeting built from it.
 */
package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.*;
import static com.cymerio.android.account.Acct.*;

import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** The profile's name edited. */
@RunWith(ShopRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfileJobsTest {

    @Test
    public void profileShowsTheDetailsAndSavesAnEditedName() {
        // One slot, which startLoggedIn fills with the activity it starts, while it returns the
        // account's e-mail.
        ShopActivity[] a = new ShopActivity[1];
        String email = startLoggedIn(a);
        accountTab(a[0]);
        tap(R.id.accountMenuProfile);
        await("profile loaded", () -> shown(R.id.emailEditText) != null
                && email.equals(((android.widget.TextView) shown(R.id.emailEditText)).getText().toString()));
        type(R.id.nameEditText, "Maria Ionescu");
        tap(R.id.saveProgressButton);
        // The name counts as saved only when the server has it, in a new log-in's response,
        // quoted.
        await("name saved", () -> new Device().logIn(email, "secret123").contains("\"Maria Ionescu\""));
        a[0].onBackPressed();
        awaitText(hello("Maria Ionescu"));
    }

}
