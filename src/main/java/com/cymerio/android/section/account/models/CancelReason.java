/*
 * Holds an id and a description, both set once in the constructor and only read afterwards; note
 * that the constructor takes the id first.
 */
package com.cymerio.android.section.account.models;

public class CancelReason {
    private final String description;
    private final String id;

    public CancelReason(String id, String description) {
        this.id = id;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }
}
