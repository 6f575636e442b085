// Stand-in for firebase-firestore's DocumentReference (the library is not served): set stores a
// copy of the data in the in-memory collection, replacing an earlier document of the same id.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    @NonNull
    public Task<Void> set(@NonNull Object data) {
        Object copy = data instanceof Map ? new LinkedHashMap<>((Map<?, ?>) data) : data;
        synchronized (firestore) {
            Map<String, Object> documents = firestore.collections.get(collectionPath);
            if (documents == null) {
                documents = new LinkedHashMap<>();
                firestore.collections.put(collectionPath, documents);
            }
            documents.put(id, copy);
        }
        return Tasks.forResult(null);
    }
}
