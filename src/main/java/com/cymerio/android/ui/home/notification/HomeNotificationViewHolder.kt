package com.cymerio.android.ui.home.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.ItemHomeNotificationBinding
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.repositories.inbox.data.InboxMessage

/**
 * One inbox message: image, title, body, elapsed time and an unread badge. Binding an unseen
 * message reports it as seen; a tap reports it as clicked.
 */
class HomeNotificationViewHolder(
    private val itemBinding: ItemHomeNotificationBinding,
    private val listener: OnInboxMessageListener
) : RecyclerView.ViewHolder(itemBinding.root) {

    private lateinit var inboxMessage: InboxMessage

    init {
        // Reads inboxMessage at click time, so a recycled holder reports its latest bound message.
        itemBinding.root.setOnClickListener { listener.onInboxMessageClicked(inboxMessage) }
    }

    fun bind(item: InboxMessage) {
        inboxMessage = item

        FdImageLoader.with(itemBinding.ivMessage)
            .load(item.imageUrl)
            .into(itemBinding.ivMessage)

        itemBinding.tvMessageTitle.text = item.title
        itemBinding.tvMessageSubtitle.text = item.body
        itemBinding.tvMessageDate.text = item.timeElapsedSinceUpdated.orEmpty()
        itemBinding.icUnreadBadge.visibility = if (item.isOpened) View.GONE else View.VISIBLE

        if (!item.isSeen) {
            listener.onInboxMessageSeen(item)
        }
    }

    companion object {
        fun newInstance(parent: ViewGroup, listener: OnInboxMessageListener): HomeNotificationViewHolder {
            val binding = ItemHomeNotificationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return HomeNotificationViewHolder(binding, listener)
        }
    }
}
