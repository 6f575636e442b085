/*
 * Shows a bottom sheet with a product's price breakdown. The PricingData comes in through the
 * arguments bundle set by newInstance and is read in onViewCreated.
 * PricingUtils.setupPriceLabelsFor then renders it through a wrapper that maps its abstract price
 * views onto this layout's binding views. Rendering is posted to run after onViewCreated returns,
 * and the close icon dismisses the sheet.
 */
package com.cymerio.android.section.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import com.cymerio.android.ViewBindingBottomSheetDialogFragment
import com.cymerio.android.controls.FdTextView
import com.cymerio.android.databinding.ShopFragmentPriceDetailsBottomSheetBinding

class PriceDetailsBottomSheetDialogFragment :
    ViewBindingBottomSheetDialogFragment<ShopFragmentPriceDetailsBottomSheetBinding>() {

    private lateinit var productPricingData: PricingData

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ShopFragmentPriceDetailsBottomSheetBinding get() {
        return ShopFragmentPriceDetailsBottomSheetBinding::inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to an empty PricingData (all prices null, quantity 1) when the argument is
        // missing, so the lateinit field is always set before applyPriceLabels reads it.
        productPricingData = arguments?.getParcelable<PricingData>(PRICING_DATA) ?: PricingData()
        viewBinding.closeImageView.setOnClickListener(::onCloseClick)
        // Rendering is deferred with post, but it still relies on productPricingData being
        // assigned above, so keep this call after that assignment.
        view.post { applyPriceLabels() }
    }

    private fun applyPriceLabels() = PricingUtils.setupPriceLabelsFor(priceViewsWrapper, productPricingData, true, true)

    /**
     * Each getter reads viewBinding on access rather than at construction, so the wrapper can be
     * built with the fragment even though the binding exists only once the view is inflated.
     */
    private val priceViewsWrapper = object : PricingUtils.PriceViewsWrapperImpl() {
        override val promoSellingPriceLabel: FdTextView get() = viewBinding.currentPriceAmount
        override val originalPriceGroup: Group get() = viewBinding.prpGroup
        override val originalPriceLabel: FdTextView get() = viewBinding.prpAmount
        override val cmmp30PriceGroup: Group get() = viewBinding.cmmp30Group
        override val cmmp30PriceLabel: FdTextView get() = viewBinding.cmmp30Amount
        override val promoSellingPriceFxCurrencyGroup: Group get() = viewBinding.currentPriceAmountFxConvertedGroup
        override val promoSellingPriceFxCurrencyLabel: FdTextView get() = viewBinding.currentPriceAmountFxConverted
        override val discountGroup: Group get() = viewBinding.discountGroup
        override val discountLabel: FdTextView get() = viewBinding.discountAmount
        override val campaignStartLabel: FdTextView get() = viewBinding.promoStartDate
        override val promoSellingPriceGroup: Group get() = viewBinding.currentPriceGroup
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    companion object {

        /**
         * Bundle key shared by newInstance (write) and onViewCreated (read).
         */
        const val PRICING_DATA = "product_pricing_data"

        /**
         * Passing data through the arguments bundle, not a constructor, lets the fragment get its
         * pricing back when the system recreates it.
         */
        fun newInstance(pricingData: PricingData): PriceDetailsBottomSheetDialogFragment {
            val fragment = PriceDetailsBottomSheetDialogFragment()
            val arguments = Bundle()

            arguments.putParcelable(PRICING_DATA, pricingData)
            fragment.arguments = arguments

            return fragment
        }
    }
}
