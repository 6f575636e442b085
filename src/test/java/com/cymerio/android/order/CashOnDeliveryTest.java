package com.cymerio.android.order;

import com.cymerio.android.AppRunner;
import com.google.gson.JsonObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Cash on delivery, chosen by tapping through the checkout. */
public class CashOnDeliveryTest extends CheckoutSteps {

    @Test
    public void cashOnDeliveryOrderIsPlacedByTapping() throws Exception {
        openCheckout(CartJobsTest.TSHIRT_S);
        placeOrder("Cash on delivery");
        thankYou();
        JsonObject order = lastOrder();
        assertEquals("Cash on delivery", order.get("order_payment_method").getAsString());
        assertEquals("Placed", order.get("order_status").getAsString());
        AppRunner.png("checkout-cod-thank-you");
    }
}
