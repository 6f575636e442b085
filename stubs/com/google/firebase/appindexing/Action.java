// Stand-in for firebase-appindexing's Action (the library is not served): a user action on a
// named URL.
package com.google.firebase.appindexing;

public interface Action {
}
