// Stand-in for firebase-database's DatabaseError (the library is not served). The in-memory
// database never cancels a listener, so nothing here creates one.
package com.google.firebase.database;

public class DatabaseError {
    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + code + " " + message;
    }
}
