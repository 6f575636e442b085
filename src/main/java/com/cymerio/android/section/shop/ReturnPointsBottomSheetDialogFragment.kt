/*
 * Shows a bottom sheet that lists the return-point addresses of one type and reports the user's
 * choice through the fragment result API under SELECT_RETURN_POINT_REQUEST_KEY. newInstance stores
 * the type in the arguments, and onViewCreated reads it back, asks the shop data fragment's
 * addressesBo for matching addresses and hands them to ReturnPointsAdapter. Picking an address
 * sends its id under SELECTED_ADDRESS_ID, and the "select other" button sends SELECTED_NEW set to
 * true. The close icon dismisses without setting any result.
 */
package com.cymerio.android.section.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cymerio.android.ViewBindingBottomSheetDialogFragment
import com.cymerio.android.databinding.AccountFragmentReturnPointsBootomSheetBinding
import com.cymerio.android.section.account.adapters.ReturnPointsAdapter
import com.cymerio.apicalls.models.Address

class ReturnPointsBottomSheetDialogFragment :
    ViewBindingBottomSheetDialogFragment<AccountFragmentReturnPointsBootomSheetBinding>() {

    /**
     * Narrows the base class's data fragment by a plain cast, so this sheet must be hosted where
     * that fragment is a ShopDataFragment or a ClassCastException is thrown.
     */
    override fun getDataFragment(): ShopDataFragment {
        return super.getDataFragment() as ShopDataFragment
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AccountFragmentReturnPointsBootomSheetBinding get() {
        return AccountFragmentReturnPointsBootomSheetBinding::inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.closeImageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                closeSheet(this@ReturnPointsBottomSheetDialogFragment, v)
            }
        })

        // When the type argument is absent, the list gets no adapter or layout manager and shows
        // nothing, while the close and "select other" buttons are still wired below.
        val returnPointType = requireArguments().getString("return_point_type")
        if (returnPointType != null) {

            val returnPointsRv = viewBinding.returnPointsRv

            val returnPointsAdapterListener = object :
                ReturnPointsAdapter.ReturnPointsAdapterListener {
                override fun onReturnAddressSelected(returnAddress: Address) {
                    val resultBundle = Bundle()
                    // Only the address id goes into the bundle, not the Address object; the result
                    // is set before dismiss so the listener registered for the key receives it.
                    resultBundle.putLong(SELECTED_ADDRESS_ID, returnAddress.addressId)
                    setFragmentResult(SELECT_RETURN_POINT_REQUEST_KEY, resultBundle)
                    dismiss()
                }

            }
            // The addresses are fetched once, when the view is created, and handed to the adapter
            // together with the listener above.
            val returnPointsAdapter = ReturnPointsAdapter(
                getDataFragment().addressesBo.getReturnPointsAddress(returnPointType),
                returnPointsAdapterListener
            )
            returnPointsRv.adapter = returnPointsAdapter
            returnPointsRv.layoutManager = LinearLayoutManager(requireContext())
            viewBinding.returnPointsRv.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
        }

        viewBinding.pickupSelectOtherButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectNewReturnPoint(this@ReturnPointsBottomSheetDialogFragment, v)
            }
        })

    }

    companion object {
        private fun selectNewReturnPoint(
            fragment: ReturnPointsBottomSheetDialogFragment,
            view: View?
        ) {
            val resultBundle = Bundle()
            resultBundle.putBoolean(SELECTED_NEW, true)
            fragment.setFragmentResult(SELECT_RETURN_POINT_REQUEST_KEY, resultBundle)
            fragment.dismiss()
        }

        /**
         * Closing sets no fragment result, so a listener for SELECT_RETURN_POINT_REQUEST_KEY is
         * not called on this path.
         */
        private fun closeSheet(fragment: ReturnPointsBottomSheetDialogFragment, view: View?) {
            fragment.dismiss()
        }

        /**
         * A result bundle holds either SELECTED_ADDRESS_ID or SELECTED_NEW, never both, so a
         * receiver has to check which key is present.
         */
        const val SELECT_RETURN_POINT_REQUEST_KEY = "select_return_point"
        const val SELECTED_ADDRESS_ID = "selected_address"
        const val SELECTED_NEW = "selected_new"

        fun newInstance(returnPointType: String): ReturnPointsBottomSheetDialogFragment {
            val returnPointsBottomSheetDialogFragment = ReturnPointsBottomSheetDialogFragment()
            val arguments = Bundle()
            // This literal key must match the one read in onViewCreated, because it has no shared
            // constant.
            arguments.putString("return_point_type", returnPointType)
            returnPointsBottomSheetDialogFragment.arguments = arguments
            return returnPointsBottomSheetDialogFragment
        }
    }
}
