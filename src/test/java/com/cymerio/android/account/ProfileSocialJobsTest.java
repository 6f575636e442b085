/*
 * Registers a customer through Device and opens the profile in the app as that customer, waiting
 * for the name and the Facebook row. It then links Facebook and unlinks it, checking each step on
 * the server through the same Device's /customer/details, where a linked Facebook account shows as
 * social_type 1. lastSwitchOf finds a row's switch through the parent of its label.
 */
package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.*;
import static com.cymerio.android.account.Acct.*;

import android.widget.TextView;

import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** The profile shows the customer and the social accounts; link Facebook from there, then unlink it. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfileSocialJobsTest {

    @Test
    public void profileLinksAndUnlinksFacebook() {
        Device d = new Device().register("secret123");
        ShopActivity[] a = new ShopActivity[1];
        startLoggedInAs(a, d.email);
        accountTab(a[0]);
        tap(R.id.accountMenuProfile);
        await("the profile shows the customer", () -> shown(R.id.nameEditText) != null
                && "Ana Pop".equals(((TextView) shown(R.id.nameEditText)).getText().toString()));
        awaitText("Facebook");
        png("profile");

        // Set up with another new e-mail before the row is tapped, so the tap that starts the link
        // has a Facebook account to use.
        facebookSignedIn(Device.newEmail("fb"));
        tapText("Facebook");
        await("Facebook linked on the server", () -> d.get("/customer/details").contains("\"social_type\":1"));
        // The server's answer is not enough on its own: the row's switch must also be shown and
        // checked.
        await("the row shows it linked", () -> lastSwitchOf("Facebook").isShown()
                && ((android.widget.CompoundButton) lastSwitchOf("Facebook")).isChecked());
        png("profile-facebook-linked");

        tapText("Facebook");
        png("unlink-facebook");
        // The confirm text is the format string with the account's name put in, so it matches what
        // the unlink question shows.
        tapText(String.format(string(R.string.social_disconnect_confirm), "Facebook"));
        await("Facebook unlinked on the server", () -> !d.get("/customer/details").contains("\"social_type\":1"));
    }

    /** The switch in the row of this social account. */
    private static android.view.View lastSwitchOf(String name) {
        // The label and the switch must share a parent; otherwise findViewById returns null.
        android.view.View row = (android.view.View) text(name).getParent();
        return row.findViewById(R.id.userAccountSocialSwitchSW);
    }
}
