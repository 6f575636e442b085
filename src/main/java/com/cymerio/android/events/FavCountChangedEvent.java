/*
 * Carries one int count, fixed once in a final field at construction.
 */
package com.cymerio.android.events;

public class FavCountChangedEvent {
    public final int count;

    public FavCountChangedEvent(int count) {
        this.count = count;
    }
}
