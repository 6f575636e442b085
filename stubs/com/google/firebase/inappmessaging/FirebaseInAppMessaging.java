// Stand-in for firebase-inappmessaging's FirebaseInAppMessaging (the library is not served; an
// in-app message service). It only keeps the suppressed flag: it has no messages to show. The
// flag can be read back, so that a test sees whether messages were resumed.
package com.google.firebase.inappmessaging;

import androidx.annotation.NonNull;

public class FirebaseInAppMessaging {

    private static FirebaseInAppMessaging instance;

    private boolean messagesSuppressed;

    private FirebaseInAppMessaging() {
    }

    @NonNull
    public static synchronized FirebaseInAppMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseInAppMessaging();
        }
        return instance;
    }

    public void setMessagesSuppressed(@NonNull Boolean areMessagesSuppressed) {
        messagesSuppressed = areMessagesSuppressed;
    }

    public boolean areMessagesSuppressed() {
        return messagesSuppressed;
    }
}
