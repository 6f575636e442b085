// Stand-in for firebase-appindexing's builders.Actions (the library is not served).
package com.google.firebase.appindexing.builders;

import androidx.annotation.NonNull;

import com.google.firebase.appindexing.Action;

/**
 * Builds view actions whose name and url show only in toString.
 */
public final class Actions {

    private Actions() {
    }

    @NonNull
    public static Action newView(@NonNull final String name, @NonNull final String url) {
        return new Action() {
            @Override
            public String toString() {
                return "view " + name + " " + url;
            }
        };
    }
}
