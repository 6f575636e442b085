// Stand-in for firebase-database's DatabaseException (the library is not served): thrown when a
// stored value can't be turned into the class asked for.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
