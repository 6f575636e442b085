/*
 * Adds a product from the cart to the favourites through the options on its row. It checks that
 * the server's wishlist holds it, that the cart still holds one of it on the server and on screen,
 * and that the wishlist tab shows it.
 */
package com.cymerio.android.order;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A product of the cart added to the favourites through its row's options; it stays in the cart. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartFavouriteTest {

    @Test
    public void addToFavouritesFromTheCart() throws Exception {
        ShopActivity activity = AppRunner.startToHome();
        OrderSteps.guestCart(activity, OrderSteps.TSHIRT_S);
        AppRunner.tapText(AppRunner.string(R.string.cart_product_options));
        AppRunner.tapText("Add to favourites");
        // The server's wishlist is polled up to 20000 until the product's id appears in its JSON.
        assertTrue(AppRunner.idleUntil(20000, () -> AppRunner.server("/wishlist")
                .toString().contains("\"product_id\":" + OrderSteps.TSHIRT_S)));
        // The quantity is still 1, so adding to favourites did not move the product out of the
        // cart.
        assertEquals(1, OrderSteps.quantityOnServer(OrderSteps.TSHIRT_S));
        AppRunner.awaitText("Pinecrest Basic T-shirt"); // still in the cart
        AppRunner.tapTab(activity, R.id.bottomNavWishList);
        AppRunner.awaitText("Pinecrest Basic T-shirt");
    }
}
