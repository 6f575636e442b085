/*
 * Applies a 10% coupon typed in the cart, then checks the cart summary's words with the voucher
 * on, off and on again, both before and after a visit to the checkout with courier delivery
 * chosen. Cart and checkout come from CheckoutSteps. cartSummary scrolls the summary container
 * into sight and retries until its words match the expected state, so the checks wait for the list
 * to update.
 */
package com.cymerio.android.order;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.section.shop.ShoppingCartFragment;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A coupon typed in the cart shows under the Vouchers heading and lowers the total; turned off and on, before and after a visit to the checkout with courier, only the voucher line changes. */
public class CartCouponTest extends CheckoutSteps {

    @Test
    public void couponTypedInTheCartLowersTheTotalAndTurnsOffAndOnAroundTheCheckout() throws Exception {
        ShoppingCartFragment cart = loggedInCart(activity, OrderSteps.customerWithAddress(), CheckoutVoucherTest.GRAPHIC_TSHIRT_XS);
        RecyclerView list = cart.getView().findViewById(R.id.cart_recycler_view);
        // Tapping the input first puts it in focus and in sight, so the type call below finds it
        // by its id.
        OrderSteps.tapInList(list, R.id.itemCartAddCouponInput);
        EditText input = (EditText) AppRunner.shown(list, R.id.itemCartAddCouponInput);
        assertEquals(AppRunner.string(R.string.vouchers_code_hint), String.valueOf(input.getHint()));
        AppRunner.type(R.id.itemCartAddCouponInput, "WELCOME10");
        AppRunner.png("cart-coupon");
        OrderSteps.tapInList(list, R.id.itemCartAddCouponButton);
        // The coupon counts as applied once the server reports one usage of it.
        assertTrue(AppRunner.idleUntil(20000, () -> OrderSteps.voucherUsage("WELCOME10") == 1));
        // 62,10 is 69,00 less 10% (6,90), which is also the voucher line expected in the list
        // below.
        AppRunner.scrollTo(list, "62,10 Lei"); // 69.00 less 10%
        AppRunner.png("cart-coupon-applied");
        List<String> shown = AppRunner.texts(list);
        // indexOfSubList requires the heading to be directly followed by the voucher's name, with
        // nothing between them.
        assertTrue("the vouchers' heading over the voucher: " + shown, Collections.indexOfSubList(shown, List.of("Vouchers", "10% off your order")) >= 0);
        // on and off differ only in the Vouchers line and the total, so each comparison checks
        // that nothing else in the summary changed.
        List<String> on = List.of("Products", "69,00 Lei", "Vouchers", "-6,90 Lei", "Total", "62,10 Lei");
        List<String> off = List.of("Products", "69,00 Lei", "Total", "69,00 Lei");
        // The predicate only tells cartSummary when the list has reached the expected state; the
        // assertEquals then checks every word.
        assertEquals("the cart with the voucher", on, cartSummary(list, s -> s.contains("Vouchers")));
        // The same checkbox turns the voucher off and, tapped again, back on.
        OrderSteps.tapInList(list, R.id.active_checkbox);
        assertEquals("the cart with the voucher off", off, cartSummary(list, s -> !s.contains("Vouchers")));
        OrderSteps.tapInList(list, R.id.active_checkbox);
        assertEquals("the cart with the voucher on again", on, cartSummary(list, s -> s.contains("Vouchers")));
        checkoutFrom(cart);
        // The checkout opens over the shop, so the cart's list is not reachable until it is closed
        // again.
        OrderSteps.covered(activity); // the checkout covers the shop
        OrderSteps.tapInList(list(), "Courier delivery");
        summary("the checkout's summary with the courier", s -> s.contains("78,09 Lei"));
        checkout.getOnBackPressedDispatcher().onBackPressed(); // back to the cart
        closeCheckout();
        OrderSteps.uncovered(activity);
        // After the checkout, the toggles are repeated to show that the visit left the voucher's
        // on/off behaviour and the totals unchanged.
        OrderSteps.tapInList(list, R.id.active_checkbox);
        List<String> offAfter = cartSummary(list, s -> !s.contains("Vouchers"));
        AppRunner.png("cart-voucher-off-after-checkout");
        assertEquals("the cart with the voucher off after the checkout", off, offAfter);
        OrderSteps.tapInList(list, R.id.active_checkbox);
        assertEquals("the cart with the voucher on after the checkout", on, cartSummary(list, s -> s.contains("Vouchers")));
    }

    /** The cart screen's summary words, scrolled into sight, once they are as done says. */
    private static List<String> cartSummary(RecyclerView list, Predicate<List<String>> done) {
        List<String> shown = new ArrayList<>();
        AppRunner.await("the cart's summary", () -> {
            // The list is cleared on each retry, otherwise words from earlier attempts would pile
            // up in it.
            shown.clear();
            // The summary container is scrolled into sight on every attempt, because a rebind can
            // move it out of view.
            shown.addAll(AppRunner.texts(AppRunner.scrollTo(list, l -> AppRunner.shown(l, R.id.itemCartSummaryContainer))));
            return done.test(shown);
        });
        // Returns the words from the last attempt, the one that met done.
        return shown;
    }
}
