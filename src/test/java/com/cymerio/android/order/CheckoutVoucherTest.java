package com.cymerio.android.order;

import android.app.Activity;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.section.shop.ShoppingCartFragment;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

/** A voucher added and turned off at checkout, by courier: the summary keeps its Delivery, and its Total is what the order charges. */
public class CheckoutVoucherTest extends CheckoutSteps {
    static final long GRAPHIC_TSHIRT_XS = 10801; // Solace Graphic T-shirt, 69.00, sold by Urban Threads: under the courier's free delivery

    /** On the cart screen the voucher turned off and on, before and after a visit to the checkout with courier: only the voucher line changes. */
    @Test
    public void cartVoucherTurnedOffAndOnAfterTheCheckout() throws Exception {
        ShoppingCartFragment cart = loggedInCart(activity, OrderSteps.customerWithAddress(), GRAPHIC_TSHIRT_XS);
        RecyclerView cartList = cart.getView().findViewById(R.id.cart_recycler_view);
        OrderSteps.tapInList(cartList, R.id.itemCartAddCouponInput);
        AppRunner.type(R.id.itemCartAddCouponInput, "WELCOME10");
        OrderSteps.tapInList(cartList, R.id.itemCartAddCouponButton);
        List<String> on = List.of("Products", "69,00 Lei", "Vouchers", "-6,90 Lei", "Total", "62,10 Lei");
        List<String> off = List.of("Products", "69,00 Lei", "Total", "69,00 Lei");
        assertEquals("the cart with the voucher", on, cartSummary(cartList, s -> s.contains("Vouchers")));
        OrderSteps.tapInList(cartList, R.id.active_checkbox);
        assertEquals("the cart with the voucher off", off, cartSummary(cartList, s -> !s.contains("Vouchers")));
        OrderSteps.tapInList(cartList, R.id.active_checkbox);
        assertEquals("the cart with the voucher on again", on, cartSummary(cartList, s -> s.contains("Vouchers")));
        checkoutFrom(cart);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause"); // the checkout covers the shop
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performStop", from(boolean.class, true), from(String.class, "stop"));
        OrderSteps.tapInList(list(), "Courier delivery");
        summary("the checkout's summary with the courier", s -> s.contains("78,09 Lei"));
        checkout.getOnBackPressedDispatcher().onBackPressed(); // back to the cart
        closeCheckout();
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performRestart", from(boolean.class, true));
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume", from(boolean.class, false), from(String.class, "resume"));
        AppRunner.settle();
        OrderSteps.tapInList(cartList, R.id.active_checkbox);
        List<String> offAfter = cartSummary(cartList, s -> !s.contains("Vouchers"));
        AppRunner.png("cart-voucher-off-after-checkout");
        assertEquals("the cart with the voucher off after the checkout", off, offAfter);
        OrderSteps.tapInList(cartList, R.id.active_checkbox);
        assertEquals("the cart with the voucher on after the checkout", on, cartSummary(cartList, s -> s.contains("Vouchers")));
    }

    /** The cart screen's summary words, scrolled into sight, once they are as done says. */
    private static List<String> cartSummary(RecyclerView list, Predicate<List<String>> done) {
        List<String> shown = new ArrayList<>();
        AppRunner.await("the cart's summary", () -> {
            shown.clear();
            shown.addAll(AppRunner.texts(AppRunner.scrollTo(list, l -> AppRunner.shown(l, R.id.itemCartSummaryContainer))));
            return done.test(shown);
        });
        return shown;
    }

    @Test
    public void voucherAddedAndTurnedOffAtCheckout() throws Exception {
        openCheckout(GRAPHIC_TSHIRT_XS);
        OrderSteps.tapInList(list(), "Courier delivery");
        summary("the summary with the courier's Delivery", s -> s.contains("Delivery"));
        OrderSteps.tapInList(list(), R.id.it_chk_add_voucher_edit_text);
        AppRunner.type(R.id.it_chk_add_voucher_edit_text, "welcome10");
        OrderSteps.tapInList(list(), R.id.it_chk_add_voucher_apply_button);
        List<String> applied = summary("the summary with the voucher", s -> s.contains("Vouchers"));
        assertEquals("the summary with the voucher", List.of("Products", "69,00 Lei", "Delivery", "15,99 Lei", "Vouchers", "-6,90 Lei", "Total", "78,09 Lei"), applied);
        AppRunner.scrollTo(list(), "78,09 Lei");
        AppRunner.png("checkout-voucher");
        OrderSteps.tapInList(list(), "Welcome voucher"); // turned off
        List<String> removed = summary("the summary without the voucher", s -> !s.contains("Vouchers"));
        assertEquals("the summary without the voucher", List.of("Products", "69,00 Lei", "Delivery", "15,99 Lei", "Total", "84,99 Lei"), removed);
        AppRunner.scrollTo(list(), "84,99 Lei");
        AppRunner.png("checkout-voucher-off");
        assertEquals(0, OrderSteps.voucherUsage("WELCOME10"));
        payAndPlaceOrder("Cash on delivery");
        android.view.View placed = thankYou().getView().findViewById(R.id.summary); // the placed order's summary
        AppRunner.shownOf(placed.getRootView(), androidx.core.widget.NestedScrollView.class).fullScroll(android.view.View.FOCUS_DOWN);
        AppRunner.settle();
        AppRunner.png("thank-you-total");
        List<String> charged = AppRunner.texts(placed);
        assertEquals("the placed order's Total on the thank-you screen, as the checkout's; shown: " + charged, "84,99 Lei", charged.get(charged.indexOf("Total") + 1));
    }
}
