/*
 * Carries one int position, fixed once in a final field at construction.
 */
package com.cymerio.android.events;

public class PagedChangedInPdpFullEvent {
    public final int position;

    public PagedChangedInPdpFullEvent(int position) {
        this.position = position;
    }
}
