/*
 * A guest with a T-shirt in the cart taps the cart's checkout button and is shown the log-in
 * sheet. After logging in, the test reopens the cart tab and taps checkout again. It passes once
 * OrderActivity starts and shows "Courier delivery".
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

/** A guest's checkout from the cart asks for log-in, then opens the checkout. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuestCheckoutTest {

    @Test
    public void guestCheckoutAsksForLogInThenOpensTheCheckout() throws Exception {
        ShopActivity activity = AppRunner.startToHome();
        String email = OrderSteps.customerWithAddress();
        ShoppingCartFragment cart = OrderSteps.guestCart(activity, OrderSteps.TSHIRT_S);
        AppRunner.awaitText("Pinecrest Basic T-shirt");
        // This is the same checkout button that checkoutFromCart taps later, pressed here while
        // still a guest.
        AppRunner.click(cart.getView().findViewById(R.id.cart_full_button).findViewById(R.id.button));
        AppRunner.logInOnSheet(email, OrderSteps.PASSWORD);
        // The cart is looked up again after log-in instead of reusing the guest's fragment.
        cart = OrderSteps.openCart(activity);
        AppRunner.awaitText("Pinecrest Basic T-shirt");
        // Waits up to 20 seconds for the OrderActivity start, then creates and resumes it.
        OrderSteps.checkoutFromCart(activity, cart);
        AppRunner.awaitText("Courier delivery");
    }
}
