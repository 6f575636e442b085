// Stand-in for firebase-appindexing's FirebaseAppIndex (the library is not served; an on-device
// search index service): it keeps what it is given in memory.
package com.google.firebase.appindexing;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseAppIndex {

    private static FirebaseAppIndex instance;

    private final List<Indexable> indexables = new ArrayList<>();

    private FirebaseAppIndex() {
    }

    @NonNull
    public static synchronized FirebaseAppIndex getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new FirebaseAppIndex();
        }
        return instance;
    }

    @NonNull
    public synchronized Task<Void> update(@NonNull Indexable... indexables) {
        Collections.addAll(this.indexables, indexables);
        return Tasks.forResult(null);
    }
}
