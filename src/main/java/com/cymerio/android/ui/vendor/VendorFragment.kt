/*
 * Binds the layout in onViewCreated, starts collecting VendorViewModel's uiState while the view is
 * at least STARTED, and then asks the view model to load. Each state passes through render, which
 * shows loading, shows an error, or fills the views from the vendor item. The binding field is set
 * only between onViewCreated and onDestroyView, and render and onExpandItem do nothing outside
 * that span. Info pages go to a private adapter whose holders report link clicks and expansions
 * back to this fragment. The products button calls the host through the listener taken in
 * checkFragmentListenerImplementation.
 */
package com.cymerio.android.ui.vendor

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.controls.LoadingLayout
import com.cymerio.android.databinding.FragmentVendorBinding
import com.cymerio.android.events.ExternalUriEvent
import com.cymerio.android.repositories.mktp.MktpConfigHelper
import com.cymerio.android.repositories.vendor.model.VendorInfoItem
import com.cymerio.android.repositories.vendor.model.VendorInfoPageData
import com.cymerio.android.utils.FormattingUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Vendor page: name, rating, main information page, the other information pages as expandable
 * items, and a button to the vendor's products.
 */
@AndroidEntryPoint
class VendorFragment : Hilt_VendorFragment(), LoadingLayout.LoadingLayoutRetryListener,
    VendorInfoPageViewHolder.VendorInfoPageListener {

    /**
     * The products button calls this with the vendor's id and name, or an empty name when it has
     * none.
     */
    interface VendorFragmentListener {
        fun onSeeVendorProducts(vendorId: Long, vendorName: String)
    }

    private val viewModel: VendorViewModel by viewModels()
    /**
     * Cleared in onDestroyView so the fragment does not keep the destroyed view tree.
     */
    private var binding: FragmentVendorBinding? = null
    /**
     * Assigned by checkFragmentListenerImplementation; reading it before then throws.
     */
    private lateinit var listener: VendorFragmentListener

    override fun checkFragmentListenerImplementation() {
        // Throws ClassCastException when the host does not implement VendorFragmentListener.
        listener = getFragmentListener() as VendorFragmentListener
    }

    override fun onGetActionBarMode(): Int = 0

    override fun onGetFragmentLayoutId(): Int = R.layout.fragment_vendor

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentVendorBinding.bind(requireContentRoot())
        this.binding = binding

        binding.vendorInfoBackBtn.setOnClickListener { requireBaseActivity().onBackPressed() }
        binding.vendorLoadingLayout.setErrorListener(this)
        binding.vendorInfoPagesRv.layoutManager = LinearLayoutManager(requireContext())
        // The list scrolls with the outer contentNsv rather than on its own, which is why
        // onExpandItem scrolls contentNsv.
        binding.vendorInfoPagesRv.isNestedScrollingEnabled = false

        // The scope ends with the view. Collection is cancelled below STARTED and begins again on
        // the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState -> render(uiState) }
            }
        }
        // Called on every view creation, so a recreated view asks for the data again.
        viewModel.getVendorInfoData()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun render(uiState: VendorInfoUiState) {
        // A state arriving without a view is dropped.
        val binding = binding ?: return
        // Loading takes precedence over error, and error over data. A state with none of the three
        // leaves the views unchanged.
        when {
            uiState.isLoading -> binding.vendorLoadingLayout.startLoading()
            uiState.isError -> binding.vendorLoadingLayout.stopLoading(uiState.errorMessage)
            uiState.vendorInfoItem != null -> {
                binding.vendorLoadingLayout.stopLoading()
                bindVendorInfo(binding, uiState.vendorInfoItem)
            }
        }
    }

    private fun bindVendorInfo(binding: FragmentVendorBinding, item: VendorInfoItem) {
        binding.vendorTitleTv.text = item.vendorName.orEmpty()

        val rating = item.vendorRating
        // Both rating views are hidden when the rating is null or displayVendorRating() returns
        // false. The default locale decides the separator, so a rating of 4.46 shows as "4.5" or
        // as "4,5".
        val ratingVisibility = if (rating != null && MktpConfigHelper.displayVendorRating()) View.VISIBLE else View.GONE
        binding.vendorRatingBar.visibility = ratingVisibility
        binding.vendorRatingTv.visibility = ratingVisibility
        if (rating != null) {
            binding.vendorRatingBar.rating = rating
            binding.vendorRatingTv.text = String.format("%.1f", rating)
        }

        val mainPage = item.mainVendorInfoPage
        // The label and the text are shown or hidden together.
        val mainPageVisibility = if (mainPage != null) View.VISIBLE else View.GONE
        binding.vendorInfoLabelTv.visibility = mainPageVisibility
        binding.vendorMainInfoTv.visibility = mainPageVisibility
        if (mainPage != null) {
            binding.vendorInfoLabelTv.setTextKey(mainPage.title)
            FormattingUtils.loadHtml(binding.vendorMainInfoTv, mainPage.description)
        }

        // Every render that carries data sets a new adapter, which rebuilds the page list.
        binding.vendorInfoPagesRv.adapter = VendorInfoPagesAdapter(item.vendorInfoPageList, this)

        // The products button shows only when the vendor has a products action.
        binding.vendorSeeAllProductsBtn.visibility = if (item.vendorAction != null) View.VISIBLE else View.GONE
        // Uses the item captured at this bind.
        binding.vendorSeeAllProductsBtn.setOnClickListener {
            listener.onSeeVendorProducts(item.vendorId, item.vendorName.orEmpty())
        }
    }

    /**
     * Repeats the first load after an error.
     */
    override fun onLoadingRetry(loadingLayoutId: Int) {
        viewModel.getVendorInfoData()
    }

    override fun onHtmlLinkClicked(url: String) {
        // Posted as sticky, so a subscriber that registers later still receives it.
        EventBus.getDefault().postSticky(ExternalUriEvent(android.net.Uri.parse(url)))
    }

    /**
     * Scrolls so that the expanded page is in view.
     */
    override fun onExpandItem(viewHolder: VendorInfoPageViewHolder) {
        binding?.let {
            // The target is the list's top plus the item's top within the list. For example, 600
            // and 240 scroll to 840.
            it.contentNsv.smoothScrollTo(0, it.vendorInfoPagesRv.top + viewHolder.itemView.top)
        }
    }

    /**
     * Keeps the list it is given. Each new holder gets this fragment as its listener.
     */
    private class VendorInfoPagesAdapter(
        private val pages: List<VendorInfoPageData>,
        private val listener: VendorInfoPageViewHolder.VendorInfoPageListener
    ) : RecyclerView.Adapter<VendorInfoPageViewHolder>() {

        override fun getItemCount(): Int = pages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendorInfoPageViewHolder =
            VendorInfoPageViewHolder.newInstance(parent, listener)

        override fun onBindViewHolder(holder: VendorInfoPageViewHolder, position: Int) {
            holder.bind(pages[position])
        }
    }

    companion object {
        private const val ARG_VENDOR_ID = "arg_vendor_id"

        /**
         * VendorViewModel reads the id from its SavedStateHandle under the same key.
         */
        fun newInstance(vendorId: Long): VendorFragment {
            // The id goes into the arguments, which survive recreation of the fragment.
            val fragment = VendorFragment()
            fragment.arguments = Bundle().apply {
                putLong(ARG_VENDOR_ID, vendorId)
            }
            return fragment
        }
    }
}
