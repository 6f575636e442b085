package com.cymerio.android.shop;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.FavFragment;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.listing.ProductListFragment_V2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** A favourite kept with a size is moved to the cart from the favourites tab, in that size; a listing tile's heart adds one. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavouritesToCartTest {

    @Test
    public void aFavouriteGoesToTheCartInItsSize() throws Exception {
        ShopActivity a = ProductPages.start();
        View page = ProductPages.openFromHome(a, "Lumen", "Lumen Knit Dress").requireView();
        ProductPages.tap(page, R.id.addToFavButton);
        ProductPages.pickSize(a, "L");
        assertTrue(AppRunner.idleUntil(20000, () -> AppRunner.server("/wishlist").toString().contains("\"product_id\":10604")));

        // a listing tile's heart keeps its product in the favourites too
        Shop.tab(a, R.id.bottomNavCatalog);
        Shop.awaitTexts(Shop.screen(a), "Dresses");
        AppRunner.click(AppRunner.findText(Shop.screen(a), "Dresses"));
        View list = Shop.await(a, ProductListFragment_V2.class).requireView();
        Shop.awaitTexts(list, "Kestrel Summer Midi Dress");
        View row = AppRunner.findText(list, "Kestrel Summer Midi Dress");
        while (row.findViewById(R.id.product_sizes) == null) {
            row = (View) row.getParent();
        }
        ProductPages.tap(row, R.id.product_sizes);
        assertTrue(AppRunner.idleUntil(20000, () -> AppRunner.server("/wishlist").toString().contains("Kestrel Summer Midi Dress")));

        Shop.tab(a, R.id.bottomNavWishList);
        View favourites = Shop.await(a, FavFragment.class).requireView();
        Shop.awaitTexts(favourites, "Lumen Knit Dress", ": L", "In stock", "Kestrel Summer Midi Dress");
        ProductPages.tap(favourites, R.id.move_to_cart_button);
        assertTrue(AppRunner.idleUntil(20000, () -> AppRunner.server("/cart/list").toString().contains("\"product_id\":10604")));
        ProductPages.png(a, "favourite-moved");
    }
}
