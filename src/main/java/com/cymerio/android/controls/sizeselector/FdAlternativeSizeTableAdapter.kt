/*
 * Shows alternative-size rows in a RecyclerView, choosing a header or a child holder from each
 * item's type. getItemViewType maps the type to an int, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder binds the item through a safe cast, so a mismatched holder is
 * skipped instead of crashing. Lists submitted to the ListAdapter are diffed off the main thread
 * with the callback below.
 */
package com.cymerio.android.controls.sizeselector

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cymerio.android.section.shop.models.AlternativeSizeWrapper

class FdAlternativeSizeTableAdapter :
    ListAdapter<AlternativeSizeWrapper, RecyclerView.ViewHolder>(recipeDiffCallback) {

    override fun getItemViewType(position: Int): Int = when(getItem(position).type) {
        AlternativeSizeWrapper.ItemType.HEADER -> TYPE_HEADER
        AlternativeSizeWrapper.ItemType.ITEM -> TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)) {

            TYPE_HEADER -> (holder as? FdAlternativeTableHeaderViewHolder)?.bind(getItem(position))

            TYPE_ITEM -> (holder as? FdAlternativeTableChildViewHolder)?.bind(getItem(position))

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            TYPE_HEADER -> FdAlternativeTableHeaderViewHolder.Companion.newInstance(parent)

            TYPE_ITEM -> FdAlternativeTableChildViewHolder.Companion.newInstance(parent)

            else -> throw IllegalStateException("ViewType is not supported")
        }
    }

    companion object {

        private const val TYPE_HEADER = 1
        private const val TYPE_ITEM = 2

        /**
         * Both checks use full equality, so an item whose fields change is reported as removed and
         * inserted rather than changed in place.
         */
        private val recipeDiffCallback = object : DiffUtil.ItemCallback<AlternativeSizeWrapper>() {
            override fun areItemsTheSame(oldItem: AlternativeSizeWrapper, newItem: AlternativeSizeWrapper): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: AlternativeSizeWrapper, newItem: AlternativeSizeWrapper): Boolean {
                return oldItem == newItem
            }
        }

    }
}
