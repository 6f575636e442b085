/*
 * With no Facebook token on the device and a browser installed, a tap on the Facebook logo must
 * start the SDK's FacebookActivity for a result. The test then plays each hop itself:
 * FacebookActivity, given the shop activity as its caller, starts CustomTabMainActivity, which
 * opens an ACTION_VIEW whose path ends in /dialog/oauth. The chain stops there, and no log-in
 * completes.
 */
package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.*;
import static com.cymerio.android.account.Acct.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.facebook.AccessToken;
import com.facebook.CustomTabMainActivity;
import com.facebook.FacebookActivity;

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

/** Facebook with no sign-in on the device: the SDK's log-in page opens in the browser. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class FacebookLogInPageTest {

    @Test
    public void facebookWithNoTokenOpensTheSdkLogInPage() {
        ShopActivity a = openAuthSheet();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The browser gives the custom tab's http and https view an activity to resolve to, which
        // the activity checks turned on above require.
        installBrowser();
        // A null current token sends the tap to the SDK's log-in instead of the token path that
        // FacebookPasswordLinkTest takes.
        AccessToken.setCurrentAccessToken(null);
        tap(R.id.pibLogoFacebook);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());
        ActivityController<FacebookActivity> sdk = Robolectric.buildActivity(FacebookActivity.class, started.intent);
        // The calling activity is set before setup() creates the activity, so it is in place when
        // the SDK starts its log-in.
        Shadows.shadowOf(sdk.get()).setCallingActivity(a.getComponentName());
        sdk.setup();
        // the SDK's log-in opens Facebook's page in a custom tab of the browser
        Intent tab = Shadows.shadowOf(sdk.get()).getNextStartedActivity();
        assertEquals(CustomTabMainActivity.class.getName(), tab.getComponent().getClassName());
        CustomTabMainActivity tabs = Robolectric.buildActivity(CustomTabMainActivity.class, tab).setup().get();
        Intent page = Shadows.shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The data string is the assertion message, so a failure shows the whole address that was
        // opened.
        assertTrue(page.getDataString(), page.getData().getPath().endsWith("/dialog/oauth"));
    }

}
