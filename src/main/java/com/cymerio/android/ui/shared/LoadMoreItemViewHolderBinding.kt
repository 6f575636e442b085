/*
 * Wraps the load-more row layout for a RecyclerView list and binds no data.
 */
package com.cymerio.android.ui.shared

import androidx.recyclerview.widget.RecyclerView

import com.cymerio.android.databinding.ItemLoadMoreBinding

class LoadMoreItemViewHolderBinding(
    val binding: ItemLoadMoreBinding
) : RecyclerView.ViewHolder(binding.root)
