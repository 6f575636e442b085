package com.cymerio.android.ui.customer

import androidx.recyclerview.widget.DiffUtil
import com.cymerio.android.repositories.customer.config.OnboardingCarouselBanner

/**
 * Banners are the same item when they show the same image; their contents match when equal.
 */
fun accountMenuOnboardingCarouselDiffCallback() = object : DiffUtil.ItemCallback<OnboardingCarouselBanner>() {
    override fun areItemsTheSame(oldItem: OnboardingCarouselBanner, newItem: OnboardingCarouselBanner): Boolean =
        oldItem.imageUrl == newItem.imageUrl

    override fun areContentsTheSame(oldItem: OnboardingCarouselBanner, newItem: OnboardingCarouselBanner): Boolean =
        oldItem == newItem
}
