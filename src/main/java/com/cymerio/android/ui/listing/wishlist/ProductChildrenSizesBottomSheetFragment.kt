/*
 * Shows a bottom sheet that lists a product's child sizes and hands the one the user picks back to
 * whoever opened it. newInstance stores the product id and optional tracking data in the
 * arguments. onViewCreated sets up the list, renders view-model state while the view is STARTED,
 * and asks for the children to load. A tap copies the item with the tracking data, posts it under
 * a fixed request key and dismisses the sheet. Callers register through
 * registerFragmentResultListener and unpack the result with handleFragmentResult.
 */
package com.cymerio.android.ui.listing.wishlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.cymerio.android.R
import com.cymerio.android.controls.LoadingLayout
import com.cymerio.android.databinding.FragmentProductChildrenSizeBottomSheetBinding
import com.cymerio.android.repositories.listing.data.wishlist.ProductChildSizeItem
import com.cymerio.android.repositories.listing.data.wishlist.ProductChildTrackingData
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProductChildrenSizesBottomSheetFragment :
    Hilt_ProductChildrenSizesBottomSheetFragment<FragmentProductChildrenSizeBottomSheetBinding>(),
    LoadingLayout.LoadingLayoutRetryListener,
    ProductChildrenSizesListener {

    private val viewModel by viewModels<ProductChildrenSizeViewModel>()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentProductChildrenSizeBottomSheetBinding
        get() = FragmentProductChildrenSizeBottomSheetBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The container's error action sends a fresh LoadChildren request; its id argument is
        // ignored.
        viewBinding.childSizesContainer.setErrorListener(this::requestChildrenLoad)

        viewBinding.sizeSelectorRv.apply {
            adapter = ProductChildrenSizesAdapter(this@ProductChildrenSizesBottomSheetFragment)
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            ContextCompat.getDrawable(requireContext(), R.drawable.product_sizes_separator)?.let { drawable ->
                addItemDecoration(
                    ProductChildrenSizesDecorator(
                        context = requireContext(),
                        dividerDrawable = drawable
                    )
                )
            }
        }

        // Collection is bound to the view lifecycle, so a destroyed view never receives state.
        // repeatOnLifecycle stops collecting below STARTED and restarts it when the sheet becomes
        // visible again.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.childrenSizesStateFlow.collect(::renderUiState)
            }
        }

        // Sent on every view creation, after the collector is launched.
        viewModel.sendUiAction(ProductChildrenSizeViewModel.UiAction.LoadChildren)
    }

    private fun renderUiState(uiState: ProductChildrenSizeViewModel.UiState) {
        with(viewBinding.childSizesContainer) {
            // Loading wins over an error: isLoading true with an error set still shows the
            // spinner.
            when {
                uiState.isLoading -> startLoading()
                uiState.loadingError != null -> stopLoading(uiState.loadingError)
                else -> stopLoading()
            }
        }

        // If the adapter is missing or of another type, the safe cast yields null and the list
        // update is skipped.
        val sizesAdapter = viewBinding.sizeSelectorRv.adapter as? ProductChildrenSizesAdapter
        sizesAdapter?.submitList(uiState.productDetailsSizeList)
    }

    private fun requestChildrenLoad(loadingLayoutId: Int) {
        viewModel.sendUiAction(ProductChildrenSizeViewModel.UiAction.LoadChildren)
    }

    /**
     * Retry from the loading layout only reports that the error was handled; it does not reload.
     */
    override fun onLoadingRetry(loadingLayoutId: Int) {
        viewModel.sendUiAction(ProductChildrenSizeViewModel.UiAction.LoadingErrorHandled)
    }

    override fun onProductChildSelected(
        item: ProductChildSizeItem,
    ) {
        // Missing fragment arguments leave the tracking data unset
        val trackingData = try {
            requireArguments().getParcelable<ProductChildTrackingData>(ARG_PRODUCT_TRACKING_DATA)
        } catch (e: IllegalStateException) {
            null
        }
        // The copy carries the tracking data given to newInstance, so the caller receives it with
        // the selection; null stays null.
        val bundle = Bundle().apply {
            putParcelable(
                KEY_SELECTED_PRODUCT_CHILD_ITEM,
                item.copy(
                    trackingData = trackingData
                )
            )
        }

        setFragmentResult(
            REQUEST_KEY_SELECT_SIZE,
            bundle
        )
        // The result is set before dismissing, so a registered listener gets it once its owner is
        // at least STARTED.
        dismiss()
    }

    companion object {
        const val ARG_PRODUCT_ID = "arg_product_id"
        private const val ARG_PRODUCT_TRACKING_DATA = "arg_product_tracking_data"
        private const val REQUEST_KEY_SELECT_SIZE = "product_select_size_request"
        private const val KEY_SELECTED_PRODUCT_CHILD_ITEM = "selected_product_child_size_item"

        @JvmStatic
        fun newInstance(
            productId: Long,
            productChildTrackingData: ProductChildTrackingData?,
        ) = ProductChildrenSizesBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_PRODUCT_ID, productId)
                putParcelable(ARG_PRODUCT_TRACKING_DATA, productChildTrackingData)
            }
        }

        @JvmStatic
        fun registerFragmentResultListener(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            listener: FragmentResultListener,
        ) {
            // Registering with a lifecycle owner removes the listener when that owner is
            // destroyed.
            fragmentManager.setFragmentResultListener(
                REQUEST_KEY_SELECT_SIZE,
                lifecycleOwner,
                listener,
            )
        }

        @JvmStatic
        fun handleFragmentResult(
            requestKey: String,
            result: Bundle,
            onResult: (ProductChildSizeItem) -> Unit
        ) {
            // Results under other request keys, or without a parcelled item, never reach onResult.
            if (requestKey == REQUEST_KEY_SELECT_SIZE) {
                result.getParcelable<ProductChildSizeItem>(KEY_SELECTED_PRODUCT_CHILD_ITEM)?.let(onResult)
            }
        }
    }
}
