/*
 * Pairs a String key with a boolean selection flag, both final and set once.
 */
package com.cymerio.android.events;

public class FplSelectionChangedEvent {
    public final String key;
    public final boolean isSelected;

    public FplSelectionChangedEvent(String key, boolean isSelected) {
        this.key = key;
        this.isSelected = isSelected;
    }
}
