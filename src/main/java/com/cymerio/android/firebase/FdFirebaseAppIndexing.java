/*
 * Records content views with Firebase App Indexing. indexActionStart publishes an Indexable for
 * the content, starts a view action and returns it. indexActionEnd ends the Action it is given.
 */
package com.cymerio.android.firebase;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.utils.SettingsUtils;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Actions;

public class FdFirebaseAppIndexing {
    @Nullable
    public static Action indexActionStart(@NonNull Context context,
                                          @Nullable String contentName,
                                          @Nullable String contentUrlPart) {
        String fdLocale = SettingsUtils.getFdLocale();
        // A locale under two characters cannot supply the country part, so it returns null, as it
        // does for an empty name or URL part.
        if (TextUtils.isEmpty(contentName) ||
                TextUtils.isEmpty(contentUrlPart) ||
                TextUtils.isEmpty(fdLocale) ||
                fdLocale.length() <= 1) {
            return null;
        }

        // First two characters of the locale select the site's country domain
        String countryPart = fdLocale.substring(0, 2);
        // contentUrlPart is appended as is, so any leading slash must come from it. Locale "en_US"
        // gives country part "en".
        String urlBase = "https://www.shop-" + countryPart + ".example";
        String contentUrl = urlBase + contentUrlPart;

        Indexable personalActivity = new Indexable.Builder()
                .setName(contentName)
                .setUrl(contentUrl)
                .build();
        // Indexes the content, then starts a view action with the same name and URL; the Action is
        // returned so it can be ended later.
        FirebaseAppIndex.getInstance(context).update(personalActivity);
        Action personalAction = Actions.newView(contentName, contentUrl);
        FirebaseUserActions.getInstance(context).start(personalAction);

        return personalAction;
    }

    public static void indexActionEnd(@NonNull Context context,
                                      @Nullable Action action) {
        // Null, as returned when the start call rejects its inputs, is ignored, so the start
        // result can be passed straight in.
        if (action != null) {
            FirebaseUserActions.getInstance(context).end(action);
        }
    }
}
