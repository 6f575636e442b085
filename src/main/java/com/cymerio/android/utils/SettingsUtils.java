/*
 * Keeps locale-dependent app configuration in preferences through PrefsUtils, using static getters
 * and setters over fixed keys. The stored locale string, such as "ro_RO", is read by the country,
 * language, currency, map-position and web-URL getters. updateLocaleRelatedSettings takes the
 * server status response, whose fields are maps keyed by locale. It first removes the keys listed
 * in clearLocaleDependentSettings, then writes the entries for the current locale and refreshes
 * currency, FX rate and categories in DataManager, with categories also sent to analytics.
 * setFdLocale must run before that update, because the stored locale selects which map entries are
 * used.
 */
package com.cymerio.android.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.FdApplication;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.content.preferences.PrefsUtils;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.apicalls.models.Category;
import com.cymerio.apicalls.models.FdCurrency;
import com.cymerio.apicalls.models.FdFxCurrencyRate;
import com.cymerio.apicalls.models.GeneralStatusResponseData;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;

public class SettingsUtils {

    /**
     * Exact strings matched by the switch statements below, in language_COUNTRY form, so
     * split("_") gives the language at index 0 and the country at index 1.
     */
    public static final String LOCALE_HU = "hu_HU";
    public static final String LOCALE_BG = "bg_BG";
    public static final String LOCALE_RO = "ro_RO";

    /**
     * Depends on the FdApplication instance already existing; only getCarrier uses it.
     */
    private static Context getAppContext() {
        return FdApplication.getAppInstance().getApplicationContext();
    }

    /**
     * Matches "bg" or "hu" anywhere in the string, not just the language part; a null or any other
     * locale gets the default position. getCountryCoordinates repeats these coordinates, so change
     * both together.
     */
    private static LatLng getCountryLatLng(final String locale) {
        if(locale!=null) {
            if (locale.contains("bg")) {
                return new LatLng(42.594572, 25.167575);
            } else if (locale.contains("hu")) {
                return new LatLng(47.065208, 19.579260);
            }
        }
        return new LatLng(45.761060, 24.964231);
    }

    /**
     * Same substring rules as getCountryLatLng: 8.0 for "bg" or "hu", 7.0 for null and everything
     * else.
     */
    private static float getCountryZoom(final String locale) {
        if(locale!=null) {
            if (locale.contains("bg")) {
                return 8.0f;
            } else if (locale.contains("hu")) {
                return 8.0f;
            }
        }
        return 7.0f;
    }

    /**
     * Removes the keys that updateLocaleRelatedSettings rewrites, so a locale with no server entry
     * falls back to getter defaults instead of keeping the previous locale's value. The locale
     * itself, phone prefix and regex, widget counts, categories, marketplace and genius keys are
     * not removed here.
     */
    public static void clearLocaleDependentSettings(){
        PrefsUtils.removePreference("prefs_current_translations_version");
        PrefsUtils.removePreference("prefs_current_terms_version");
        PrefsUtils.removePreference("prefs_current_suggest_url");
        PrefsUtils.removePreference("prefs_current_display_rrp");
        PrefsUtils.removePreference("prefs_current_display_edd");
        PrefsUtils.removePreference("prefs_current_returns_enabled");
        PrefsUtils.removePreference("prefs_current_support_pickup_points");
        PrefsUtils.removePreference("prefs_current_currency_format");
        PrefsUtils.removePreference("prefs_current_currency_precision");
        PrefsUtils.removePreference("prefs_current_currency_decimalseparator");
        PrefsUtils.removePreference("prefs_current_currency_thousandsseparator");
        PrefsUtils.removePreference("prefs_current_fx_currency_rate");
        PrefsUtils.removePreference("prefs_current_feedback_cc_address");
        PrefsUtils.removePreference("prefs_current_feedback_to_address");
        PrefsUtils.removePreference("prefs_current_display_buy_gift_card");
    }

