/*
 * Shows a vendor's rating bars for an order in a bottom sheet and, when rating is allowed, sends
 * the general, delivery, packaging and quality scores through OrderHistoryDetailsViewModel.
 * newInstance packs the order and vendor data into arguments, and onViewCreated binds them to the
 * views before observing the view model's sendRating stream. An error or an available response
 * goes to dismissWithResult, which stores a bundle that onDismiss then posts under
 * RESPONSE_RATING. A dismissal with no stored bundle posts a cancel flag instead, so the caller
 * gets exactly one result per dismissal.
 */
package com.cymerio.android.ui.customer.orderhistory.details

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.content.DataManager
import com.cymerio.android.databinding.FragmentSendVendorRatingBinding
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.models.SendVendorRatingRequestData
import com.cymerio.apicalls.models.SendVendorRatingResponseData
import com.cymerio.apicalls.models.VendorRatingFeedback
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SendVendorRatingBottomSheet : Hilt_SendVendorRatingBottomSheet<FragmentSendVendorRatingBinding>() {

    companion object {

        const val RESPONSE_RATING = "RESPONSE_RATING"

        /**
         * The key strings differ from the constant names, so the sender and the reader must both
         * use these constants rather than literal strings.
         */
        const val ARG_VENDOR_RATING_FEEDBACK = "ARG_DELIVERY_RATING_VENDOR"
        const val ARG_SELECTED_VENDOR_RATING = "ARG_GENERAL_RATING_VENDOR"
        const val ARG_VENDOR_NAME = "ARG_VENDOR_NAME"
        const val ARG_VENDOR_ID = "ARG_VENDOR_ID"
        const val ARG_ORDER_ID = "ARG_ORDER_ID"
        const val ARG_SOURCE_LINK = "ARG_SOURCE_LINK"
        const val ARG_RATING_ALLOWED = "ARG_RATING_ALLOWED"

        /**
         * Set only by onDismiss when no result was stored, for example when the user closes the
         * sheet before sending.
         */
        const val ARG_CANCEL_VENDOR_RATING = "ARG_CANCEL_VENDOR_RATING"
        /**
         * A success result is an empty bundle, so the caller tells success from failure by this
         * key being absent.
         */
        const val ARG_ERROR_MESSAGE = "ARG_ERROR_MESSAGE"

        /**
         * The selected rating is stored as a Float and is truncated to Int for display. A null
         * sourceLink leaves the send button doing nothing on click.
         */
        fun newInstance(
            selectedRating: Float,
            vendorName: String,
            vendorId: Long,
            orderId: Long,
            sourceLink: String?,
            ratingAllowed: Boolean,
            vendorRatingFeedback: VendorRatingFeedback?
        ): SendVendorRatingBottomSheet {
            return SendVendorRatingBottomSheet().apply {
                arguments = bundleOf(
                    ARG_SELECTED_VENDOR_RATING to selectedRating,
                    ARG_VENDOR_RATING_FEEDBACK to vendorRatingFeedback,
                    ARG_VENDOR_NAME to vendorName,
                    ARG_VENDOR_ID to vendorId,
                    ARG_ORDER_ID to orderId,
                    ARG_SOURCE_LINK to sourceLink,
                    ARG_RATING_ALLOWED to ratingAllowed
                )
            }
        }
    }

    override fun forceRoundedCornersWhenExpanded(): Boolean = true

    override fun isSkipCollapsed(): Boolean = true

    /**
     * viewModels() scopes this view model to the sheet itself, not to the screen that opened it.
     */
    private val viewModel by viewModels<OrderHistoryDetailsViewModel>()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSendVendorRatingBinding
        get() = FragmentSendVendorRatingBinding::inflate

    /**
     * Null until a send finishes; onDismiss reads it to pick the posted result.
     */
    private var resultBundle: Bundle? = null

    private fun dismissWithResult(bundle: Bundle) {
        // Must be assigned before dismiss(), because onDismiss reads this field during the
        // dismissal.
        resultBundle = bundle
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // If resultBundle is null, the caller receives a bundle of ARG_CANCEL_VENDOR_RATING set to
        // true.
        setFragmentResult(RESPONSE_RATING, resultBundle ?: bundleOf(ARG_CANCEL_VENDOR_RATING to true))
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are bound before the observer is attached, and the loader is then cleared so
        // the sheet opens idle.
        bindArguments()
        observeSendRating()
        setLoadingState(false)
    }

    private fun observeSendRating() {
        viewModel.sendRating.observe(viewLifecycleOwner, object : FdApiResourceObserver<SendVendorRatingResponseData>() {
            override fun onError(error: FdApiError) {
                setLoadingState(false)
                dismissWithResult(bundleOf(ARG_ERROR_MESSAGE to error.message))
            }

            override fun onUnavailable(loading: Boolean) {
                setLoadingState(loading)
            }

            override fun onAvailable(data: SendVendorRatingResponseData, updating: Boolean) {
                setLoadingState(updating)
                // A null error flag counts as success, since only an explicit true takes the error
                // path.
                if (data.error == true) {
                    dismissWithResult(bundleOf(ARG_ERROR_MESSAGE to data.errorMessage))
                } else {
                    dismissWithResult(bundleOf())
                }
            }
        })
    }

    private fun bindArguments() {
        arguments?.let { bundle ->
            viewBinding.tvVendorName.setText(bundle.getString(ARG_VENDOR_NAME))
            // Stays empty only for a read-only sheet with no feedback parcel, so the change
            // listener below then formats an empty label.
            var labelSelectedRating = ""
            // getBoolean returns false when the key is missing, so a sheet created without this
            // argument opens read-only.
            if (!bundle.getBoolean(ARG_RATING_ALLOWED)) {
                viewBinding.tvLabelRateTheSeller.setTextKey(R.string.toc_rate_the_seller_int)
                with(viewBinding.btnSendRating) {
                    setVisible(false)
                }
                with(viewBinding.tvQualityRating) {
                    setVisible(false)
                }
                with(viewBinding) {
                    rbDelivery.isEnabled = false
                    rbVendorSelectedRating.isEnabled = false
                    rbPackaging.isEnabled = false
                    rbQuality.isEnabled = false
                }

                // The safe cast gives null for a missing parcel or one of another type, which
                // leaves the bars at their layout values.
                val vendorRatingFeedback = bundle.getParcelable<Parcelable>(ARG_VENDOR_RATING_FEEDBACK) as? VendorRatingFeedback
                if (vendorRatingFeedback != null) {
                    labelSelectedRating = DataManager.getInstance().getLocalization(R.string.toc_vendor_selected_rating)
                    viewBinding.rbDelivery.rating = vendorRatingFeedback.delivery.toFloat()
                    viewBinding.rbPackaging.rating = vendorRatingFeedback.packaging.toFloat()
                    viewBinding.rbQuality.rating = vendorRatingFeedback.quality.toFloat()
                    viewBinding.rbVendorSelectedRating.rating = vendorRatingFeedback.general.toFloat()
                    // The label gets the stored general score and the bar's star count, for
                    // example 4 and 5 when general is 4 and numStars is 5.
                    viewBinding.tvSelectedRating.text = String.format(
                        labelSelectedRating,
                        vendorRatingFeedback.general,
                        viewBinding.rbVendorSelectedRating.numStars
                    )
                }

            } else {
                labelSelectedRating = DataManager.getInstance().getLocalization(R.string.toc_selected_rating)
                viewBinding.tvLabelRateTheSeller.setTextKey(R.string.seller_rate_the_seller)

                // getFloat falls back to 0f when the key is missing, which leaves the general bar
                // empty.
                viewBinding.rbVendorSelectedRating.rating = bundle.getFloat(ARG_SELECTED_VENDOR_RATING)
                // When rating is allowed but no feedback parcel was passed (a first rating), the
                // part bars keep their layout values.
                val vendorRatingFeedback = bundle.getParcelable<Parcelable>(ARG_VENDOR_RATING_FEEDBACK) as? VendorRatingFeedback
                if (vendorRatingFeedback != null) {
                    viewBinding.rbDelivery.rating = vendorRatingFeedback.delivery.toFloat()
                    viewBinding.rbPackaging.rating = vendorRatingFeedback.packaging.toFloat()
                    viewBinding.rbQuality.rating = vendorRatingFeedback.quality.toFloat()
                }

                // toInt truncates, so a selected rating of 3.5 is shown as 3.
                viewBinding.tvSelectedRating.text = String.format(
                    labelSelectedRating,
                    bundle.getFloat(ARG_SELECTED_VENDOR_RATING).toInt(),
                    viewBinding.rbVendorSelectedRating.numStars
                )
            }

            // Attached after the initial ratings are set, so those assignments do not fire it, and
            // the send button keeps its layout-enabled state until the user changes the bar. A
            // rating of 0 disables sending.
            viewBinding.rbVendorSelectedRating.setOnRatingBarChangeListener { _, rating, _ ->
                viewBinding.btnSendRating.isEnabled = rating > 0
                viewBinding.tvSelectedRating.text = String.format(
                    labelSelectedRating,
                    rating.toInt(),
                    viewBinding.rbVendorSelectedRating.numStars
                )
            }

            // Each bar's Float rating is truncated to Int in the request, so a delivery bar at 2.5
            // is sent as 2.
            viewBinding.btnSendRating.setOnClickListener {
                bundle.getString(ARG_SOURCE_LINK)?.let {
                    viewModel.sendRating(
                        SendVendorRatingRequestData(
                            VendorRatingFeedback(
                                viewBinding.rbVendorSelectedRating.rating.toInt(),
                                viewBinding.rbDelivery.rating.toInt(),
                                viewBinding.rbPackaging.rating.toInt(),
                                viewBinding.rbQuality.rating.toInt()
                            ),
                            it,
                            bundle.getLong(ARG_VENDOR_ID),
                            bundle.getLong(ARG_ORDER_ID)
                        )
                    )
                }
            }

        }
    }

    /**
     * Used both for the observer's loading flags and for the idle state set on creation.
     */
    private fun setLoadingState(showLoading: Boolean) {
        if (showLoading) viewBinding.loadingLayout.startLoading()
        else viewBinding.loadingLayout.stopLoading()
    }
}
