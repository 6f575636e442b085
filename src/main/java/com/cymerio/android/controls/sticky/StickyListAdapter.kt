/*
 * Joins a diffing ListAdapter of VH rows with the sticky-header contract, whose header holders
 * have type SVH.
 */
package com.cymerio.android.controls.sticky

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class StickyListAdapter<T, SVH : RecyclerView.ViewHolder, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>,
) : ListAdapter<T, VH>(diffCallback), StickyAdapter<SVH>
