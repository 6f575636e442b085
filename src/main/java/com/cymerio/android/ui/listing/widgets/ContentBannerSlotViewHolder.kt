/*
 * Shows one content banner slot: a title, a subtitle, a rounded image loaded from the item's media
 * URL, and a click that reports the bound item to a listener. The holder keeps the last bound
 * item, so the root click handler set once at construction always reports whatever bind last
 * received. Before any bind, clicks do nothing. An optional forced width replaces the inflated
 * layout width, so the adapter can give every card the same size.
 */
package com.cymerio.android.ui.listing.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.databinding.ItemContentBannerSlotBinding
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.repositories.inserts.contentbannerslots.ContentBannerSlotItemData
import com.cymerio.android.ui.home.section.widgets.setupItemCorners
import com.cymerio.android.ui.home.section.widgets.setupLabel

class ContentBannerSlotViewHolder(
    private val binding: ItemContentBannerSlotBinding,
    private var listener: OnContentBannerSlotListener,
    private val forcedWidth: Int?
) : RecyclerView.ViewHolder(binding.root) {

    private var item: ContentBannerSlotItemData? = null

    init {
        forcedWidth?.let {
            // The cast holds because newInstance inflates with the parent RecyclerView and
            // attachToRoot false, which gives the root layout params of that type.
            val params = itemView.layoutParams as RecyclerView.LayoutParams
            params.width = forcedWidth
            itemView.layoutParams = params
        }

        binding.apply {
            root.setOnClickListener { handleItemClick(this@ContentBannerSlotViewHolder, it) }
        }
    }

    fun bind(item: ContentBannerSlotItemData) {
        // Rebinding a recycled holder replaces the stored item, so clicks always follow the newest
        // data.
        this.item = item

        binding.apply {
            setupLabel(tvItemTitle, item.title)
            setupLabel(tvItemSubtitle, item.subtitle)
            setupItemCorners(rdvItemImage, item.cornersData)
            FdImageLoader.with(ivItemImage.context)
                .load(item.mediaUrl)
                // placeholder drawable resource shown when loading fails
                .error(R.drawable.ic_image_load_error)
                .into(ivItemImage)
        }
    }

    fun interface OnContentBannerSlotListener {
        fun onContentBannerSlotItemClick(item: ContentBannerSlotItemData)
    }

    companion object {

        fun newInstance(
            parent: ViewGroup,
            listener: OnContentBannerSlotListener,
            forcedWidth: Int? = null
        ): ContentBannerSlotViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ItemContentBannerSlotBinding.inflate(layoutInflater, parent, false)

            return ContentBannerSlotViewHolder(binding, listener, forcedWidth)
        }

        /**
         * It sits in the companion so the one click lambda set in init reads the holder's current
         * item and listener at click time. A null item means nothing is bound yet, and the click
         * is ignored.
         */
        private fun handleItemClick(holder: ContentBannerSlotViewHolder, view: View) {
            with(holder) {
                this.item?.let {
                    listener.onContentBannerSlotItemClick(it)
                }
            }
        }
    }

}
