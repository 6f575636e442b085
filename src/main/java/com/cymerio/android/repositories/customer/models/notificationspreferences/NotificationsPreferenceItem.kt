/*
 * Describes one notification preference row, which may nest child rows of the same type and record
 * its parent's code.
 */
package com.cymerio.android.repositories.customer.models.notificationspreferences

/**
 * Only preferenceRelationshipType lacks a default, so every construction must supply it.
 */
data class NotificationsPreferenceItem(
    val code: String? = null,
    val name: String? = null,
    val descriptionStatusOn: String? = null,
    val descriptionStatusOff: String? = null,
    val status: Int? = null,
    val isToggleVisible: Boolean? = false,
    val notificationsPreferencesChildItem: List<NotificationsPreferenceItem>? = null,
    val preferenceRelationshipType: PreferenceRelationshipType,
    val parentCode: String? = null,
    val isEnabled: Boolean = true
)
