package com.cymerio.android.utils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
        // A null name gets the same drawable as the default case. Matching is exact and
        // case-sensitive, so "VISA" or "Mastercard" fall to the default.
        if (cardTypeName == null) {
            return 2131231148;
        }
        switch (cardTypeName) {
            case "American Express":
                return 2131231147;
            case "MasterCard":
                return 2131231150;
            case "Maestro":
                return 2131231149;
            case "Visa":
                return 2131231151;
            case "Visa Electron":
                return 2131231152;
            default:
                return 2131231148;
        }
    }
}
