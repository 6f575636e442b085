/*
 * Drives Apple sign-in from the log-in sheet. The tap must start AppleSignInActivity for a result;
 * the test builds that activity itself and feeds its web view's client a redirect carrying a token
 * id. The activity's result is then handed back to the shop activity. The expected name comes from
 * posting the returned token as a social log-in from a fresh Device, so the greeting checked at
 * the end matches whatever account that token names. The terms toggle must be accepted before
 * Continue logs in.
 */
package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.*;
import static com.cymerio.android.account.Acct.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.social.apple.AppleSignInActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;

/** Apple sign-in through its page in the app's web view: the token exchanged, the terms, then the log in. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppleSignInTest {

    @Test
    public void appleSignsInThroughItsPage() {
        ShopActivity a = openAuthSheet();
        // With activity checks on, starting an activity that no installed component resolves fails
        // instead of passing silently, so the tap below must reach a real AppleSignInActivity.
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
        // The override check is called directly, as the web view would call it on navigation; the
        // activity finishes once the token is exchanged, hence the await on isFinishing.
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request(back));
        await("the token exchanged", apple::isFinishing);
        Intent result = Shadows.shadowOf(apple).getResultIntent();
        // the account the token names, as the stand-in tells another device
        String name = JsonParser.parseString(new Device().post("/customer/social-login", "social_type=3&token=" + Device.enc(result.getStringExtra("token"))))
                .getAsJsonObject().getAsJsonObject("social_account").get("full_name").getAsString();
        // receiveResult matches started.intent to its request, so the shop activity gets the code
        // and intent the Apple activity set.
        Shadows.shadowOf(a).receiveResult(started.intent, Shadows.shadowOf(apple).getResultCode(), result);
        touchAt(await(R.id.swAuthTermsAndConditionsAcceptTermsToggle), 0.5f);
        tap(R.id.btnAuthTermsAndConditionsContinue);
        // The greeting uses the name read from the social-login answer, since each run sends a new
        // token id made from System.nanoTime().
        awaitText(hello(name));
    }

}
