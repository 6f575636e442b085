/*
 * Top-level integer view type codes, compiled into the PLFAdapterElementKt class.
 */
@file:JvmName("PLFAdapterElementKt")

package com.cymerio.android.ui.listing.filters.panel

const val VIEW_TYPE_PLF_HEADER = 1
const val VIEW_TYPE_PLF_ITEM = 2
const val VIEW_TYPE_PLF_DUMMY_HEADER = 3
