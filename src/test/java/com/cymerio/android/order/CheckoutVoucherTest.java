package com.cymerio.android.order;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.section.shop.ShoppingCartFragment;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Vouchers in the cart and at checkout. */
public class CheckoutVoucherTest extends CheckoutSteps {

    @Test
    public void voucherAddedAndTurnedOffAtCheckout() throws Exception {
        openCheckout(CartJobsTest.RUNNERS_42); // 349.99
        OrderSteps.tapInList(list(), R.id.it_chk_add_voucher_edit_text);
        AppRunner.type(R.id.it_chk_add_voucher_edit_text, "welcome10");
        OrderSteps.tapInList(list(), R.id.it_chk_add_voucher_apply_button);
        assertTrue(AppRunner.idleUntil(20000, () -> CartJobsTest.voucherUsage("WELCOME10") == 1));
        OrderSteps.scrollTo(list(), "Welcome voucher");
        OrderSteps.scrollTo(list(), "-35,00 Lei"); // 10% off in the summary
        AppRunner.png("checkout-voucher");
        OrderSteps.tapInList(list(), "Welcome voucher");
        assertTrue(AppRunner.idleUntil(20000, () -> CartJobsTest.voucherUsage("WELCOME10") == 0));
    }

    @Test
    public void couponTypedInTheCartLowersTheTotal() throws Exception {
        ShoppingCartFragment cart = loggedInCart(activity, OrderSteps.customerWithAddress(), CartJobsTest.TSHIRT_S);
        RecyclerView list = cart.getView().findViewById(R.id.cart_recycler_view);
        OrderSteps.tapInList(list, R.id.itemCartAddCouponInput);
        EditText input = (EditText) AppRunner.shown(list, R.id.itemCartAddCouponInput);
        assertEquals(OrderSteps.text(R.string.vouchers_code_hint), String.valueOf(input.getHint()));
        input.setText("WELCOME10");
        AppRunner.png("cart-coupon");
        OrderSteps.tapInList(list, R.id.itemCartAddCouponButton);
        assertTrue(AppRunner.idleUntil(20000, () -> CartJobsTest.voucherUsage("WELCOME10") == 1));
        OrderSteps.scrollTo(list, "44,99 Lei"); // 49.99 less 10%
        AppRunner.png("cart-coupon-applied");
    }
}