    /**
     * Gives "none" when the telephony service is unavailable or the phone type is none of GSM,
     * CDMA or SIP; otherwise returns the network operator name as reported.
     */
    @NonNull
    public static String getCarrier(){
        String carrierName = "none";
        TelephonyManager telephonyManager = (TelephonyManager) getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            int phoneType = telephonyManager.getPhoneType();
            if (phoneType == TelephonyManager.PHONE_TYPE_GSM
                    || phoneType == TelephonyManager.PHONE_TYPE_CDMA
                    || phoneType == TelephonyManager.PHONE_TYPE_SIP) {
                carrierName = telephonyManager.getNetworkOperatorName();
            }
        }
        return carrierName;
    }

    /**
     * Builds a camera update from the same substring rules and values as getCountryLatLng and
     * getCountryZoom; a null locale takes the default branch with zoom 7.
     */
    public static CameraUpdate getCountryCoordinates() {
        final String fdLocale = getFdLocale();
        if (fdLocale!=null && fdLocale.contains("bg")) {
            return CameraUpdateFactory.newLatLngZoom(new LatLng(42.594572,25.167575), 8.0f);
        } else if (fdLocale!=null && fdLocale.contains("hu")) {
            return CameraUpdateFactory.newLatLngZoom(new LatLng(47.065208,19.579260), 8.0f);
        } else {
            return CameraUpdateFactory.newLatLngZoom(new LatLng(45.761060,24.964231), 7.0f);
        }
    }

    /**
     * Splits the stored locale on "_": "hu_HU" gives "HU", while "hu" alone, an empty value or
     * null gives null. Case is kept, so callers such as getLastUsedEmail and getWebBaseUrl
     * lower-case it themselves.
     */
    @Nullable
    public static String getCurrentCountry(){
        final String locale = getFdLocale();
        if(!TextUtils.isEmpty(locale)){
            final String[] localeSplit = locale.split("_");
            if(localeSplit.length>=2)
                return localeSplit[1];
        }
        return null;
    }

    public static LatLng getCurrentCountryLatLng(){
        final String fdLocale = getFdLocale();
        return getCountryLatLng(fdLocale);
    }

    public static float getCurrentCountryZoom(){
        final String fdLocale = getFdLocale();
        return getCountryZoom(fdLocale);
    }

    /**
     * Only an exact match against the three locale constants yields a currency, for example
     * "bg_BG" gives BGN. Any other locale, including "bg" alone, and a null locale return null.
     */
    @Nullable
    public static Currency getCurrentCurrency() {
        final String fdLocale = getFdLocale();
        String strCurrency = null;
        if(fdLocale!=null) {
            switch (fdLocale) {
                case LOCALE_BG:
                    strCurrency = "BGN";
                    break;
                case LOCALE_HU:
                    strCurrency = "HUF";
                    break;
                case LOCALE_RO:
                    strCurrency = "RON";
                    break;
            }
        }
        if(strCurrency!=null) {
            return Currency.getInstance(strCurrency);
        }
        return null;
    }

    /**
     * For "bg_BG" returns "bg"; an empty value, null, or a locale with no underscore returns null.
     */
    @Nullable
    public static String getCurrentLanguage(){
        final String locale = getFdLocale();
        if(!TextUtils.isEmpty(locale)){
            final String[] localeSplit = locale.split("_");
            if(localeSplit.length>=2)
                return localeSplit[0];
        }
        return null;
    }

    /**
     * Falls back to EddConfiguration.DISABLED when the key was never set or was removed by
     * clearLocaleDependentSettings.
     */
    public static int getEddConfiguration() {
        return PrefsUtils.getIntPreference("prefs_current_display_edd", EddConfiguration.DISABLED);
    }

    /**
     * Builds a new object on each call from the stored fields. Defaults of "%s", 0, "," and "."
     * apply after the keys are cleared. The locale is not stored with the currency but taken from
     * the current locale.
     */
    public static FdCurrency getFdCurrency() {
        FdCurrency fdCurrency = new FdCurrency();
        fdCurrency.format = PrefsUtils.getStringPreference("prefs_current_currency_format", "%s");
        fdCurrency.precision = PrefsUtils.getIntPreference("prefs_current_currency_precision", 0);
        fdCurrency.decimalSeparator = PrefsUtils.getStringPreference("prefs_current_currency_decimalseparator", ",");
        fdCurrency.thousandsSeparator = PrefsUtils.getStringPreference("prefs_current_currency_thousandsseparator", ".");
        fdCurrency.locale = getFdLocale();

        return fdCurrency;
    }

    /** Can be null */
    @Nullable
    public static FdFxCurrencyRate getFdFxCurrency() {
        // A missing key and an empty string both give null, which is also the state after
        // setFdFxCurrency(null) removes the key.
        final String value = PrefsUtils.getStringPreference("prefs_current_fx_currency_rate", null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        FdFxCurrencyRate fxRate = new FdFxCurrencyRate();
        fxRate.setFxCurrencyRate(value);
        fxRate.setLocale(getFdLocale());
        return fxRate;
    }

    /**
     * The value every locale-derived getter in this class reads.
     */
    @Nullable
    public static String getFdLocale() {
        return PrefsUtils.getStringPreference("prefs_current_locale");
    }

    /**
     * Uses the device default locale, such as "en_US", when no locale is stored or it is empty.
     */
    public static String getFdOrSystemLocale() {
        final String locale = getFdLocale();
        return TextUtils.isEmpty(locale) ? getSystemLocale() : locale;
    }

    /**
     * The stored address wins when present; otherwise the default is picked by exact locale match,
     * and a null or unknown locale gets the same default as LOCALE_RO.
     */
    public static String getFeedbackFirstAddress() {
        final String locale = getFdLocale();
        String defaultValue = "info@shop-ro.example";
        if (locale!=null) {
            switch (locale) {
                case LOCALE_BG:
                    defaultValue  = "fashion@shop-bg.example";
                    break;
                case LOCALE_HU:
                    defaultValue  = "fashion@shop-hu.example";
                    break;
                case LOCALE_RO:
                    defaultValue  = "info@shop-ro.example";
                    break;
            }
        }
        return PrefsUtils.getStringPreference("prefs_current_feedback_to_address", defaultValue);
    }

    public static String getFeedbackSecondAddress() {
        return PrefsUtils.getStringPreference("prefs_current_feedback_cc_address");
    }

    @Nullable
    public static String getGeniusBenefitsUrl() {
        return PrefsUtils.getStringPreference("prefs_genius_benefits_url");
    }

    /**
     * Discards the saved email when the country saved with it in saveEmail differs,
     * case-insensitively, from the current one. For example, a saved "RO" with current locale
     * "bg_BG" removes both keys before the read. If either country is null, nothing is removed.
     * Locale.ENGLISH keeps lower-casing independent of the device language.
     */
    public static String getLastUsedEmail() {
        final String lastLoggedInCountry = PrefsUtils.getStringPreference("last_logged_in_country");
        final String currentCountry = SettingsUtils.getCurrentCountry();
        if (lastLoggedInCountry != null && currentCountry != null && !currentCountry.toLowerCase(Locale.ENGLISH).equals(lastLoggedInCountry.toLowerCase(Locale.ENGLISH))) {
            PrefsUtils.removePreference("last_used_email");
            PrefsUtils.removePreference("last_logged_in_country");
        }
        return PrefsUtils.getStringPreference("last_used_email");
    }

    /**
     * Uses a separate key from getTermsVersions; clearLocaleDependentSettings does not remove this
     * one, so it survives a locale change.
     */
    public static long getLocalTermsVersions() {
        return PrefsUtils.getLongPreference("prefs_local_terms_version");
    }

    /**
     * Like getLocalTermsVersions, this key is not removed by clearLocaleDependentSettings, unlike
     * the key read by getTranslationVersion.
     */
    public static long getLocalTranslationVersion() {
        return PrefsUtils.getLongPreference("prefs_local_translations_version");
    }

    @Nullable
    public static String getMarketplaceInfoUrl() {
        return PrefsUtils.getStringPreference("prefs_marketplace_info_url");
    }

    public static int getNumberOfProductsInFhWidget() {
        return PrefsUtils.getIntPreference("prefs_number_of_products_fh_widget");
    }

    public static int getNumberOfProductsInVrsWidget() {
        return PrefsUtils.getIntPreference("prefs_number_of_products_vrs_widget");
    }

    public static String getPhonePrefix() {
        return PrefsUtils.getStringPreference("prefs_current_phone_prefix", "");
    }

    public static String getPhoneRegex() {
        return PrefsUtils.getStringPreference("prefs_current_phone_regex", "");
    }

    public static String getSearchSuggestUrl() {
        return PrefsUtils.getStringPreference("prefs_current_suggest_url", "");
    }

    public static String getSystemLocale() {
        return Locale.getDefault().toString();
    }

    public static long getTermsVersions() {
        return PrefsUtils.getLongPreference("prefs_current_terms_version");
    }

    public static long getTranslationVersion() {
        return PrefsUtils.getLongPreference("prefs_current_translations_version");
    }

    /**
     * The domain part is lowercase.
     */
    @NonNull
    public static String getWebBaseUrl() {
        // The whole string is lower-cased, so a current country of "BG" appears as "bg" in the
        // host name.
        return ("https://www.shop-" + getCurrentCountry() + ".example").toLowerCase(Locale.ENGLISH);
    }

    /**
     * Only a stored value of exactly 1 counts as enabled; 0 is the default, and any other number,
     * such as 2, is false.
     */
    public static boolean isDisplayBuyGiftCardEnabled() {
        return 1 == PrefsUtils.getIntPreference("prefs_current_display_buy_gift_card", 0);
    }

    /**
     * Boxed result; setDisplayGeniusEnabled never stores null, and the default is false.
     */
    public static Boolean isDisplayGeniusEnabled() {
        return PrefsUtils.getBooleanPreference("prefs_genius_enabled", false);
    }

    public static Boolean isDisplayHeyBluRebranding() {
        return PrefsUtils.getBooleanPreference("prefs_show_hey_blu_rebranding", false);
    }

    /**
     * Only exactly 1 means enabled; the default after clearing is 0.
     */
    public static boolean isDisplayRrpEnabled() {
        return 1 == PrefsUtils.getIntPreference("prefs_current_display_rrp", 0);
    }

    /**
     * Same rule as isDisplayRrpEnabled: true only for a stored 1.
     */
    public static boolean isPickupPointsEnabled() {
        return 1 == PrefsUtils.getIntPreference("prefs_current_support_pickup_points", 0);
    }

    public static boolean isReturnsEnabled() {
        // Stored as a string because the server supplies it as a string in a nested map; only "1"
        // is true, and a missing value is false.
        return "1".equals(PrefsUtils.getStringPreference("prefs_current_returns_enabled"));
    }

    public static void saveEmail(String email) {
        // The country is stored with the email so getLastUsedEmail can drop the email after a
        // country switch. If the current country is null, getLastUsedEmail skips that check.
        PrefsUtils.setStringPreference("last_logged_in_country", getCurrentCountry());
        PrefsUtils.setStringPreference("last_used_email", email);
    }

    public static void setDisplayBuyGiftCard(int status) {
        PrefsUtils.setIntPreference("prefs_current_display_buy_gift_card", status);
    }

    public static void setDisplayGeniusEnabled(@Nullable Boolean displayGeniusEnabled) {
        // A null from the server map is stored as false.
        PrefsUtils.setBooleanPreference("prefs_genius_enabled", displayGeniusEnabled != null ? displayGeniusEnabled : Boolean.FALSE);
    }

    public static void setDisplayHeyBluRebranding(@Nullable Boolean displayHeyBluRebranding) {
        // A null from the server map is stored as false.
        PrefsUtils.setBooleanPreference("prefs_show_hey_blu_rebranding", displayHeyBluRebranding != null ? displayHeyBluRebranding : Boolean.FALSE);
    }

    public static void setDisplayRrp(int status) {
        PrefsUtils.setIntPreference("prefs_current_display_rrp", status);
    }

    public static void setEddConfiguration(int value) {
        PrefsUtils.setIntPreference("prefs_current_display_edd", value);
    }

    public static void setFdCurrency(@NonNull FdCurrency fdCurrency) {
        // The currency's locale field is not persisted; getFdCurrency rebuilds it from the current
        // locale.
        PrefsUtils.setStringPreference("prefs_current_currency_format", fdCurrency.format);
        PrefsUtils.setIntPreference("prefs_current_currency_precision", fdCurrency.precision);
        PrefsUtils.setStringPreference("prefs_current_currency_decimalseparator", fdCurrency.decimalSeparator);
        PrefsUtils.setStringPreference("prefs_current_currency_thousandsseparator", fdCurrency.thousandsSeparator);
    }

    public static void setFdFxCurrency(@Nullable FdFxCurrencyRate fxRate) {
        // Removing the key, rather than writing an empty value, makes getFdFxCurrency return null.
        if (fxRate == null) {
            PrefsUtils.removePreference("prefs_current_fx_currency_rate");
        } else {
            PrefsUtils.setStringPreference("prefs_current_fx_currency_rate", fxRate.getFxCurrencyRate());
        }
    }

    public static void setFdLocale(final String fdLocale) {
        // Dependent settings are not refreshed here; updateLocaleRelatedSettings reads this value
        // to choose the per-locale entries.
        PrefsUtils.setStringPreference("prefs_current_locale", fdLocale);
    }

    public static void setFeedbackFirstAddress(String feedbackFirstAddress) {
        PrefsUtils.setStringPreference("prefs_current_feedback_to_address", feedbackFirstAddress);
    }

    public static void setFeedbackSecondAddress(String feedbackSecondAddress) {
        PrefsUtils.setStringPreference("prefs_current_feedback_cc_address", feedbackSecondAddress);
    }

    public static void setGeniusBenefitsUrl(@Nullable String geniusBenefitsUrl) {
        PrefsUtils.setStringPreference("prefs_genius_benefits_url", geniusBenefitsUrl);
    }

    public static void setLocalTermsVersions(long version) {
        PrefsUtils.setLongPreference("prefs_local_terms_version", version);
    }

    public static void setLocalTranslationVersion(long version) {
        PrefsUtils.setLongPreference("prefs_local_translations_version", version);
    }

    public static void setMarketplaceInfoUrl(@Nullable String marketplaceInfoUrl) {
        PrefsUtils.setStringPreference("prefs_marketplace_info_url", marketplaceInfoUrl);
    }

    public static void setNumberOfProductsInFhWidget(int number) {
        PrefsUtils.setIntPreference("prefs_number_of_products_fh_widget", number);
    }

    public static void setNumberOfProductsInVrsWidget(int number) {
        PrefsUtils.setIntPreference("prefs_number_of_products_vrs_widget", number);
    }

    public static void setPhonePrefix(@Nullable String phonePrefix) {
        // Null is stored as "", matching the getter's default.
        PrefsUtils.setStringPreference("prefs_current_phone_prefix", phonePrefix != null ? phonePrefix : "");
    }

    public static void setPhoneRegex(@Nullable String phoneRegex) {
        // Null is stored as "", matching the getter's default.
        PrefsUtils.setStringPreference("prefs_current_phone_regex", phoneRegex != null ? phoneRegex : "");
    }

    public static void setPickupPointsEnabled(int status) {
        PrefsUtils.setIntPreference("prefs_current_support_pickup_points", status);
    }

    public static void setReturnsEnabled(String status) {
        PrefsUtils.setStringPreference("prefs_current_returns_enabled", status);
    }

    public static void setSearchSuggestUrl(final String searchSuggestUrl) {
        PrefsUtils.setStringPreference("prefs_current_suggest_url", searchSuggestUrl);
    }

    public static void setTermsVersions(long termsVersions) {
        PrefsUtils.setLongPreference("prefs_current_terms_version", termsVersions);
    }

    public static void setTranslationVersion(long translationsVersion) {
        PrefsUtils.setLongPreference("prefs_current_translations_version", translationsVersion);
    }

    public static void updateLocaleRelatedSettings(@NonNull final GeneralStatusResponseData generalStatusResponseData) {
        // Runs before the locale check, so with no stored locale all locale-dependent keys are
        // just removed and nothing else is written.
        clearLocaleDependentSettings();

        String fdLocale = getFdLocale();
        if(!TextUtils.isEmpty(fdLocale)) {
            HashMap<String, String> suggestUrl = generalStatusResponseData.suggestUrl;
            if(suggestUrl != null) {
                // Written even when the map has no entry for the locale, in which case get returns
                // null.
                SettingsUtils.setSearchSuggestUrl(generalStatusResponseData.suggestUrl.get(fdLocale));
            }

            HashMap<String, Integer> displayRrp = generalStatusResponseData.displayRrp;
            if(displayRrp != null) {
                // Written only when the locale has an entry; otherwise the key stays removed and
                // isDisplayRrpEnabled is false.
                final Integer showRrpInt = displayRrp.get(fdLocale);
                if (showRrpInt != null) {
                    setDisplayRrp(showRrpInt);
                }
            }

            HashMap<String, Integer> displayEdd = generalStatusResponseData.displayEdd;
            if(displayEdd != null) {
                // A missing entry leaves the key removed, so getEddConfiguration returns DISABLED.
                final Integer eddInt = displayEdd.get(fdLocale);
                if (eddInt != null) {
                    setEddConfiguration(eddInt);
                }
            }

            HashMap<String, Integer> supportPickupPoints = generalStatusResponseData.supportPickupPoints;
            if(supportPickupPoints != null) {
                // A missing entry leaves the key removed, so isPickupPointsEnabled is false.
                final Integer pickupPointsInt = supportPickupPoints.get(fdLocale);
                if (pickupPointsInt != null) {
                    setPickupPointsEnabled(pickupPointsInt);
                }
            }

            HashMap<String, HashMap<String, String>> returnsFeature = generalStatusResponseData.returnsFeature;
            if(returnsFeature != null) {
                // The per-locale value is itself a map, and one flag string is read from it; an
                // inner map without that key stores null.
                if (returnsFeature.get(fdLocale) != null) {
                    setReturnsEnabled(generalStatusResponseData.returnsFeature.get(fdLocale).get("emag_returns_enabled"));
                }
            }

            HashMap<String, String> feedbackFirstAddress = generalStatusResponseData.feedbackFirstAddress;
            if(feedbackFirstAddress != null) {
                // Written even when the locale's entry is missing, so the stored address can be
                // null and the getter's default handling then depends on PrefsUtils.
                SettingsUtils.setFeedbackFirstAddress(generalStatusResponseData.feedbackFirstAddress.get(fdLocale));
            }

            HashMap<String, String> feedbackSecondAddress = generalStatusResponseData.feedbackSecondAddress;
            if(feedbackSecondAddress != null) {
                // Written even when the locale's entry is missing.
                SettingsUtils.setFeedbackSecondAddress(generalStatusResponseData.feedbackSecondAddress.get(fdLocale));
            }

            ArrayList<FdCurrency> currencies = generalStatusResponseData.currency;
            if(currencies!=null) {
                // The first currency whose locale equals the current locale is stored. If none
                // match, the cleared keys stay removed and getFdCurrency returns its defaults.
                for (FdCurrency currency : currencies) {
                    if (fdLocale.equals(currency.locale)) {
                        setFdCurrency(currency);
                        break;
                    }
                }
                // Runs whenever the currency list exists, even if no entry matched, and after any
                // matching currency has been stored.
                DataManager.getInstance().setCurrentCurrency();
            }

            FdFxCurrencyRate fxRate = null;
            ArrayList<FdFxCurrencyRate> fxRates = generalStatusResponseData.fxCurrencyRate;
            if(fxRates!=null) {
                for (FdFxCurrencyRate rate : fxRates) {
                    // A rate qualifies only if its locale matches and its enabled flag is
                    // Boolean.TRUE; a null flag counts as disabled.
                    if (fdLocale.equals(rate.getLocale()) && Boolean.TRUE.equals(rate.getFxRateEnabled())) {
                        fxRate = rate;
                        break;
                    }
                }
            }
            // Null here removes the key, so a missing list or no enabled match leaves no rate.
            // DataManager is then refreshed in every case.
            setFdFxCurrency(fxRate);
            DataManager.getInstance().setCurrentFxCurrencyRate();

            HashMap<String, Long> translationsVersion = generalStatusResponseData.translationsVersion;
            if(translationsVersion!=null) {
                // A missing entry leaves the translation version removed by
                // clearLocaleDependentSettings.
                Long translationVersionLong = translationsVersion.get(fdLocale);
                if (translationVersionLong != null) {
                    setTranslationVersion(translationVersionLong);
                }
            }

            HashMap<String, Long> termsVersions = generalStatusResponseData.termsVersions;
            if(termsVersions!=null) {
                // A missing entry leaves the terms version removed by
                // clearLocaleDependentSettings.
                Long termsVersionLong = termsVersions.get(fdLocale);
                if (termsVersionLong != null) {
                    setTermsVersions(termsVersionLong);
                }
            }

            HashMap<String, String> phonePrefix = generalStatusResponseData.phonePrefix;
            if(phonePrefix!=null) {
                // Prefix and regex are not cleared at the start, so if the whole map is absent the
                // previous locale's value stays. A missing entry stores "".
                String phonePrefixString = phonePrefix.get(fdLocale);
                if (phonePrefixString != null) {
                    setPhonePrefix(phonePrefixString);
                }
                else setPhonePrefix("");
            }

            HashMap<String, String> phoneRegex = generalStatusResponseData.phoneRegex;
            if(phoneRegex!=null) {
                // A missing entry stores ".", a regex matching any one character, rather than the
                // getter's default of "". An absent map keeps the previous value.
                String phoneRegexString = phoneRegex.get(fdLocale);
                if (phoneRegexString != null) {
                    setPhoneRegex(phoneRegexString);
                }
                else setPhoneRegex(".");
            }

            HashMap<String, Integer> displayBuyGiftCard = generalStatusResponseData.displayBuyGiftCard;
            if(displayBuyGiftCard!=null) {
                // Written only when present; otherwise the key stays removed and
                // isDisplayBuyGiftCardEnabled is false.
                Integer displayBuyGiftCardInt = displayBuyGiftCard.get(fdLocale);
                if (displayBuyGiftCardInt != null) {
                    setDisplayBuyGiftCard(displayBuyGiftCardInt);
                }
            }

            HashMap<String, ArrayList<Category>> categoriesMap = generalStatusResponseData.categories;
            if(categoriesMap!=null) {
                // The locale's list, possibly null when the locale has no entry, goes to both
                // DataManager and analytics.
                ArrayList<Category> categories = categoriesMap.get(fdLocale);
                DataManager.getInstance().setCategories(categories);
                FdAppAnalytics.setCategoryMap(categories);
            }
            else {
                // With no categories map at all, both receive null.
                DataManager.getInstance().setCategories(null);
                FdAppAnalytics.setCategoryMap(null);
            }

            HashMap<String, Integer> numberOfWishlistedProductsMap = generalStatusResponseData.numberOfProductsInFhWidget;
            if(numberOfWishlistedProductsMap!=null) {
                // Widget counts are not cleared at the start, so when the map or entry is missing
                // the previous value stays.
                Integer numberOfWishlistedProducts = numberOfWishlistedProductsMap.get(fdLocale);
                if(numberOfWishlistedProducts!=null){
                    setNumberOfProductsInFhWidget(numberOfWishlistedProducts);
                }
            }

            HashMap<String, Integer> numberOfVrsProductsMap = generalStatusResponseData.numberOfProductsInVrsWidget;
            if(numberOfVrsProductsMap!=null){
                // Same as the other widget count: the previous value stays when the map or entry
                // is missing.
                Integer numberOfVrsProducts = numberOfVrsProductsMap.get(fdLocale);
                if(numberOfVrsProducts!=null){
                    setNumberOfProductsInVrsWidget(numberOfVrsProducts);
                }
            }

            HashMap<String, String> marketplaceInfoUrl = generalStatusResponseData.marketplaceInfoUrl;
            if(marketplaceInfoUrl!=null) {
                // Always written, so a missing map or entry stores null rather than keeping the
                // previous locale's URL.
                setMarketplaceInfoUrl(marketplaceInfoUrl.get(fdLocale));
            } else {
                setMarketplaceInfoUrl(null);
            }

            HashMap<String, String> geniusBenefitsUrl = generalStatusResponseData.geniusBenefitsUrl;
            if(geniusBenefitsUrl!=null) {
                // Always written; null when the map or the locale entry is missing.
                setGeniusBenefitsUrl(geniusBenefitsUrl.get(fdLocale));
            } else {
                setGeniusBenefitsUrl(null);
            }

            HashMap<String, Boolean> displayGenius = generalStatusResponseData.displayGenius;
            if(displayGenius!=null) {
                // A missing entry passes null, which the setter stores as false.
                setDisplayGeniusEnabled(displayGenius.get(fdLocale));
            } else {
                setDisplayGeniusEnabled(null);
            }

            HashMap<String, Boolean> displayHeyBluRebranding = generalStatusResponseData.displayHeyBluRebranding;
            if(displayHeyBluRebranding!=null) {
                // A missing map or entry ends up stored as false through the setter.
                setDisplayHeyBluRebranding(displayHeyBluRebranding.get(fdLocale));
            } else {
                setDisplayHeyBluRebranding(null);
            }
        }
    }

    /**
     * Values stored under the EDD key; DISABLED is the getter default.
     */
    public interface EddConfiguration {
        int DISABLED = 0;
        int ENABLED = 1;
    }

    public interface EddLocationProvider {
        int IP2location = 0;
        int GEOLOCATION = 1;
        int ADDRESS = 2;
    }
}
