/*
 * Feeds a list of inbox message actions into a RecyclerView, creating holders on demand and
 * binding the action at each position; every holder shares one listener.
 */
package com.cymerio.android.ui.home.notification.details

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.repositories.inbox.data.InboxMessageAction

internal class HomeNotificationActionsAdapter(
    private val dataSet: ArrayList<InboxMessageAction> = ArrayList(),
    private val listener: HomeNotificationActionViewHolder.OnActionListener
) : RecyclerView.Adapter<HomeNotificationActionViewHolder>() {

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onBindViewHolder(holder: HomeNotificationActionViewHolder, position: Int) {
        holder.bind(dataSet[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HomeNotificationActionViewHolder {
        return HomeNotificationActionViewHolder.newInstance(parent, listener)
    }
}
