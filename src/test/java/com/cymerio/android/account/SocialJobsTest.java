/*
 * Checks that a Facebook sign-in already present on the device, for an email the shop has not
 * seen, first asks for the terms and then logs the person in.
 */
package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.*;
import static com.cymerio.android.account.Acct.*;

import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** A Facebook sign-in already on the device, for a new person: the terms, then the log in. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class SocialJobsTest {

    @Test
    public void facebookForANewPersonAsksForTheTermsThenLogsIn() {
        openAuthSheet();
        String email = Device.newEmail("fb");
        facebookSignedIn(email);
        tap(R.id.pibLogoFacebook);
        // The toggle is touched at its middle (0.5f) rather than clicked, as a finger would touch
        // it.
        touchAt(await(R.id.swAuthTermsAndConditionsAcceptTermsToggle), 0.5f);
        tap(R.id.btnAuthTermsAndConditionsContinue);
        // The greeting uses the email's part before '@', so "fb…@x" is greeted with the text hello
        // gives for "fb…".
        awaitText(hello(email.substring(0, email.indexOf('@'))));
    }

}
