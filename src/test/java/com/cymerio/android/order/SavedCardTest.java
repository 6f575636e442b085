package com.cymerio.android.order;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;


import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.google.gson.JsonObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A saved card chosen in the card row pays the order. */
public class SavedCardTest extends CheckoutSteps {

    @Test
    public void savedCardPaysTheOrder() throws Exception {
        openCheckout(OrderSteps.customerWithCard(), OrderSteps.TSHIRT_S);
        String card = AppRunner.server("/customer/cards-list")
                .getAsJsonArray("cards_list").get(0).getAsJsonObject().get("card_mask").getAsString();
        OrderSteps.tapInList(list(), "Courier delivery");
        OrderSteps.tapInList(list(), checkout.getString(R.string.paymentMethodNewCardText));
        AppRunner.png("checkout-new-card");
        newCardBoxReads(this); // chosen as the card payment opens
        View unchosen = cardRow(AppRunner.scrollTo(list(), card));
        AppRunner.png("checkout-card-unchosen");
        for (int id : new int[] {R.id.kindTitle, R.id.description}) {
            AppRunner.reads(unchosen.findViewById(id));
        }
        int[] unchosenLook = look(unchosen);
        OrderSteps.tapInList(list(), card);
        AppRunner.png("checkout-saved-card");
        newCardBoxReads(this); // not chosen now
        View chosen = cardRow(AppRunner.text(card));
        AppRunner.reads(chosen.findViewById(R.id.kindTitle));
        AppRunner.reads(chosen.findViewById(R.id.description));
        int[] chosenLook = look(chosen);
        // told apart as the eye tells colours apart: by more than 10 in CIELAB (about 2.3 is the least seen)
        double apart = Math.max(AppRunner.apart(unchosenLook[0], chosenLook[0]), AppRunner.apart(unchosenLook[1], chosenLook[1]));
        assertTrue(String.format("the unchosen card's row (#%06X on #%06X) is drawn as the chosen one's (#%06X on #%06X)",
                unchosenLook[0] & 0xFFFFFF, unchosenLook[1] & 0xFFFFFF, chosenLook[0] & 0xFFFFFF, chosenLook[1] & 0xFFFFFF), apart > 10);
        OrderSteps.tapInList(list(), R.id.it_chk_terms_checkbox);
        OrderSteps.tapInList(list(), R.id.it_chk_place_order_button);
        thankYou();
        JsonObject order = lastOrder();
        assertEquals("Saved card", order.get("order_payment_method").getAsString());
        assertEquals("Paid", order.get("order_status").getAsString());
    }

    /** The new-card box's words read on the box. */
    static void newCardBoxReads(CheckoutSteps steps) {
        AppRunner.reads((TextView) AppRunner.scrollTo(steps.list(), steps.checkout.getString(R.string.LabelAddNewCard)));
    }

    /** The card's row: its words sit in the row's text column. */
    private static View cardRow(View words) {
        return (View) words.getParent().getParent();
    }

    /** The colours drawn on the screen at the row's right edge (around it) and just inside it (under it), half its height down. */
    private static int[] look(View row) {
        View root = row.getRootView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        int[] at = new int[2];
        row.getLocationInWindow(at);
        int inside = Math.round(8 * row.getResources().getDisplayMetrics().density);
        int y = at[1] + row.getHeight() / 2;
        return new int[] {b.getPixel(at[0] + row.getWidth() - 1, y), b.getPixel(at[0] + row.getWidth() - inside, y)};
    }
}
