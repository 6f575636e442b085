package com.cymerio.android.account;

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

/** Account jobs 19, 25, 29-31: country list, returns list, gift cards, dressing-room wallet, info pages. */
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



    @Test
    public void returnsListOpensForACustomerWithAnOrder() {
        Device d = new Device().register("secret123");
        long id = d.order(104);
        ShopActivity[] a = new ShopActivity[1];
        startLoggedInAs(a, d.email);
        accountTab(a[0]);
        tap(R.id.accountMenuReturns);
        // The order can be returned: "add a return" lists its products to pick from.
        tap(R.id.addReturnRequest);
        until("the order's product shows", () -> texts().toString().contains("Kestrel Summer Midi Dress"));
    }

}
