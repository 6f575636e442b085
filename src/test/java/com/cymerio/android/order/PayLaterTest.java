/*
 * Drives one checkout for a customer with a card and an adults-only product through courier
 * delivery and the pay-in-30-days method, whose personal ID field must be filled before the order
 * can be placed. It inherits the open checkout, the list and row lookups and the order lookups
 * from CheckoutSteps, and checks the result against the server's order list. The steps depend on
 * their order: a short ID is refused and a full one accepted, then placing is tried with the terms
 * unticked and then with the age unconfirmed, and only with both boxes ticked does the order go
 * through.
 */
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
        // await polls until the latest toast's text equals the validation message, and
        // String.valueOf turns a missing toast's null text into "null", which never matches.
        AppRunner.await("a short number is refused", () -> AppRunner.string(R.string.extra_field_validation_failed)
                .equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        AppRunner.type(R.id.input_edit_text, "1850101123456");
        AppRunner.click(AppRunner.shown(R.id.input_ok_button));
        // The full ID is accepted once the input's edit text is no longer shown within the 20000
        // limit given to idleUntil.
        assertTrue(AppRunner.idleUntil(20000, () -> AppRunner.shown(R.id.input_edit_text) == null));
        AppRunner.scrollTo(list(), "1850101123456");
        AppRunner.png("checkout-pay-later");
        // Place order with the terms not accepted: their words turn to a danger colour, plainly
        // another than theirs, that reads on the row; it passes
        int terms = row(R.id.it_chk_terms_text).getCurrentTextColor();
        // Both rows' colours are taken before any refusal, as the baselines that each change and
        // each return to normal are measured against.
        int age = row(R.id.it_chk_simple_text).getCurrentTextColor();
        OrderSteps.tapInList(list(), R.id.it_chk_place_order_button);
        AppRunner.await("the terms' words turn to another colour", () -> row(R.id.it_chk_terms_text).getCurrentTextColor() != terms);
        AppRunner.png("checkout-terms-refused");
        // A new colour alone is not enough: it must be at least 20 apart from the first one.
        assertTrue("the refused terms look as they did", AppRunner.apart(terms, row(R.id.it_chk_terms_text).getCurrentTextColor()) >= 20);
        AppRunner.reads(row(R.id.it_chk_terms_text));
        // The highlight wears off; waiting until both rows are back to their baselines keeps the
        // age row's change check below from passing early.
        AppRunner.await("the refusal passes", () -> row(R.id.it_chk_terms_text).getCurrentTextColor() == terms
                && row(R.id.it_chk_simple_text).getCurrentTextColor() == age);
        // the terms accepted, the age not confirmed: the age row's words turn the same way
        OrderSteps.tapInList(list(), R.id.it_chk_terms_checkbox);
        OrderSteps.tapInList(list(), R.id.it_chk_place_order_button);
        AppRunner.await("the age row's words turn to another colour", () -> row(R.id.it_chk_simple_text).getCurrentTextColor() != age);
        AppRunner.png("checkout-age-refused");
        assertTrue("the refused age row looks as it did", AppRunner.apart(age, row(R.id.it_chk_simple_text).getCurrentTextColor()) >= 20);
        AppRunner.reads(row(R.id.it_chk_simple_text));
        // Any request sent by the tap has finished before the server is asked, so an empty order
        // list means no order was made.
        AppRunner.awaitNetworkIdle();
        assertTrue("no order before the age is confirmed", screen.isResumed());
        assertEquals(0, AppRunner.server("/order/list").getAsJsonArray("orders").size());
        OrderSteps.tapInList(list(), R.id.it_chk_simple_checkbox);
        OrderSteps.tapInList(list(), R.id.it_chk_place_order_button);
        thankYou();
        // The server's newest order carries the method chosen in the list.
        assertEquals("Pay in 30 days", lastOrder().get("order_payment_method").getAsString());
        // the thank-you's delivery date reads on the page
        String label = AppRunner.string(R.string.checkout_widget_order_estimated_delivery) + ": ";
        AppRunner.awaitText(label, true);
        // The view in the checkout window whose text starts with the label must read on its
        // background.
        AppRunner.reads(startingWith(checkout.getWindow().getDecorView(), label));
    }
}
