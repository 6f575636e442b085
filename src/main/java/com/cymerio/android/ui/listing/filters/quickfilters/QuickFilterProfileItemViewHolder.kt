/*
 * Draws a profile quick filter row: a shortened profile title, an on/off switch for whether the
 * profile is applied, and an overlay that is shown when the profile is not compatible. All
 * listeners are attached once in init and read the wrapper stored by bind, so they act on
 * whichever item the recycled holder currently shows. A title tap goes to the shared item
 * callback. A user toggle of the switch reports the profile id and new state, then logs an
 * analytics event. A tap on the overlay logs a disabled event and calls onInactiveProfileSwitch.
 */
package com.cymerio.android.ui.listing.filters.quickfilters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cymerio.android.databinding.PlfQfProfileItemBinding
import com.cymerio.android.extensions.setOnUserCheckedChangeListener
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4
import com.cymerio.android.ui.listing.filters.quickfilters.QuickFilterItemWrapper.ProfileItemState.PROFILE_APPLIED
import com.cymerio.android.ui.listing.filters.quickfilters.QuickFilterItemWrapper.ProfileItemState.PROFILE_NOT_APPLIED
import com.cymerio.android.ui.listing.filters.quickfilters.QuickFilterItemWrapper.ProfileItemState.PROFILE_NOT_COMPATIBLE
import com.cymerio.android.ui.listing.profile.config.ProfileFilterConfigHelper
import com.cymerio.android.utils.extensions.setVisible

class QuickFilterProfileItemViewHolder(
        private val itemBinding: PlfQfProfileItemBinding,
        private val onQuickFilterItemClick: (QuickFilterItemWrapper) -> Unit,
        private val onProfileApplied: (profileId: Long, apply: Boolean) -> Unit,
        private val onInactiveProfileSwitch: () -> Unit,
) : QuickFilterItemViewHolder(itemBinding.root, onQuickFilterItemClick) {

    companion object {
        /**
         * Inflates with attachToRoot false because RecyclerView adds the view to the parent
         * itself. onInactiveProfileSwitch is passed positionally as the fourth constructor
         * argument.
         */
        fun newInstance(
                parent: ViewGroup, onQuickFilterItemClick: (QuickFilterItemWrapper) -> Unit,
                onProfileApplied: (profileId: Long, apply: Boolean) -> Unit,
                onInactiveProfileSwitch: () -> Unit,
        ): QuickFilterProfileItemViewHolder {
            val itemBinding = PlfQfProfileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return QuickFilterProfileItemViewHolder(itemBinding, onQuickFilterItemClick = onQuickFilterItemClick, onProfileApplied = onProfileApplied,
                    onInactiveProfileSwitch)
        }
    }

    /**
     * Looks the item up at tap time, so nothing is sent before the first bind.
     */
    private val titleClickListener = View.OnClickListener {
        item?.let { item -> onQuickFilterItemClick(item) }
    }

    init {
        itemBinding.titleProfileTextView.setOnClickListener(titleClickListener)
        itemBinding.profileSwitchView.setOnUserCheckedChangeListener { _, isChecked ->
            val profileElement = item?.profileFilterElement ?: return@setOnUserCheckedChangeListener
            val profileId = profileElement.profileId

            // The switch state becomes the apply flag, so checking the switch gives
            // onProfileApplied(id, true) and unchecking gives false.
            if (isChecked)
                onProfileApplied(profileId, true)
            else
                onProfileApplied(profileId, false)

            // The analytics status is chosen after the callback has run and mirrors the same
            // state: checked maps to STATUS_ON, unchecked to STATUS_OFF.
            val profileAppliedStatus = if (isChecked)
                FdAppAnalytics.MyProfileAppliedStatus.STATUS_ON
            else
                FdAppAnalytics.MyProfileAppliedStatus.STATUS_OFF

            FdFirebaseAnalyticsGa4.sendProfileApplyEvent(profileId, profileAppliedStatus)
        }

        itemBinding.profileFilterSwitchDisabledLayout.setOnClickListener {
            // Unlike the switch listener, this handler does not stop when the profile element is
            // missing. The event is sent with a possibly null id, and onInactiveProfileSwitch
            // still runs.
            val profileId = item?.profileFilterElement?.profileId
            FdFirebaseAnalyticsGa4.sendProfileApplyEvent(profileId, FdAppAnalytics.MyProfileAppliedStatus.STATUS_DISABLED)
            onInactiveProfileSwitch()
        }
    }

    override fun bind(item: QuickFilterItemWrapper) {
        setItem(item)
        // The title is written only when a profile element exists. Otherwise a recycled holder
        // keeps the previous item's title.
        item.profileFilterElement?.let { profileFilterElement ->
            itemBinding.titleProfileTextView.text = profileFilterElement.getShortName(ProfileFilterConfigHelper.getProductListingTrimCharacterCount())
        }

        // Each branch sets checked, enabled and overlay visibility together, so nothing from a
        // previously bound state carries over.
        when (item.profileItemState) {
            PROFILE_APPLIED -> {
                itemBinding.profileSwitchView.isChecked = true
                itemBinding.profileSwitchView.isEnabled = true
                itemBinding.profileFilterSwitchDisabledLayout.setVisible(false)
            }
            PROFILE_NOT_APPLIED -> {
                itemBinding.profileSwitchView.isChecked = false
                itemBinding.profileSwitchView.isEnabled = true
                itemBinding.profileFilterSwitchDisabledLayout.setVisible(false)
            }
            // This branch shows the overlay, so taps on the disabled switch reach its click listener.
            PROFILE_NOT_COMPATIBLE -> {
                itemBinding.profileSwitchView.isChecked = false
                itemBinding.profileSwitchView.isEnabled = false
                itemBinding.profileFilterSwitchDisabledLayout.setVisible(true)
            }
        }
    }
}
