/*
 * Marker class with no fields; its type alone signals the change.
 */
package com.cymerio.android.events;

public class EddLocationChangedEvent {
}
