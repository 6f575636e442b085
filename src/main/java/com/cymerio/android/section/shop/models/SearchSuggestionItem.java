/*
 * Carries one search suggestion string with a timestamp and a type code from Type. Equality and
 * hashing depend on the suggestion text alone, so two items with the same text but different
 * timestamps or types are equal.
 */
package com.cymerio.android.section.shop.models;

public class SearchSuggestionItem {
    private String suggestion;
    private long timestamp;
    private int type;

    /**
     * Values stored in type. A new item keeps the int default 0, which matches FH until setType is
     * called.
     */
    public interface Type {
        int FH = 0;
        int HISTORY = 1;
    }

    public SearchSuggestionItem() {
    }

    public SearchSuggestionItem(String suggestion) {
        this.suggestion = suggestion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SearchSuggestionItem that = (SearchSuggestionItem) o;

        return suggestion != null ? suggestion.equals(that.suggestion) : that.suggestion == null;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return suggestion != null ? suggestion.hashCode() : 0;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }
}
