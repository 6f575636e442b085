package com.cymerio.android.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.listing.ProductListFragment_V2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * From the product page: similar products (/visual_recommendations), a share with the default
 * link settings, and the full-screen image gallery.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductExtrasTest {

    @Test
    public void theProductPageListsSimilarProductsSharesALinkAndShowsItsImagesFullScreen() throws Exception {
        ShopActivity a = ProductPages.start();
        View page = ProductPages.openFromHome(a, "Lumen", "Lumen Knit Dress").requireView();

        AppRunner.click(page.findViewById(R.id.visualRecommendationButton));
        View similar = Shop.await(a, ProductListFragment_V2.class).requireView();
        Shop.awaitTexts(Shop.screen(a), "Similar to Lumen Knit Dress", "Kestrel Summer Midi Dress", "Northwind Wrap Dress");
        assertNull(AppRunner.findText(similar, "Lumen Knit Dress"));
        AppRunner.png("similar-products");
        a.onBackPressed();
        page = ProductPages.awaitPage(a, "Lumen Knit Dress").requireView();

        AppRunner.click(page.findViewById(R.id.shareButton));
        Intent chooser = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.startsWith("https://shop.page.link?") && link.contains("link=https%3A%2F%2Fwww.shop-ro.example%2Fp%2F106&"));

        RecyclerView images = page.findViewById(R.id.imagesRecycler);
        AppRunner.click(images.getChildAt(0).findViewById(R.id.item_insta_image_iv));
        View gallery = page.findViewById(R.id.fullscreenContainer);
        assertTrue(AppRunner.idleUntil(10000, () -> gallery.getVisibility() == View.VISIBLE && !a.findViewById(R.id.nav).isShown()));
        // the second image, as a swipe shows it
        androidx.viewpager.widget.ViewPager pager = gallery.findViewById(R.id.pager);
        Shop.swipe(pager, pager::getCurrentItem);
        AppRunner.png("product-gallery");
        a.onBackPressed();
        assertTrue(AppRunner.idleUntil(10000, () -> gallery.getVisibility() != View.VISIBLE && a.findViewById(R.id.nav).isShown()));
    }
}
