package com.cymerio.android.order;

import com.cymerio.android.AppRunner;
import com.google.gson.JsonObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Same-day delivery in an interval chosen on the intervals screen. */
public class DeliveryIntervalTest extends CheckoutSteps {

    @Test
    public void sameDayDeliveryInAChosenInterval() throws Exception {
        openCheckout(CartJobsTest.TSHIRT_S);
        OrderSteps.tapInList(list(), "Same-day delivery");
        OrderSteps.assertShows(checkout, "14:00 - 18:00");
        OrderSteps.png(checkout, "checkout-intervals");
        OrderSteps.tap(checkout, "14:00 - 18:00");
        assertTrue(AppRunner.idleUntil(20000, () -> "delivery_sameday".equals(bo().getSingleCurrentDeliveryMethodType())
                && screen.isResumed() && list().isShown()));
        payAndPlaceOrder("Cash on delivery");
        thankYou();
        JsonObject details = AppRunner.server("/order/detail/" + lastOrder().get("order_id").getAsLong());
        assertEquals("Same-day delivery", details.get("order_transport_name").getAsString());
        String interval = details.getAsJsonArray("order_groups").get(0).getAsJsonObject().getAsJsonArray("product_groups").get(0)
                .getAsJsonObject().getAsJsonObject("estimated_delivery_interval").get("delivery_estimation_text").getAsString();
        assertTrue(interval, interval.matches("Delivery between \\S+T14:00:00\\S* and \\S+T18:00:00\\S*"));
    }
}
