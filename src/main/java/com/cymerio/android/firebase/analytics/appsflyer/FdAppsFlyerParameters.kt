/*
 * Maps each AppsFlyer parameter entry to its key string in paramName; callers must read paramName,
 * since the entry names differ from the keys, e.g. CLUSTER_ID gives "af_user_cluster_id".
 */
package com.cymerio.android.firebase.analytics.appsflyer

enum class FdAppsFlyerParameters(val paramName: String) {
    CLUSTER_ID(
        paramName = "af_user_cluster_id"
    ),
    GENIUS_USER_TYPE(
        paramName = "af_genius_user_type"
    ),
    BNPL_USER_TYPE(
        paramName = "af_bnpl_user_type"
    ),
    USER_HAS_FILTER_PROFILE(
        paramName = "af_has_profile"
    ),
    NUMBER_OF_SEARCH_RESULTS(
        paramName = "af_number_of_search_results"
    ),
    USER_COHORT(
        paramName = "af_fd_cohort"
    )
}
