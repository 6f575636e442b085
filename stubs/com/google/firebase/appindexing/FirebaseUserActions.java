// Stand-in for firebase-appindexing's FirebaseUserActions (the library is not served; an
// on-device search index service): it keeps the actions started and not yet ended.
package com.google.firebase.appindexing;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseUserActions {

    private static FirebaseUserActions instance;

    private final Set<Action> started = new LinkedHashSet<>();

    private FirebaseUserActions() {
    }

    @NonNull
    public static synchronized FirebaseUserActions getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new FirebaseUserActions();
        }
        return instance;
    }

    @NonNull
    public synchronized Task<Void> start(@NonNull Action action) {
        started.add(action);
        return Tasks.forResult(null);
    }

    @NonNull
    public synchronized Task<Void> end(@NonNull Action action) {
        started.remove(action);
        return Tasks.forResult(null);
    }
}
