/*
 * Drives the shop app under Robolectric with a paused looper: it searches for boots whose first
 * size is sold out and opens their page. The page must land on an in-stock size, with an enabled
 * add-to-cart button whose add reaches the server's cart. The same page's Free returns line then
 * opens the inserts sheet.
 */
package com.cymerio.android.shop;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.ui.pdp.inserts.PdpInsertsBottomSheetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import shopserver.ServerReads;

/** A product whose first size is sold out opens on its first size in stock, which goes to the cart; its inserts sheet. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstSizeInStockTest {

    @Test
    public void aProductWhoseFirstSizeIsSoldOutOpensOnItsFirstSizeInStock() throws Exception {
        ShopActivity a = ProductPages.start();
        SearchSteps.search(a, "chelsea");
        Shop.awaitTexts(Shop.screen(a), "Pinecrest Chelsea Boots");
        AppRunner.click(AppRunner.findText(Shop.screen(a), "Pinecrest Chelsea Boots"));
        View page = ProductPages.awaitPage(a, "Pinecrest Chelsea Boots").requireView();
        Shop.awaitTexts(page, "In stock", "Add to cart");
        // An enabled button shows the page picked a size in stock rather than the sold-out first
        // one.
        assertTrue(page.findViewById(R.id.addToCartButton).isEnabled());
        AppRunner.png("product-first-size-sold-out");
        AppRunner.click(page.findViewById(R.id.addToCartButton));
        // The add is finished in the size sheet by picking 39.
        ProductPages.pickSize(a, "39");
        // The cart is read back from the server, not the app: the check holds only once its JSON
        // text names product_id 11702 before idleUntil gives up.
        assertTrue(AppRunner.idleUntil(20000, () -> ServerReads.cart().toString().contains("\"product_id\":11702")));

        // The product page stays open after the add, so its Free returns line can still be tapped.
        AppRunner.click(AppRunner.findText(page, "Free returns"));
        View inserts = Shop.awaitShown(a, PdpInsertsBottomSheetFragment.class).requireView();
        Shop.awaitTexts(inserts, "Free returns", "Two-year warranty", "Shoes are covered for 24 months from delivery.");
        AppRunner.png("product-inserts");
    }
}
