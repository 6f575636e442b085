package com.cymerio.android.order;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import org.junit.Test;

/** The price details of a product at checkout. */
public class PriceDetailsTest extends CheckoutSteps {

    @Test
    public void priceDetailsOfADiscountedProduct() {
        openCheckout(OrderSteps.RUNNERS_42); // 349.99, was 399.99
        AppRunner.scrollTo(list(), "Northwind Runner Sneakers");
        OrderSteps.tapInList(list(), R.id.ic_product_price_info);
        AppRunner.await("the sheet's price before the discount", () -> AppRunner.shown(R.id.prp_amount) != null
                && AppRunner.texts(AppRunner.shown(R.id.prp_amount)).contains("Recommended price 399,99 Lei"));
        AppRunner.png("checkout-price-details");
    }
}
