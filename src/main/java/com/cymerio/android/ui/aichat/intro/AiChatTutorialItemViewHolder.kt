/*
 * Binds one tutorial item to a row, showing the text view and the image view only when their value
 * is non-null and non-empty.
 */
package com.cymerio.android.ui.aichat.intro

import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.AiChatItemTutorialBinding
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.utils.extensions.setVisible

class AiChatTutorialItemViewHolder(private val itemBinding: AiChatItemTutorialBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(item: AiChatTutorialItem) {
        itemBinding.itemTextView.setVisible(item.textKey.isNullOrEmpty().not())
        // An empty key or URL still reaches setTextKey or the image loader, but the visibility
        // calls have already hidden that view.
        item.textKey?.let { itemBinding.itemTextView.setTextKey(it) }
        itemBinding.itemImageView.setVisible(item.imageUrl.isNullOrEmpty().not())
        item.imageUrl?.let { FdImageLoader.with(itemBinding.itemImageView).load(it).into(itemBinding.itemImageView) }
    }

}
