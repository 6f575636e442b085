/*
 * Shows product thumbnails from image URL strings. BaseAdapter is given the diff callback defined
 * below, and bind loads each URL into the row's image view. A tap on any thumbnail calls the
 * single clickListener with no argument, so the caller learns that a thumbnail was tapped but not
 * which one.
 */
package com.cymerio.android.section.account.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.cymerio.android.R
import com.cymerio.android.databinding.ReturnOrderProductItemImageBinding
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.ui.base.BaseAdapter

class ThumbnailPicturesAdapter(
    private val clickListener: () -> Unit
) : BaseAdapter<String, ReturnOrderProductItemImageBinding>(thumbnailItemCallback()) {

    override fun bind(binding: ReturnOrderProductItemImageBinding, item: String) {
        // Set on every bind, replacing whatever listener a reused row held before.
        binding.root.setOnClickListener { onItemClicked(it) }

        item.let {
            val context = binding.thumbnail.context
            // The clearance banner drawable is requested as the error image in case this URL fails
            // to load.
            FdImageLoader.with(context)
                .load(it)
                .error(R.drawable.clearance_banner_square)
                .into(binding.thumbnail)
        }
    }

    private fun onItemClicked(view: View) {
        clickListener.invoke()
    }

    override fun inflateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ) = ReturnOrderProductItemImageBinding.inflate(
        layoutInflater,
        parent,
        attachToParent
    )
}

// Thumbnail items are plain image URLs, so identity and content are the same string
private fun thumbnailItemCallback(): DiffUtil.ItemCallback<String> =
    object : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
