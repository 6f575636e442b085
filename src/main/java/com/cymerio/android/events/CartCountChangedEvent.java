/*
 * Carries a single int count, fixed once in a final field by the constructor.
 */
package com.cymerio.android.events;

public class CartCountChangedEvent {
    public final int count;

    public CartCountChangedEvent(int count) {
        this.count = count;
    }
}
