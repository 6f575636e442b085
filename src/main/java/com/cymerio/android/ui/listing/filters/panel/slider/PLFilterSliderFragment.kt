/*
 * Shows a range slider for one listing filter, fills it from each PLFUiState the base class passes
 * to onNewData, and sends chosen ranges to PLFilterSliderViewModel through applySliderRange.
 * Ranges arrive by two paths: seek bar drags, whose eased positions are converted back to real
 * values and applied only when a move completes, and a result under the "select_slider_value" key
 * on the parent fragment manager, where the min and max bottom sheets are also shown. The last
 * filter received is kept in filter, which the easing conversion and the bottom sheets read.
 * Header and footer clicks go back, close, reset or apply through base class calls.
 */
package com.cymerio.android.ui.listing.filters.panel.slider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.viewModels
import com.cymerio.android.R
import com.cymerio.android.controls.FdRangeSeekBar
import com.cymerio.android.databinding.PlfFragmentSliderBinding
import com.cymerio.android.repositories.listing.config.PlfConfigHelper
import com.cymerio.android.repositories.listing.data.filters.PLFilter
import com.cymerio.android.ui.listing.filters.PLFUtils
import com.cymerio.android.ui.listing.filters.panel.PLFUiState
import com.cymerio.android.ui.listing.filters.panel.PLFilterFragment
import com.cymerio.android.utils.CommonUtils
import com.cymerio.android.utils.extensions.setVisible
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PLFilterSliderFragment : Hilt_PLFilterSliderFragment<PlfFragmentSliderBinding>(), FdRangeSeekBar.OnRangeSeekBarChangeListener<Long?>, FragmentResultListener {

    companion object {
        fun newInstance(listingCacheKey: String, filterKey: String, hasBack: Boolean): PLFilterSliderFragment {
            // The cast at the return relies on the base factory handing back the object built by
            // the lambda.
            val aFragment = PLFilterFragment.newInstance(
                listingCacheKey,
                filterKey,
                hasBack
            ) { PLFilterSliderFragment() }
            return aFragment as PLFilterSliderFragment
        }
    }

    /**
     * Null until the first state with a filter arrives. While null, the min and max label clicks
     * do nothing and the easing conversion gets a null exponent.
     */
    var filter: PLFilter? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PlfFragmentSliderBinding get() = PlfFragmentSliderBinding::inflate

    override val viewModel: PLFilterSliderViewModel by viewModels()

    override fun onNewData(plfUiState: PLFUiState) {
        // With no filter, only the reset label is hidden; INVISIBLE keeps its layout space, unlike
        // a gone view.
        plfUiState.plFilter?.let { filter->
            this.filter = filter

            viewBinding.header.apply {
                // Reset is offered only while at least one temporary selection exists.
                resetTextView.setVisible(filter.tempSelectedCount > 0)
                filterNameTextView.text = filter.filterName
            }

            viewBinding.footer.applyButton.setTextKey(
                PLFUtils.getSeeAllText(plfUiState.totalFilteredProducts)
            )

            // The range is set before the selected values so they are placed against the current
            // min and max. Selected positions are eased, so start and end go through the
            // inverse easing with easingExp.
            viewBinding.fplSeekbar.setRangeValues(filter.min, filter.max)
            viewBinding.fplSeekbar.selectedMinValue = CommonUtils.getInverseAdjustedValue2(
                filter.min,
                filter.max,
                filter.start,
                filter.easingExp
            )
            viewBinding.fplSeekbar.selectedMaxValue = CommonUtils.getInverseAdjustedValue2(
                filter.min,
                filter.max,
                filter.end,
                filter.easingExp
            )

            // The listener and notify-while-dragging are set again on every state. With notify on,
            // drags call onRangeSeekBarValuesChanged on each step, so the labels follow the
            // thumbs.
            viewBinding.fplSeekbar.setOnRangeSeekBarChangeListener(this)
            viewBinding.fplSeekbar.setNotifyWhileDragging(true)

            // Labels show the real start and end, not the eased thumb positions.
            viewBinding.fplRangeMinTv.text = filter.start.toString()
            viewBinding.fplRangeMaxTv.text = filter.end.toString()

            updateSyncState(plfUiState.isSyncing)
        } ?: run {
            viewBinding.header.resetTextView.visibility = View.INVISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding.header) {
            // Without a back step, the back icon becomes a close icon. It is visible when config
            // enables the close button or a back step exists.
            if (!hasBack()) {
                backImageView.setImageResource(R.drawable.ic_btn_close)
            }
            backImageView.setOnClickListener(this@PLFilterSliderFragment::onBackClick)
            backImageView.setVisible(PlfConfigHelper.isCloseButtonEnabled() || hasBack())
            resetTextView.setOnClickListener(this@PLFilterSliderFragment::onResetClick)
        }

        with(viewBinding.footer) {
            applyButton.setOnClickListener(this@PLFilterSliderFragment::onApplyClick)
        }

        viewBinding.fplRangeMinTv.setOnClickListener(this@PLFilterSliderFragment::onMinValueClick)
        viewBinding.fplRangeMaxTv.setOnClickListener(this@PLFilterSliderFragment::onMaxValueClick)

        // Bound to viewLifecycleOwner, so the listener stops when the view is destroyed and is
        // registered again on the next onViewCreated.
        parentFragmentManager.setFragmentResultListener("select_slider_value", viewLifecycleOwner, this)
    }

    // Seekbar positions are eased; convert them back to real filter values
    override fun onRangeSeekBarValuesChanged(bar: FdRangeSeekBar<Long?>, minValue: Long?, maxValue: Long?, moveCompleted: Boolean) {
        // The bar's absolute bounds are the filter.min and filter.max set in onNewData, so the
        // conversion mirrors the inverse easing used there.
        val adjustedMin = CommonUtils.getDirectAdjustedValue2(
            bar.getAbsoluteMinValue(), bar.getAbsoluteMaxValue(), minValue, filter?.easingExp
        )
        val adjustedMax = CommonUtils.getDirectAdjustedValue2(
            bar.getAbsoluteMinValue(), bar.getAbsoluteMaxValue(), maxValue, filter?.easingExp
        )

        // The view model gets one update per finished drag rather than one per step. The labels
        // below still refresh on every call.
        if (moveCompleted) {
            applySliderRange(adjustedMin, adjustedMax)
        }

        viewBinding.fplRangeMinTv.text = adjustedMin.toString()
        viewBinding.fplRangeMaxTv.text = adjustedMax.toString()
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if ("select_slider_value" == requestKey) {
            // getLong gives 0 when a key is missing from the bundle.
            val start = result.getLong("start")
            val end = result.getLong("end")
            applySliderRange(start, end)
        }
    }

    private fun applySliderRange(minValue: Long, maxValue: Long) {
        viewModel.updateSliderFilter(minValue, maxValue)
    }

    private fun onBackClick(view: View) {
        // Steps back when there is somewhere to go, otherwise closes the panel with the "close"
        // reason.
        if (hasBack()) {
            goBack()
        } else {
            close("close")
        }
    }

    private fun onResetClick(view: View) {
        clearFilter()
    }

    private fun onApplyClick(view: View) {
        // Apply only closes, with the "button" reason; ranges have already gone to the view model
        // on each completed move or bottom sheet result.
        close("button")
    }

    private fun onMinValueClick(view: View) {
        filter?.let {
            // The Boolean is true for the min label and false for the max label.
            SliderValueSelectorBottomSheetDialogFragment.newInstance(it, true)
                .show(parentFragmentManager, null)
        }
    }

    private fun onMaxValueClick(view: View) {
        filter?.let {
            SliderValueSelectorBottomSheetDialogFragment.newInstance(it, false)
                .show(parentFragmentManager, null)
        }
    }

    private fun updateSyncState(isSyncing: Boolean) {
        viewBinding.header.filterSyncProgressIndicator.setVisible(isSyncing)
        if (isSyncing) {
            viewBinding.footer.applyButton.startLoading()
        } else {
            viewBinding.footer.applyButton.stopLoading()
        }
        // The blocking overlay appears only while syncing and when config enables waiting during
        // apply.
        viewBinding.disabledView.setVisible(isSyncing && PlfConfigHelper.isWaitWhileApplyingEnabled())
    }
}
