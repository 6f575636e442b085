package com.cymerio.android.shop;

import android.view.View;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.FavFragment;
import com.cymerio.android.section.shop.ProductDetailsFragment;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.listing.ProductListFragment_V2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import shopserver.ServerReads;

/** The product page, reached from the catalog: adding to favourites asks the size, as a listing tile's heart does; back on the listing its products show; the favourite is listed, moved to the cart in its size, and deleted; a favourite's similar products show. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductTest {

    @Test
    public void aFavouriteIsAddedListedAndDeleted() {
        ShopActivity a = AppRunner.startToHome();
        View screen = Shop.screen(a);
        AppRunner.tapTab(a, R.id.bottomNavCatalog);
        Shop.awaitTexts(screen, "Dresses");
        AppRunner.click(AppRunner.findText(screen, "Dresses"));
        Shop.await(a, ProductListFragment_V2.class);
        Shop.awaitTexts(screen, "Northwind Wrap Dress", "Kestrel Summer Midi Dress");
        // a listing tile's heart asks the size, then keeps it in the favourites
        AppRunner.click(AppRunner.rowOf("Kestrel Summer Midi Dress").findViewById(R.id.product_sizes));
        AppRunner.tapText("S");
        AppRunner.await("the tile's product in the favourites", () -> AppRunner.server("/wishlist").toString().contains("\"product_id\":10402"));
        AppRunner.click(AppRunner.findText(screen, "Northwind Wrap Dress"));
        ProductDetailsFragment pdp = Shop.await(a, ProductDetailsFragment.class);
        Shop.awaitTexts(pdp.requireView(), "Northwind Wrap Dress");

        AppRunner.click(pdp.requireView().findViewById(R.id.addToFavButton));
        ProductPages.pickSize(a, "M");
        AppRunner.await("size M in the favourites", () -> AppRunner.server("/wishlist").toString().contains("\"product_id\":10503"));
        a.onBackPressed(); // back to the listing, which loads its products again
        AppRunner.awaitNetworkIdle();
        Shop.awaitTexts(screen, "Kestrel Summer Midi Dress");

        AppRunner.tapTab(a, R.id.bottomNavWishList);
        FavFragment fav = Shop.await(a, FavFragment.class);
        Shop.awaitTexts(fav.requireView(), "Northwind Wrap Dress", ": M", "In stock", "Kestrel Summer Midi Dress");
        AppRunner.click(AppRunner.rowOf("Northwind Wrap Dress").findViewById(R.id.move_to_cart_button));
        AppRunner.await("size M in the cart", () -> ServerReads.cart().toString().contains("\"product_id\":10503"));
        AppRunner.png("favourite-moved");
        AppRunner.click(AppRunner.rowOf("Northwind Wrap Dress").findViewById(R.id.options_button));
        AppRunner.tapText("Delete");
        AppRunner.await("the favourite deleted", () -> !Shop.shows(fav.requireView(), "Northwind Wrap Dress")
                && !AppRunner.server("/wishlist").toString().contains("Northwind Wrap Dress"));
        AppRunner.click(AppRunner.rowOf("Kestrel Summer Midi Dress").findViewById(R.id.vrs_button));
        Shop.awaitTexts(fav.requireView(), "Similar products", "Lumen Knit Dress");
        AppRunner.png("favourite-similar");
    }
}
