/*
 * Builds Realtime Database references for the timeout, maintenance and remote-config-version
 * nodes, each under root/android/environment. The environment is fixed at "production", and the
 * maintenance path also ends in the app locale.
 */
package com.cymerio.android.firebase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cymerio.android.utils.SettingsUtils;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class FdFirebaseDatabase {

    private static String getEnvironment() {
        return "production";
    }

    @NonNull
    public static DatabaseReference getTimeoutReference() {
        return FirebaseDatabase.getInstance().getReference("timeout").child("android").child(getEnvironment());
    }

    @NonNull
    public static DatabaseReference getMaintenanceReference() {
        String environment = getEnvironment();
        String fdLocale = SettingsUtils.getFdLocale();
        // A missing locale falls back to "en_US", giving maintenance/android/production/en_US.
        if (TextUtils.isEmpty(fdLocale)) {
            fdLocale = "en_US";
        }
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("maintenance");
        return reference.child("android").child(environment).child(fdLocale);
    }

    @NonNull
    public static DatabaseReference getRemoteConfigReference() {
        return FirebaseDatabase.getInstance().getReference("remoteConfigVersion").child("android").child(getEnvironment());
    }
}
