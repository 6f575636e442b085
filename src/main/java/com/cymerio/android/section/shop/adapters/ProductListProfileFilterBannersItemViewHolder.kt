/*
 * Shows a product-list banner that offers to save the currently selected filters to a profile. It
 * updates an existing profile when the bound element has a profileId and creates a new one when it
 * does not. bind stores the element in slotElement, and the click handlers registered in init read
 * that field when a click happens, so they always act on the element bound last. Each filter group
 * becomes a SelectedFiltersV2ItemLayout whose delete callbacks return to this holder and go on to
 * the adapter listener. Analytics steps are sent on the first bind, on save and on close, each
 * choosing the update or create variant by profileId.
 */
package com.cymerio.android.section.shop.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.databinding.ItemListingProfileFilterBannerBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.section.shop.listing.adapter.v2.ProductListAdapter_V2
import com.cymerio.android.section.shop.models.ProfileFilterSlotElement
import com.cymerio.android.ui.listing.filters.selectedFilters.SelectedFiltersV2ItemLayout
import com.cymerio.android.utils.extensions.setOnClickWithDebounce

class ProductListProfileFilterBannersItemViewHolder(
    itemBinding: ItemListingProfileFilterBannerBinding,
    private val listener: ProductListAdapter_V2.ProductListAdapterListener
): RecyclerView.ViewHolder(itemBinding.root), SelectedFiltersV2ItemLayout.SelectedFiltersLayoutListener {
    private val binding = itemBinding
    /**
     * Null until the first bind, and replaced on every bind. A save click before any bind does
     * nothing, but a close click still takes the create branch and reports a dismissal with false.
     */
    private var slotElement: ProfileFilterSlotElement? = null
    /**
     * Belongs to the holder instance and is never reset. A holder recycled for another element
     * therefore sends no second impression: if one holder binds elements A and then B, only A's
     * impression is reported.
     */
    private var firstBind = true

    companion object {
        fun newInstance(
            parent: ViewGroup,
            listener: ProductListAdapter_V2.ProductListAdapterListener
        ): ProductListProfileFilterBannersItemViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val binding = ItemListingProfileFilterBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ProductListProfileFilterBannersItemViewHolder(binding, listener)
        }

        /**
         * Returns without any analytics or listener call when no element is bound. Otherwise it
         * sends update step 1 with the profileId, or create step 1_1 when there is none, and then
         * passes the element to the listener.
         */
        private fun onSaveClicked(holder: ProductListProfileFilterBannersItemViewHolder, view: View){
            holder.slotElement?.let {
                if (it.profileId != null){
                    FdFirebaseAnalyticsGa4.sendProfileBannerUpdateStep(FdAppAnalytics.MyProfileBannerUpdateFlowStep.STEP_1, it.profileId)
                }else{
                    FdFirebaseAnalyticsGa4.sendProfileCreateStep(FdAppAnalytics.MyProfileCreateFlowStep.STEP_1_1, FdAppAnalytics.MyProfileTouchPoint.TP_BANNER, null)
                }
                holder.listener.onProfileFilterSaveClicked(holder.slotElement)
            }
        }

        /**
         * Unlike save, this runs even when slotElement is null. The null case is treated as
         * create, and the listener gets false, or true only for an element with a profileId.
         */
        private fun onCloseClicked(holder: ProductListProfileFilterBannersItemViewHolder, view: View){
            if (holder.slotElement?.profileId != null){
                FdFirebaseAnalyticsGa4.sendProfileBannerUpdateStep(FdAppAnalytics.MyProfileBannerUpdateFlowStep.STEP_2, holder.slotElement?.profileId)
            }else{
                FdFirebaseAnalyticsGa4.sendProfileCreateStep(FdAppAnalytics.MyProfileCreateFlowStep.STEP_1_2, FdAppAnalytics.MyProfileTouchPoint.TP_BANNER, null)
            }
            holder.listener.onProfileFilterDismissBanner(holder.slotElement?.profileId != null)
        }
    }

    /**
     * The handlers are registered once per holder rather than per bind, which works because they
     * look up slotElement at click time.
     */
    init {
        binding.listingProfileFilterSaveButton.setOnClickWithDebounce {
            onSaveClicked(this, it)
        }
        binding.listingProfileFilterCloseImageView.setOnClickWithDebounce {
            onCloseClicked(this, it)
        }
    }

    /**
     * A null filters list hides the whole banner. Otherwise the banner is shown and its texts,
     * loading state, filter groups and first-bind impression are set up from the item.
     */
    fun bind(item: ProfileFilterSlotElement){
        this.slotElement = item
        item.filters?.let { filters ->
            binding.listingProfileFilterBannerContainer.visibility = View.VISIBLE
            if (item.profileId != null){
                binding.listingProfileFilterTitleTextView.setText(DataManager.getInstance().getLocalization(R.string.my_profile_redesign_update_title_query))
                binding.listingProfileFilterDescriptionTextView.setText(DataManager.getInstance().getLocalization(R.string.my_profile_redesign_update_subtitle_query))
                binding.listingProfileFilterSaveButton.setTextKey(DataManager.getInstance().getLocalization(R.string.my_profile_redesign_update_save_query))
            }else{
                binding.listingProfileFilterTitleTextView.setText(DataManager.getInstance().getLocalization(R.string.my_profile_redesign_create_title_query))
                binding.listingProfileFilterDescriptionTextView.setText(DataManager.getInstance().getLocalization(R.string.my_profile_redesign_create_subtitle_query))
                binding.listingProfileFilterSaveButton.setTextKey(DataManager.getInstance().getLocalization(R.string.my_profile_redesign_create_save_query))
            }

            val createOrUpdateProfileFilterResult = item.createOrUpdateProfileFilterResult
            // Both branches are needed: a null result or loading false calls stopLoading, so a
            // recycled holder does not keep a spinner left over from another element.
            if (createOrUpdateProfileFilterResult?.loading == true){
                binding.listingProfileFilterSaveButton.startLoading()
            }else{
                binding.listingProfileFilterSaveButton.stopLoading()
            }

            // Views are cleared before rebuilding because the holder is reused. Without this, two
            // binds with two groups each would leave four group layouts.
            binding.listingProfileFilterListsContainer.removeAllViews()
            filters.forEach {
                val selectedFiltersContainer = SelectedFiltersV2ItemLayout(binding.root.context, fixColorsForProfileBanner = true)
                selectedFiltersContainer.onNewData(it.filterItems)
                // Setting the listener to this routes each chip deletion through
                // onSelectedFilterDelete.
                selectedFiltersContainer.listener = this
                binding.listingProfileFilterListsContainer.addView(selectedFiltersContainer)
            }

            // The banner impression is reported only on the first bind
            if (firstBind){
                firstBind = false
                slotElement?.let {
                    if (it.profileId != null){
                        FdFirebaseAnalyticsGa4.sendProfileBannerUpdateStep(FdAppAnalytics.MyProfileBannerUpdateFlowStep.STEP_0, it.profileId)
                    }else{
                        FdFirebaseAnalyticsGa4.sendProfileCreateStep(FdAppAnalytics.MyProfileCreateFlowStep.STEP_0, FdAppAnalytics.MyProfileTouchPoint.TP_BANNER, null)
                    }
                }
            }
        } ?: run {
            // Only the container is hidden. The texts, loading state and filter layouts from the
            // previous bind stay in place until a later bind with filters replaces them.
            binding.listingProfileFilterBannerContainer.visibility = View.GONE
        }
    }

    /**
     * Only forwards the removed sub-item. The chip is not removed here, so the view changes only
     * when the adapter binds new data.
     */
    override fun onSelectedFilterDelete(plFilterSubItem: PLFilterSubItem) {
        listener.onProfileFiltersBannerRemoveClicked(plFilterSubItem)
    }
}
