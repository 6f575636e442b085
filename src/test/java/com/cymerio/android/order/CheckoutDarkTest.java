package com.cymerio.android.order;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/**
 * Dark chosen in Settings, then the cart, the checkout and the thank-you: the Genius box, the chosen
 * tab, the seller's free courier delivery, the new-card box, the billing, terms and age rows (as they are and refused)
 * and the delivery date read on what is drawn under them.
 */
public class CheckoutDarkTest extends CheckoutSteps {

    @Test
    public void cartCheckoutAndThankYouReadInDark() {
        try {
            activity = AppRunner.chooseDarkTheme(activity);

            // the cart: the Genius box under the products, and the chosen tab's label
            OrderSteps.guestCart(activity, OrderSteps.RUNNERS_38);
            RecyclerView cart = (RecyclerView) AppRunner.await(R.id.cart_recycler_view);
            AppRunner.scrollTo(cart, l -> AppRunner.shown(l, R.id.genius_up_sell_btn));
            AppRunner.png("cart-dark");
            AppRunner.reads((TextView) AppRunner.shown(cart, R.id.genius_up_sell_title_tv));
            AppRunner.reads((TextView) AppRunner.shown(cart, R.id.genius_up_sell_buy_label_tv));
            AppRunner.reads((TextView) AppRunner.findText(AppRunner.await(R.id.bottomNavCart), "Cart"));

            // the checkout, with boots sold to adults only added: its rows, then Place order refused
            openCheckout(OrderSteps.customerWithCard(), HIKING_BOOTS_42);
            freeDeliveryReads("checkout-free-delivery-dark"); // Courier: the runners' seller delivers free
            // the new-card box, chosen as the card payment opens, then not chosen once the saved card is
            OrderSteps.tapInList(list(), checkout.getString(R.string.paymentMethodNewCardText));
            SavedCardTest.newCardBoxReads(this);
            OrderSteps.tapInList(list(), AppRunner.server("/customer/cards-list")
                    .getAsJsonArray("cards_list").get(0).getAsJsonObject().get("card_mask").getAsString());
            AppRunner.png("checkout-new-card-dark");
            SavedCardTest.newCardBoxReads(this);
            OrderSteps.tapInList(list(), "Cash on delivery");
            AppRunner.reads((TextView) AppRunner.scrollTo(list(), l -> startingWith(l, "Estimated delivery: ")));
            AppRunner.reads(row(R.id.bai_it_chk_address_text));
            int terms = row(R.id.it_chk_terms_text).getCurrentTextColor();
            int age = row(R.id.it_chk_simple_text).getCurrentTextColor();
            AppRunner.reads(row(R.id.it_chk_terms_text));
            AppRunner.reads(row(R.id.it_chk_simple_text));
            OrderSteps.tapInList(list(), R.id.it_chk_place_order_button);
            AppRunner.await("the terms and the age rows turn to their refusal colours", () ->
                    row(R.id.it_chk_terms_text).getCurrentTextColor() != terms && row(R.id.it_chk_simple_text).getCurrentTextColor() != age);
            AppRunner.png("checkout-dark");
            assertTrue("the refused terms look as they did", AppRunner.apart(terms, row(R.id.it_chk_terms_text).getCurrentTextColor()) >= 20);
            assertTrue("the refused age row looks as it did", AppRunner.apart(age, row(R.id.it_chk_simple_text).getCurrentTextColor()) >= 20);
            AppRunner.reads(row(R.id.it_chk_terms_text));
            AppRunner.reads(row(R.id.it_chk_simple_text));

            // the order, and the thank-you's delivery date
            OrderSteps.tapInList(list(), R.id.it_chk_simple_checkbox);
            payAndPlaceOrder("Cash on delivery");
            thankYou();
            AppRunner.awaitText("Estimated delivery: ", true);
            AppRunner.png("thankyou-dark");
            AppRunner.reads(startingWith(checkout.getWindow().getDecorView(), "Estimated delivery: "));
            AppRunner.reads(startingWith(checkout.getWindow().getDecorView(), "15,99 Lei Free with Genius"));
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }
}
