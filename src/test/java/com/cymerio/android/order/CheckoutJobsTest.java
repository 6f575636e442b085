package com.cymerio.android.order;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ui.thankyou.ThankYouFragmentV3;
import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Paying online by card, then saving the card on the thank-you screen. */
public class CheckoutJobsTest extends CheckoutSteps {

    @Test
    public void saveCardAfterPayingOnline() {
        openCheckout(CartJobsTest.RUNNERS_42);
        placeOrder(checkout.getString(R.string.paymentMethodNewCardText));
        OrderSteps.followPaymentPage(checkout, "pay");
        ThankYouFragmentV3 thanks = thankYou();
        assertTrue(AppRunner.idleUntil(20000, () -> OrderSteps.visible(thanks.getView(), R.id.saveButton)));
        thanks.getView().findViewById(R.id.saveButton).performClick();
        assertTrue(AppRunner.idleUntil(20000, () -> AppRunner.server("/customer/cards-list").toString().contains("card_id")));
    }
}
