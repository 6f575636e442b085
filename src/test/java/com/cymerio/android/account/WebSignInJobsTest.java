package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.*;
import static com.cymerio.android.account.Acct.*;
import static org.junit.Assert.assertEquals;


import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;


/**
 * Web sign-in with the store account: no native sign-in app on the device, so the sign-in page opens
 * in the app's web view; its redirect hands the code back, the app logs in with it (terms for a new
 * account), then the new account adds a password from the profile.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebSignInJobsTest {

    @Test
    public void webSignInLogsInThenAddsAPassword() {
        ShopActivity a = AppRunner.startToHome();
        // as on a device: an intent that no installed app handles is refused
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        accountTab(a);
        tap(R.id.accountMenuAuthButton);
        tap(R.id.btn_auth_email_connect_with_emag);
        // the sign-in page redirects to the address the request named, with the code of the account
        String email = Device.newEmail("web");
        partnerSignIn(a, email);

        touchAt(await(R.id.swAuthTermsAndConditionsAcceptTermsToggle), 0.5f);
        png("web-sign-in-terms");
        tap(R.id.btnAuthTermsAndConditionsContinue);
        awaitText(hello(email.substring(0, email.indexOf('@'))));

        accountTab(a);
        tap(R.id.accountMenuProfile);
        tap(R.id.profileChangePasswordFdTextView);
        type(R.id.et_AddPasswordNewPasswordInput, "Secret123!");
        type(R.id.et_AddPasswordConfirmPasswordInput, "Secret123!");
        png("add-password");
        assertEquals("[Save]", AppRunner.texts(AppRunner.await(R.id.pbAddPasswordSubmitButton)).toString());
        tap(R.id.pbAddPasswordSubmitButton);
        await("the account has the password", () -> new Device().logIn(email, "Secret123!").contains("\"customer\""));
    }
}
