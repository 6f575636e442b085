/*
 * Shows a list of inbox messages in a RecyclerView, binding each position's message to a
 * HomeNotificationViewHolder. Item count and binding read the list it was given directly, so later
 * changes to that list appear only after a notify call.
 */
package com.cymerio.android.ui.home.notification

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.repositories.inbox.data.InboxMessage

class HomeNotificationsAdapter(
    private val dataSet: List<InboxMessage>,
    private val onInboxMessageListener: OnInboxMessageListener
) : RecyclerView.Adapter<HomeNotificationViewHolder>() {

    override fun getItemCount(): Int = dataSet.size

    override fun onBindViewHolder(holder: HomeNotificationViewHolder, position: Int) {
        holder.bind(dataSet[position])
    }

    /**
     * Every holder created gets the same listener instance.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeNotificationViewHolder = HomeNotificationViewHolder.newInstance(parent, onInboxMessageListener)
}
