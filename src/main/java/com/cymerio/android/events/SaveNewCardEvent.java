/*
 * Marker class with no fields; an instance conveys nothing beyond its type.
 */
package com.cymerio.android.events;

public class SaveNewCardEvent {
}
