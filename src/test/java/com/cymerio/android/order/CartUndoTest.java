/*
 * Checks a guest cart's row layout and that a product deleted through the row's options returns
 * with Undo, each step confirmed by the quantity on the server.
 */
package com.cymerio.android.order;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.ShoppingCartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertTrue;

/** The cart row (its image beside the details); the product removed through its options comes back with "Undo". */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartUndoTest {

    @Test
    public void removeThenUndo() throws Exception {
        ShopActivity activity = AppRunner.startToHome();
        ShoppingCartFragment cart = OrderSteps.guestCart(activity, OrderSteps.TSHIRT_S);
        AppRunner.png("cart-row");
        android.view.View image = AppRunner.shown(cart.getView(), R.id.itemCartProductImage);
        // A visible image narrower than a third of the list's width shows it sits beside the
        // details, not stacked above them.
        assertTrue("the product image sits beside the details", image.getHeight() > 0
                && image.getWidth() < cart.getView().findViewById(R.id.cart_recycler_view).getWidth() / 3);
        AppRunner.tapText(AppRunner.string(R.string.cart_product_options));
        AppRunner.tapText("Delete");
        // The deletion reaches the server first, dropping the quantity to 0.
        assertTrue(AppRunner.idleUntil(20000, () -> OrderSteps.quantityOnServer(OrderSteps.TSHIRT_S) == 0));
        AppRunner.tapText(AppRunner.string(R.string.cart_undo));
        // Undo restores the quantity to 1 on the server, and the row is then shown again.
        assertTrue(AppRunner.idleUntil(20000, () -> OrderSteps.quantityOnServer(OrderSteps.TSHIRT_S) == 1));
        AppRunner.awaitText("Pinecrest Basic T-shirt");
    }
}
