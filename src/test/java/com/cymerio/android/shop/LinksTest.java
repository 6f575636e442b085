package com.cymerio.android.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.FavFragment;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.ShoppingCartFragment;
import com.google.android.material.navigation.NavigationBarView;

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

    private static int selectedTab(ShopActivity a) {
        return ((NavigationBarView) a.findViewById(R.id.nav)).getSelectedItemId();
    }

    @Test
    public void appLinksOpenTheCartAndTheWishlistTabs() {
        ShopActivity a = AppRunner.startToHome("com.cymerio://cart");
        Shop.await(a, ShoppingCartFragment.class);
        assertEquals(R.id.bottomNavCart, selectedTab(a));

        // A second link, as the device delivers it: a VIEW intent that starts the app's activity.
        ShopActivity b = Robolectric.buildActivity(ShopActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("com.cymerio://wishlist"))).setup().get();
        Shop.await(b, FavFragment.class);
        assertEquals(R.id.bottomNavWishList, selectedTab(b));
    }
}
