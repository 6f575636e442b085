package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.await;
import static com.cymerio.android.account.Acct.*;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;


/**
 * Account jobs 6-9: sign-in services up to their edge (the app hands over to the service's page), and
 * what the app does with a Facebook sign-in already on the device: terms for a new account, the
 * password link for an existing e-mail account.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class SocialJobsTest {

    private static ShopActivity openAuthSheet() {
        ShopActivity a = AppRunner.startToHome();
        accountTab(a);
        tap(R.id.accountMenuAuthButton);
        await(R.id.et_auth_email_input);
        return a;
    }

    @Test
    public void facebookForANewPersonAsksForTheTermsThenLogsIn() {
        openAuthSheet();
        String email = newEmail("fb");
        facebookSignedIn(email);
        tap(R.id.pibLogoFacebook);
        touch(R.id.swAuthTermsAndConditionsAcceptTermsToggle);
        tap(R.id.btnAuthTermsAndConditionsContinue);
        until("social log in, holding the customer", () -> holds(email));
    }

    @Test
    public void facebookForAnExistingEmailLinksWithThePassword() {
        Device d = new Device().register("secret123");
        openAuthSheet();
        facebookSignedIn(d.email);
        tap(R.id.pibLogoFacebook);
        type(R.id.enterPasswordEt, "secret123");
        tap(R.id.confirmPasswordBtn);
        until("linked log in", Acct::loggedIn);
        assertTrue("the Facebook account is linked", d.get("/customer/details").contains("\"social_type\":1"));
    }

    @Test
    public void googleAndAppleHandOverToTheirSignInPages() {
        ShopActivity a = openAuthSheet();
        tap(R.id.pibLogoGoogle);
        Intent google = Shadows.shadowOf(a).getNextStartedActivity();
        assertNotNull("Google's sign-in page", google);
        tap(R.id.pibLogoApple);
        Intent apple = Shadows.shadowOf(a).getNextStartedActivity();
        assertNotNull("Apple's sign-in page", apple);
        assertTrue(apple.toString(), apple.getComponent().getClassName().endsWith("AppleSignInActivity"));
    }

}
