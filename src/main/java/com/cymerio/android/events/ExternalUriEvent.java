/*
 * Wraps one Uri, stored unchanged from the constructor argument in a final field.
 */
package com.cymerio.android.events;

import android.net.Uri;

public class ExternalUriEvent {
    public final Uri uri;

    public ExternalUriEvent(Uri fd_action_uri) {
        this.uri = fd_action_uri;
    }
}
