// Stand-in for firebase-firestore's CollectionReference (the library is not served).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

public class CollectionReference {

    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        // Unlike the library, a slash does not nest.
        return new DocumentReference(firestore, path, documentPath);
    }
}
