/*
 * Holds one saved filter profile with its category id, filters and UI flags, and can shorten its
 * name for display.
 */
package com.cymerio.android.repositories.listing.data.profile

import com.cymerio.android.repositories.listing.data.filters.PLFilter

data class ProfileFilterElement (
    val profileId: Long,
    val profileName: String,
    val isSelected: Boolean = false,
    val ptl: Long,
    val filters: List<PLFilter>? = null,
    val deleting: Boolean = false
) {

    fun getShortName(maxLength: Int): String {
        // A non-positive maxLength turns truncation off. With maxLength 5, "Weekend" becomes
        // "Weeke...".
        return if (maxLength > 0 && profileName.length > maxLength) {
            profileName.substring(0, maxLength) + "..."
        } else {
            profileName
        }
    }
}
