/*
 * Holds string constants that name user properties and, for a few keys, the fixed string values
 * meant to go with that key. As interface fields they are all implicitly public static final
 * compile-time constants, so changing a string changes the name recorded under it.
 */
package com.cymerio.android.firebase;

public interface FdFirebaseUserProperties {

    /**
     * Most keys carry the fd_ prefix, but several, such as x_client_id, has_profile, app_type and
     * app_theme, do not, so matching on the prefix will not find every key.
     */
    String FD_USER_ID = "fd_user_id";
    String X_CLIENT_ID = "x_client_id";
    String FD_USER_DEBUG_INFO = "fd_debug_info";

    String USER_COHORT = "fd_cohort";
    String FIRST_LOGIN = "fd_first_login";
    String LAST_LOGIN = "fd_last_login";
    String LOCALE = "fd_locale";
    String FIRST_PURCHASE = "fd_first_purchase";
    String LAST_PURCHASE = "fd_last_purchase";
    String ORDERS = "fd_orders";
    String NOTIFICATIONS = "fd_notifications";
    String GENDER = "fd_gender";

    String USER_DOMAIN = "fd_user_domain";
    String USER_ROLE = "fd_user_role";
    String USER_CLUSTER = "fd_user_cluster";

    String GENIUS_CLIENT_FLAG = "fd_has_genius";
    String BNPL_CLIENT_FLAG = "fd_has_bnpl";

    /**
     * Because this is a nested interface, these keys are reached as
     * FdFirebaseUserProperties.ToBeRemoved.NAME and not as plain names.
     */
    interface ToBeRemoved{
        String BNPL_CANDIDATE_FLAG = "fd_is_candidate_for_dr";
        String GENIUS_TIER = "fd_genius_tier";
        String GENIUS_CURRENT_CLUSTER = "genius_current_cluster";
        String GENIUS_INITIAL_CLUSTER = "genius_initial_cluster";
    }

    /**
     * Each value group follows its key: the yes, no and N/A values pair with has_profile, just as
     * the theme and assistant values below pair with their keys.
     */
    String FILTER_PROFILE_CLIENT_FLAG = "has_profile";
    String FILTER_PROFILE_CLIENT_FLAG_YES = "yes";
    String FILTER_PROFILE_CLIENT_FLAG_NO = "no";
    String FILTER_PROFILE_CLIENT_FLAG_UNAVAILABLE = "N/A";

    String APP_TYPE = "app_type";

    String EXPERIMENT = "fd_experiment";

    String APP_THEME = "app_theme";
    String APP_THEME_SELECTED_LIGHT = "light";
    String APP_THEME_SELECTED_DARK = "dark";
    String APP_THEME_SYSTEM_LIGHT = "system_light";
    String APP_THEME_SYSTEM_DARK = "system_dark";

    String HAS_ASSISTANT = "has_assistant";
    /**
     * The on and off values are the text "1" and "0", not booleans, and the unavailable value
     * equals the has_profile one, so value alone cannot tell the two apart.
     */
    String ASSISTANT_ON = "1";
    String ASSISTANT_OFF = "0";
    String ASSISTANT_UNAVAILABLE = "N/A";
}
