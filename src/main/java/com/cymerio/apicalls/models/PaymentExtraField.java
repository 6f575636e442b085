/*
 * Describes one extra input that a payment option asks for: a name, title, type, validation string
 * and an optional list of choices. Each is nullable, because Gson leaves absent keys null. equals
 * and hashCode use all five fields, which lets Payment.equals compare its extraFields lists
 * element by element.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

public class PaymentExtraField {

    @SerializedName("name")
    @Nullable
    public String name;

    @SerializedName("title")
    @Nullable
    public String title;

    @SerializedName("type")
    @Nullable
    public String type;

    @SerializedName("validation")
    @Nullable
    public String validation;

    @SerializedName("options")
    @Nullable
    public ArrayList<String> options;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PaymentExtraField that = (PaymentExtraField) o;
        // Every comparison goes through Objects.equals, so a null on both sides counts as a match.
        return Objects.equals(name, that.name) &&
                Objects.equals(title, that.title) &&
                Objects.equals(type, that.type) &&
                Objects.equals(validation, that.validation) &&
                Objects.equals(options, that.options);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, title, type, validation, options);
    }

}
