/*
 * Marker class with no fields; only its type carries meaning.
 */
package com.cymerio.android.events;

public class FilterQueryEvent {
}
