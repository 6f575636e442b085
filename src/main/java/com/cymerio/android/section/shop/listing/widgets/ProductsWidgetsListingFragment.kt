/*
 * Shows a two-column product grid whose contents come from a widgets request described by the
 * serialized arguments. onViewCreated builds the adapter with a listener that sends navigation and
 * info taps to the host listener, sets up the grid and the error retry, then turns the arguments
 * into a scenario and loads it. When the scenario result is empty or fails, the most-wanted widget
 * for the current category is loaded instead. Both observers replace the shared products list and
 * rebuild the adapter rows through buildSpannedList, using the layout mode held in ProductListBo,
 * which the action bar button cycles. Wishlist adds go either through a size bottom sheet, whose
 * result returns through onFragmentResult, or straight through favViewModel for simple products.
 */
package com.cymerio.android.section.shop.listing.widgets

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.ActionBarFragment
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.databinding.FragmentProductsWidgetsListingBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.products.ProductsWidgetData
import com.cymerio.android.repositories.home.data.products.ProductsWidgetItem
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.repositories.listing.data.wishlist.ProductChildSizeItem
import com.cymerio.android.repositories.listing.data.wishlist.ProductChildTrackingData
import com.cymerio.android.section.shop.PricingData
import com.cymerio.android.section.shop.bo.ProductListBo
import com.cymerio.android.section.shop.listing.ProductListFragment_V2
import com.cymerio.android.section.shop.listing.adapter.v2.ProductListAdapter_V2
import com.cymerio.android.section.shop.listing.decorators.v2.OnItemViewTypeListener_V2
import com.cymerio.android.section.shop.listing.decorators.v2.ProductListItemDecoration_V2
import com.cymerio.android.section.shop.listing.widgets.utils.WidgetListingDeepLinkDataParser
import com.cymerio.android.section.shop.models.ProfileFilterSlotElement
import com.cymerio.android.ui.fav.ProductChildrenSizeAddToFavViewModel
import com.cymerio.android.ui.listing.wishlist.ProductChildrenSizesBottomSheetFragment
import com.cymerio.android.ui.widgets.WidgetsViewModel
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.models.ConvertUriResponseData
import com.cymerio.apicalls.models.DsaInfo
import com.cymerio.apicalls.models.FhBannerItem
import com.cymerio.apicalls.models.Product
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Displays a Shop listing built from a resolved [ProductsWidgetData] response.
 */
@AndroidEntryPoint
class ProductsWidgetsListingFragment : Hilt_ProductsWidgetsListingFragment(), FragmentResultListener {
    /**
     * Last loaded products; buildSpannedList writes spanSize onto these same objects, so a layout
     * change re-spans the current items in place.
     */
    private var products: List<Product> = emptyList()

    private lateinit var viewBinding: FragmentProductsWidgetsListingBinding
    /**
     * Set by the cast in checkFragmentListenerImplementation; the cast throws if the host's
     * listener does not implement this interface.
     */
    private lateinit var productListFragmentListener: ProductListFragment_V2.ProductListFragmentListener
    private lateinit var productListAdapter: ProductListAdapter_V2
    /**
     * Only assigned in onActionBarCreated when the remote flag is on; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var switchLayoutModeButton: ImageView

    /**
     * Read once from Firebase Remote Config when the fragment instance is created, so later config
     * changes do not affect this instance.
     */
    private var switchLayoutModeEnabled: Boolean = FirebaseRemoteConfig.getInstance().getBoolean("pl_switch_layout_mode_enabled")
    /**
     * Default list name, overwritten by trackListImpressions and reused by click and size
     * tracking.
     */
    private var listType = "MostWantedWidgetsListing"

    private val favViewModel by viewModels<ProductChildrenSizeAddToFavViewModel>()
    private val widgetsViewModel by viewModels<WidgetsViewModel>()

    override fun onGetFragmentLayoutId(): Int {
        return R.layout.fragment_products_widgets_listing
    }

    override fun onGetActionBarTitle(): String {
        return getString(R.string.ab_products_listing_title)
    }

    override fun onGetActionBarFlags(): Int {
        return 9
    }

    override fun checkFragmentListenerImplementation() {
        productListFragmentListener = getFragmentListener() as ProductListFragment_V2.ProductListFragmentListener
    }

