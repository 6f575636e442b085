/*
 * Walks the account tab's info pages. First the terms of use open in a WebView; the test checks
 * that the loaded page carries the terms text and that the empty action button container is
 * hidden. Two presses of back close the page and then the info list. The contact screen opens
 * next, and its three buttons must show a height and some text. Finally, with an app for mailto
 * SENDTO installed, the feedback tap must start a SENDTO intent addressed to the support address
 * the server names.
 */
package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.*;
import static com.cymerio.android.account.Acct.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** Account job 31: info pages. */
@RunWith(ShopRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class MoreJobsTest {

    @Test
    public void infoPagesShowTheTermsAndTheContactScreen() {
        ShopActivity a = AppRunner.startToHome();
        accountTab(a);
        tap(R.id.accountMenuTc);
        awaitText(string(R.string.str_term_of_use));
        png("info-pages");
        tap(R.id.termsOfUse);
        WebView web = (WebView) await(R.id.web_view);
        // The page content arrives after the WebView shows, and getLastLoadDataWithBaseURL stays
        // null until then, so reading it before this wait would fail with a null pointer.
        await("the terms page loaded", () -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // the page shows its text from the shop's translations, and no empty action button
        assertTrue(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("you agree to these terms"));
        // The action container sits outside the WebView, so it is looked up from the root view.
        assertEquals(android.view.View.GONE, web.getRootView().findViewById(R.id.button_action_container).getVisibility());
        // Two backs are needed: one closes the terms page, the next the info list. Each is awaited
        // so the contact tap lands on the account menu.
        a.onBackPressed();
        await("the terms page closed", () -> shown(R.id.web_view) == null);
        a.onBackPressed();
        await("the info list closed", () -> shown(R.id.termsOfUse) == null);
        tap(R.id.accountMenuContact);
        awaitText(string(R.string.contact_us_description));
        for (int id : new int[] {R.id.contact_us_feedback, R.id.contact_us_rate_store, R.id.contact_us_share_store}) {
            TextView button = (TextView) await(id);
            assertTrue(name(id) + " shows its word", button.getHeight() > 0 && button.getText().length() > 0);
        }
        png("contact");
        // an e-mail app on the device: "Write to us" addresses the support address the server names
        installApp(Intent.ACTION_SENDTO, "mailto");
        tap(R.id.contact_us_feedback);
        // Takes the intent the feedback tap just started.
        Intent sent = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("support@shop.example", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
