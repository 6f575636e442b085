package com.cymerio.android.order;

import com.cymerio.android.AppRunner;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.section.order.OrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** An order whose online payment was declined, paid again from the order list, on delivery. */
public class RetryPaymentTest extends CheckoutSteps {

    @Test
    public void retryADeclinedPaymentFromTheOrderList() {
        openCheckout(CartJobsTest.TSHIRT_S);
        placeOrder(checkout.getString(R.string.paymentMethodNewCardText));
        AppRunner.followPaymentPage("decline");
        AppRunner.tapText(checkout.getString(R.string.popup_button_ok));
        checkout.getOnBackPressedDispatcher().onBackPressed(); // leaves the checkout
        activity.findViewById(R.id.bottomNavAccount).performClick(); // the account tab
        AppRunner.tapText(OrderSteps.text(R.string.account_menu_orders));
        AppRunner.tapText("Retry payment");
        checkout = OrderSteps.startedActivity(activity, OrderActivity.class);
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
