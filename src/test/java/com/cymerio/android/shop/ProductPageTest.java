/*
 * Opens Lumen Knit Dress from the home and checks the page's price, vendor, inserts, delivery and
 * description texts. It then picks size S in the sizes sheet and adds it to the cart, confirming
 * both the server's cart and the bottom navigation. Finally it opens the description web view and,
 * after a back press, waits for the page again to check that its sections are rebuilt.
 */
package com.cymerio.android.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.SizesBottomSheetDialogFragment;
import com.cymerio.android.ui.pdp.description.ProductDescriptionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import shopserver.ServerReads;

/**
 * A home product opens its page with every section after brand and name (vendor, inserts,
 * delivery estimate, description); its sizes sheet; a chosen size goes to the cart; the
 * description screen, and back to the page, built a second time.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductPageTest {

    @Test
    public void aHomeProductOpensItsPageWhichPutsTheChosenSizeInTheCart() throws Exception {
        ShopActivity a = ProductPages.start();
        View page = ProductPages.openFromHome(a, "Lumen", "Lumen Knit Dress").requireView();
        Shop.awaitTexts(page, "189,00 Lei", "Sold and delivered by Shop", "Free returns", "Sector 1, Bucharest",
                "Delivery to Sector 1 in 2-4 days", "Description", "Soft knitted dress for cooler days.");
        AppRunner.png("product-page");

        AppRunner.click(page.findViewById(R.id.characteristicLabel));
        View sheet = Shop.awaitShown(a, SizesBottomSheetDialogFragment.class).requireView();
        // The sheet must show its XS and XL sizes and a Not available label before a size is
        // picked.
        Shop.awaitTexts(sheet, "XS", "XL", "Not available");
        ProductPages.pickSize(a, "S");
        // The page's size label must now read S, proving the sheet's choice reached the page.
        assertEquals("S", ((TextView) page.findViewById(R.id.characteristicLabel)).getText().toString());
        AppRunner.click(page.findViewById(R.id.addToCartButton));
        assertTrue(AppRunner.idleUntil(20000, () -> ServerReads.cart().toString().contains("\"product_id\":10602")));
        // A 1 is awaited inside the bottom navigation once the add has gone through.
        Shop.awaitTexts(a.findViewById(R.id.nav), "1");

        AppRunner.click(page.findViewById(R.id.descriptionTitle));
        WebView description = Shop.await(a, ProductDescriptionFragment.class).requireView().findViewById(R.id.web_view);
        // Robolectric records the HTML handed to loadDataWithBaseURL, so the description is looked
        // for in that data rather than in rendered text.
        assertTrue(Shadows.shadowOf(description).getLastLoadDataWithBaseURL().data.contains("Soft knitted dress for cooler days."));
        a.onBackPressed();
        // The page view is looked up again after the back press, since the old reference belongs
        // to the page built the first time.
        page = ProductPages.awaitPage(a, "Lumen Knit Dress").requireView();
        Shop.awaitTexts(page, "Free returns", "Sold and delivered by Shop", "Sector 1, Bucharest", "Description");
        AppRunner.png("product-page-again");
    }
}
