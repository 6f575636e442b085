/*
 * Shows one inbox message action as a row whose button carries the action's label, and reports the
 * action's URL to a listener when the row is tapped. The click handler is attached once in init
 * and reads the bound item at click time, so a recycled holder reports whatever bind last stored.
 */
package com.cymerio.android.ui.home.notification.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.ItemHomeNotificationActionBinding
import com.cymerio.android.repositories.inbox.data.InboxMessageAction

internal class HomeNotificationActionViewHolder(
    private val binding: ItemHomeNotificationActionBinding,
    private val listener: OnActionListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind; it must be set before any click reaches onItemClick, because reading an unset
     * lateinit property throws.
     */
    private lateinit var actionItem: InboxMessageAction

    init {
        binding.root.setOnClickListener { onItemClick(this, it) }
    }

    fun bind(item: InboxMessageAction) {
        actionItem = item
        binding.btnAction.text = item.label
    }

    interface OnActionListener {
        fun onActionClick(url: String)
    }

    companion object {
        fun newInstance(parent: ViewGroup, listener: OnActionListener): HomeNotificationActionViewHolder {
            val binding = ItemHomeNotificationActionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return HomeNotificationActionViewHolder(binding, listener)
        }

        private fun onItemClick(holder: HomeNotificationActionViewHolder, view: View) {
            holder.listener.onActionClick(holder.actionItem.url)
        }
    }
}
