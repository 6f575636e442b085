/*
 * Wraps the app's default SharedPreferences with static typed getters and setters keyed by the
 * string constants declared below, and adds one flag that combines stored state with a Firebase
 * Remote Config value. The read and write helpers resolve the preferences through the application
 * context, so every caller reaches the same store. Writes use apply(), which updates the in-memory
 * copy at once and saves to disk in the background. PreferenceChangeListener instances are
 * attached through registerChangeListener. On each change they read the new value back through
 * getIntPreference, getStringPreference or getBooleanPreference, so those getters' defaults are
 * what a listener sees for an absent key.
 */
package com.cymerio.android.content.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import com.cymerio.android.FdApplication;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * A utility class for reading/writing shared preferences.
 **/
public class PrefsUtils {
    /***** PREFS START ****/
    public static final String PREFS_PN_TOKEN                               = "gcm_token";
    /**
     * The key saved on the device is each constant's value, not its Java name. Changing a value
     * string leaves data stored under the old key unreachable, so existing installs would read
     * defaults.
     */
    public static final String PREFS_PN_REGISTER_REQUEST                    = "prefs_pn_register_request";
    public static final String PREFS_ROLE                                   = "prefs_role";
    public static final String PREFS_TOKEN                                  = "prefs_token";
    public static final String PREFS_CART_COUNT                             = "prefs_cart_count";
    public static final String PREFS_CACHE_GROUP                            = "prefs_x_customer_cache_group";
    public static final String PREFS_CURRENT_LOCALE                         = "prefs_current_locale";
    public static final String PREFS_GENIUS_ENABLED                         = "prefs_genius_enabled";
    public static final String PREFS_GENIUS_BENEFITS_URL                    = "prefs_genius_benefits_url";
    public static final String PREFS_CURRENT_TAG_ID                         = "prefs_current_tag_id";
    public static final String PREFS_SELECTED_THEME                         = "prefs_selected_theme";
    public static final String PREFS_TRACKING_CONSENT_SHOW_ON_INIT_COUNT    = "prefs_tracking_consent_show_on_init_count";
    public static final String PREFS_LOCAL_TRANSLATIONS_VERSION             = "prefs_local_translations_version";
    public static final String PREFS_CURRENT_TRANSLATIONS_VERSION           = "prefs_current_translations_version";
    public static final String PREFS_CURRENT_TERMS_VERSION                  = "prefs_current_terms_version";
    public static final String PREFS_LOCAL_TERMS_VERSION                    = "prefs_local_terms_version";
    public static final String PREFS_CURRENT_FEEDBACK_TO_ADDRESS            = "prefs_current_feedback_to_address";
    public static final String PREFS_CURRENT_FEEDBACK_CC_ADDRESS            = "prefs_current_feedback_cc_address";
    public static final String PREFS_LAST_SUGGESTION_TRIM_TIMESTAMP         = "prefs_last_suggestion_trim_timestamp";
    public static final String PREFS_ONBOARDING_PUSH_NOTIFICATION_DISPLAYED = "prefs_onboarding_push_notification_displayed";
    public static final String PREFS_PROFILE_FILTER_CREATE_BANNER_DISPLAYED = "prefs_profile_filter_create_banner_displayed";
    public static final String PREFS_PROFILE_FILTER_UPDATE_BANNER_DISPLAYED = "prefs_profile_filter_update_banner_displayed";
    public static final String PREFS_PL_LAYOUT_MODE                         = "prefs_pl_layout_mode";
    public static final String PREFS_LAST_PROFILE_ONBOARDING_TIMESTAMP      = "prefs_last_profile_onboarding_timestamp";
    public static final String PREFS_RANDOM_ANON_UUID_PER_APP_INSTALL       = "prefs_random_anon_uuid_per_app_install";
    public static final String PREFS_PROMPT_TIME                            = "prefs_prompt_time";
    public static final String PREFS_WISHLIST_PUSH_NOTIFICATION_PROMPT_DISPLAYED = "prefs_notification_wishlist_prompt_displayed";
    public static final String PREFS_FDBK_LAST_DISPLAY_TIMESTAMP            = "fdbk_last_display_timestamp";
    public static final String PREFS_HOME_FEEDBACK_WIDGET_DISMISSED         = "prefs_home_feedback_widget_dismissed";
    public static final String PREFS_FDBK_LAST_FREQ                         = "fdbk_last_freq";
    public static final String PREFS_FDBK_LAST_INTERACTION_TYPE             = "fdbk_last_interaction_type";
    public static final String PREFS_FDBK_LAST_INTERACTION_APP_VERSION      = "fdbk_last_interaction_app_version";
    public static final String PREFS_HOME_BOX_PUSH_NOTIFICATION_DISPLAYED   = "prefs_home_box_push_notification_displayed";
    public static final String PREFS_AI_CHAT_INTRO_PRESENTED                = "prefs_ai_chat_intro_presented";
    // device hardware id for which Zenvoto clear contact request has been sent
    public static final String PREFS_ZENVOTO_HARDWARE_ID_CLEAR_CONTACT      = "prefs_zenvoto_hardware_id_clear_contact";
    public static final String PREFS_FAV_COUNT                              = "prefs_fav_count";
    public static final String PREFS_APPLY_WEBVIEW_CRASH_WORKAROUND         = "prefs_apply_webview_crash_workaround";
    public static final String PREFS_CURRENT_DISPLAY_EDD                    = "prefs_current_display_edd";
    public static final String PREFS_CURRENT_DISPLAY_RRP                    = "prefs_current_display_rrp";
    public static final String PREFS_CURRENT_DISPLAY_BUY_GIFT_CARD          = "prefs_current_display_buy_gift_card";
    public static final String PREFS_CURRENT_CURRENCY_FORMAT                = "prefs_current_currency_format";
    public static final String PREFS_CURRENT_CURRENCY_PRECISION             = "prefs_current_currency_precision";
    public static final String PREFS_CURRENT_CURRENCY_THOUSANDSSEPARATOR    = "prefs_current_currency_thousandsseparator";
    public static final String PREFS_CURRENT_CURRENCY_DECIMALSEPARATOR      = "prefs_current_currency_decimalseparator";
    public static final String PREFS_CURRENT_PICKUP_POINTS_ENABLED          = "prefs_current_support_pickup_points";
    public static final String PREFS_CURRENT_RETURNS_ENABLED                = "prefs_current_returns_enabled";
    public static final String PREFS_PUSH_ENABLED                           = "prefs_push_enabled";
    public static final String PREFS_CURRENT_SUGGEST_URL                    = "prefs_current_suggest_url";
    public static final String PREFS_APP_UPDATES_DISPLAYED                  = "prefs_app_updates_displayed";
    public static final String PREFS_CURRENT_FX_CURRENCY_RATE               = "prefs_current_fx_currency_rate";
    public static final String PREFS_MARKETPLACE_INFO_URL                   = "prefs_marketplace_info_url";
    /**
     * This key and a few others here, such as the fb_ and apple_ ones, carry no prefs_ prefix; the
     * prefix is only a naming habit and the store does not require it.
     */
    public static final String PREFS_EMAG_REASSOCIATION_PROMPT_DISPLAYED    = "emag_reassociation_prompt_displayed";
    public static final String PREFS_EMAG_APP_ID                            = "prefs_emag_app_id";
    public static final String PREFS_VR_TUTORIAL_DISPLAYED                  = "prefs_vr_tutorial_displayed";
    public static final String PREFS_LAST_USED_EMAIL                        = "last_used_email";
    public static final String PREFS_LAST_LOGGED_IN_COUNTRY                 = "last_logged_in_country";
    public static final String PREFS_PHONE_REGEX                            = "prefs_current_phone_regex";
    public static final String PREFS_PHONE_PREFIX                           = "prefs_current_phone_prefix";
    public static final String PREFS_X_EXP                                  = "prefs_x_exp";
    public static final String PREFS_DISPLAY_HEY_BLU_REBRANDING             = "prefs_show_hey_blu_rebranding";
    /**
     * Keys are matched exactly, case included, so this upper-case value must stay as written to
     * keep finding data saved under it.
     */
    public static final String PREFS_REMOTE_CONFIG_VERSION                  = "PREFS_REMOTE_CONFIG_VERSION";
    public static final String PREFS_IS_REMOTE_CONFIG_ACTIVATED             = "prefs_is_remote_config_activated";
    public static final String PREFS_FIREBASE_INSTALLATION_ID               = "prefs_firebase_installation_id";
    public static final String PREFS_FIREBASE_INSTALLATION_TOKEN           = "prefs_firebase_installation_token";
    public static final String PREFS_FB_APP_ID                              = "fb_app_id";
    public static final String PREFS_FB_CLIENT_TOKEN                        = "fb_client_token";
    public static final String PREFS_GOOGLE_SERVER_CLIENT_ID                = "google_server_client_id";
    public static final String PREFS_APPLE_SIGN_IN_CLIENT_ID                = "apple_sign_in_client_id";
    public static final String PREFS_APPLE_SIGN_IN_REDIRECT_URI             = "apple_sign_in_redirect_uri";
    public static final String PREFS_APP_THEME_SELECTED                     = "prefs_app_theme_selected";
    public static final String PREFS_CRT_PROFILE_ID                         = "prefs_crt_profile_id";
    public static final String PREFS_EASYBOX_CHECKOUT_PROMPT_DISPLAYED      = "prefs_easybox_checkout_prompt_displayed";

