package com.cymerio.android.order;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A payment with an extra field, and an adults-only product's age check. */
public class PayLaterTest extends CheckoutSteps {

    @Test
    public void payLaterWithItsPersonalIdAndTheAgeCheck() throws Exception {
        openCheckout(OrderSteps.customerWithCard(), HIKING_BOOTS_42); // sold to adults only
        OrderSteps.tapInList(list(), "Courier delivery");
        OrderSteps.tapInList(list(), "Pay in 30 days");
        OrderSteps.tapInList(list(), "Personal ID number");
        AppRunner.type(R.id.input_edit_text, "12345");
        AppRunner.click(AppRunner.shown(R.id.input_ok_button));
        AppRunner.await("a short number is refused", () -> AppRunner.string(R.string.extra_field_validation_failed)
                .equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        AppRunner.type(R.id.input_edit_text, "1850101123456");
        AppRunner.click(AppRunner.shown(R.id.input_ok_button));
        assertTrue(AppRunner.idleUntil(20000, () -> AppRunner.shown(R.id.input_edit_text) == null));
        AppRunner.scrollTo(list(), "1850101123456");
        AppRunner.png("checkout-pay-later");
        OrderSteps.tapInList(list(), R.id.it_chk_terms_checkbox);
        OrderSteps.tapInList(list(), R.id.it_chk_place_order_button);
        AppRunner.await("the age row's words turn to the highlight colour", () -> AppRunner.shown(list(), R.id.it_chk_simple_text) != null
                && ((android.widget.TextView) AppRunner.shown(list(), R.id.it_chk_simple_text)).getCurrentTextColor() == checkout.getColor(R.color.cdt_contentHighlightPerks_rgb));
        AppRunner.png("checkout-age-refused");
        AppRunner.awaitNetworkIdle();
        assertTrue("no order before the age is confirmed", screen.isResumed());
        assertEquals(0, AppRunner.server("/order/list").getAsJsonArray("orders").size());
        OrderSteps.tapInList(list(), R.id.it_chk_simple_checkbox);
        OrderSteps.tapInList(list(), R.id.it_chk_place_order_button);
        thankYou();
        assertEquals("Pay in 30 days", lastOrder().get("order_payment_method").getAsString());
    }
}
