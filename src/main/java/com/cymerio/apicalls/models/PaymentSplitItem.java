/*
 * One part of a payment description that has been split into pieces, pairing a translated_key
 * string with a color string.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class PaymentSplitItem {

    @SerializedName("translated_key")
    public String translatedKey;

    @SerializedName("color")
    public String color;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PaymentSplitItem that = (PaymentSplitItem) o;

        // Null-safe comparison: a null translatedKey matches only another null.
        if (translatedKey != null ? !translatedKey.equals(that.translatedKey) : that.translatedKey != null) return false;
        return color != null ? color.equals(that.color) : that.color == null;

    }

    @Override
    public int hashCode() {
        // Combines the two field hashes with the usual multiplier of 31, using 0 for a null field;
        // for example, when both fields are null the result is 31 * 0 + 0 = 0.
        int result = translatedKey != null ? translatedKey.hashCode() : 0;
        result = 31 * result + (color != null ? color.hashCode() : 0);
        return result;
    }
}
