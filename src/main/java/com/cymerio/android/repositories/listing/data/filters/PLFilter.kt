/*
 * Holds one filter's items and counts, plus optional Long bounds that default to null.
 */
package com.cymerio.android.repositories.listing.data.filters

/**
 * Every field is val, so changes need copy(); temp fields sit beside selectedCount, start and end.
 */
data class PLFilter(
  val filterKey: String,
  val filterName: String,
  val items: List<PLFilterItem>,
  val selectedCount: Int,
  val displayType: Int,
  val tempSelectedCount: Int = 0,
  val min: Long? = null,
  val max: Long? = null,
  val start: Long? = null,
  val end: Long? = null,
  val easingExp: Float? = null,
  val tempStart: Long? = null,
  val tempEnd: Long? = null,
  val totalSubItemsCount: Int? = null,
  val isSelectionChanged: Boolean = false
)
