package com.cymerio.android.shop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.ui.shopinshop.ShopInShopHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * A marketplace product's shop row opens the shop-in-shop home (/shop-widgets/{shopId}): titled
 * with the shop's name, its widgets holding that shop's products and categories, a tap opening a product page.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopInShopTest {

    @Test
    public void theShopOfAProductListsItsOwnProductsWhichOpenTheirPages() throws Exception {
        ShopActivity a = ProductPages.start();
        View page = ProductPages.openFromHome(a, "Kestrel", "Kestrel Summer Midi Dress").requireView();
        Shop.awaitTexts(page, "Urban Threads");
        AppRunner.click(page.findViewById(R.id.shopNameLabel));

        View shop = Shop.await(a, ShopInShopHomeFragment.class).requireView();
        Shop.awaitTexts(Shop.screen(a), "Urban Threads", "Deals for you", "Northwind Polo T-shirt", "Sold by Urban Threads");
        assertFalse(Shop.shows(Shop.screen(a), "/shop-widgets"));
        assertFalse(Shop.shows(shop, "Sold and delivered by Shop"));
        AppRunner.png("shop-in-shop");
        // its categories: those of every tag that hold the shop's products
        AppRunner.scrollTo(shop.findViewById(R.id.section_recycler_view), "Women Dresses");
        AppRunner.png("shop-in-shop-categories");
        AppRunner.click(AppRunner.findText(shop, "Northwind Polo T-shirt"));
        ProductPages.awaitPage(a, "Northwind Polo T-shirt");
    }
}
