/*
 * Immutable tracking permission record: id, active and temporary-active flags, hidden and
 * read-only flags, optional texts and last change.
 */
package com.cymerio.android.repositories.consent.data

data class TrackingPermission(
    val id: String,
    val isActive: Boolean,
    val tempIsActive: Boolean,
    val isHidden: Boolean,
    val isReadOnly: Boolean,
    val displayName: String?,
    val purpose: String?,
    val details: String?,
    val lastChange: Long?
)
