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

import static org.junit.Assert.assertTrue;

/** The cart checks its prices when it shows again and tells of a price that dropped meanwhile. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartPriceChangeTest {

    @Test
    public void aPriceDropIsShownWhenTheCartShowsAgain() throws Exception {
        ShopActivity activity = AppRunner.startToHome();
        CheckoutSteps.loggedInCart(activity, OrderSteps.customerWithAddress(), OrderSteps.RUNNERS_38);
        AppRunner.awaitText("349,99 Lei");
        OrderSteps.setPrice(OrderSteps.RUNNERS_38, 299.99); // the shop lowers the price
        try {
            // the person leaves the app and comes back to it (as the home button and the app's icon do)
            OrderSteps.leaveAndReturn(activity);
            String dropped = String.format(AppRunner.string(R.string.item_cart_price_change_label), "50,00 Lei");
            assertTrue(AppRunner.texts(activity.getWindow().getDecorView()).toString(),
                    AppRunner.idleUntil(20000, () -> AppRunner.findText(activity.getWindow().getDecorView(), dropped) != null));
            AppRunner.awaitText("299,99 Lei");
            AppRunner.png("cart-price-drop");
        } finally {
            OrderSteps.setPrice(OrderSteps.RUNNERS_38, 349.99);
        }
    }
}
