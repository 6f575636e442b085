/*
 * Follows one path from a product page: its seller link opens VendorFragment, and the vendor's
 * button opens the product listing. The listing's Share link is then fed into a new ShopActivity,
 * as a device would open it. Each step waits for its fragment with Shop.await and checks the texts
 * on the view that fragment returns.
 */
package com.cymerio.android.shop;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.listing.ProductListFragment_V2;
import com.cymerio.android.ui.vendor.VendorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** The product page's "sold by" opens the vendor page (/vendor/info/{id}), whose button lists the vendor's products; the listing's shared link opens that listing. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VendorPageTest {

    @Test
    public void theSellerOfAProductShowsItsPageAndItsProducts() throws Exception {
        ShopActivity a = ProductPages.start();
        View page = ProductPages.openFromHome(a, "Kestrel", "Kestrel Summer Midi Dress").requireView();
        Shop.awaitTexts(page, "Sold by Urban Threads");
        AppRunner.click(AppRunner.findText(page, "Sold by Urban Threads"));

        View vendor = Shop.await(a, VendorFragment.class).requireView();
        Shop.awaitTexts(vendor, "Urban Threads", "About the vendor", "Sold by Urban Threads", "Rating", "See all products");
        // The rating details are awaited only after the tap on "Rating", which is what brings them
        // up.
        AppRunner.click(AppRunner.findText(vendor, "Rating"));
        Shop.awaitTexts(vendor, "Rated 4.5 of 5");
        AppRunner.png("vendor-page");
        AppRunner.click(vendor.findViewById(R.id.vendor_see_all_products_btn));

        View listing = Shop.await(a, ProductListFragment_V2.class).requireView();
        Shop.awaitTexts(Shop.screen(a), "Urban Threads", "Lumen Court Sneakers", "Kestrel Summer Midi Dress");
        // A product outside the vendor's range must be absent from the listing.
        assertFalse(Shop.shows(listing, "Northwind Wrap Dress"));
        AppRunner.png("vendor-products");
        // its Share link, opened on a device (the web link it carries), opens this listing, not the vendor's page
        AppRunner.tap(R.id.listing_share_button);
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser does. Its
        // EXTRA_TEXT is a URL whose "link" query parameter holds the web link, hence the two
        // parses.
        Uri link = Uri.parse(Uri.parse(((Intent) Shadows.shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT))
                .getStringExtra(Intent.EXTRA_TEXT)).getQueryParameter("link"));
        // A second activity started with ACTION_VIEW on that link plays the device opening it,
        // apart from the first activity.
        ShopActivity b = Robolectric.buildActivity(ShopActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        // "8 products" is a count shown on the listing, so this confirms the link opened the
        // listing rather than the vendor page.
        Shop.awaitTexts(Shop.screen(b), "Urban Threads", "8 products", "Sold by Urban Threads");
        AppRunner.png("vendor-products-shared");
    }
}
