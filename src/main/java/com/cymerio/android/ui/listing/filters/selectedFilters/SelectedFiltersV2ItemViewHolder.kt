/*
 * Renders one chip of a selected-filters strip in a RecyclerView and reports taps on its close
 * icon. The factory inflates the binding, and the constructor wires a debounced close listener
 * once. When asked, the constructor also tints the icon, text and stroke white. Bind then stores
 * the item and styles the chip by its ItemType, so consecutive chips join into one rounded group.
 * The close callback reads the item passed to the latest bind, so bind has to run before a tap can
 * report anything.
 */
package com.cymerio.android.ui.listing.filters.selectedFilters

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.databinding.ProfileFilterBannerSelectedItemBinding
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.setOnClickWithDebounce
import com.cymerio.android.utils.extensions.visible

class SelectedFiltersV2ItemViewHolder(
    itemBinding: ProfileFilterBannerSelectedItemBinding,
    private val onSelectedFilterItemClose: ((SelectedFiltersV2ItemWrapper) -> Unit)? = null,
    private val fixColorsForProfileBanner: Boolean
) : RecyclerView.ViewHolder(itemBinding.root) {
    private val binding = itemBinding
    /**
     * Replaced on every bind, so a recycled holder reports the item it currently shows rather than
     * the one it first displayed.
     */
    private lateinit var item: SelectedFiltersV2ItemWrapper

    init {
        // Wired once per holder instead of in bind; because it looks up the stored item at tap
        // time, rebinding needs no new listener.
        binding.profileFilterBannerFilterCloseImageView.setOnClickWithDebounce { onCloseClicked(onSelectedFilterItemClose, this, it) }
        // Applied only at construction, so the white colors stay for the holder's whole life and
        // bind never resets them.
        if (fixColorsForProfileBanner) {
            val context = binding.root.context
            binding.profileFilterBannerFilterCloseImageView.setColorFilter(
                ContextCompat.getColor(context, R.color.white),
                PorterDuff.Mode.SRC_IN
            )
            binding.profileFilterBannerFilterNameTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.profileFilterBannerRoundedView.setStrokeColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    private fun onCloseClicked(
        function: ((SelectedFiltersV2ItemWrapper) -> Unit)?,
        holder: SelectedFiltersV2ItemViewHolder,
        view: View
    ) {
        // With a null callback the tap does nothing.
        function?.invoke(holder.item)
    }

    fun bind(item: SelectedFiltersV2ItemWrapper, enableCloseSelectedFilter: Boolean) {
        this.item = item
        // START rounds corners (true, false, true, false) and END rounds the complementary (false,
        // true, false, true), both with radius 50. CENTER rounds none and SINGLE rounds all four,
        // so a run of START, CENTER chips and END reads as one pill.
        when (item.type) {
            // The start chip carries the category title from categoryName in regular weight and
            // never shows a close icon, so a title cannot be removed on its own.
            SelectedFiltersV2ItemWrapper.ItemType.START_FILTER_TYPE -> {
                (binding.profileFilterBannerRoundedView.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                    itemView.resources.getDimensionPixelSize(R.dimen.banner_margin_between_filters), 0, 0, 0
                )
                binding.profileFilterBannerRoundedView.setCorners(true, false, true, false, 50)
                binding.profileFilterBannerFilterNameTextView.text = item.categoryName
                binding.profileFilterBannerFilterNameTextView.setTypeface(R.font.titillium_regular)
                binding.profileFilterBannerFilterCloseImageView.gone()
            }
            // Center, end and single chips show filter.itemName, which gives empty text when
            // filter is null. The close icon appears only when enableCloseSelectedFilter is true.
            SelectedFiltersV2ItemWrapper.ItemType.CENTER_FILTER_TYPE -> {
                (binding.profileFilterBannerRoundedView.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                    itemView.resources.getDimensionPixelSize(R.dimen.banner_margin_between_filters), 0, 0, 0
                )
                binding.profileFilterBannerRoundedView.setCorners(false, false, false, false, 50)
                binding.profileFilterBannerFilterNameTextView.text = item.filter?.itemName
                binding.profileFilterBannerFilterNameTextView.setTypeface(R.font.titillium_semibold)
                if (enableCloseSelectedFilter) {
                    binding.profileFilterBannerFilterCloseImageView.visible()
                } else {
                    binding.profileFilterBannerFilterCloseImageView.gone()
                }
            }
            // Only END and SINGLE set the right margin as well as the left one, leaving a gap
            // after the last chip of a group.
            SelectedFiltersV2ItemWrapper.ItemType.END_FILTER_TYPE -> {
                (binding.profileFilterBannerRoundedView.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                    itemView.resources.getDimensionPixelSize(R.dimen.banner_margin_between_filters), 0,
                    itemView.resources.getDimensionPixelSize(R.dimen.banner_margin_between_filters), 0
                )
                binding.profileFilterBannerRoundedView.setCorners(false, true, false, true, 50)
                binding.profileFilterBannerFilterNameTextView.text = item.filter?.itemName
                binding.profileFilterBannerFilterNameTextView.setTypeface(R.font.titillium_semibold)
                if (enableCloseSelectedFilter) {
                    binding.profileFilterBannerFilterCloseImageView.visible()
                } else {
                    binding.profileFilterBannerFilterCloseImageView.gone()
                }

            }
            SelectedFiltersV2ItemWrapper.ItemType.SINGLE_FILTER_TYPE -> {
                (binding.profileFilterBannerRoundedView.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                    itemView.resources.getDimensionPixelSize(R.dimen.banner_margin_between_filters), 0,
                    itemView.resources.getDimensionPixelSize(R.dimen.banner_margin_between_filters), 0
                )
                binding.profileFilterBannerRoundedView.setCorners(true, true, true, true, 50)
                binding.profileFilterBannerFilterNameTextView.text = item.filter?.itemName
                binding.profileFilterBannerFilterNameTextView.setTypeface(R.font.titillium_semibold)
                if (enableCloseSelectedFilter) {
                    binding.profileFilterBannerFilterCloseImageView.visible()
                } else {
                    binding.profileFilterBannerFilterCloseImageView.gone()
                }
            }
            // The clear-all entry carries no filter, and this branch only hides its close icon.
            SelectedFiltersV2ItemWrapper.ItemType.CLEAR_ALL_FILTERS -> {
                binding.profileFilterBannerFilterCloseImageView.gone()
            }
        }
    }

    companion object {
        fun newInstance(
            parent: ViewGroup,
            onSelectedFilterItemClick: ((SelectedFiltersV2ItemWrapper) -> Unit)?,
            fixColorsForProfileBanner: Boolean
        ): SelectedFiltersV2ItemViewHolder {
            // Inflated with attachToParent false because RecyclerView attaches holder views
            // itself.
            val binding = ProfileFilterBannerSelectedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SelectedFiltersV2ItemViewHolder(binding, onSelectedFilterItemClick, fixColorsForProfileBanner)
        }
    }
}
