/*
 * Sends error, exception, low-memory and message reports to analytics events and to Crashlytics,
 * with each analytics event kind turned on or off by its own TrackingConfigHelper switch. A static
 * tag blacklist decides which tags may record exceptions to Crashlytics. It is read from the
 * remote config string "android_log_error_black_list" when the class loads and again on each
 * updateTagBlackList call. logException uses both paths: it logs an app error event, writes to
 * Logger, then records the throwable. setUserInfo attaches customer or anonymous identity keys to
 * crash reports.
 */
package com.cymerio.android;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import com.cymerio.android.content.DataManager;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.firebase.config.TrackingConfigHelper;
import com.cymerio.apicalls.models.Customer;
import com.cymerio.core.utils.Logger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ErrorLogManager {
    public static final String CODE_NOT_CLICKABLE = "NOT_CLICKABLE";
    public static final String ALWAYS_FINISH_ACTIVITIES = "always_finish_activities";

    /**
     * Replaced wholesale by updateTagBlackList rather than edited in place; the empty list is only
     * seen before the static block runs.
     */
    private static List blackList = new ArrayList();

    static {
        // Runs on first use of the class, so it reads whatever remote config values are active
        // then; later activations need an explicit updateTagBlackList call.
        updateTagBlackList();
    }

    private static void logEvent(String eventName, Bundle bundle) {
        FdAppAnalytics.logEvent(eventName, bundle);
    }

    public static boolean isLoggable(@NonNull String tag) {
        // Exact, case-sensitive match against the split entries; they are not trimmed, so a remote
        // value "a, b" yields " b", which does not match tag "b".
        return !blackList.contains(tag);
    }

    public static void logApiError(@Size(min = 1, max = 100) String code, @Size(min = 1, max = 100) String source, @Size(min = 1, max = 100) String message) {
        if (TrackingConfigHelper.INSTANCE.isApiErrorsTrackingEnabled()) {
            // The null check applies only to message; code and source are passed through as given.
            if (message == null) message = "empty message";

            Bundle bundle = new Bundle();
            // Every value goes through getShortString before it is stored, and the source is
            // stored under the "type" key.
            bundle.putString("type", FdAppAnalytics.getShortString(source));
            bundle.putString("code", FdAppAnalytics.getShortString(code));
            bundle.putString("message", FdAppAnalytics.getShortString(message));
            logEvent("FdApiError", bundle);
        }
    }

    /**
     * @param message - the message of the error
     */
    public static void logAppError(@NonNull @Size(min = 1, max = 100) String type, @NonNull @Size(min = 1, max = 100) String code, @Size(min = 1, max = 100) String message) {
        // Unlike logApiError, a null message is not replaced here and is passed to getShortString
        // as is.
        if (TrackingConfigHelper.INSTANCE.isAppErrorsTrackingEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("type", FdAppAnalytics.getShortString(type));
            bundle.putString("code", FdAppAnalytics.getShortString(code));
            bundle.putString("message", FdAppAnalytics.getShortString(message));
            logEvent("FdAppError", bundle);
        }
    }

    public static void logException(@Size(min = 1, max = 100) String tag, String message) {
        // Wraps a plain message in a HandledException so string-only callers still give
        // Crashlytics a Throwable to record.
        logException(tag, new HandledException(message));
    }

    public static void logException(@NonNull @Size(min = 1, max = 100) String tag, @Nullable Throwable t) {
        // Sent whatever the blacklist says; String.valueOf turns a null throwable into the text
        // "null".
        logAppError(tag, "EXCEPTION", String.valueOf(t));

        Logger.e(tag, String.valueOf(t));

        // Blacklisted tags and null throwables skip only the Crashlytics record; the analytics
        // event and Logger output above have already happened.
        if (ErrorLogManager.isLoggable(tag) && t != null) {
            FirebaseCrashlytics.getInstance().recordException(t);
        }
    }


    public static void logLowMemory(long maxMemory, long totalMemory, long freeMemory, long freePercent) {
        if (TrackingConfigHelper.INSTANCE.isLowMemoryTrackingEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putLong("maxMemory", maxMemory);
            bundle.putLong("totalMemory", totalMemory);
            bundle.putLong("freeMemory", freeMemory);
            bundle.putLong("freePercent", freePercent);
            logEvent("LowMemory", bundle);
        }
    }


    public static void logMessage(String message) {
        Logger.d(message);
        // No tracking switch applies: every message goes both to the debug Logger and to the
        // Crashlytics breadcrumb log.
        FirebaseCrashlytics.getInstance().log(message);
    }

    public static void setUserInfo(@Nullable final Customer user) {
        if (user != null) {
            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(user.customerId));
            FirebaseCrashlytics.getInstance().setCustomKey("Email", user.email);
            FirebaseCrashlytics.getInstance().setCustomKey("Name", user.fullName);
        } else {
            // Without a customer, the user id falls back to the DataManager client id, then to
            // "anon" if that is null.
            String clientId = DataManager.getInstance().getClientId();
            FirebaseCrashlytics.getInstance().setUserId(clientId != null ? clientId : "anon");
            FirebaseCrashlytics.getInstance().setCustomKey("Email", "anon");
            FirebaseCrashlytics.getInstance().setCustomKey("Name", "anon");
        }
    }

    public static void updateTagBlackList() {
        // String.split drops trailing empty strings, so "a,b," gives [a, b]; Arrays.asList gives a
        // fixed-size list, so entries cannot be added to it later.
        blackList = Arrays.asList(FirebaseRemoteConfig.getInstance().getString("android_log_error_black_list").split(","));
    }
}
