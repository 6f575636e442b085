/*
 * Checked exception type with an optional message and no other state.
 */
package com.cymerio.android;

public class HandledException extends Exception {

    public HandledException() {
    }

    public HandledException(String message) {
        super(message);
    }
}
