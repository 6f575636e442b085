/*
 * Shows one text option and reports taps through onOptionClicked with the item bound last. The
 * listener is set once in init. bind stores the item and enables or disables both the text and the
 * root, so a disabled option ignores taps.
 */
package com.cymerio.android.ui.aichat.messageoptions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.AiChatItemOptionBinding

class MessageOptionViewHolder(
    private val binding: AiChatItemOptionBinding,
    private val onOptionClicked: (MessageOptionItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var item: MessageOptionItem

    init {
        binding.root.setOnClickListener(::onOptionClick)
    }

    private fun onOptionClick(view: View) {
        onOptionClicked(item)
    }

    fun bind(item: MessageOptionItem) {
        this.item = item
        binding.optionTextView.text = item.message
        binding.optionTextView.isEnabled = item.isEnabled
        binding.root.isEnabled = item.isEnabled
    }
}
