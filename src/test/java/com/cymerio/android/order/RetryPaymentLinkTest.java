package com.cymerio.android.order;

import com.cymerio.android.AppRunner;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.cymerio.android.R;
import com.cymerio.android.section.order.OrderActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * A declined order paid again from its payment link in the app's scheme (the app reads it as the
 * shop's web link, which /convert-url/ maps to the retry screen), by card.
 */
public class RetryPaymentLinkTest extends CheckoutSteps {

    @Test
    public void retryFromTheShopsPaymentLink() {
        openCheckout(OrderSteps.TSHIRT_S);
        placeOrder(checkout.getString(R.string.paymentMethodNewCardText));
        AppRunner.followPaymentPage("decline");
        AppRunner.tapText(checkout.getString(R.string.popup_button_ok));
        checkout.getOnBackPressedDispatcher().onBackPressed(); // leaves the checkout
        long orderId = lastOrder().get("order_id").getAsLong();
        // the device hands the link to the running app
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity,
                new Intent(Intent.ACTION_VIEW, Uri.parse("com.cymerio://www.shop.ro/retry-payment/" + orderId)));
        checkout = OrderSteps.startedActivity(activity, OrderActivity.class);
        RecyclerView list = checkout.findViewById(R.id.retryRecyclerView);
        OrderSteps.tapInList(list, checkout.getString(R.string.paymentMethodNewCardText));
        OrderSteps.tapInList(list, R.id.it_new_card_container);
        OrderSteps.tapInList(list, R.id.it_chk_place_order_button);
        AppRunner.followPaymentPage("pay");
        thankYou();
        assertEquals("Paid", lastOrder().get("order_status").getAsString());
    }
}
