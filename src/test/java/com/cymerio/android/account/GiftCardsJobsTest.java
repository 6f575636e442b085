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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Gift cards: a visitor is asked to log in; logged in, the values' words read in Light and Dark, chosen and not (another
 * value: 20 is out of range); type 120, fill the form, and buy one sent by e-mail (cart, checkout with its "Delivery
 * included" reading, order at 120; the orders' search finds it by "120", not by "50"; its detail in the account's
 * orders; a new return and the cart name it by its value, and its cart line opens no product page; with a card in the
 * cart, the form's warning reads); a link to a card's id gets what a link to no product gets (the browser), the app
 * staying open.
 */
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
        valuesRead("light");
        String cards = server("/gift-cards").toString();
        assertTrue("the cards carry no clothing brand or classification: " + cards, !cards.contains("Northwind") && !cards.contains("Sneakers"));
        type(R.id.etRecipientName, "Dana Ionescu");
        type(R.id.etRecipientEmail, "dana@example.com");
        type(R.id.etRecipientConfirmEmail, "dana@example.com");
        type(R.id.etSenderMessage, "Happy birthday!");
        png("gift-card-form");
        type(R.id.etGiftCardValue, "120");
        // the app left and come back to (the screen loads the values again): the other value stays chosen, its field empty
        com.cymerio.android.order.OrderSteps.leaveAndReturn(a);
        await("the other value stays chosen, its field empty", () -> shown(R.id.etGiftCardValue) != null
                && ((android.widget.EditText) shown(R.id.etGiftCardValue)).length() == 0);
        type(R.id.etGiftCardValue, "120");
        tapText(string(R.string.buy_and_send));
        Intent[] checkout = new Intent[1];
        await("checkout opens", () -> (checkout[0] = Shadows.shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(OrderActivity.class.getName(), checkout[0].getComponent().getClassName());
        ActivityController<OrderActivity> checkoutScreen = org.robolectric.Robolectric.buildActivity(OrderActivity.class, checkout[0]).setup();
        OrderActivity c = checkoutScreen.get();
        awaitText("By e-mail"); // an e-mailed card: no courier, no delivery fee
        awaitText("120,00 Lei");
        awaitText("Gift card 120"); // the card bought, not the first card's name and size
        awaitText("Size: 120");
        Device d = new Device();
        d.logIn(email, "secret123");
        assertTrue("the cart line keeps the value, the recipient, the sender and the message", shopserver.ServerReads.cart(d.token[0]).toString().contains(
                "\"gift_card\":{\"value\":120.0,\"name\":\"Dana Ionescu\",\"email\":\"dana@example.com\",\"sender\":\"Ana Pop\",\"message\":\"Happy birthday!\"}"));
        androidx.recyclerview.widget.RecyclerView list = c.findViewById(R.id.fragment_checkout_recycler_view);
        android.widget.TextView included = (android.widget.TextView) scrollTo(list, "Delivered by the seller Delivery included"); // the e-mailed card's free delivery
        png("gift-card-delivery-included");
        reads(included);
        list.scrollBy(0, 10000); // down to the terms and the place-order button
        tap(R.id.it_chk_terms_checkbox);
        png("gift-card-checkout");
        tapText(string(R.string.checkout_place_order));
        await("the order placed at the card's value", () -> d.get("/order/list").contains("\"order_value\":120.0"));
        long order = Long.parseLong(Device.field(d.get("/order/list"), "order_id"));
        awaitText("#" + order, true); // the thank-you screen
        awaitText("Gift card 120");
        noClothingBrand("thank-you");
        assertTrue("the orders list names the card by its value", d.get("/order/list").contains("\"product_name\":\"Gift card 120\""));
        tap(R.id.continue_button); // "Continue shopping": the shop's activity comes back to the top, the checkout closes
        Intent[] shop = new Intent[1];
        await("the shop opens", () -> (shop[0] = Shadows.shadowOf(c).getNextStartedActivity()) != null);
        assertEquals(ShopActivity.class.getName(), shop[0].getComponent().getClassName());
        checkoutScreen.pause().stop().destroy();
        accountTab(a);
        tap(R.id.accountMenuOrders);
        searchOrders("50");
        awaitText(string(R.string.order_history_no_results)); // not the card of 50 the line was added under
        searchOrders("120");
        awaitText("Gift card 120");
        png("gift-card-order-search");
        tapText(String.format("%s: #%d", string(R.string.order_number_title), order));
        awaitText("Gift card 120"); // the order's line names the card bought, at its value
        awaitText("Size: 120");
        noClothingBrand("order");
        png("gift-card-order");
        tapOpensNoPage(a);
        accountTab(a);
        tap(R.id.accountMenuReturns);
        tap(R.id.addReturnRequest);
        awaitText("Gift card 120"); // a new return lists the card bought by its value
        noClothingBrand("return");
        png("gift-card-return");
        ShopActivity dark = chooseDarkTheme(a);
        accountTab(dark);
        tap(R.id.accountMenuGiftCards);
        valuesRead("dark");
        dark.onBackPressed();
        d.post("/cart/change-quantity/90001/1", "value=120&name=Dana&email=dana@example.com&sender=Ana&message=Hi"); // the same card in the cart again
        tapTab(dark, R.id.bottomNavCart);
        tapOpensNoPage(dark);
        accountTab(dark);
        tap(R.id.accountMenuGiftCards); // the form with the cart not empty: its warning
        awaitText("A gift card is bought on its own: empty your cart first.");
        reads((android.widget.TextView) shown(R.id.tvWarningMessage));
        // a link to a card's id gets what a link to no product gets (the browser opens it; a card has no product page), the app stays open
        installApp(Intent.ACTION_VIEW, "http", "https");
        android.net.Uri card = android.net.Uri.parse("https://www.shop-ro.example/p/900");
        ShopActivity link = org.robolectric.Robolectric.buildActivity(ShopActivity.class, new Intent(Intent.ACTION_VIEW, card)).setup().get();
        await("the browser opens the link", () -> {
            Intent next = Shadows.shadowOf(link).getNextStartedActivity();
            return next != null && card.equals(next.getData());
        });
        settle();
        assertTrue("the app stays open, on no product page", !link.isFinishing() && isHome(link));
        png("gift-card-link");
    }

    /** Every word of the form's values reads 4.5:1 on its box, chosen and not: with none chosen (its error; the empty name's label in the error colour reads on its box), a preset chosen, then "Another value" (its field's hint, then 20 typed: its range error). */
    private static void valuesRead(String theme) {
        tapText(string(R.string.buy_and_send));
        reads((android.widget.TextView) await(R.id.tvGiftCardValueNotSelectedError));
        com.google.android.material.textfield.TextInputLayout name = (com.google.android.material.textfield.TextInputLayout) shown(R.id.tilRecipientName);
        await("the empty name's error", () -> name.getError() != null);
        png("gift-card-errors-" + theme);
        double c = contrast(name.getEditText(), name.getErrorCurrentTextColors());
        assertTrue("the empty name's label, in the error colour, reads on its box: " + c, c >= 4.5);
        tapText("50,00 Lei");
        wordsRead(shown(R.id.rvGiftCardValues));
        png("gift-card-values-" + theme);
        tapText(string(R.string.gift_cards_other_value));
        wordsRead(shown(R.id.rvGiftCardValues));
        type(R.id.etGiftCardValue, "20");
        tapText(string(R.string.buy_and_send));
        awaitText("The value must be between", true);
        wordsRead(shown(R.id.rvGiftCardValues));
        png("gift-card-value-typed-" + theme);
    }

    /** The shown words under v read (an empty field's hint too). */
    private static void wordsRead(android.view.View v) {
        if (v instanceof android.widget.TextView && v.isShown()) {
            android.widget.TextView t = (android.widget.TextView) v;
            if (t.length() > 0) {
                reads(t);
            } else if (t.getHint() != null) {
                assertTrue(t.getHint() + ": " + contrast(t, t.getCurrentHintTextColor()), contrast(t, t.getCurrentHintTextColor()) >= 4.5);
            }
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            wordsRead(((android.view.ViewGroup) v).getChildAt(i));
        }
    }

    /** My orders' search, as a person types it and sends it. */
    private static void searchOrders(String words) {
        if (shown(R.id.search_src_text) == null) {
            tapText("Search");
        }
        type(R.id.search_src_text, words);
        ((android.widget.EditText) shown(R.id.search_src_text)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
    }

    /** A tap on the card's line leaves the screen on top: a card has no product page (not the page of the card of 50 it was added under). */
    private static void tapOpensNoPage(ShopActivity a) {
        awaitText("Gift card 120");
        androidx.fragment.app.Fragment screen = top(a);
        android.view.View row = rowOf("Gift card 120"), name = text("Gift card 120");
        int[] r = new int[2], n = new int[2];
        row.getLocationInWindow(r);
        name.getLocationInWindow(n);
        touchAt(row, n[0] - r[0] + 1, n[1] - r[1] + 1); // a finger on the card's name
        assertTrue("the card's line opens no product page: " + texts(), top(a) == screen && !texts().contains("Gift card 50"));
    }

    /** The card's line carries no clothing brand or classification (Northwind, Sneakers: the clothing brand and classification it was once filed under). */
    private static void noClothingBrand(String where) {
        assertTrue(where + ": " + texts(), texts().stream().noneMatch(t -> t.contains("Northwind") || t.contains("Sneakers")));
    }
}
