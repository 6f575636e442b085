/*
 * Marker class with no fields or behavior; only its type carries meaning.
 */
package com.cymerio.android.events;

public class CheckIfContainedInFavEvent {
}
