/*
 * Holds one selectable order filter with an optional drawable icon, a label, a selected flag and a
 * FilterValue. It implements Serializable, so every field, the enum included, must stay
 * serializable.
 */
package com.cymerio.android.repositories.dressingroom.data

import androidx.annotation.DrawableRes
import java.io.Serializable

data class DressingRoomOrderFilter(
    @DrawableRes val filterIcon: Int?,
    val label: String?,
    val value: FilterValue?,
    val selected: Boolean?
) : Serializable {

    enum class FilterValue(val value: String) {
        GENERAL_ALL("all"),
        STATUS_APPROVED("approved"),
        STATUS_REJECTED("rejected"),
        STATUS_CANCELED("canceled"),
        STATUS_OVERDUE("overdue"),
        STATUS_PAID("paid"),
        CONTRACT_TYPE_BNPL("bnpl2"),
        CONTRACT_TYPE_SLICE_IT("slice_it"),
        CONTRACT_TYPE_SLICE_IT_6("slice_it_6");

        companion object {
            /**
             * Scans values() in declaration order and returns the first constant whose string
             * matches exactly. Null or unknown input returns null, and "Paid" matches nothing
             * because the match is case-sensitive.
             */
            fun getByValue(value : String?) : FilterValue? {
                for (filterValue in FilterValue.values()){
                    if (filterValue.value == value) {
                        return filterValue
                    }
                }
                return null
            }
        }
    }
}
