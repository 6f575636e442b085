/*
 * Holds an optional message with an action label and URL, tagged by ExtraInfoType.
 */
package com.cymerio.android.repositories.dressingroom.data

data class DressingRoomOrdersExtraInfo (
    val message: CharSequence?,
    val actionLabel: CharSequence?,
    val actionUrl: String?,
    val type : ExtraInfoType?
)
