/*
 * Shows a size picker for a product and returns the chosen size through the fragment result API
 * under SELECT_SIZE_REQUEST_KEY. newInstance packs a product-details cache key, a request code and
 * the current size into the arguments. onViewCreated uses the key to load sizes from the shop data
 * fragment, picks a title from the request code and registers the fragment as the selector's
 * listener. When a size is picked, onSizeSelected sends the request code back with the size so the
 * receiver can tell which action opened the sheet, then dismisses.
 */
package com.cymerio.android.section.shop

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import com.cymerio.android.R
import com.cymerio.android.ViewBindingBottomSheetDialogFragment
import com.cymerio.android.controls.sizeselector.FdProductSizeSelectorView
import com.cymerio.android.databinding.ShopFragmentSizesBootomSheetBinding
import com.cymerio.android.section.shop.adapters.ProductDetailsSizeDataSet

class SizesBottomSheetDialogFragment :
    ViewBindingBottomSheetDialogFragment<ShopFragmentSizesBootomSheetBinding>(),
    FdProductSizeSelectorView.OnSizeSelectListener {

    private var detailsCacheKey: String? = null
    /**
     * Starts at 0 and is replaced in onViewCreated by the argument value; Bundle.getInt also
     * yields 0 when the key is missing.
     */
    private var requestCode = 0

    override fun getDataFragment(): ShopDataFragment {
        return super.getDataFragment() as ShopDataFragment
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ShopFragmentSizesBootomSheetBinding get() {
        return ShopFragmentSizesBootomSheetBinding::inflate
    }

    /**
     * The back press goes to the selector view, and its Boolean is passed on unchanged to the base
     * class's back handling.
     */
    override fun onBackPressed(): Boolean {
        return viewBinding.sizeSelectorView.handleOnBackPressed()
    }

    /**
     * position is ignored. The bundle carries the request code that opened the sheet and
     * item.size, and it is set before dismiss so the result is delivered.
     */
    override fun onSizeSelected(item: ProductDetailsSizeDataSet, position: Int) {
        val resultBundle = Bundle()
        resultBundle.putInt(SELECT_SIZE_REQUEST_CODE, requestCode)
        resultBundle.putString(SELECT_SIZE_SELECTED_SIZE, item.size)
        setFragmentResult(SELECT_SIZE_REQUEST_KEY, resultBundle)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        detailsCacheKey = requireArguments().getString("details_cache_key")
        requestCode = requireArguments().getInt(SELECT_SIZE_REQUEST_CODE)
        val selectedSize = requireArguments().getString(SELECT_SIZE_SELECTED_SIZE)

        if (detailsCacheKey != null) {
            // Request code 1 lists only getProductDetailAvailableSizes, and any other code, such
            // as 2, lists every entry from getProductDetailSizes.
            if (requestCode == 1) {
                viewBinding.sizeSelectorView.setData(
                    getDataFragment().getProductDetailsBo(detailsCacheKey!!)
                        .getProductDetailAvailableSizes()
                )
            } else {
                viewBinding.sizeSelectorView.setData(
                    getDataFragment().getProductDetailsBo(detailsCacheKey!!)
                        .getProductDetailSizes()
                )
            }
        }

        // For example, code 1 gives the add-to-cart title and code 2 the favourites title. Any
        // other code uses the product's characteristic title when it is non-empty, or else the
        // default title. For those other codes the cache key is required, because the !! throws
        // NullPointerException when it is missing. A null context makes the title null.
        viewBinding.sizeSelectorView.setTitle(
            when (requestCode) {
                1 -> context?.getString(R.string.size_selector_title_add_to_cart)
                2 -> context?.getString(R.string.size_selector_title_add_to_favourites)
                else -> if (!TextUtils.isEmpty(
                        getDataFragment().getProductDetailsBo(detailsCacheKey!!)
                            .getProductCharacteristicTitle()
                    )
                ) {

                    getDataFragment().getProductDetailsBo(detailsCacheKey!!)
                        .getProductCharacteristicTitle()
                } else {
                    context?.getString(R.string.size_selector_title_default)
                }
            }
        )

        // The selector also receives the request code, and the selected size is passed through as
        // given, which may be null.
        viewBinding.sizeSelectorView.setRequestCode(requestCode)
        viewBinding.sizeSelectorView.setOnSizeSelectListener(this)
        viewBinding.sizeSelectorView.setSelectedSize(selectedSize)
    }

    companion object {

        const val SELECT_SIZE_REQUEST_KEY = "select_size"
        const val SELECT_SIZE_REQUEST_CODE = "request_code"
        const val SELECT_SIZE_SELECTED_SIZE = "selected_size"

        /**
         * requestCode 1 or 2 chooses the cart or favourites variant, and other values fall back to
         * the product title. The key must name product details already known to ShopDataFragment.
         */
        fun newInstance(detailsCacheKey: String, requestCode: Int, selectedSize: String?): SizesBottomSheetDialogFragment {
            val sizesBottomSheetDialogFragment = SizesBottomSheetDialogFragment()
            val arguments = Bundle()
            arguments.putString("details_cache_key", detailsCacheKey)
            arguments.putInt(SELECT_SIZE_REQUEST_CODE, requestCode)
            arguments.putString(SELECT_SIZE_SELECTED_SIZE, selectedSize)
            sizesBottomSheetDialogFragment.arguments = arguments
            return sizesBottomSheetDialogFragment
        }
    }
}