    override fun onActionBarCreated() {
        super.onActionBarCreated()
        if (switchLayoutModeEnabled) {
            // The third right button starts with the icon for the stored layout mode.
            switchLayoutModeButton = actionBarFragment.addRightButton(
                R.id.action_bar_btn_3,
                getLayoutModeIcon(ProductListBo.getCurrentLayoutMode()),
                false
            )
        }
    }

    override fun onActionBarButtonPressed(buttonId: Int, view: View?) {
        if (buttonId == R.id.action_bar_btn_3) {
            // Cycles 1 to 2, 2 to 3 and 3 back to 1; any other stored value, for example 0, also
            // becomes 1.
            ProductListBo.setCurrentLayoutMode(when (ProductListBo.getCurrentLayoutMode()) {
                1 -> 2
                2 -> 3
                else -> 1
            })

            // The icon is updated before the rows are rebuilt, so both reflect the new mode.
            switchLayoutModeButton.setImageResource(getLayoutModeIcon(ProductListBo.getCurrentLayoutMode()))
            refreshAdapterData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the content root from the base class, not to the view passed in.
        viewBinding = FragmentProductsWidgetsListingBinding.bind(requireContentRoot())

        // Starts with no rows; the observers supply the data once a load finishes.
        productListAdapter = ProductListAdapter_V2(
            emptyList(),
            object : ProductListAdapter_V2.ProductListAdapterListener {
                override fun onContentBannerWidgetClick(ctaItem: WidgetCtaItemData) {
                }

                override fun onPriceDetailsClicked(pricingData: PricingData) {
                }

                override fun onProductInsertedBannerClick(position: Int, product: Product?) {
                    /* no-op */
                }

                override fun onProductsItemClicked(productsWidgetItem: ProductsWidgetItem) {
                }

                override fun onProductsItemAddToWishlistClick(
                    productsWidgetItem: ProductsWidgetItem,
                    confExternalId: String?,
                    confIsConsignment: Boolean?,
                    childProductId: Long
                ) {
                }

                override fun onProductsItemRecommendationClick(productsWidgetItem: ProductsWidgetItem) {
                }

                override fun onProductListBannerClick(fhBannerItem: FhBannerItem) {
                }

                override fun onContentBannerInfoClicked(dsaInfo: DsaInfoData, sourceScreenName: String) {
                    // Info taps are handed to the host, which owns the navigation.
                    productListFragmentListener.onDsaInfoClicked(dsaInfo, sourceScreenName)
                }

                override fun onProfileFilterSaveClicked(profileFilterSlotElement: ProfileFilterSlotElement) {
                }

                override fun onProductsSeeMoreClicked(ctaItem: WidgetCtaItemData) {
                }

                override fun onOpenProductChildrenForWishlistClick(
                    productsWidgetItem: ProductsWidgetItem,
                    currentListType: String,
                    currentListDetail: String,
                    currentSourceScreenName: String
                ) {
                    /* no-op */
                }

                override fun onProfileFiltersBannerRemoveClicked(plFilterSubItem: PLFilterSubItem?) {
                    /* no-op */
                }

                override fun onProfileFilterDismissBanner(isUpdate: Boolean) {
                    /* no-op */
                }

                override fun onGetProductChildSizes(
                    product: Product,
                    position: Int
                ) {
                    // Built at tap time, so it carries whatever listType holds then; taps before
                    // any list impression is tracked use the default name.
                    val productChildTrackingData = ProductChildTrackingData(
                        FdFirebaseAnalyticsConverter.getItemIndexedData(
                            FdFirebaseAnalyticsConverter.getItemIndexed(
                                product,
                                null,
                                null,
                                position
                            )
                        ),
                        listType,
                        position,
                        "WidgetsListing",
                        listType,
                        "WidgetsListing"
                    )
                    // Configurable products need a size choice, so they open the size sheet;
                    // others are added directly with no sheet.
                    if (favViewModel.isConfigurable(product.productType))
                        showChildrenSizesSheet(product.productId, productChildTrackingData)
                    else
                        addSimpleProductToFav2(product.productId, productChildTrackingData)
                }

                override fun onProductListItemClick(position: Int, product: Product?) {
                    if (product != null) {
                        // The first argument is always an empty string here; only the product's
                        // own ids, name and title are passed on.
                        productListFragmentListener.onProductListToProductScreen(
                            "",
                            product.productTagId,
                            product.productId,
                            product.productName,
                            product.screenTitle
                        )
                        // The click is tracked after the navigation request, under the current
                        // listType.
                        trackProductClick(product, position)
                    }
                }

                override fun onProductListRecommendationClick(position: Int, product: Product?) {
                    // A null product is ignored, with no navigation.
                    product?.let {
                        productListFragmentListener.onProductListToRecommendedProducts(
                            it.productId,
                            it.classificationId,
                            it.productTagId,
                            it.screenTitle,
                            "",
                            ""
                        )
                    }
                }

                override fun onErrorItemRetryTap() {
                }

                override fun onDsaInfoClicked(dsaInfo: DsaInfo?, sourceScreenName: String) {
                    // A null dsaInfo still reaches the host, as a DsaInfoData with both link and
                    // text null.
                    productListFragmentListener.onDsaInfoClicked(
                        DsaInfoData(
                            dsaInfo?.link,
                            dsaInfo?.text
                        ),
                        sourceScreenName
                    )
                }

                override fun onProductInfoClicked(dsaInfoData: DsaInfoData, sourceScreenName: String) {
                    productListFragmentListener.onDsaInfoClicked(dsaInfoData, sourceScreenName)
                }
            },
            false,
            FdImageLoader.with(requireContext()),
            null,
            false,
            null
        )

        // Must run after the adapter is created, because the span lookup and the decoration both
        // use productListAdapter.
        setupRecyclerView()
        setupErrorListener()

        // Loading starts before the observers are attached; the retry path and the most-wanted
        // fallback reuse these same observers.
        loadScenario()
        observeViewModels()
        registerBottomSheetResultListener()
    }

    override fun onStop() {
        // Sends the impressions collected by the tracker before the fragment stops.
        trackProductImpressions()
        super.onStop()
    }

    private fun registerBottomSheetResultListener() {
        // Tied to the view lifecycle; size choices from the sheet arrive in onFragmentResult.
        ProductChildrenSizesBottomSheetFragment.registerFragmentResultListener(
            parentFragmentManager,
            viewLifecycleOwner,
            this
        )
    }

    private fun setupRecyclerView(): RecyclerView {
        // Two columns, so an item with span 2 fills a whole row and an item with span 1 takes half
        // of it; the lookup reads the spans from the adapter.
        val layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup =
                ProductListFragment_V2.AdjustableSpanSizeLookup(productListAdapter, 2)
        }

        return viewBinding.productsWidgetsListingRv.apply {
            this.layoutManager = layoutManager
            adapter = productListAdapter
            // The decoration asks for the view type of each position through resolveItemViewType.
            addItemDecoration(
                ProductListItemDecoration_V2(
                    requireContext(),
                    OnItemViewTypeListener_V2 { position: Int -> resolveItemViewType(position) }
                )
            )
        }
    }

