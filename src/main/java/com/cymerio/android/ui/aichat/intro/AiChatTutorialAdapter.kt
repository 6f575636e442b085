/*
 * Shows one row per tutorial step. The steps are read once from AiChatConfigHelper when the
 * adapter is constructed, so a config change shows only in a new adapter. The item count and
 * binding both use that fixed list.
 */
package com.cymerio.android.ui.aichat.intro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.AiChatItemTutorialBinding
import com.cymerio.android.repositories.aichat.config.AiChatConfigHelper

/**
 * The intro tutorial steps, as the "ai_chat_config" remote config lists them.
 */
class AiChatTutorialAdapter : RecyclerView.Adapter<AiChatTutorialItemViewHolder>() {

    private val items: List<AiChatTutorialItem> = AiChatConfigHelper.getIntroTutorialItems()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: AiChatTutorialItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AiChatTutorialItemViewHolder {
        // Inflated without attaching to the parent, because RecyclerView attaches the row itself.
        return AiChatTutorialItemViewHolder(
            AiChatItemTutorialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
