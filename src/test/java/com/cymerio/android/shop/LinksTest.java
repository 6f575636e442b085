package com.cymerio.android.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.FavFragment;
import com.cymerio.android.section.shop.ProductDetailsFragment;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.ShoppingCartFragment;
import com.cymerio.android.section.shop.listing.ProductListFragment_V2;
import com.cymerio.android.section.shop.listing.widgets.ProductsWidgetsListingFragment;
import com.cymerio.android.ui.vendor.VendorFragment;
import com.google.android.material.navigation.NavigationBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** Links delivered to the app (com.cymerio:// hosts, shop web links through /convert-url) and the screens links open. */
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

    @Test
    public void aShopWebLinkIsConvertedAndOpensTheProduct() {
        ShopActivity a = AppRunner.startToHome("https://www.shop.ro/p/101");
        ProductDetailsFragment pdp = Shop.await(a, ProductDetailsFragment.class);
        Shop.awaitTexts(pdp.requireView(), "Lumen Court Sneakers");

        // a catalog link opens the listing titled by the tag it names
        ShopActivity b = Robolectric.buildActivity(ShopActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.ro/c/kids"))).setup().get();
        Shop.awaitTexts(Shop.await(b, ProductListFragment_V2.class).requireView(), "Solace Kids Velcro Sneakers");
        assertNotNull(AppRunner.texts(Shop.screen(b)).toString(), AppRunner.findText(Shop.screen(b), "Kids"));
    }
}
