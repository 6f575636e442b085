/*
 * A bottom sheet that loads a product's insert items and lists them, and closes itself when an
 * item is tapped or there is nothing to show. newInstance stores a cache key. onViewCreated sets
 * up the list, subscribes to the view model's insert data, then asks the view model to load. For
 * that load it uses the key to take the product's inserts from the shop data fragment, together
 * with the customer banner tags. Taps dismiss the sheet and pass the link to the host activity
 * when that activity is a ShopActivity.
 */
package com.cymerio.android.ui.pdp.inserts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.content.DataManager
import com.cymerio.android.databinding.PdpInsertsFragmentBottomSheetBinding
import com.cymerio.android.repositories.pdp.data.inserts.PdpInsertWidgetItem
import com.cymerio.android.repositories.pdp.data.inserts.PdpInsertsWidgetData
import com.cymerio.android.section.shop.ShopActivity
import com.cymerio.android.section.shop.ShopDataFragment
import com.cymerio.apicalls.FdApiError
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class PdpInsertsBottomSheetFragment : Hilt_PdpInsertsBottomSheetFragment<PdpInsertsFragmentBottomSheetBinding>(), PdpInsertsAdapter.PdpInsertsAdapterListener {

    val viewModel: PdpInsertsViewModel by viewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PdpInsertsFragmentBottomSheetBinding
        get() = PdpInsertsFragmentBottomSheetBinding::inflate

    /**
     * The cast uses `as`, so this throws ClassCastException unless the base data fragment is a
     * ShopDataFragment.
     */
    override fun getDataFragment(): ShopDataFragment {
        return super.getDataFragment() as ShopDataFragment
    }

    /**
     * Dismisses first and routes only when the item has a cta, so an item without one just closes
     * the sheet. If the host is not a ShopActivity, the link is dropped.
     */
    override fun onPdpInsertsItemClicked(item: PdpInsertWidgetItem) {

        dismiss()
        item.cta?.let { cta ->

            (requireActivity() as? ShopActivity)?.handleLink(cta.convertUrl, cta.url)
        }
    }

    override fun onPdpInsertsItemUrlClicked(url: String) {

        dismiss()
        (requireActivity() as? ShopActivity)?.handleLinkWithConvert(url)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        viewBinding.closeImageView.setOnClickListener { dismiss() }

        viewBinding.pdpInsertsRecyclerView.adapter = PdpInsertsAdapter(
            listener = this
        )

        viewBinding.pdpInsertsRecyclerView.layoutManager = LinearLayoutManager(context)

        viewBinding.pdpInsertsRecyclerView.addItemDecoration(SpacingItemDecoration(
            view.context.resources.getDimensionPixelSize(R.dimen.detail_page_inserts_item_padding_hor),
            view.context.resources.getDimensionPixelSize(R.dimen.detail_page_inserts_item_padding_vert)
        ))

        // The observer is bound to viewLifecycleOwner, so updates stop once the sheet's view is
        // destroyed.
        viewModel.pdpInsertsWidget.observe(viewLifecycleOwner, object : FdApiResourceObserver<PdpInsertsWidgetData>() {

            override fun onAvailable(data: PdpInsertsWidgetData, updating: Boolean) {

                (viewBinding.pdpInsertsRecyclerView.adapter as PdpInsertsAdapter?)?.setData(data.items)
            }

            // While loading, the sheet stays open; once loading ends without data, it closes
            // instead of showing an empty list.
            override fun onUnavailable(loading: Boolean) {

                // If we failed or had no data, simply show nothing.
                if (!loading) {

                    dismiss()
                }
            }

            override fun onError(error: FdApiError) {

                // If we failed or had no data, simply show nothing.
                dismiss()
            }
        })

        // getProductDetailsBo is called only when the cache key argument exists; otherwise null is
        // passed as the inserts.
        viewModel.loadPdpInserts(
            arguments?.getString("details_cache_key")?.let { productDetailsKey ->
                getDataFragment().getProductDetailsBo(productDetailsKey).inserts
            },
            DataManager.getInstance().customerBannerTags,
            false
        )
    }

    companion object {

        /**
         * The key is the one later used to look up the cached product details through the data
         * fragment.
         */
        fun newInstance(detailsCacheKey: String): PdpInsertsBottomSheetFragment {
            return PdpInsertsBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString("details_cache_key", detailsCacheKey)
                }
            }
        }
    }
}
