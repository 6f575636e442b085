package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.await;
import static com.cymerio.android.account.Acct.*;
import static org.junit.Assert.assertFalse;

import android.webkit.WebView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** Account job 31: info pages. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class MoreJobsTest {

    @Test
    public void infoPagesShowTheTermsAndTheContactScreen() {
        ShopActivity a = AppRunner.startToHome();
        accountTab(a);
        tap(R.id.accountMenuTc);
        tap(R.id.termsOfUse);
        WebView web = (WebView) await(R.id.web_view);
        until("the terms page loaded", () -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertFalse(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.isEmpty());
        a.onBackPressed();
        until("the terms page closed", () -> view(R.id.web_view) == null);
        a.onBackPressed();
        until("the info list closed", () -> view(R.id.termsOfUse) == null);
        tap(R.id.accountMenuContact);
        await(R.id.contact_us_feedback);
    }
}
