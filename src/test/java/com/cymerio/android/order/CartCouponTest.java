package com.cymerio.android.order;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.section.shop.ShoppingCartFragment;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A coupon typed in the cart lowers the total. */
public class CartCouponTest extends CheckoutSteps {

    @Test
    public void couponTypedInTheCartLowersTheTotal() throws Exception {
        ShoppingCartFragment cart = loggedInCart(activity, OrderSteps.customerWithAddress(), OrderSteps.TSHIRT_S);
        RecyclerView list = cart.getView().findViewById(R.id.cart_recycler_view);
        OrderSteps.tapInList(list, R.id.itemCartAddCouponInput);
        EditText input = (EditText) AppRunner.shown(list, R.id.itemCartAddCouponInput);
        assertEquals(AppRunner.string(R.string.vouchers_code_hint), String.valueOf(input.getHint()));
        AppRunner.type(R.id.itemCartAddCouponInput, "WELCOME10");
        AppRunner.png("cart-coupon");
        OrderSteps.tapInList(list, R.id.itemCartAddCouponButton);
        assertTrue(AppRunner.idleUntil(20000, () -> OrderSteps.voucherUsage("WELCOME10") == 1));
        AppRunner.scrollTo(list, "44,99 Lei"); // 49.99 less 10%
        AppRunner.png("cart-coupon-applied");
    }
}
