/*
 * Opens a logged-in customer's checkout for one T-shirt, picks courier delivery and applies a
 * voucher, then turns the voucher off and checks the summary after each change. It places a
 * cash-on-delivery order and checks that the thank-you screen's Total matches the checkout's last
 * Total. It uses the inherited steps in order: openCheckout, summary, payAndPlaceOrder, then
 * thankYou.
 */
package com.cymerio.android.order;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** A voucher added and turned off at checkout, by courier: the summary keeps its Delivery, and its Total is what the order charges. */
public class CheckoutVoucherTest extends CheckoutSteps {
    static final long GRAPHIC_TSHIRT_XS = 10801; // Solace Graphic T-shirt, 69.00, sold by Urban Threads: under the courier's free delivery

    @Test
    public void voucherAddedAndTurnedOffAtCheckout() throws Exception {
        openCheckout(GRAPHIC_TSHIRT_XS);
        OrderSteps.tapInList(list(), "Courier delivery");
        // The test waits for the Delivery row first, so both later summaries can be compared with
        // the courier fee included.
        summary("the summary with the courier's Delivery", s -> s.contains("Delivery"));
        OrderSteps.tapInList(list(), R.id.it_chk_add_voucher_edit_text);
        AppRunner.type(R.id.it_chk_add_voucher_edit_text, "welcome10");
        OrderSteps.tapInList(list(), R.id.it_chk_add_voucher_apply_button);
        List<String> applied = summary("the summary with the voucher", s -> s.contains("Vouchers"));
        // With the voucher, the Total is 69,00 + 15,99 - 6,90 = 78,09; 6,90 is a tenth of the
        // products' 69,00.
        assertEquals("the summary with the voucher", List.of("Products", "69,00 Lei", "Delivery", "15,99 Lei", "Vouchers", "-6,90 Lei", "Total", "78,09 Lei"), applied);
        AppRunner.scrollTo(list(), "78,09 Lei");
        AppRunner.png("checkout-voucher");
        OrderSteps.tapInList(list(), "Welcome voucher"); // turned off
        List<String> removed = summary("the summary without the voucher", s -> !s.contains("Vouchers"));
        // Without the voucher, the Total is 69,00 + 15,99 = 84,99.
        assertEquals("the summary without the voucher", List.of("Products", "69,00 Lei", "Delivery", "15,99 Lei", "Total", "84,99 Lei"), removed);
        AppRunner.scrollTo(list(), "84,99 Lei");
        AppRunner.png("checkout-voucher-off");
        // voucherUsage gives -1 when the code is absent from the cart's vouchers, so 0 means the
        // voucher is listed but unused.
        assertEquals(0, OrderSteps.voucherUsage("WELCOME10"));
        payAndPlaceOrder("Cash on delivery");
        View placed = thankYou().getView().findViewById(R.id.summary); // the placed order's summary
        AppRunner.shownOf(placed.getRootView(), NestedScrollView.class).fullScroll(View.FOCUS_DOWN);
        AppRunner.settle();
        AppRunner.png("thank-you-total");
        List<String> charged = AppRunner.texts(placed);
        // Each value follows its label in the text order, so the Total's amount is the entry right
        // after "Total".
        assertEquals("the placed order's Total on the thank-you screen, as the checkout's; shown: " + charged, "84,99 Lei", charged.get(charged.indexOf("Total") + 1));
    }
}
