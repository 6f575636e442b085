/*
 * Base chat row holder that remembers the most recently bound message in item; subclasses call
 * super.bind first.
 */
package com.cymerio.android.ui.aichat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.repositories.aichat.data.ChatMessage

abstract class ChatMessageViewHolder(
    view: View
): RecyclerView.ViewHolder(view) {
    var item: ChatMessage? = null

    open fun bind(item: ChatMessage) {
        this.item = item
    }
}
