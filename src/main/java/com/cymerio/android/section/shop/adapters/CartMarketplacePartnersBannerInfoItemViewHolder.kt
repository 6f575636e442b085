/*
 * Shows a marketplace partners banner in the cart. Its text is styled through FormattingUtils, and
 * an info icon sends the vendor dialog title and description to an OnMarketplaceInfoListener. Both
 * views are looked up once when the holder is built and reused on every bind.
 */
package com.cymerio.android.section.shop.adapters

import android.graphics.Typeface
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import android.view.View
import com.cymerio.android.R
import com.cymerio.android.controls.FdImageView
import com.cymerio.android.controls.FdTextView
import com.cymerio.android.section.shop.models.CartMarketplaceInfoVhItem
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.setOnClickWithDebounce
import com.cymerio.android.utils.extensions.visible

class CartMarketplacePartnersBannerInfoItemViewHolder(
    itemView: View,
    private val onMarketplaceInfoListener: OnMarketplaceInfoListener
) : CartItemViewHolder(itemView) {

    private val infoIcon: FdImageView = itemView.findViewById(R.id.marketplace_banner_info)
    private val bannerText: FdTextView = itemView.findViewById(R.id.marketplace_banner_text)

    fun bind(item: CartMarketplaceInfoVhItem) {
        // The icon is shown and clickable only for a non-null, non-empty description. Otherwise it
        // is hidden and the listener gets no calls from this item.
        if (item.vendorDialogDescription != null && item.vendorDialogDescription?.isNotEmpty() == true) {
            infoIcon.visible()
            infoIcon.setOnClickWithDebounce {
                onMarketplaceInfoListener.onMarketplaceInfoClicked(
                    item.vendorDialogTitle,
                    item.vendorDialogDescription
                )
            }
        } else {
            infoIcon.gone()
        }
        // Runs on every bind, with a single bold StyleSpan and null as the last argument.
        FormattingUtils.highLightBetweenPercent(
            bannerText,
            item.vendorBannerText,
            listOf<CharacterStyle>(StyleSpan(Typeface.BOLD)),
            null
        )
    }

    interface OnMarketplaceInfoListener {
        fun onMarketplaceInfoClicked(title: String?, description: String)
    }
}
