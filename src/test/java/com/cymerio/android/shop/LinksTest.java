package com.cymerio.android.shop;

import android.content.Intent;
import android.net.Uri;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** App links delivered to the app (com.cymerio:// hosts) open the cart and the wishlist tabs. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class LinksTest {

    @Test
    public void appLinksOpenTheCartAndTheWishlistTabs() {
        ShopActivity a = AppRunner.startToHome("com.cymerio://cart");
        AppRunner.awaitText(a.getString(R.string.cart_empty_title));

        // A second link, as the device delivers it: a VIEW intent that starts the app's activity.
        Robolectric.buildActivity(ShopActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("com.cymerio://wishlist"))).setup();
        AppRunner.awaitText(a.getString(R.string.fav_empty_title));
    }
}
