/*
 * Helpers for the listing filter screens: three methods post a PLFilterEvent with a fixed code and
 * no payload on the default EventBus, and one picks the localized see-results label.
 */
package com.cymerio.android.ui.listing.filters

import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.events.PLFilterEvent
import com.cymerio.android.repositories.listing.config.PlfConfigHelper
import org.greenrobot.eventbus.EventBus

object PLFUtils {
    fun applyFilter() {
        EventBus.getDefault().post(PLFilterEvent(1, null))
    }

    fun clearFilter() {
        EventBus.getDefault().post(PLFilterEvent(2, null))
    }

    fun clearAllFilters() {
        EventBus.getDefault().post(PLFilterEvent(4, null))
    }

    fun getSeeAllText(totalFilteredProducts: Int): String {
        // With real-time apply off the generic text is always shown; otherwise 0 also gets it, 1
        // the singular, 2 to 9999 (say 42) the count string, and 10000 or more the over-count
        // string.
        return if (!PlfConfigHelper.isRealTimeApplyEnabled()) {
            DataManager.getInstance().getLocalization(R.string.plf_see_products)
        } else
            when (totalFilteredProducts) {
                0 -> DataManager.getInstance().getLocalization(R.string.plf_see_products)
                1 -> DataManager.getInstance().getLocalization(R.string.plf_see_product)
                else -> DataManager.getInstance().getLocalization(
                    if (totalFilteredProducts < 10000) R.string.plf_see_x_products
                    else R.string.plf_see_over_x_products,
                    totalFilteredProducts
                )
            }
    }
}
