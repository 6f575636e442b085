/*
 * Supports update checks. It compares a server version string or version code against constants
 * fixed in this class, checks a JSON list of blocked version codes read from Firebase Remote
 * Config, and opens a store page through an ACTION_VIEW intent. The time of the next update prompt
 * is kept in preferences.
 */
package com.cymerio.android.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.content.preferences.PrefsUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.StringTokenizer;

public class VersionUtils {

    public static long getNextUpdatePromptTime() {
        return PrefsUtils.getLongPreference("prefs_prompt_time");
    }

    /**
     * True when the given code is at most 241: 241 gives true and 242 gives false.
     */
    public static boolean isVersionCodeNewer(int versionCode) {
        return versionCode <= 241;
    }

    public static boolean isVersionNewer(String serverVersion) {
        final StringTokenizer st1 = new StringTokenizer("7.8.1", ".");
        final StringTokenizer st2 = new StringTokenizer(serverVersion.trim(), ".");

        while (st1.hasMoreTokens() && st2.hasMoreTokens()) {
            final String subVersion1 = st1.nextToken();
            final String subVersion2 = st2.nextToken();
            try {
                if (Integer.parseInt(subVersion1) < Integer.parseInt(subVersion2)) {
                    return true;
                } else if (Integer.parseInt(subVersion1) > Integer.parseInt(subVersion2)) {
                    return false;
                }
            } catch(NumberFormatException nfe){
                return false;
            }
        }
        return st2.hasMoreTokens();
    }

    @NonNull
    public static boolean isVersionOnBlackList() {
        // The remote value must be a JSON array of strings; a parse failure is logged and treated
        // as an empty list. The result is true only if some entry equals "241" exactly as text.
        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        final String forceUpdateString = firebaseRemoteConfig.getString("force_update_versions");
        String[] forceUpdateVersionsArray = null;
        if (!TextUtils.isEmpty(forceUpdateString)) {
            try {
                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();
                forceUpdateVersionsArray = gson.fromJson(forceUpdateString, String[].class);
            } catch (Exception e) {
                ErrorLogManager.logException("VersionUtils", e);
            }
        }

        if(forceUpdateVersionsArray!=null) {
            for (String version : forceUpdateVersionsArray) {
                if(String.valueOf(241).equals(version)){
                    return true;
                }
            }
        }
        return false;
    }

    public static void openPlayStore(Context context, String applicationId) {
        final Intent googlePlayIntent = new Intent(Intent.ACTION_VIEW);
        // A non-empty argument is parsed directly as the URI to open, so it must be a full URI.
        // Only an empty or null argument uses the fixed store URL.
        String uri = TextUtils.isEmpty(applicationId) ? "https://play.google.com/store/apps/details?id=APP_ID_PLACEHOLDER" : applicationId;
        googlePlayIntent.setData(Uri.parse(uri));
        context.startActivity(googlePlayIntent);
    }

    public static void setNextUpdatePromptTime(long time) {
        // The value is stored as given and read back by getNextUpdatePromptTime.
        PrefsUtils.setLongPreference("prefs_prompt_time", time);
    }

}
