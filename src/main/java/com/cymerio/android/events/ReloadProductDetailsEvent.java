/*
 * Marker class with no fields; receiving its type is the whole message.
 */
package com.cymerio.android.events;

public class ReloadProductDetailsEvent {
}
