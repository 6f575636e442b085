/*
 * Seeds an e-mail account, then puts a Facebook token naming that e-mail on the device, so that
 * the Facebook tap finds an existing account and asks for its password. After the password, the
 * account tab greets the customer, and the server's /customer/details must show social_type 1, the
 * link made.
 */
package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.*;
import static com.cymerio.android.account.Acct.*;
import static org.junit.Assert.assertTrue;

import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** A Facebook sign-in for an existing e-mail account: linked with its password, then the log in. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class FacebookPasswordLinkTest {

    @Test
    public void facebookForAnExistingEmailLinksWithThePassword() {
        Device d = new Device().register("secret123");
        openAuthSheet();
        facebookSignedIn(d.email);
        tap(R.id.pibLogoFacebook);
        type(R.id.enterPasswordEt, "secret123");
        tap(R.id.confirmPasswordBtn);
        awaitText(hello("Ana Pop"));
        assertTrue("the Facebook account is linked", d.get("/customer/details").contains("\"social_type\":1"));
    }

}
