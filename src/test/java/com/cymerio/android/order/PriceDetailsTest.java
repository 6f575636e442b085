package com.cymerio.android.order;

import androidx.fragment.app.Fragment;
import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** The price details of a product at checkout. */
public class PriceDetailsTest extends CheckoutSteps {

    @Test
    public void priceDetailsOfADiscountedProduct() {
        openCheckout(OrderSteps.RUNNERS_42); // 349.99, was 399.99
        AppRunner.scrollTo(list(), "Northwind Runner Sneakers");
        OrderSteps.tapInList(list(), R.id.ic_product_price_info);
        Fragment[] sheet = new Fragment[1];
        assertTrue(AppRunner.idleUntil(20000, () -> (sheet[0] = AppRunner.fragment(checkout.getSupportFragmentManager(),
                com.cymerio.android.section.shop.PriceDetailsBottomSheetDialogFragment.class)) != null && sheet[0].getView() != null));
        assertTrue("the sheet shows " + AppRunner.texts(sheet[0].getView()), AppRunner.idleUntil(20000,
                () -> AppRunner.texts(sheet[0].getView()).toString().contains("399,99 Lei")));
        AppRunner.png("checkout-price-details");
    }
}
