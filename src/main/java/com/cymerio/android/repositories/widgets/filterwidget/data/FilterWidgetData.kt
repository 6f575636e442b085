/*
 * Holds one filter widget's title, key, selectable elements and info data, plus a temporary
 * selection count and the tag and profile ids it belongs to.
 */
package com.cymerio.android.repositories.widgets.filterwidget.data

import com.cymerio.android.repositories.home.data.DsaInfoData

data class FilterWidgetData(
    val filterWidgetTitle: String? = null,
    val filterKey: String? = null,
    val filterWidgetElementData: List<FilterWidgetElementData>? = null,
    val dsaInfoData: DsaInfoData? = null,
    val tempSelectedCount: Int = 0,
    val tagId: Long? = null,
    val profileId: Long? = null
) {
}
