package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.*;
import static com.cymerio.android.account.Acct.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.order.OrderActivity;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** Gift cards: a visitor is asked to log in; logged in, type another value (20 is out of range, then 120), fill the form, and buy one sent by e-mail (cart, checkout, order at 120). */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class GiftCardsJobsTest {

    @Test
    public void visitorIsAskedToLogInThenBuysAGiftCard() {
        String email = new Device().register("secret123").address("Str. Lalelelor 1").email; // the billing address
        ShopActivity a = AppRunner.startToHome();
        accountTab(a);
        tap(R.id.accountMenuGiftCards);
        awaitText("Log in to buy a gift card.");
        awaitText(string(R.string.general_log_in_register));
        png("gift-cards-visitor");
        a.onBackPressed();
        settle();

        logIn(a, email, "secret123");
        accountTab(a);
        tap(R.id.accountMenuGiftCards);
        tapText(string(R.string.gift_cards_other_value));
        type(R.id.etGiftCardValue, "20");
        type(R.id.etRecipientName, "Dana Ionescu");
        type(R.id.etRecipientEmail, "dana@example.com");
        type(R.id.etRecipientConfirmEmail, "dana@example.com");
        type(R.id.etSenderMessage, "Happy birthday!");
        png("gift-card-form");
        tapText(string(R.string.buy_and_send));
        awaitText("The value must be between", true);
        type(R.id.etGiftCardValue, "120");
        tapText(string(R.string.buy_and_send));
        Intent[] checkout = new Intent[1];
        await("checkout opens", () -> (checkout[0] = Shadows.shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(OrderActivity.class.getName(), checkout[0].getComponent().getClassName());
        OrderActivity c = org.robolectric.Robolectric.buildActivity(OrderActivity.class, checkout[0]).setup().get();
        awaitText("By e-mail"); // an e-mailed card: no courier, no delivery fee
        awaitText("120,00 Lei");
        awaitText("Gift card 120"); // the card bought, not the first card's name and size
        awaitText("Size: 120");
        assertTrue(texts().stream().noneMatch(t -> t.equals("Gift card 50") || t.equals("Size: 50")));
        Device d = new Device();
        d.logIn(email, "secret123");
        assertTrue("the cart line keeps the value, the recipient, the sender and the message", d.get("/cart/list").contains(
                "\"gift_card\":{\"value\":120.0,\"name\":\"Dana Ionescu\",\"email\":\"dana@example.com\",\"sender\":\"Ana Pop\",\"message\":\"Happy birthday!\"}"));
        androidx.recyclerview.widget.RecyclerView list = c.findViewById(R.id.fragment_checkout_recycler_view);
        list.scrollBy(0, 10000); // down to the terms and the place-order button
        tap(R.id.it_chk_terms_checkbox);
        png("gift-card-checkout");
        tapText(string(R.string.checkout_place_order));
        await("the order placed at the card's value", () -> d.get("/order/list").contains("\"order_value\":120.0"));
    }
}
