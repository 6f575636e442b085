/*
 * Shows a content banner in the home list by forwarding data to contentBannerWidget, which can be
 * used in two ways. bind takes a full home element and uses its widgetData with the widget's
 * default padding. bindInListing takes bare ContentBannerWidgetData, so the same holder also
 * serves listings and lets the caller choose lateral paddings. The listener may be null
 * throughout.
 */
package com.cymerio.android.ui.home.section

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.ItemHomeSectionContentBannerBinding
import com.cymerio.android.repositories.home.data.HomeContentBannerElement
import com.cymerio.android.repositories.home.data.contentbanner.ContentBannerWidgetData
import com.cymerio.android.ui.home.section.widgets.contentbanner.ContentBannerWidgetLayout

class HomeSectionContentBannerViewHolder(
    private val itemBinding: ItemHomeSectionContentBannerBinding,
    private val listener: OnHomeSectionContentBannerListener?,
    private val promotionLocation: String?
) : RecyclerView.ViewHolder(itemBinding.root) {

    companion object {
        fun newInstance(
            parent: ViewGroup,
            listener: OnHomeSectionContentBannerListener?,
            promotionLocation: String?
        ): HomeSectionContentBannerViewHolder {
            return HomeSectionContentBannerViewHolder(
                ItemHomeSectionContentBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), listener, promotionLocation
            )
        }
    }

    /**
     * The padding parameter is skipped by naming promotionLocation, so setupData's default for it
     * applies here.
     */
    fun bind(item: HomeContentBannerElement) {

        itemBinding.contentBannerWidget.setupData(item.widgetData, listener, promotionLocation = promotionLocation)
    }

    /**
     * Passes arguments positionally: data, listener, padding flag, then promotionLocation,
     * matching the parameter order that bind skips over.
     */
    fun bindInListing(item: ContentBannerWidgetData, withLateralPaddings: Boolean) {
        itemBinding.contentBannerWidget.setupData(item, listener, withLateralPaddings, promotionLocation)
    }

    interface OnHomeSectionContentBannerListener : ContentBannerWidgetLayout.OnContentBannerListener

}
