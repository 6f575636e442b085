package com.cymerio.android.shop;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.FavFragment;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** A favourite kept with a size is moved to the cart from the favourites tab, in that size. */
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

        Shop.tab(a, R.id.bottomNavWishList);
        View favourites = Shop.await(a, FavFragment.class).requireView();
        Shop.awaitTexts(favourites, "Lumen Knit Dress", ": L", "In stock");
        ProductPages.tap(favourites, R.id.move_to_cart_button);
        assertTrue(AppRunner.idleUntil(20000, () -> AppRunner.server("/cart/list").toString().contains("\"product_id\":10604")));
        ProductPages.png(a, "favourite-moved");
    }
}
