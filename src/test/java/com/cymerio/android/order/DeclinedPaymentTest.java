package com.cymerio.android.order;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An online payment the bank declines. */
public class DeclinedPaymentTest extends CheckoutSteps {

    @Test
    public void declinedOnlinePaymentSaysSoAndLeadsBackToTheCheckout() {
        openCheckout(CartJobsTest.TSHIRT_S);
        placeOrder(checkout.getString(R.string.paymentMethodNewCardText));
        AppRunner.followPaymentPage("decline");
        assertTrue(AppRunner.idleUntil(20000, () -> AppRunner.text(checkout.getString(R.string.error_popup_ReOrderFailed__message)) != null));
        AppRunner.click(AppRunner.text(checkout.getString(R.string.popup_button_ok)));
        assertTrue(AppRunner.idleUntil(20000, () -> screen.isResumed() && list().isShown()));
        assertEquals("Payment failed", lastOrder().get("order_status").getAsString());
    }
}
