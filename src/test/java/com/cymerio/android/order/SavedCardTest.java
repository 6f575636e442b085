package com.cymerio.android.order;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.google.gson.JsonObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A saved card chosen in the card row pays the order. */
public class SavedCardTest extends CheckoutSteps {

    @Test
    public void savedCardPaysTheOrder() throws Exception {
        openCheckout(OrderSteps.customerWithCard(), OrderSteps.TSHIRT_S);
        String card = AppRunner.server("/customer/cards-list")
                .getAsJsonArray("cards_list").get(0).getAsJsonObject().get("card_mask").getAsString();
        OrderSteps.tapInList(list(), "Courier delivery");
        OrderSteps.tapInList(list(), checkout.getString(R.string.paymentMethodNewCardText));
        AppRunner.scrollTo(list(), card);
        AppRunner.png("checkout-card-unchosen");
        OrderSteps.tapInList(list(), card);
        AppRunner.png("checkout-saved-card");
        OrderSteps.tapInList(list(), R.id.it_chk_terms_checkbox);
        OrderSteps.tapInList(list(), R.id.it_chk_place_order_button);
        thankYou();
        JsonObject order = lastOrder();
        assertEquals("Saved card", order.get("order_payment_method").getAsString());
        assertEquals("Paid", order.get("order_status").getAsString());
    }
}
