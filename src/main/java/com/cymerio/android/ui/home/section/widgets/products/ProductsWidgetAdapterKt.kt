/*
 * View type constants shared by the products widget adapter.
 */
package com.cymerio.android.ui.home.section.widgets.products

internal const val TYPE_CONTENT_ITEM = 1
internal const val TYPE_CTA_ITEM = 2
