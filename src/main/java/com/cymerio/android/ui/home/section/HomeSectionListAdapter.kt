/*
 * Shows the home screen as a RecyclerView of mixed sections, where each HomeElement's integer
 * elementType decides which section view holder draws it. onCreateViewHolder builds a holder for a
 * type code and hands it the matching listener, plus the shared scrollStateHolder and
 * promotionLocation where that holder takes them. onBindViewHolder switches on the same code to
 * cast the holder and the element and bind them. setData diffs a new list against the list in
 * dataSet, replaces the list's contents in place and sends the changes to the adapter, and
 * onViewRecycled lets some holders clean up when they leave the screen.
 */
package com.cymerio.android.ui.home.section

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.controls.ScrollStateHolder
import com.cymerio.android.repositories.home.data.HomeBrandsElement
import com.cymerio.android.repositories.home.data.HomeCategoriesElement
import com.cymerio.android.repositories.home.data.HomeContentBannerElement
import com.cymerio.android.repositories.home.data.HomeElement
import com.cymerio.android.repositories.home.data.HomeFeedbackElement
import com.cymerio.android.repositories.home.data.HomeFlashSaleElement
import com.cymerio.android.repositories.home.data.HomeGalleryElement
import com.cymerio.android.repositories.home.data.HomeHeaderElement
import com.cymerio.android.repositories.home.data.HomeMainCampaignElement
import com.cymerio.android.repositories.home.data.HomeMessageBoxElement
import com.cymerio.android.repositories.home.data.HomeProductsElement
import com.cymerio.android.repositories.home.data.HomeTextSliderElement
import com.cymerio.android.repositories.home.data.HomeUnconfirmedElement
import com.cymerio.android.repositories.home.data.HomeValuePropositionElement
import com.cymerio.android.utils.GenericDiffUtil

/**
 * dataSet is changed in place by setData, so the caller's ArrayList is cleared and refilled with
 * each update. The three products-widget flags are passed only to the products holder, on every
 * bind.
 */
