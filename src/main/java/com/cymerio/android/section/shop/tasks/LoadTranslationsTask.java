/*
 * Serves translations for one locale from the local database and refreshes them from the API only
 * when stale. The cached map is always posted first as progress. If isUpToDate passes, that same
 * map becomes the success value. Otherwise the API response is saved, re-read and posted as
 * progress and success, or the API result is posted as failure.
 */
package com.cymerio.android.section.shop.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.android.content.database.DbManager;
import com.cymerio.android.utils.SettingsUtils;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.TranslationsResponseData;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class LoadTranslationsTask extends Task {

    /**
     * Progress code for every translations map posted; a refresh posts it twice, cached first and
     * then fresh.
     */
    public static final int SC_TRANSLATIONS = 1;

    private final String locale;
    private HashMap localeVersions;
    private DbManager dbManager = DbManager.getInstance();

    private FdApiRequest request;

    public LoadTranslationsTask(HashMap<String, Long> localeVersions, String locale) {
        this.localeVersions = localeVersions;
        this.locale = locale;
    }

    @Override
    protected void onExecute() {
        Map<String, String> translations = dbManager.getTranslations(locale);
        postProgress(SC_TRANSLATIONS, translations);

        if (isUpToDate(localeVersions, locale)) {
            postSuccess(translations);
        } else {
            request = FdApi.getTranslations(locale, new ApiRequestListener(true) {

                @Override
                protected void onComplete(FdApiResult result) {
                    int type = result.getType();

                    if (type == FdApiResult.TYPE_SUCCESS) {
                        storeTranslations((TranslationsResponseData) result.getResponse());

                        // The map is re-read from the database after saving, so progress and
                        // success carry the stored form rather than the raw response.
                        Map<String, String> translations = dbManager.getTranslations(locale);
                        postProgress(SC_TRANSLATIONS, translations);
                        postSuccess(translations);
                    } else {
                        postFailure(result);
                    }
                }

            });
        }
    }

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    public String getLocale() {
        return locale;
    }

    /**
     * True only when localeVersions has an entry for this locale, the local and server terms
     * versions match, and the local translation version is at least that entry's value. For
     * example, an entry of 7 gives true with a local version of 7 or 8 and false with 6. A missing
     * locale or an empty map gives false, which forces a download.
     */
    private boolean isUpToDate(HashMap localeVersions, String locale) {
        for (Object localVersion : localeVersions.entrySet()) {
            Map.Entry entry = (Map.Entry)localVersion;
            String version_locale = (String) entry.getKey();
            if (!version_locale.equals(locale)) continue;

            // Terms version changed: translations must be reloaded
            if (SettingsUtils.getLocalTermsVersions() != SettingsUtils.getTermsVersions()) {
                return false;
            }

            long version = (Long) entry.getValue();
            if (SettingsUtils.getLocalTranslationVersion() >= version) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    /**
     * The settings translation version is read before saving and stored as the local version, so
     * the next isUpToDate compares against it.
     */
    private void storeTranslations(TranslationsResponseData responseData) {
        long translationVersion = SettingsUtils.getTranslationVersion();
        dbManager.saveTranslation(responseData);
        SettingsUtils.setLocalTranslationVersion(translationVersion);
    }

}
