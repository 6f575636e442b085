// Stand-in for firebase-database's FirebaseDatabase (the library is not served). An in-memory
// tree of values shared by every reference; listeners on a path hear each change at, above or
// below it. Only the members this app calls.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new LinkedHashMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean persistenceEnabled;

    private FirebaseDatabase() {
    }

    @NonNull
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /**
     * The tree lives in memory only; the flag is kept but nothing is written to disk.
     */
    public synchronized void setPersistenceEnabled(boolean isEnabled) {
        // The library throws DatabaseException once the instance is in use, but this stub accepts
        // the call at any time.
        persistenceEnabled = isEnabled;
    }

    @NonNull
    public DatabaseReference getReference(@NonNull String path) {
        // The path is not checked here, whereas the library throws DatabaseException for keys
        // containing '.', '#', '$', '[' or ']'.
        return new DatabaseReference(this, DatabaseReference.split(path));
    }

    // ---- tree and listeners, used by DatabaseReference ----

    synchronized void addListener(List<String> path, ValueEventListener listener) {
        Registration registration = new Registration(path, listener);
        registrations.add(registration);
        // As the real library does, a new listener first hears the current value.
        dispatch(registration, snapshotAt(path));
    }

    synchronized void removeListener(List<String> path, ValueEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration registration = registrations.get(i);
            if (registration.listener == listener && registration.path.equals(path)) {
                registration.active = false;
                registrations.remove(i);
            }
        }
    }

    @SuppressWarnings("unchecked")
    synchronized void setValue(List<String> path, Object value) {
        Object normalized = DataSnapshot.normalize(value);
        if (path.isEmpty()) {
            root.clear();
            // A non-map value set at the root is dropped and leaves the tree empty, where the
            // library would store it.
            if (normalized instanceof Map) {
                root.putAll((Map<String, Object>) normalized);
            }
        } else {
            Map<String, Object> node = root;
            for (int i = 0; i < path.size() - 1; i++) {
                Object next = node.get(path.get(i));
                // When a value is set, a list or other value on the way is replaced by a new map,
                // whereas the library keeps lists as maps keyed by index.
                if (!(next instanceof Map)) {
                    if (normalized == null) {
                        break;
                    }
                    next = new LinkedHashMap<String, Object>();
                    node.put(path.get(i), next);
                }
                node = (Map<String, Object>) next;
            }
            String last = path.get(path.size() - 1);
            if (normalized == null) {
                node.remove(last);
            } else {
                node.put(last, normalized);
            }
            prune(root);
        }
        for (Registration registration : new ArrayList<>(registrations)) {
            if (isPrefix(registration.path, path) || isPrefix(path, registration.path)) {
                dispatch(registration, snapshotAt(registration.path));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static boolean prune(Map<String, Object> node) {
        node.values().removeIf(child -> child instanceof Map && prune((Map<String, Object>) child));
        return node.isEmpty();
    }

    @SuppressWarnings("unchecked")
    private DataSnapshot snapshotAt(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<String, Object>) node).get(key) : null;
        }
        if (node instanceof Map && ((Map<String, Object>) node).isEmpty()) {
            node = null;
        }
        return new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), DataSnapshot.copy(node));
    }

    private void dispatch(Registration registration, DataSnapshot snapshot) {
        mainHandler.post(() -> {
            if (registration.active) {
                registration.listener.onDataChange(snapshot);
            }
        });
    }

    private static boolean isPrefix(List<String> prefix, List<String> path) {
        return prefix.size() <= path.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        volatile boolean active = true;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
