/*
 * Exercises the saved-cards screen of a customer seeded with two cards: the list and its default
 * mark, moving the default to the second card, removing the first, and adding one through the
 * payment page. Each UI step is checked against the server's own view, read from
 * /customer/cards-list by the seeding Device, so the screen and the server must agree. The row
 * helpers find a card by the mask text it shows.
 */
package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.*;
import static com.cymerio.android.account.Acct.*;
import static org.junit.Assert.assertTrue;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Saved cards: the list, set another card as default, remove one, add a new one through the payment page. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class CardsJobsTest {

    /** The masks of the customer's cards, in the server's order. */
    private static java.util.List<String> masks(Device d) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // Each card_mask value is captured in order of appearance; a response with none gives an
        // empty list.
        Matcher m = Pattern.compile("\"card_mask\":\"([^\"]+)\"").matcher(d.get("/customer/cards-list"));
        while (m.find()) {
            out.add(m.group(1));
        }
        return out;
    }

    /** True when the card row showing this mask carries the default card's mark. */
    private static boolean isMarkedDefault(String mask) {
        // isShown also needs every ancestor to be visible, so a mark in a hidden row counts as not
        // default.
        return rowOf(mask).findViewById(R.id.card_fav_iv).isShown();
    }

    /** Opens the menu of the card row showing this mask. */
    private static void menuOf(String mask) {
        AppRunner.click(rowOf(mask).findViewById(R.id.card_more_btn));
        settle();
    }

    @Test
    public void setDefaultRemoveAndAddACard() {
        Device d = new Device().register("secret123").card().card();
        java.util.List<String> cards = masks(d);
        ShopActivity[] a = new ShopActivity[1];
        startLoggedInAs(a, d.email);
        accountTab(a[0]);
        tap(R.id.accountMenuCards);
        awaitText(cards.get(0));
        awaitText(cards.get(1));
        awaitText(string(R.string.cardListDescription));
        awaitText("Visa");
        assertTrue("the first card is marked default", isMarkedDefault(cards.get(0)) && !isMarkedDefault(cards.get(1)));
        png("cards");

        menuOf(cards.get(1));
        tapText("Set as default");
        // The backreference \1 ties default_card_id to the card_id of the entry whose mask is the
        // second card's, so the match holds only when those ids are equal; Pattern.quote keeps any
        // regex characters in the mask literal.
        await("the second card is the default", () -> d.get("/customer/cards-list").matches(
                ".*\"default_card_id\":(\\d+).*\"card_id\":\\1,\"card_type\":\"Visa\",\"card_mask\":\"" + Pattern.quote(cards.get(1)) + "\".*"));
        await("the mark moves to the second card", () -> isMarkedDefault(cards.get(1)) && !isMarkedDefault(cards.get(0)));

        menuOf(cards.get(0));
        tapText("Remove");
        png("card-remove");
        tapText(string(R.string.btnDelete));
        // Comparing whole lists proves both that the first card is gone and that the second one
        // stays.
        await("the first card is removed", () -> masks(d).equals(java.util.List.of(cards.get(1))));

        tap(R.id.cardsAddNew);
        followPaymentPage("pay");
        // After one removal a size of 2 means the payment page saved one card, and the new one is
        // taken as the second in the server's order.
        await("a new card is saved", () -> masks(d).size() == 2);
        String added = masks(d).get(1);
        awaitText(added);
        png("card-added");
    }
}