    private fun resolveItemViewType(position: Int): Int {
        return productListAdapter.getItemViewType(position)
    }

    private fun setupErrorListener() {
        // Retry taps on the error state pass a key that retryLoading ignores.
        viewBinding.widgetListingLoadingLayout.setErrorListener { key -> retryLoading(key) }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun retryLoading(key: Int) {
        // Every retry restarts from the scenario in the arguments, not from the fallback widget.
        loadScenario()
    }

    private fun showChildrenSizesSheet(
        productId: Long,
        productChildTrackingData: ProductChildTrackingData
    ) {
        // Shown with a null tag on the parent manager, which also carries the result listener.
        ProductChildrenSizesBottomSheetFragment
            .newInstance(productId, productChildTrackingData)
            .show(parentFragmentManager, null)
    }

    /**
     * Called with the child size picked in the sheet; it adds that child by tag and child id, then
     * reports the add to analytics.
     */
    private fun addToWishlist(childrenSizeItem: ProductChildSizeItem) {
        widgetsViewModel.addProductToWishlist(
            childrenSizeItem.tagId,
            childrenSizeItem.childProductId
        )
        FdAppAnalytics.sendWishlistAdd(childrenSizeItem)
    }

    private fun addSimpleProductToFav2(
        productId: Long,
        productChildTrackingData: ProductChildTrackingData
    ) {
        val owner = viewLifecycleOwner
        // Runs in the view lifecycle scope, so collection is cancelled when the view is destroyed,
        // and flowWithLifecycle collects only while the view is at least STARTED.
        owner.lifecycleScope.launch {
            favViewModel.addSimpleProductToFav(productId, productChildTrackingData)
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { result ->
                    showMessage(result.message)
                    // Analytics are sent only when the result carries a child size; the message is
                    // shown either way.
                    result.childSize?.let {
                        FdAppAnalytics.sendWishlistAdd(it)
                    }
                }
        }
    }

    private fun observeViewModels() {
        // Handles the primary scenario load; the two-argument onAvailable stays empty and the
        // three-argument version does the work.
        widgetsViewModel.widgetsForScenario.observe(viewLifecycleOwner, object : FdApiResourceObserver<ProductsWidgetData>() {
            override fun onAvailable(data: ProductsWidgetData, isUpdating: Boolean) {
            }

            override fun onAvailable(data: ProductsWidgetData, isUpdating: Boolean, tag: String?) {
                super.onAvailable(data, isUpdating, tag)
                viewBinding.widgetListingLoadingLayout.stopLoading()

                // Null items give an empty list, and an item with no product becomes a default
                // Product, so the row count matches the widget items.
                products = data.items?.map { it.product ?: Product() } ?: emptyList()
                productListAdapter.setNewData(buildSpannedList(ProductListBo.getCurrentLayoutMode()))

                // An empty result takes the fallback path and loads the most-wanted widget.
                if (products.isEmpty()) {
                    handleLoadFailure(false, true)
                } else {
                    // A null tag falls back to the default list name for tracking.
                    trackListImpressions(tag ?: "MostWantedWidgetsListing")
                }
            }

            override fun onUnavailable(loading: Boolean) {
                if (loading) {
                    viewBinding.widgetListingLoadingLayout.startLoading()
                } else {
                    viewBinding.widgetListingLoadingLayout.stopLoading()
                }
            }

            override fun onError(error: FdApiError) {
                // A scenario error also falls back to the most-wanted widget instead of showing an
                // error.
                handleLoadFailure(true, true)
            }

        })
        // Handles the fallback widget; an empty result here is shown as an empty grid and does not
        // trigger another fallback.
        widgetsViewModel.mostWantedWidget.observe(viewLifecycleOwner, object :
            FdApiResourceObserver<ProductsWidgetData>() {
            override fun onAvailable(data: ProductsWidgetData, isUpdating: Boolean) {
                // Impression tracking is registered under the fixed most-wanted name before the
                // rows are replaced.
                trackListImpressions("MostWantedWidgetsListing")
                viewBinding.widgetListingLoadingLayout.stopLoading()

                products = data.items?.map { it.product ?: Product() } ?: emptyList()

                productListAdapter.setNewData(buildSpannedList(ProductListBo.getCurrentLayoutMode()))
            }

            override fun onUnavailable(loading: Boolean) {
                if (loading) {
                    viewBinding.widgetListingLoadingLayout.startLoading()
                } else {
                    viewBinding.widgetListingLoadingLayout.stopLoading()
                }
            }

            override fun onError(error: FdApiError) {
                // A fallback error goes straight to the error message, with the retry listener
                // kept.
                handleLoadFailure(true, false)
            }
        })
    }

    /**
     * With shouldLoadWidget true it requests the most-wanted widget for the current category, and
     * a null category id does nothing at all; with false it shows the general error, removing the
     * retry listener only when shouldRetry is false. For example, (true, false) from the fallback
     * error keeps retry, so a tap reloads the scenario.
     */
    private fun handleLoadFailure(shouldRetry: Boolean, shouldLoadWidget: Boolean) {
        if (shouldLoadWidget) {
            val categoryId: Long? = dataManager.currentCategoryId
            categoryId?.let { widgetsViewModel.loadMostWantedWidget(it) }
        } else {
            if (!shouldRetry) {
                viewBinding.widgetListingLoadingLayout.setErrorListener(null)
            }
            viewBinding.widgetListingLoadingLayout.stopLoading(getString(R.string.error_general_message))
        }
    }

    private fun trackListImpressions(listDetails: String) {
        // Stored so later clicks and size-sheet tracking report the same list name as the
        // impressions.
        listType = listDetails
        // Registers the tracker on the RecyclerView; the collected impressions are sent in onStop.
        FdAppAnalytics.registerProductImpressionTracker(
            viewBinding.productsWidgetsListingRv,
            listDetails,
            "WidgetsListing",
            listDetails,
            true
        )
    }

    private fun trackProductClick(product: Product, productPosition: Int) {
        FdAppAnalytics.sendProductClick(
            product,
            productPosition,
            listType,
            "WidgetsListing",
            listType,
        )
    }

    private fun trackProductImpressions() {
        FdAppAnalytics.sendProductListImpressions()
    }

    /**
     * An empty list, as before the first load, returns an empty list. Any mode other than 1, 2 or
     * 3 falls back to span 1 for every item.
     */
    private fun buildSpannedList(mode: Int): List<Product> {
        // Holds the same Product objects as products, in the same order, with spanSize set on
        // each.
        val built: MutableList<Product> = mutableListOf()
        var i = 0
        val size = products.size

        // Trace for mode 3 with 8 products: indices 0 to 5 get span 1, index 6 gets span 2, and
        // index 7 starts a new group with span 1.
        while (i < size) {
            when (mode) {
                1, 2 -> {
                    products[i].spanSize = if (mode == 2) 2 else 1
                    built.add(products[i])
                }

                3 -> { // up to 6 items of span 1, then 1 item of span 2
                    for (j in 0..5) {
                        // Stops a group early when the list runs out; the span-2 step below is
                        // then skipped.
                        if (i >= size) {
                            break
                        }
                        products[i].spanSize = 1
                        built.add(products[i])
                        i++
                    }

                    if (i < size) {
                        products[i].spanSize = 2
                        built.add(products[i])
                    }
                }

                else -> {
                    products[i].spanSize = 1
                    built.add(products[i])
                }
            }

            // In mode 3 this steps past the span-2 item, because the inner loop has already
            // advanced i past the span-1 items.
            i++
        }

        return built
    }

    private fun refreshAdapterData() {
        // Runs on the fragment's lifecycleScope and reads the mode again at launch time, after the
        // button has stored it.
        lifecycleScope.launch {
            val mode: Int = ProductListBo.getCurrentLayoutMode()
            productListAdapter.setData(buildSpannedList(mode))
        }
    }

    /**
     * Reads the [ConvertUriResponseData] payload from the fragment arguments, using the typed
     * serializable extraction on Android 13 and newer.
     */
    private fun getRequestData(): ConvertUriResponseData {
        @Suppress("DEPRECATION")
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            // Requires arguments set by newInstance; missing arguments or a missing DATA entry
            // make the cast to a non-null type throw.
            return arguments?.getSerializable("DATA")
                        as ConvertUriResponseData
        else
            return arguments?.getSerializable(
                "DATA",
                ConvertUriResponseData::class.java
            ) as ConvertUriResponseData
    }

    private fun loadScenario() {
        val requestData = getRequestData()
        // The parser calls the first callback with a scenario to load, or the second one when no
        // scenario can be built, which loads the most-wanted widget.
        WidgetListingDeepLinkDataParser.loadScenario(
            requestData,
            { scenario ->
                widgetsViewModel.loadWidgetsForScenario(scenario)
            },
            {
                handleLoadFailure(false, true)
            })
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // The helper passes the chosen child size to addToWishlist.
        ProductChildrenSizesBottomSheetFragment.handleFragmentResult(requestKey, result) { childItem ->
            addToWishlist(childItem)
        }
    }

    /**
     * Mode 1 maps to the mode_3 icon, mode 2 to the mode_2 icon, and any other value to the mode_1
     * icon.
     */
    private fun getLayoutModeIcon(layoutMode: Int): Int {
        return when (layoutMode) {
            1 -> R.drawable.ic_logo_product_layout_mode_3
            2 -> R.drawable.ic_logo_product_layout_mode_2
            else -> R.drawable.ic_logo_product_layout_mode_1
        }
    }

    companion object {
        fun newInstance(requestData: ConvertUriResponseData): ProductsWidgetsListingFragment {
            val args = Bundle()
            // Stored under "DATA", the same key getRequestData reads back.
            args.putSerializable("DATA", requestData)

            val fragment = ProductsWidgetsListingFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
