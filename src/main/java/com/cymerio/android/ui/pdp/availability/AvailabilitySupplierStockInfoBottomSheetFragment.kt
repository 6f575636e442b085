/*
 * Shows a bottom sheet dialog with supplier stock information for the product page. The layout
 * comes from the generated view binding, and the only behaviour added here is closing the sheet
 * from its close icon.
 */
package com.cymerio.android.ui.pdp.availability

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cymerio.android.ViewBindingBottomSheetDialogFragment
import com.cymerio.android.databinding.AvailabilitySupplierStockInfoFragmentBottomSheetBinding

class AvailabilitySupplierStockInfoBottomSheetFragment : ViewBindingBottomSheetDialogFragment<AvailabilitySupplierStockInfoFragmentBottomSheetBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): AvailabilitySupplierStockInfoBottomSheetFragment {
            return AvailabilitySupplierStockInfoBottomSheetFragment()
        }
    }

    /**
     * Supplies the generated binding's inflate function so the base class can create viewBinding
     * from it.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AvailabilitySupplierStockInfoFragmentBottomSheetBinding
        get() = AvailabilitySupplierStockInfoFragmentBottomSheetBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.closeImageView.setOnClickListener { dismiss() }
    }
}