    public static final String PREFS_NUMBER_OF_PRODUCTS_FH_WIDGET           = "prefs_number_of_products_fh_widget";
    public static final String PREFS_NUMBER_OF_PRODUCTS_VRS_WIDGET          = "prefs_number_of_products_vrs_widget";
    public static final String PREFS_SHAKE_FEEDBACK                         = "KEY_SHAKE_FEEDBACK";
    /***** PREFS END ****/

    private static Context getAppContext() {
        // The read and write helpers below go through this, so they use the application context
        // rather than any Activity and reach the package's default preferences file.
        return FdApplication.getAppInstance().getApplicationContext();
    }

    /**
     * Needed because the getters return a default (false, 0, 0L or null) for an absent key, which
     * can't be told apart from a stored value equal to that default.
     */
    public static boolean contains(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getAppContext());
        return prefs.contains(key);
    }

    /**
     * An absent key yields false.
     */
    public static boolean getBooleanPreference(String key) {
        return getBooleanPreference(key, false);
    }

    /**
     * SharedPreferences throws ClassCastException if the key holds a value of another type, for
     * example an int written with setIntPreference.
     */
    public static boolean getBooleanPreference(String key, boolean defValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getAppContext());
        return prefs.getBoolean(key, defValue);
    }

    /**
     * A key never written and a key set to 0 both return 0 here; use contains to tell them apart.
     */
    public static int getIntPreference(String key) {
        return getIntPreference(key, 0);
    }

    public static int getIntPreference(String key, int defValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getAppContext());
        return prefs.getInt(key, defValue);
    }

    /**
     * An absent key yields 0L. Int and long are separate stored types, so a value written by
     * setIntPreference can't be read here.
     */
    public static long getLongPreference(String key) {
        return getLongPreference(key, 0L);
    }

    public static long getLongPreference(String key, long defValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getAppContext());
        return prefs.getLong(key, defValue);
    }

    /**
     * Falls back to theme 1 when nothing has been saved yet; setSelectedTheme writes the same key.
     */
    public static int getSelectedTheme() {
        return getIntPreference(PREFS_SELECTED_THEME, 1);
    }

    /**
     * Returns null when the key is absent, hence the Nullable mark.
     */
    @Nullable
    public static String getStringPreference(String key) {
        return getStringPreference(key, null);
    }

    /**
     * When the key is absent, defValue is returned unchanged, null included.
     */
    public static String getStringPreference(String key, String defValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getAppContext());
        return prefs.getString(key, defValue);
    }

    /**
     * Both conditions must hold: the Remote Config flag and the local switch, which counts as on
     * until setSmartLockActive stores false. With the remote flag true and nothing stored locally,
     * the result is true; after setSmartLockActive(false) it is false. The && short-circuits, so
     * the local preference is not read when the remote flag is false.
     */
    public static boolean isSmartLockActive() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        return firebaseRemoteConfig.getBoolean("smart_lock_enabled") && getBooleanPreference("prefs_smart_lock_active", true);
    }

    /**
     * Uses the caller's context, but default preferences are per package, so this is the same
     * store the other helpers use. SharedPreferences holds listeners only weakly, so the caller
     * must keep a strong reference for as long as notifications are wanted.
     */
    public static void registerChangeListener(Context context, PreferenceChangeListener<?> changeListener) {
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(changeListener);
    }

    /**
     * apply() updates memory at once, so a following get returns the default, while the disk write
     * happens later; registered listeners are told about the key.
     */
    public static void removePreference(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getAppContext());
        prefs.edit().remove(key).apply();
    }

    /**
     * Set boolean preference
     */
    public static void setBooleanPreference(String key, boolean value) {
        // The setters share one pattern: a fresh editor per call, one put, then apply(). Each call
        // is therefore its own commit, and two calls in a row are two separate writes that each
        // notify listeners.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getAppContext());
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Set int preference
     */
    public static void setIntPreference(String key, int value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getAppContext());
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * Set long preference
     */
    public static void setLongPreference(String key, long value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getAppContext());
        prefs.edit().putLong(key, value).apply();
    }
    
    /**
     * Read back by getSelectedTheme, which returns 1 until this has stored a value.
     */
    public static void setSelectedTheme(int theme) {
        setIntPreference(PREFS_SELECTED_THEME, theme);
    }

    /**
     * Only changes the local switch; isSmartLockActive still returns false while the remote flag
     * is off.
     */
    public static void setSmartLockActive(boolean isActive) {
        setBooleanPreference("prefs_smart_lock_active", isActive);
    }

    /**
     * Passing null removes the key, so later reads return the default as if the key had never been
     * set.
     */
    public static void setStringPreference(String key, @Nullable String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getAppContext());
        prefs.edit().putString(key, value).apply();
    }

    /**
     * A null listener is ignored, so callers can unregister one they may never have created;
     * unregistering a listener that was never registered has no effect.
     */
    public static void unregisterChangeListener(Context context, @Nullable PreferenceChangeListener<?> changeListener) {
        if(changeListener != null) {
            PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(changeListener);
        }
    }
}
