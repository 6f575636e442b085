/*
 * Groups the optional labels, link target and corner styling for one call-to-action item in a
 * widget.
 */
package com.cymerio.android.repositories.home.data

import com.cymerio.apicalls.models.ConvertUriResponseData

/**
 * convertUrl and url have no defaults and must be passed, though either may be null, and
 * cornersData can be set later.
 */
data class WidgetCtaItemData(val titleData: WidgetLabelData? = null,
                             val subTitleData: WidgetLabelData? = null,
                             val actionLabelData: WidgetLabelData? = null,
                             val convertUrl: ConvertUriResponseData?,
                             val url: String?,
                             var cornersData: WidgetItemCornersData? = null)
