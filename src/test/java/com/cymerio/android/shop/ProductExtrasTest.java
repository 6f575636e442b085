package com.cymerio.android.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.listing.ProductListFragment_V2;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;
import java.util.Map;

import firebaseserver.FirebaseServer;

/**
 * Women > Dresses in Single, the view-mode coach mark switched on by the console: the button's word shows whole in it.
 * From the product page, Try in AR switched on by the console: similar products (/visual_recommendations), one
 * with an AR page showing the AR button and its coach mark and opening the page, a share with the default link
 * settings, and the full-screen image gallery; a product with no AR page shows no AR button.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductExtrasTest {

    @Test
    public void theProductPageListsSimilarProductsOpensAnArPageSharesALinkAndShowsItsImagesFullScreen() throws Exception {
        ShopActivity a = ProductPages.start();
        // Women > Dresses: the view-mode button tapped from Mix through Grid to Single, its widest word
        AppRunner.tapTab(a, R.id.bottomNavCatalog);
        AppRunner.tapText("Dresses");
        ImageView mode = (ImageView) AppRunner.await(R.id.listing_layout_mode_button);
        int mix = mode.getDrawable().getIntrinsicWidth();
        AppRunner.tap(R.id.listing_layout_mode_button);
        int grid = mode.getDrawable().getIntrinsicWidth();
        AppRunner.tap(R.id.listing_layout_mode_button);
        assertTrue("Single, the widest word", mode.getDrawable().getIntrinsicWidth() > Math.max(mix, grid));
        // the shop's console switches Try in AR and the view-mode coach mark on
        FirebaseDatabase.getInstance().getReference("remoteConfigVersion/android/production").setValue(FirebaseServer.publish(
                Map.of("beem_enabled", "true", "switch_view_mode_tutorial_enabled", "true")));
        AppRunner.await("AR and the coach mark switched on", () -> FirebaseRemoteConfig.getInstance().getBoolean("beem_enabled")
                && FirebaseRemoteConfig.getInstance().getBoolean("switch_view_mode_tutorial_enabled"));
        a.onBackPressed();
        AppRunner.tapText("Dresses");
        ProfileStartSheetDarkTest.readCoachMark("view-mode-coach-mark");
        wordShows((ImageView) AppRunner.await(R.id.listing_layout_mode_button), "the view-mode button's word (Single)");
        AppRunner.tapText(AppRunner.string(R.string.got_it));
        AppRunner.tap(R.id.listing_layout_mode_button); // back to Mix
        AppRunner.tapTab(a, R.id.bottomNavHome);
        View page = ProductPages.openFromHome(a, "Lumen", "Lumen Knit Dress").requireView();
        assertNull("no AR page, no AR button", AppRunner.shown(R.id.arButton));

        AppRunner.click(page.findViewById(R.id.visualRecommendationButton));
        View similar = Shop.await(a, ProductListFragment_V2.class).requireView();
        Shop.awaitTexts(Shop.screen(a), "Similar to Lumen Knit Dress", "Kestrel Summer Midi Dress", "Northwind Wrap Dress");
        assertNull(AppRunner.findText(similar, "Lumen Knit Dress"));
        AppRunner.png("similar-products");
        // Catalog > Dresses again, and Home tapped while it loads: the similar listing keeps its own products
        AppRunner.tapTab(a, R.id.bottomNavCatalog);
        AppRunner.tapTab(a, R.id.bottomNavCatalog); // again: back to its categories
        AppRunner.awaitText("Dresses");
        AppRunner.click(AppRunner.text("Dresses"));
        long end = System.currentTimeMillis() + 20000;
        while (!(AppRunner.top(a) instanceof ProductListFragment_V2 && AppRunner.top(a).isResumed())) {
            assertTrue("the Dresses listing never resumed; top: " + AppRunner.top(a), System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        }
        AppRunner.tapTab(a, R.id.bottomNavHome);
        similar = Shop.await(a, ProductListFragment_V2.class).requireView();
        Shop.awaitTexts(similar, "Kestrel Summer Midi Dress", "Northwind Runner Sneakers");
        assertNull(AppRunner.findText(similar, "Lumen Knit Dress"));
        // back to the Catalog tab: the Dresses listing shows its tiles
        AppRunner.tapTab(a, R.id.bottomNavCatalog);
        View dresses = Shop.await(a, ProductListFragment_V2.class).requireView();
        AppRunner.await("Dresses' tiles show with height", () -> {
            View tile = AppRunner.findText(dresses, "Northwind Wrap Dress");
            return tile != null && tile.isShown() && tile.getHeight() > 0 && dresses.findViewById(R.id.pl_grid_view).getHeight() > 0;
        });
        AppRunner.png("dresses-again");
        AppRunner.tapTab(a, R.id.bottomNavHome);
        similar = Shop.await(a, ProductListFragment_V2.class).requireView();

        // a product with an AR page: the worded AR button and its coach mark; the button opens the page in the browser
        AppRunner.click(AppRunner.findText(similar, "Kestrel Summer Midi Dress"));
        ProductPages.awaitPage(a, "Kestrel Summer Midi Dress");
        ProfileStartSheetDarkTest.readCoachMark("product-ar-coach-mark");
        ImageButton ar = (ImageButton) AppRunner.await(R.id.arButton);
        wordShows(ar, "the AR button's word");
        AppRunner.tapText(AppRunner.string(R.string.label_product_details_ar_got_it));
        assertTrue("the AR button shows its placeholder", ar.getDrawable() != null && ar.getDrawable().getIntrinsicHeight() > 0);
        AppRunner.png("product-ar-button");
        AppRunner.click(ar);
        assertEquals("https://ar.shop-ro.example/p/104", String.valueOf(Shadows.shadowOf(a).getNextStartedActivity().getData()));
        a.onBackPressed();
        Shop.await(a, ProductListFragment_V2.class);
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

    /** The button's word shows through the coach mark's cut-out as the button draws it. */
    private static void wordShows(ImageView v, String what) {
        Bitmap[] drawn = ProfileStartSheetDarkTest.drawnAndAlone(v);
        Bitmap screen = drawn[0], alone = drawn[1];
        RectF icon = new RectF(v.getDrawable().getBounds());
        v.getImageMatrix().mapRect(icon);
        icon.offset(v.getPaddingLeft(), v.getPaddingTop());
        int box = AppRunner.most(alone, (int) icon.left, (int) icon.top, (int) icon.right, (int) icon.bottom), hidden = 0;
        List<int[]> word = AppRunner.wordPixels(alone, (int) icon.left, (int) icon.top, (int) Math.ceil(icon.right), (int) Math.ceil(icon.bottom), box);
        for (int[] p : word) {
            hidden += AppRunner.apart(alone.getPixel(p[0], p[1]), screen.getPixel(p[0], p[1])) >= 2.3 ? 1 : 0;
        }
        assertTrue(what + " under the coach mark: " + hidden + " of its " + word.size() + " pixels covered", !word.isEmpty() && hidden == 0);
    }
}
