/*
 * Places a card order for one product, has the payment page decline it, and checks both the
 * failure popup and the server's "Payment failed" status. It then leaves the checkout, opens the
 * order list from the account tab and retries the payment with cash on delivery in a newly started
 * OrderActivity. The order must end as placed, with cash on delivery as its method.
 */
package com.cymerio.android.order;

import com.cymerio.android.AppRunner;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.section.order.OrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** An online payment the bank declines (it says so and leads back to the checkout), paid again from the order list, on delivery. */
public class RetryPaymentTest extends CheckoutSteps {

    @Test
    public void retryADeclinedPaymentFromTheOrderList() {
        openCheckout(OrderSteps.TSHIRT_S);
        placeOrder(checkout.getString(R.string.paymentMethodNewCardText));
        AppRunner.followPaymentPage("decline");
        AppRunner.awaitText(checkout.getString(R.string.error_popup_ReOrderFailed__message));
        AppRunner.tapText(checkout.getString(R.string.popup_button_ok));
        // Waiting until the checkout is resumed with its list showing ensures the decline has been
        // handled before the status is read.
        AppRunner.await("back to the checkout", () -> screen.isResumed() && list().isShown());
        assertEquals("Payment failed", lastOrder().get("order_status").getAsString());
        checkout.getOnBackPressedDispatcher().onBackPressed(); // leaves the checkout
        AppRunner.tapTab(activity, R.id.bottomNavAccount);
        AppRunner.tapText(AppRunner.string(R.string.account_menu_orders));
        AppRunner.tapText("Retry payment");
        // checkout now points at the retry activity started from the order list.
        checkout = OrderSteps.startedActivity(activity, OrderActivity.class);
        // The retry screen has its own list, so the inherited list() is not used from here on.
        RecyclerView list = checkout.findViewById(R.id.retryRecyclerView);
        OrderSteps.tapInList(list, "Cash on delivery");
        AppRunner.png("retry-payment");
        OrderSteps.tapInList(list, R.id.it_chk_place_order_button);
        thankYou();
        JsonObject order = lastOrder();
        assertEquals("Cash on delivery", order.get("order_payment_method").getAsString());
        assertEquals("Placed", order.get("order_status").getAsString());
    }
}
