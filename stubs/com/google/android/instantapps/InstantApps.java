// Stand-in for play-services-instantapps' InstantApps (the library is not served). The app runs
// installed here, never as an instant app, so there is no install prompt to show.
package com.google.android.instantapps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class InstantApps {

    private InstantApps() {
    }

    public static boolean isInstantApp(@NonNull Context context) {
        return context.getPackageManager().isInstantApp();
    }

    /**
     * An installed app has nothing to install: returns false, as the prompt is not shown.
     */
    public static boolean showInstallPrompt(@NonNull Activity activity, @Nullable Intent postInstallIntent,
                                            int requestCode, @Nullable String referrer) {
        return false;
    }
}
