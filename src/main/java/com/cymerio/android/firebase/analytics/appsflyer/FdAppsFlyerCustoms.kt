/*
 * Declares top-level constants: three item bundle keys, one integer cluster id and two user type
 * strings.
 */
package com.cymerio.android.firebase.analytics.appsflyer

const val APPSFLYER_BUNDLE_ITEM_ID = "item_id"

const val APPSFLYER_BUNDLE_ITEM_PRICE = "item_price"

const val APPSFLYER_BUNDLE_ITEM_TYPE = "item_type"

const val NOT_AUTHENTICATED_CLUSTER_ID = 900

const val GENIUS_USER_TYPE = "genius"

const val NON_GENIUS_USER_TYPE = "non-genius"
