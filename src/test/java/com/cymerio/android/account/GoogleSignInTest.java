/*
 * Opens the authentication sheet and checks that the Facebook, Google and Apple buttons each show
 * a drawable, a content description and a height over 60 px. It then taps Google and follows the
 * chain the way the system would: the shop activity starts SignInHubActivity for a result, and the
 * hub hands over to an activity in the Play services package. The account result is built by hand
 * as a SafeParcel and fed to the hub, and the hub's result is relayed back to the shop activity.
 * The terms toggle and Continue then finish the log-in. The test passes once the greeting shows
 * and the server accepts a social login for the same e-mail.
 */
package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.*;
import static com.cymerio.android.account.Acct.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.widget.ImageView;

import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

/** Google sign-in through Play services: the social buttons, the hand-over, the terms, then the log in. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class GoogleSignInTest {

    @Test
    public void googleSignsInThroughPlayServices() {
        ShopActivity a = openAuthSheet();
        for (int id : new int[] {R.id.pibLogoFacebook, R.id.pibLogoGoogle, R.id.pibLogoApple}) {
            ImageView button = (ImageView) shown(id);
            assertTrue(name(id) + " shows its logo and name", button.getDrawable() != null && button.getHeight() > 60
                    && button.getContentDescription().length() > 0);
        }
        png("social-buttons");
        // With this on, starting an activity that no installed component resolves fails, so the
        // intents below must name real, declared activities.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(R.id.pibLogoGoogle);
        // The Google tap starts the hub for a result, so this also keeps the request intent that
        // the result is routed back with later.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SignInHubActivity.class.getName(), started.intent.getComponent().getClassName());
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, started.intent).setup().get();
        Intent handOver = Shadows.shadowOf(hub).getNextStartedActivity();
        // The hub's hand-over intent has to resolve to an activity in the Play services package.
        assertEquals("com.google.android.gms", a.getPackageManager().resolveActivity(handOver, 0).activityInfo.packageName);

        // Play services hands back the chosen account, its id token naming the e-mail (as the stand-in reads tokens)
        String email = Device.newEmail("g");
        Parcel account = Parcel.obtain();
        // The header opened here must be closed by finishObjectHeader so the object's length is
        // written before anything reads it.
        int header = SafeParcelWriter.beginObjectHeader(account);
        SafeParcelWriter.writeString(account, 4, email, false);
        SafeParcelWriter.writeString(account, 8, "1", false);
        // The seconds value is one hour past now.
        SafeParcelWriter.writeParcelable(account, 7, GoogleSignInAccount.zaa("1", email, email, "Ana Pop", "Ana", "Pop", null,
                System.currentTimeMillis() / 1000 + 3600, "1", Collections.emptySet()), 0, false);
        SafeParcelWriter.finishObjectHeader(account, header);
        // Rewind the parcel so createFromParcel reads from its start, not from where writing
        // stopped.
        account.setDataPosition(0);
        Shadows.shadowOf(hub).receiveResult(handOver, Activity.RESULT_OK,
                new Intent().putExtra("signInAccount", SignInAccount.CREATOR.createFromParcel(account)));
        await("the hand-over's result", hub::isFinishing);
        // The hub has finished, so its result code and intent are passed to the shop activity
        // under the original request intent, as the system would deliver them.
        Shadows.shadowOf(a).receiveResult(started.intent, Shadows.shadowOf(hub).getResultCode(), Shadows.shadowOf(hub).getResultIntent());
        touchAt(await(R.id.swAuthTermsAndConditionsAcceptTermsToggle), 0.5f);
        tap(R.id.btnAuthTermsAndConditionsContinue);
        awaitText(hello(email.substring(0, email.indexOf('@'))));
        // A fresh Device posts a social login with type 2 and the encoded e-mail, and must get
        // "status":"ok" back.
        assertTrue("the account has the Google sign-in", new Device().post("/customer/social-login",
                "social_type=2&token=" + Device.enc(email)).contains("\"status\":\"ok\""));
    }

}
