/*
 * Runs the app's session setup: it may post cached translations right away, then fetches the
 * general status for the given locale and country. A successful response is applied to the
 * database, the social sign-in managers and the locale settings before postSuccess runs, so those
 * settings are already updated when listeners see the result. A failed response skips that step
 * and is still posted.
 */
package com.cymerio.android.section.shop.tasks;

import android.text.TextUtils;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.android.content.database.DbManager;
import com.cymerio.android.social.AManager;
import com.cymerio.android.social.FbManager;
import com.cymerio.android.social.GCredentialManager;
import com.cymerio.android.social.GManager;
import com.cymerio.android.utils.SettingsUtils;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.GeneralStatusResponseData;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.request.GeneralStatusRequest;
import com.cymerio.core.tasks.Task;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Map;

public class InitTask extends Task {

    private GeneralStatusRequest request;

    private String locale;
    private String country;

    public static final int SC_TRANSLATIONS = 1;

    public InitTask(String locale, String country) {
        this.locale = locale;
        this.country = country;
    }

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        if (FirebaseRemoteConfig.getInstance().getBoolean("preload_translations_enabled")) {
            // This local locale shadows the field: the cached translations use the locale stored
            // in settings, while the request below uses the one passed to the constructor.
            String locale = SettingsUtils.getFdLocale();
            if (!TextUtils.isEmpty(locale)) {
                final Map<String, String> translations = DbManager.getInstance().getTranslations(locale);
                // Because only a non-empty map is posted, listeners receive SC_TRANSLATIONS at
                // most once per run and never with an empty map.
                if (!translations.isEmpty()) {
                    postProgress(SC_TRANSLATIONS, translations);
                }
            }
        }

        request = FdApi.getGeneralStatus(locale, country, new ApiRequestListener(true) {
            @Override
            protected void onComplete(FdApiResult result) {
                if (result.getType() == FdApiResult.TYPE_SUCCESS) {
                    updateFromGeneralStatus((GeneralStatusResponseData) result.getResponse());
                }

                postSuccess(result);
            }
        });
    }

    private void updateFromGeneralStatus(GeneralStatusResponseData generalStatus) {
        // The trace spans every update below, from opening the database to the locale settings,
        // and stops only after all of them.
        Trace firebaseTrace = FirebasePerformance.startTrace("process_general_status");

        DbManager.getInstance().initDb();   //open database
        FbManager.getInstance().updateAppId(generalStatus.fbAppId);
        FbManager.getInstance().updateClientToken(generalStatus.fbClientToken);
        GManager.getInstance().updateGoogleServerClientId(generalStatus.googleServerClientId);
        GCredentialManager.Companion.getInstance().updateGoogleServerClientId(generalStatus.googleServerClientId);
        AManager.getInstance().updateConfiguration(generalStatus.appleSignInClientId, generalStatus.appleSignInRedirectUri);

        SettingsUtils.updateLocaleRelatedSettings(generalStatus);

        firebaseTrace.stop();
    }

}