class HomeSectionListAdapter(
    private val dataSet: ArrayList<HomeElement>,
    private val scrollStateHolder: ScrollStateHolder?,
    private val onHomeSectionHeaderListener: HomeSectionHeaderViewHolder.OnHomeSectionHeaderListener,
    private val onHomeSectionUnconfirmedBannerListener: HomeSectionUnconfirmedBannerViewHolder.OnHomeSectionUnconfirmedBannerListener,
    private val onHomeSectionTextSliderListener: HomeSectionTextSliderViewHolder.OnHomeSectionTextSliderListener,
    private val onHomeCategoriesListener: HomeSectionCategoriesViewHolder.OnHomeSectionCategoriesListener,
    private val onHomeProductsListener: HomeSectionProductsWidgetViewHolder.OnHomeSectionProductsListener,
    private val onHomeSectionMainCampaignListener: HomeSectionMainCampaignViewHolder.OnHomeSectionMainCampaignListener,
    private val onFlashSaleWidgetListener: HomeSectionFlashSaleViewHolder.OnHomeSectionFlashSaleListener,
    private val onHomeSectionValuePropositionListener: HomeSectionValuePropositionViewHolder.OnHomeSectionValuePropositionListener,
    private val onHomeSectionContentBannerListener: HomeSectionContentBannerViewHolder.OnHomeSectionContentBannerListener,
    private val onHomeSectionFeedbackListener: HomeSectionFeedbackViewHolder.OnHomeSectionFeedbackListener,
    private val onHomeSectionGalleryListener: HomeSectionGalleryViewHolder.OnHomeSectionGalleryListener,
    private val onHomeSectionMessageBoxListener: HomeSectionMessageBoxViewHolder.OnHomeSectionMessageBoxListener,
    private val isProductsWidgetItemFavIconInCornerEnabled: Boolean = false,
    private val isProductsWidgetItemVendorNameEnabled: Boolean = true,
    private val isProductsWidgetItemProductNameEnabled: Boolean = true,
    private val promotionLocation: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = dataSet.size

    // The id is the element's hashCode, so equal elements share an id, and any change that alters
    // the hash gives the row a new id.
    override fun getItemId(position: Int): Long {
        return dataSet[position].hashCode().toLong()
    }

    // This code is the only link between onCreateViewHolder and onBindViewHolder. An element must
    // report the code of the holder that can take its class, or the casts in bind fail.
    override fun getItemViewType(position: Int): Int = dataSet[position].elementType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast works only because RecyclerView hands back a holder built by
        // onCreateViewHolder for this same type code. A code with no branch here binds nothing.
        when (getItemViewType(position)) {
            1 -> (holder as HomeSectionHeaderViewHolder).bind(dataSet[position] as HomeHeaderElement)
            2 -> (holder as HomeSectionTextSliderViewHolder).bind(dataSet[position] as HomeTextSliderElement)
            3 -> (holder as HomeSectionCategoriesViewHolder).bind(dataSet[position] as HomeCategoriesElement)
            4 -> (holder as HomeSectionBrandsViewHolder).bind(dataSet[position] as HomeBrandsElement)
            // The literal "HP" is passed as the second bind argument here and to the products
            // widget below.
            6 -> (holder as HomeSectionMainCampaignViewHolder).bind(dataSet[position] as HomeMainCampaignElement, "HP")
            // The display flags are read on each bind, so they apply to recycled holders too.
            7 -> (holder as HomeSectionProductsWidgetViewHolder).bind(
                dataSet[position] as HomeProductsElement,
                "HP",
                isProductsWidgetItemFavIconInCornerEnabled,
                isProductsWidgetItemVendorNameEnabled,
                isProductsWidgetItemProductNameEnabled
            )
            8 -> (holder as HomeSectionFlashSaleViewHolder).bind(dataSet[position] as HomeFlashSaleElement)
            9 -> (holder as HomeSectionValuePropositionViewHolder).bind(dataSet[position] as HomeValuePropositionElement)
            10 -> (holder as HomeSectionContentBannerViewHolder).bind(dataSet[position] as HomeContentBannerElement)
            11 -> (holder as HomeSectionUnconfirmedBannerViewHolder).bind(dataSet[position] as HomeUnconfirmedElement)
            12 -> (holder as HomeSectionFeedbackViewHolder).bind(dataSet[position] as HomeFeedbackElement)
            13 -> (holder as HomeSectionGalleryViewHolder).bind(dataSet[position] as HomeGalleryElement)
            14 -> (holder as HomeSectionMessageBoxViewHolder).bind(dataSet[position] as HomeMessageBoxElement)
        }
    }

    // Only categories (3), main campaign (6) and products (7) get scrollStateHolder. Header,
    // unconfirmed banner and message box get no promotionLocation. Any code without a branch, for
    // example 0, throws IllegalArgumentException.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> HomeSectionHeaderViewHolder.newInstance(parent, onHomeSectionHeaderListener)
        2 -> HomeSectionTextSliderViewHolder.newInstance(parent, onHomeSectionTextSliderListener, promotionLocation)
        3 -> HomeSectionCategoriesViewHolder.newInstance(
            parent,
            scrollStateHolder,
            onHomeCategoriesListener,
            promotionLocation
        )
        // Brands use the categories listener, because the constructor has no separate brands
        // listener.
        4 -> HomeSectionBrandsViewHolder.newInstance(parent, onHomeCategoriesListener, promotionLocation)
        6 -> HomeSectionMainCampaignViewHolder.newInstance(
            parent,
            scrollStateHolder,
            onHomeSectionMainCampaignListener,
            promotionLocation
        )
        7 -> HomeSectionProductsWidgetViewHolder.newInstance(
            parent,
            scrollStateHolder,
            onHomeProductsListener,
            promotionLocation
        )
        8 -> HomeSectionFlashSaleViewHolder.newInstance(parent, onFlashSaleWidgetListener, promotionLocation)
        9 -> HomeSectionValuePropositionViewHolder.newInstance(
            parent,
            onHomeSectionValuePropositionListener,
            promotionLocation
        )
        10 -> HomeSectionContentBannerViewHolder.newInstance(parent, onHomeSectionContentBannerListener, promotionLocation)
        11 -> HomeSectionUnconfirmedBannerViewHolder.newInstance(parent, onHomeSectionUnconfirmedBannerListener)
        12 -> HomeSectionFeedbackViewHolder.newInstance(parent, onHomeSectionFeedbackListener, promotionLocation)
        13 -> HomeSectionGalleryViewHolder.newInstance(parent, onHomeSectionGalleryListener, promotionLocation)
        14 -> HomeSectionMessageBoxViewHolder.newInstance(parent, onHomeSectionMessageBoxListener)
        else -> throw IllegalArgumentException("Parameter viewType:$viewType is not valid")
    }

    // recycle is called for six holder types only. The other holders are recycled with nothing
    // extra done.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is HomeSectionMainCampaignViewHolder -> holder.recycle()
            is HomeSectionFlashSaleViewHolder -> holder.recycle()
            is HomeSectionTextSliderViewHolder -> holder.recycle()
            is HomeSectionValuePropositionViewHolder -> holder.recycle()
            is HomeSectionProductsWidgetViewHolder -> holder.recycle()
            is HomeSectionCategoriesViewHolder -> holder.recycle()
        }
    }

    // Items match on widgetBasicInfo id. Two elements whose widgetBasicInfo is null both give
    // null, so they count as the same item and are then compared by content.
    private val homeSectionDiffUtilCallback = object : GenericDiffUtil.Callback<HomeElement> {
        override fun areItemsEqual(oldItem: HomeElement, newItem: HomeElement): Boolean {
            // Example: old id 7 and new id 7 match as the same row even if their classes differ.
            return oldItem.widgetBasicInfo?.id == newItem.widgetBasicInfo?.id
        }

        // A header always counts as changed, so every setData rebinds it even when the new header
        // equals the old one. Other types rebind only when equals reports a difference.
        override fun areContentsEqual(oldItem: HomeElement, newItem: HomeElement) =
            when (oldItem) {
                // Force rebind in case of header
                is HomeHeaderElement -> false
                else -> oldItem == newItem
            }
    }

    fun setData(newDataSet: List<HomeElement>) {
        // The diff must be computed before dataSet is cleared, because dataSet is the old side of
        // the comparison.
        val result = GenericDiffUtil.calculateDiff(dataSet, newDataSet, homeSectionDiffUtilCallback, false)
        // The list is replaced before the updates are dispatched. When RecyclerView reacts to
        // them, getItemCount and onBindViewHolder already read the new list.
        dataSet.clear()
        dataSet.addAll(newDataSet)
        // Sends insert, remove, move and change notifications instead of a full refresh. Unchanged
        // rows keep their holders, which fits the scroll state the holders share.
        result.dispatchUpdatesTo(this)
    }
}
