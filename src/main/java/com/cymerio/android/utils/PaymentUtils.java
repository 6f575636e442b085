/*
 * Maps payment data to the UI: it finds a card by id among those a payment offers, and picks the
 * drawable for a card brand name. Brand matching is exact and case-sensitive, so "VISA", "Visa "
 * and null all get the generic icon.
 */
package com.cymerio.android.utils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.R;
import com.cymerio.apicalls.models.Card;
import com.cymerio.apicalls.models.Payment;

public class PaymentUtils {

    /**
     * The payment's available card with this id, or null when it offers no such card.
     */
    @Nullable
    public static Card getCard(@NonNull Payment payment, long cardId) {
        if (payment.cardsAvailable == null) {
            return null;
        }
        // Linear scan; if ids repeat, the first card with the id is returned.
        for (Card card : payment.cardsAvailable) {
            if (card.id == cardId) {
                return card;
            }
        }
        return null;
    }

    // Card brand drawable resources; the default one is used for unknown brands
    @DrawableRes
    public static int getCardImageResource(@Nullable String cardTypeName) {
        // Checked first because a switch on a null String throws NullPointerException.
        if (cardTypeName == null) {
            return R.drawable.ic_card_generic;
        }
        switch (cardTypeName) {
            case "American Express":
                return R.drawable.ic_card_amex;
            case "MasterCard":
                return R.drawable.ic_card_mastercard;
            case "Maestro":
                return R.drawable.ic_card_maestro;
            case "Visa":
                return R.drawable.ic_card_visa;
            case "Visa Electron":
                return R.drawable.ic_card_visa_electron;
            default:
                return R.drawable.ic_card_generic;
        }
    }
}
