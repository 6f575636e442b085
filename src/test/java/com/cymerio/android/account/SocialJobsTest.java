package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.*;
import static com.cymerio.android.account.Acct.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.webkit.WebView;
import android.widget.ImageView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.social.apple.AppleSignInActivity;
import com.facebook.AccessToken;
import com.facebook.CustomTabMainActivity;
import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;


/**
 * Account jobs 6-9: sign-in services through their pages (the app hands over to the service's page, the
 * service hands back its result and the app logs in), Facebook up to the SDK's log-in page, and what the
 * app does with a Facebook sign-in already on the device: terms for a new account, the password link for
 * an existing e-mail account.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        String email = Device.newEmail("fb");
        facebookSignedIn(email);
        tap(R.id.pibLogoFacebook);
        touchAt(await(R.id.swAuthTermsAndConditionsAcceptTermsToggle), 0.5f);
        tap(R.id.btnAuthTermsAndConditionsContinue);
        await("social log in, holding the customer", () -> holds(email));
        awaitText(hello(email.substring(0, email.indexOf('@'))));
    }

    @Test
    public void facebookForAnExistingEmailLinksWithThePassword() {
        Device d = new Device().register("secret123");
        openAuthSheet();
        facebookSignedIn(d.email);
        tap(R.id.pibLogoFacebook);
        type(R.id.enterPasswordEt, "secret123");
        tap(R.id.confirmPasswordBtn);
        await("linked log in", Acct::loggedIn);
        assertTrue("the Facebook account is linked", d.get("/customer/details").contains("\"social_type\":1"));
    }

    @Test
    public void facebookWithNoTokenOpensTheSdkLogInPage() {
        ShopActivity a = openAuthSheet();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        installBrowser();
        AccessToken.setCurrentAccessToken(null);
        tap(R.id.pibLogoFacebook);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());
        ActivityController<FacebookActivity> sdk = Robolectric.buildActivity(FacebookActivity.class, started.intent);
        Shadows.shadowOf(sdk.get()).setCallingActivity(a.getComponentName());
        sdk.setup();
        // the SDK's log-in opens Facebook's page in a custom tab of the browser
        Intent tab = Shadows.shadowOf(sdk.get()).getNextStartedActivity();
        assertEquals(CustomTabMainActivity.class.getName(), tab.getComponent().getClassName());
        CustomTabMainActivity tabs = Robolectric.buildActivity(CustomTabMainActivity.class, tab).setup().get();
        Intent page = Shadows.shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getData().getPath().endsWith("/dialog/oauth"));
    }

    @Test
    public void googleSignsInThroughPlayServices() {
        ShopActivity a = openAuthSheet();
        for (int id : new int[] {R.id.pibLogoFacebook, R.id.pibLogoGoogle, R.id.pibLogoApple}) {
            ImageView button = (ImageView) shown(id);
            assertTrue(name(id) + " shows its logo and name", button.getDrawable() != null && button.getHeight() > 60
                    && button.getContentDescription().length() > 0);
        }
        png("social-buttons");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(R.id.pibLogoGoogle);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SignInHubActivity.class.getName(), started.intent.getComponent().getClassName());
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, started.intent).setup().get();
        Intent handOver = Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals("com.google.android.gms", a.getPackageManager().resolveActivity(handOver, 0).activityInfo.packageName);

        // Play services hands back the chosen account, its id token naming the e-mail (as the stand-in reads tokens)
        String email = Device.newEmail("g");
        Parcel account = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(account);
        SafeParcelWriter.writeString(account, 4, email, false);
        SafeParcelWriter.writeString(account, 8, "1", false);
        SafeParcelWriter.writeParcelable(account, 7, GoogleSignInAccount.zaa("1", email, email, "Ana Pop", "Ana", "Pop", null,
                System.currentTimeMillis() / 1000 + 3600, "1", Collections.emptySet()), 0, false);
        SafeParcelWriter.finishObjectHeader(account, header);
        account.setDataPosition(0);
        Shadows.shadowOf(hub).receiveResult(handOver, Activity.RESULT_OK,
                new Intent().putExtra("signInAccount", SignInAccount.CREATOR.createFromParcel(account)));
        await("the hand-over's result", hub::isFinishing);
        Shadows.shadowOf(a).receiveResult(started.intent, Shadows.shadowOf(hub).getResultCode(), Shadows.shadowOf(hub).getResultIntent());
        touchAt(await(R.id.swAuthTermsAndConditionsAcceptTermsToggle), 0.5f);
        tap(R.id.btnAuthTermsAndConditionsContinue);
        await("social log in, holding the customer", () -> holds(email));
        assertTrue("the account has the Google sign-in", new Device().post("/customer/social-login",
                "social_type=2&token=" + Device.enc(email)).contains("\"status\":\"ok\""));
    }

    @Test
    public void appleSignsInThroughItsPage() {
        ShopActivity a = openAuthSheet();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(R.id.pibLogoApple);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AppleSignInActivity.class.getName(), started.intent.getComponent().getClassName());
        AppleSignInActivity apple = Robolectric.buildActivity(AppleSignInActivity.class, started.intent).setup().get();
        WebView page = apple.findViewById(R.id.layoutBrowser);
        Uri authorize = Uri.parse(Shadows.shadowOf(page).getLastLoadedUrl());
        assertEquals("/auth/authorize", authorize.getPath());

        // Apple posts its code to the redirect address; the shop's page there sends the web view on with a token id
        Uri back = Uri.parse(authorize.getQueryParameter("redirect_uri")).buildUpon().clearQuery()
                .path("/customer/apple-internal-token-id").appendQueryParameter("token_id", "c" + System.nanoTime()).build();
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, WebSignInJobsTest.request(back));
        await("the token exchanged", apple::isFinishing);
        Intent result = Shadows.shadowOf(apple).getResultIntent();
        Shadows.shadowOf(a).receiveResult(started.intent, Shadows.shadowOf(apple).getResultCode(), result);
        touchAt(await(R.id.swAuthTermsAndConditionsAcceptTermsToggle), 0.5f);
        tap(R.id.btnAuthTermsAndConditionsContinue);
        await("social log in", Acct::loggedIn);
        String account = new Device().post("/customer/social-login", "social_type=3&token=" + Device.enc(result.getStringExtra("token")));
        assertTrue(account, account.contains("\"status\":\"ok\"") && account.contains("\"email\":\"" + customer().email + "\""));
    }

}
