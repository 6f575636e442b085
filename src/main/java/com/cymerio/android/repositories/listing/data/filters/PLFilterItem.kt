package com.cymerio.android.repositories.listing.data.filters

/**
 * Both counts default to zero, so an item built without them starts unselected.
 */
data class PLFilterItem(
  val subItems: List<PLFilterSubItem>,
  val displayType: Int,
  val multiselect: Boolean,
  val itemName: String? = null,
  //Pending selection count, kept apart from the applied selectedCount
  val tempSelectedCount : Int = 0,
  val selectedCount : Int = 0
)
