// Stand-in for firebase-appindexing's AndroidAppUri (the library is not served): reads an
// android-app://<package>/... URI.
package com.google.firebase.appindexing;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * Unlike the library's class, only the package name can be read back.
 */
public final class AndroidAppUri {

    private final Uri uri;

    private AndroidAppUri(Uri uri) {
        this.uri = uri;
    }

    @NonNull
    public static AndroidAppUri newAndroidAppUri(@NonNull Uri uri) {
        if (!"android-app".equals(uri.getScheme()) || TextUtils.isEmpty(uri.getHost())) {
            throw new IllegalArgumentException("Not an android-app URI: " + uri);
        }
        return new AndroidAppUri(uri);
    }

    @NonNull
    public String getPackageName() {
        return uri.getHost();
    }
}
