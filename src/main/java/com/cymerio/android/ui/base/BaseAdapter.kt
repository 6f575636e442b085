/*
 * Gives list screens a DiffUtil-backed adapter with one view binding type per row.
 * onCreateViewHolder inflates the binding through the subclass hook and wraps it in a
 * BaseViewHolder. onBindViewHolder then hands that holder's binding and the item at the position
 * to bind. Subclasses supply only these two hooks.
 */
package com.cymerio.android.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Adapter class that contains common functionality for any list view
 */

abstract class BaseAdapter<ITEM : Any, BINDING : ViewBinding>(
    diffUtil: DiffUtil.ItemCallback<ITEM>
) : ListAdapter<ITEM, BaseAdapter.BaseViewHolder<BINDING>>(diffUtil) {

    class BaseViewHolder<BINDING : ViewBinding>(val binding: BINDING) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: BaseViewHolder<BINDING>, position: Int) {
        val item = getItem(position)
        bind(holder.binding, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BINDING> {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Passes no attachToParent, so the default of false applies; RecyclerView attaches row
        // views itself.
        val binding = inflateViewBinding(layoutInflater, parent)
        return BaseViewHolder(binding)
    }

    /*
         *  FUNCTIONS TO BE IMPLEMENTED
         * */
    protected abstract fun inflateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean = false
    ): BINDING

    protected abstract fun bind(binding: BINDING, item: ITEM)
}
