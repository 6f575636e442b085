package com.cymerio.android.order;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** A voucher added and turned off at checkout. */
public class CheckoutVoucherTest extends CheckoutSteps {

    @Test
    public void voucherAddedAndTurnedOffAtCheckout() throws Exception {
        openCheckout(OrderSteps.RUNNERS_42); // 349.99
        OrderSteps.tapInList(list(), R.id.it_chk_add_voucher_edit_text);
        AppRunner.type(R.id.it_chk_add_voucher_edit_text, "welcome10");
        OrderSteps.tapInList(list(), R.id.it_chk_add_voucher_apply_button);
        assertTrue(AppRunner.idleUntil(20000, () -> OrderSteps.voucherUsage("WELCOME10") == 1));
        AppRunner.scrollTo(list(), "Welcome voucher");
        AppRunner.scrollTo(list(), "-35,00 Lei"); // 10% off in the summary
        AppRunner.png("checkout-voucher");
        OrderSteps.tapInList(list(), "Welcome voucher");
        assertTrue(AppRunner.idleUntil(20000, () -> OrderSteps.voucherUsage("WELCOME10") == 0));
    }
}
