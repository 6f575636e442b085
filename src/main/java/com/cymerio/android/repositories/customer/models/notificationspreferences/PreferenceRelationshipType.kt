/*
 * Enumerates the four row kinds a preference item can carry: child, title, separator and error.
 */
package com.cymerio.android.repositories.customer.models.notificationspreferences

enum class PreferenceRelationshipType {
    PREFERENCE_CHILD_TYPE,
    PREFERENCE_TITLE_TYPE,
    PREFERENCE_SEPARATOR_TYPE,
    PREFERENCE_ERROR_TYPE,
}
