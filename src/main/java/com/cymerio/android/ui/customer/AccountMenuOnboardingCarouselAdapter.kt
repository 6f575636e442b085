/*
 * Shows onboarding carousel banners in the account menu. BaseAdapter, given the diff callback,
 * calls inflateViewBinding to create each item view and bind to fill it. bind loads the banner
 * image and routes taps back to the owner through the constructor's click listener.
 */
package com.cymerio.android.ui.customer

import android.view.LayoutInflater
import android.view.ViewGroup
import com.cymerio.android.R
import com.cymerio.android.databinding.AccountMenuOnboardingCarouselItemBinding
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.repositories.customer.config.OnboardingCarouselBanner
import com.cymerio.android.ui.base.BaseAdapter

class AccountMenuOnboardingCarouselAdapter(
    private val clickListener: (OnboardingCarouselBanner) -> Unit
) : BaseAdapter<OnboardingCarouselBanner, AccountMenuOnboardingCarouselItemBinding>(
    accountMenuOnboardingCarouselDiffCallback()
) {
    override fun bind(
        binding: AccountMenuOnboardingCarouselItemBinding,
        item: OnboardingCarouselBanner
    ) {
        val context = binding.carouselImage.context
        
        // If loading fails, the image view shows ic_image_load_error instead of staying blank.
        FdImageLoader.with(context)
            .load(item.imageUrl)
            .error(R.drawable.ic_image_load_error)
            .into(binding.carouselImage)
            
        // The lambda captures this item, so rebinding a recycled view replaces the old banner with
        // the new one.
        binding.carouselImage.setOnClickListener {
            clickListener(item)
        }
    }

    override fun inflateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): AccountMenuOnboardingCarouselItemBinding {
        return AccountMenuOnboardingCarouselItemBinding.inflate(
            layoutInflater, parent, attachToParent
        )
    }
}
