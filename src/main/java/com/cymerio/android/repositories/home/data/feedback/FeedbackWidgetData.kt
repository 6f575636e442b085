/*
 * Carries a feedback widget's optional subtitle, with a fixed default widget name.
 */
package com.cymerio.android.repositories.home.data.feedback

import com.cymerio.android.repositories.home.data.WidgetLabelData

data class FeedbackWidgetData(
    val widgetName: String = "FeedbackWidget",

    val subtitleData: WidgetLabelData? = null,
)
