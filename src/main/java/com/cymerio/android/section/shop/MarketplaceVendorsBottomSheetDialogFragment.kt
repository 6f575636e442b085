/*
 * Shows a bottom sheet whose title and description text keys come from its fragment arguments,
 * which newInstance sets. The base class gets layout inflation through bindingInflater. The views
 * are filled in onViewCreated after the base implementation has been called.
 */
package com.cymerio.android.section.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cymerio.android.ViewBindingBottomSheetDialogFragment
import com.cymerio.android.databinding.ShopFragmentMarketplaceVendorBottomSheetBinding
import com.cymerio.android.utils.extensions.gone

class MarketplaceVendorsBottomSheetDialogFragment : ViewBindingBottomSheetDialogFragment<ShopFragmentMarketplaceVendorBottomSheetBinding>() {
    override fun forceRoundedCornersWhenExpanded(): Boolean = true

    override fun isSkipCollapsed(): Boolean = true

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ShopFragmentMarketplaceVendorBottomSheetBinding = ShopFragmentMarketplaceVendorBottomSheetBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The run branch fires only when the arguments or the title are null, because also returns
        // its non-null receiver. For example, newInstance(null, "x") stores a null title, so the
        // title view gets gone() while the description still receives its key.
        arguments?.getString(ARG_DIALOG_TITLE)?.also {
            viewBinding.mktpTitleTv.setTextKey(it)
        } ?: run {
            viewBinding.mktpTitleTv.gone()
        }

        // A missing description leaves that view untouched rather than hiding it.
        arguments?.getString(ARG_DIALOG_DESCRIPTION)?.also {
            viewBinding.mktpDescriptionTv.setTextKey(it)
        }
    }

    companion object {
        private const val ARG_DIALOG_TITLE = "arg_mktp_dialog_title"
        private const val ARG_DIALOG_DESCRIPTION = "arg_mktp_dialog_description"

        /**
         * Both values may be null; putString stores the null, and getString later returns it as
         * null.
         */
        fun newInstance(
            title: String?,
            description: String?
        ) = MarketplaceVendorsBottomSheetDialogFragment()
            .apply {
                this.arguments = Bundle()
                    .apply {
                        this.putString(ARG_DIALOG_TITLE, title)
                        this.putString(ARG_DIALOG_DESCRIPTION, description)
                    }
            }
    }
}
