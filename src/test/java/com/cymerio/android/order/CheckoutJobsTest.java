package com.cymerio.android.order;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Paying online by card, then saving the card on the thank-you screen. */
public class CheckoutJobsTest extends CheckoutSteps {

    @Test
    public void saveCardAfterPayingOnline() {
        openCheckout(CartJobsTest.RUNNERS_42);
        placeOrder(checkout.getString(R.string.paymentMethodNewCardText));
        AppRunner.followPaymentPage("pay");
        thankYou();
        AppRunner.awaitText(OrderSteps.text(R.string.checkout_save_card));
        AppRunner.png("thank-you-save-card");
        AppRunner.tapText(OrderSteps.text(R.string.checkout_save_card));
        AppRunner.awaitText(OrderSteps.text(R.string.payment_CardSaved__title));
        assertTrue(AppRunner.idleUntil(20000, () -> AppRunner.server("/customer/cards-list").toString().contains("card_id")));
    }
}
