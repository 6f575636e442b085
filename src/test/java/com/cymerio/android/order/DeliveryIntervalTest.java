package com.cymerio.android.order;

import com.cymerio.android.AppRunner;
import com.google.gson.JsonObject;
import org.junit.Test;

import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Same-day delivery in an interval chosen on the intervals screen, kept through a locker and back
 * to the address; the checkout and the thank-you screen show the interval.
 */
public class DeliveryIntervalTest extends CheckoutSteps {

    @Test
    public void sameDayDeliveryInAChosenInterval() throws Exception {
        openCheckout(OrderSteps.TSHIRT_S);
        OrderSteps.tapInList(list(), "Same-day delivery");
        AppRunner.awaitText("18:00 - 22:00");
        AppRunner.png("checkout-intervals");
        AppRunner.tapText("18:00 - 22:00");
        sameDayIn("18:00 - 22:00");
        AppRunner.png("checkout-interval-chosen");
        // a locker, then the address again through the same-day row
        chooseLocker();
        OrderSteps.tapInList(list(), "Same-day delivery");
        AppRunner.tapText("Str. Lalelelor 5, Sector 1, Bucharest, Zip code 011011");
        AppRunner.tapText("18:00 - 22:00");
        sameDayIn("18:00 - 22:00");
        payAndPlaceOrder("Cash on delivery");
        thankYou();
        assertTrue(AppRunner.texts(checkout.getWindow().getDecorView()).toString(), AppRunner.idleUntil(20000, () -> Pattern.compile(
                "Delivery on \\d\\d\\.\\d\\d\\.\\d{4} between 18:00 and 22:00").matcher(AppRunner.texts(checkout.getWindow().getDecorView()).toString()).find()));
        AppRunner.png("thank-you-interval");
        JsonObject details = AppRunner.server("/order/detail/" + lastOrder().get("order_id").getAsLong());
        assertEquals("Same-day delivery", details.get("order_transport_name").getAsString());
    }

    /** Same-day is the checkout's method and its estimate shows the interval. */
    private void sameDayIn(String interval) {
        backAtCheckout("delivery_sameday");
        assertTrue(AppRunner.texts(list()).toString(), AppRunner.idleUntil(20000,
                () -> Pattern.compile("Estimated delivery: [^,\\]]*, [^,\\]]*" + interval).matcher(AppRunner.texts(list()).toString()).find()));
    }
}
