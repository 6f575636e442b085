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

/** Gift cards: a visitor is asked to log in; logged in, choose a value, fill the form, and buy one (cart, then checkout). */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class GiftCardsJobsTest {

    @Test
    public void visitorIsAskedToLogInThenBuysAGiftCard() {
        String email = seedCustomer("secret123");
        ShopActivity a = AppRunner.startToHome();
        accountTab(a);
        tap(R.id.accountMenuGiftCards);
        awaitText("Log in to buy a gift card.");
        awaitText(s(R.string.general_log_in_register));
        png("gift-cards-visitor");
        a.onBackPressed();
        settle();

        logIn(a, email, "secret123");
        accountTab(a);
        tap(R.id.accountMenuGiftCards);
        tapText("100,00 Lei");
        type(R.id.etRecipientName, "Dana Ionescu");
        type(R.id.etRecipientEmail, "dana@example.com");
        type(R.id.etRecipientConfirmEmail, "dana@example.com");
        type(R.id.etSenderMessage, "Happy birthday!");
        png("gift-card-form");
        tapText(s(R.string.buy_and_send));
        Intent[] checkout = new Intent[1];
        await("checkout opens", () -> (checkout[0] = Shadows.shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(OrderActivity.class.getName(), checkout[0].getComponent().getClassName());
        Device d = new Device();
        d.logIn(email, "secret123");
        await("the gift card is in the cart", () -> d.get("/cart/list").contains("Gift card 100"));
        assertTrue("the cart line keeps the recipient, the sender and the message", d.get("/cart/list").contains(
                "\"gift_card\":{\"name\":\"Dana Ionescu\",\"email\":\"dana@example.com\",\"sender\":\"Ana Pop\",\"message\":\"Happy birthday!\"}"));
        tapTab(a, R.id.bottomNavCart);
        awaitText("Gift card 100", true);
    }
}
