package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.*;
import static com.cymerio.android.account.Acct.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.ui.customer.authentication.config.AuthenticationConfigHelper;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Map;

import firebaseserver.FirebaseServer;

/** The newsletter opt-in sheet of a shop that insists on the newsletter: its words, its art, and its Continue that registers with the choice made on it. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewsletterOptInTest {

    @Test
    public void registeringWithoutTheNewsletterOffersItAndContinueSubscribes() {
        ShopActivity a = AppRunner.startToHome();
        // the shop's console publishes authentication_config with insist_on_newsletter (its default leaves it off)
        long version = FirebaseServer.publish(Map.of("authentication_config", "{\"insist_on_newsletter\":true}"));
        FirebaseDatabase.getInstance().getReference("remoteConfigVersion/android/production").setValue(version);
        await("the shop insists on the newsletter", AuthenticationConfigHelper.INSTANCE::insistOnNewsletter);
        String email = registering(a, "nl");
        registerPassword("Secret123!");
        tapText(string(R.string.btnContinue));
        // the newsletter left unticked: the opt-in sheet, its words readable, its logo drawn
        awaitText(string(R.string.auth_newsletter_subscription_title));
        for (String words : new String[] {string(R.string.auth_newsletter_subscription_subtitle), string(R.string.label_newsletters), string(R.string.btnContinue)}) {
            awaitText(words);
            reads((TextView) text(words));
        }
        reads((TextView) text(string(R.string.auth_newsletter_subscription_title)));
        ImageView logo = (ImageView) await(R.id.auth_newsletter_subscription_logo);
        assertTrue("the logo draws", logo.getDrawable() != null && logo.getHeight() > 0 && logo.getWidth() > 0);
        png("newsletter-opt-in");
        tap(R.id.sw_auth_newsletter_subscription_toggle);
        tapText(string(R.string.btnContinue));
        // registered, with the newsletter on
        greeted(a, email);
        assertEquals(1, server("/customer/details").getAsJsonObject("settings").get("newsletters").getAsInt());
    }
}
