/*
 * Helpers for the profile filter screens. One picks the analytics touch point from where a
 * fragment is hosted. The other collects the temporarily selected sub-items of a profile's
 * filters.
 */
package com.cymerio.android.ui.listing.profile

import androidx.fragment.app.Fragment
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterElement

object ProfileFilterUtils {

    fun getProfileFilterTrackingEventTouchPointType(fragment: Fragment): FdAppAnalytics.MyProfileTouchPoint {
        // A screen inside ProfileFilterRootFragment inside the sheet has the sheet as its
        // grandparent, giving TP_TOGGLE; any other hosting gives TP_MY_ACCOUNT.
        val touchPoint = if (fragment.parentFragment?.parentFragment is ProfileFilterBottomSheetFragment) {
            FdAppAnalytics.MyProfileTouchPoint.TP_TOGGLE
        } else {
            FdAppAnalytics.MyProfileTouchPoint.TP_MY_ACCOUNT
        }

        return touchPoint
    }

    /**
     * Flattens filters into items and then into sub-items, keeping those with tempSelected. A null
     * element or null filters gives null; otherwise the result is a list, possibly empty.
     */
    fun getProfileSelectedFilters(profileFilterElement: ProfileFilterElement?): List<PLFilterSubItem>? {
        val selectedFilters: List<PLFilterSubItem>? = profileFilterElement?.filters?.let { listOfMetaItems ->
            listOfMetaItems.flatMap {
                it.items
            }.flatMap {
                it.subItems
            }.let { listOfSubItems ->
                listOfSubItems.filter {
                    it.tempSelected
                }
            }
        }
        return selectedFilters
    }
}
