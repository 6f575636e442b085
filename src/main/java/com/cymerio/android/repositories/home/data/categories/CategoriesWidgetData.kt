/*
 * Groups what is needed to show one categories widget: its id and name, an optional display mode,
 * labels, action and info, and a nullable list of CategoryWidgetItem entries.
 */
package com.cymerio.android.repositories.home.data.categories

import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.WidgetLabelData
import com.cymerio.android.ui.home.section.widgets.categories.WidgetDisplayMode

/**
 * items and isAutoScrollEnabled have no defaults, so every construction must pass them, though
 * items may still be null; isInOldHomeScreen is false unless set.
 */
data class CategoriesWidgetData(val widgetId: Long,
                                val widgetName: String,
                                val displayMode: WidgetDisplayMode? = null,
                                val title: WidgetLabelData? = null,
                                val subtitle: WidgetLabelData? = null,
                                val items: List<CategoryWidgetItem>?,
                                val action: WidgetCtaItemData? = null,
                                val isInOldHomeScreen: Boolean = false,
                                val info: DsaInfoData? = null,
                                val isAutoScrollEnabled: Boolean)
