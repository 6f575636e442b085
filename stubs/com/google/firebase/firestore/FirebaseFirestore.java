// Stand-in for firebase-firestore's FirebaseFirestore (the library is not served): documents are
// kept in memory, per collection and document id. Only the members this app calls.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    final Map<String, Map<String, Object>> collections = new LinkedHashMap<>();

    private FirebaseFirestore() {
    }

    @NonNull
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }
}
