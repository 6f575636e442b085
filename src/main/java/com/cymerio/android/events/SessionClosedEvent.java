/*
 * Carries a boolean auth-error flag and a message string declared non-null. Both are fixed in
 * final fields at construction.
 */
package com.cymerio.android.events;

import androidx.annotation.NonNull;

public class SessionClosedEvent {
    public final boolean isAuthError;
    @NonNull
    public final String message;

    public SessionClosedEvent(boolean isAuthError, @NonNull String message) {
        this.isAuthError = isAuthError;
        this.message = message;
    }
}
