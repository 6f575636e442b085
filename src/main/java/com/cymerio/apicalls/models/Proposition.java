/*
 * Describes one value-proposition entry read from JSON by Gson, and compares entries by content,
 * so two instances with the same icon, text, link and type are equal and hash alike.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class Proposition {

    @SerializedName("icon")
    public String icon;

    @SerializedName("text")
    public String text;

    @SerializedName("link")
    public String link;

    @SerializedName("type")
    public String type;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        Proposition that = (Proposition) o;

        // Each field check treats two nulls as equal and a null against a non-null as unequal.
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) return false;

        if (text != null ? !text.equals(that.text) : that.text != null) return false;

        if (link != null ? !link.equals(that.link) : that.link != null) return false;

        return type != null ? type.equals(that.type) : that.type == null;
    }

    /**
     * Folds the four fields in the same order equals checks them, with null counting as 0; for
     * example, an entry with every field null hashes to 0.
     */
    @Override
    public int hashCode() {
        int result = icon != null ? icon.hashCode() : 0;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (link != null ? link.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }
}
