/*
 * Opens the catalog tab and checks that the Women and Men tags share one row, Women first and
 * activated. It then taps Men and waits until the pager shows its second page. From that page it
 * opens the Boots listing and checks that a men's boot is shown and another boot is not. Finally
 * it taps Share and reads the text of the intent handed to the share sheet.
 */
package com.cymerio.android.shop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.CatalogFragment;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.listing.ProductListFragment_V2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** The catalog tab (/navigation): the chosen tag's tree opens the listing of a child, whose Share sends its link. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class CatalogSearchTest {

    @Test
    public void theCatalogTreeOfTheChosenTagOpensTheListingOfAChild() throws Exception {
        ShopActivity a = AppRunner.startToHome();
        View screen = Shop.screen(a);
        AppRunner.tapTab(a, R.id.bottomNavCatalog);
        Shop.await(a, CatalogFragment.class);
        Shop.awaitTexts(screen, "Women", "Men", "Dresses", "Jackets");
        View women = AppRunner.findText(a.findViewById(R.id.tags_layout), "Women");
        View men = AppRunner.findText(a.findViewById(R.id.tags_layout), "Men");
        int[] w = new int[2];
        int[] m = new int[2];
        women.getLocationOnScreen(w);
        men.getLocationOnScreen(m);
        // Equal top y and Men's left edge at or past Women's right edge mean the tags sit left to
        // right on one line without overlapping.
        assertTrue(w[1] == m[1] && m[0] >= w[0] + women.getWidth() && women.isActivated() && !men.isActivated());

        AppRunner.click(men);
        ViewPager pager = a.findViewById(R.id.view_pager);
        // idleUntil returns whether the condition held within 20000, so a timeout fails here
        // rather than later. Item 1 is Men's page.
        assertTrue(AppRunner.idleUntil(20000, () -> men.isActivated() && !women.isActivated() && pager.getCurrentItem() == 1));
        // The pager keeps neighbouring pages as children, so the loop picks the child whose left
        // edge is one pager width in. With width 1080, that is the child at left 1080. page stays
        // null if no child matches.
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            page = pager.getChildAt(i).getLeft() == pager.getWidth() ? pager.getChildAt(i) : page;
        }
        AppRunner.png("catalog-tags");
        AppRunner.click(AppRunner.findText(page, "Boots"));
        Shop.await(a, ProductListFragment_V2.class);
        Shop.awaitTexts(screen, "Men Boots", "Solace Hiking Boots");
        assertFalse(Shop.shows(screen, "Pinecrest Chelsea Boots"));
        // Share hands the listing's link to the share sheet
        AppRunner.tap(R.id.listing_share_button);
        // The started activity is a chooser; the send intent carrying the text is its
        // EXTRA_INTENT.
        Intent share = (Intent) Shadows.shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The link is URL-encoded inside a query parameter. The trailing & shows the encoded value
        // ends at men-boots and is not a longer path.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("link=https%3A%2F%2Fwww.shop-ro.example%2Fc%2Fmen-boots&"));
    }
}
