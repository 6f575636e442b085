/*
 * Gson model of one saved payment card: a primitive id and debit flag, plus nullable type, mask,
 * expiry and disable reason strings. equals and hashCode cover all six fields through
 * Objects.equals and Objects.hash. Both treat two nulls as equal, so cards match only when every
 * field matches, and equal cards always share a hash.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Card {

    @SerializedName("card_id")
    public long id;

    @SerializedName("card_type")
    @Nullable
    public String type;

    @SerializedName("card_mask")
    @Nullable
    public String mask;

    @SerializedName("card_expiration_date")
    @Nullable
    public String expirationDate;

    @SerializedName("disable_reason")
    @Nullable
    public String disableReason;

    /**
     * Primitive boolean, so a missing key reads as false.
     */
    @SerializedName("is_debit")
    public boolean isDebit;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Card card = (Card) o;
        return id == card.id &&
                isDebit == card.isDebit &&
                Objects.equals(type, card.type) &&
                Objects.equals(mask, card.mask) &&
                Objects.equals(expirationDate, card.expirationDate) &&
                Objects.equals(disableReason, card.disableReason);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, mask, expirationDate, disableReason, isDebit);
    }
}
