/*
 * Shows one shop's home screen as a RecyclerView of widget sections that ShopInShopHomeViewModel
 * loads for the shop id stored in the fragment arguments. Loads start on resume, on swipe refresh,
 * on loading retry and on CustomerReceivedEvent; the homeElements observer either hands the
 * element list to HomeSectionListAdapter or shows the error in the loading layout. Widget clicks
 * from the view holders go through handleCtaAction and openWidgetUrl to the host's
 * OnShopInShopListener, while DSA info and price details open bottom sheets. Wishlist adds go
 * straight to homeViewModel, through the sizes bottom sheet whose result returns in
 * onFragmentResult, or through favViewModel's flow for simple products.
 */
package com.cymerio.android.ui.shopinshop

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.controls.LoadingLayout
import com.cymerio.android.controls.ScrollStateHolder
import com.cymerio.android.controls.navview.FdBottomNavigationViewConfigHelper
import com.cymerio.android.databinding.FragmentShopinshopHomeBinding
import com.cymerio.android.events.CustomerReceivedEvent
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter
import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.home.data.HomeCachedElementsData
import com.cymerio.android.repositories.home.data.HomeElement
import com.cymerio.android.repositories.home.data.HomeGalleryElement
import com.cymerio.android.repositories.home.data.HomeMessageBoxElement
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.categories.CategoryWidgetItem
import com.cymerio.android.repositories.home.data.gallery.GalleryWidgetMediaItem
import com.cymerio.android.repositories.home.data.maincampaign.MainCampaignWidgetItemBanner
import com.cymerio.android.repositories.home.data.maincampaign.MainCampaignWidgetItemContentBanner
import com.cymerio.android.repositories.home.data.products.ProductsWidgetItem
import com.cymerio.android.repositories.home.data.textslider.TextSliderWidgetItem
import com.cymerio.android.repositories.home.data.valueproposition.ValuePropositionWidgetItem
import com.cymerio.android.repositories.listing.data.wishlist.ProductChildSizeItem
import com.cymerio.android.repositories.listing.data.wishlist.ProductChildTrackingData
import com.cymerio.android.section.shop.PriceDetailsBottomSheetDialogFragment
import com.cymerio.android.section.shop.PricingData
import com.cymerio.android.ui.OnWidgetActionListener
import com.cymerio.android.ui.fav.ProductChildrenSizeAddToFavViewModel
import com.cymerio.android.ui.genius.GeniusUtils
import com.cymerio.android.ui.home.section.HomeSectionCategoriesViewHolder
import com.cymerio.android.ui.home.section.HomeSectionContentBannerViewHolder
import com.cymerio.android.ui.home.section.HomeSectionFeedbackViewHolder
import com.cymerio.android.ui.home.section.HomeSectionFlashSaleViewHolder
import com.cymerio.android.ui.home.section.HomeSectionGalleryViewHolder
import com.cymerio.android.ui.home.section.HomeSectionHeaderViewHolder
import com.cymerio.android.ui.home.section.HomeSectionItemDecorator
import com.cymerio.android.ui.home.section.HomeSectionListAdapter
import com.cymerio.android.ui.home.section.HomeSectionMainCampaignViewHolder
import com.cymerio.android.ui.home.section.HomeSectionMessageBoxViewHolder
import com.cymerio.android.ui.home.section.HomeSectionProductsWidgetViewHolder
import com.cymerio.android.ui.home.section.HomeSectionTextSliderViewHolder
import com.cymerio.android.ui.home.section.HomeSectionUnconfirmedBannerViewHolder
import com.cymerio.android.ui.home.section.HomeSectionValuePropositionViewHolder
import com.cymerio.android.ui.listing.wishlist.ProductChildrenSizesBottomSheetFragment
import com.cymerio.android.ui.widgets.InfoDsaBottomSheetDialogFragment
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.models.ConvertUriResponseData
import com.cymerio.apicalls.models.FavAddResponseData
import com.cymerio.apicalls.models.Product
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment implements every section listener interface itself, so setupRecyclerView can pass
 * this same instance to the adapter for each of the twelve listener slots. It also serves as the
 * loading-retry callback and as the receiver of fragment results from the sizes bottom sheet.
 */
@AndroidEntryPoint
class ShopInShopHomeFragment :

    Hilt_ShopInShopHomeFragment(),
    LoadingLayout.LoadingLayoutRetryListener,
    HomeSectionHeaderViewHolder.OnHomeSectionHeaderListener,
    HomeSectionUnconfirmedBannerViewHolder.OnHomeSectionUnconfirmedBannerListener,
    HomeSectionTextSliderViewHolder.OnHomeSectionTextSliderListener,
    HomeSectionProductsWidgetViewHolder.OnHomeSectionProductsListener,
    HomeSectionMainCampaignViewHolder.OnHomeSectionMainCampaignListener,
    HomeSectionFlashSaleViewHolder.OnHomeSectionFlashSaleListener,
    HomeSectionCategoriesViewHolder.OnHomeSectionCategoriesListener,
    HomeSectionValuePropositionViewHolder.OnHomeSectionValuePropositionListener,
    HomeSectionContentBannerViewHolder.OnHomeSectionContentBannerListener,
    HomeSectionFeedbackViewHolder.OnHomeSectionFeedbackListener,
    HomeSectionGalleryViewHolder.OnHomeSectionGalleryListener,
    HomeSectionMessageBoxViewHolder.OnHomeSectionMessageBoxListener,
    FragmentResultListener {

    /**
     * Backing field set in onViewCreated and cleared in onDestroyView, so it holds a binding only
     * while the view exists.
     */
    private var _binding: FragmentShopinshopHomeBinding? = null

    /**
     * Any access outside the onViewCreated to onDestroyView window throws instead of returning a
     * stale or null binding.
     */
    private val binding: FragmentShopinshopHomeBinding
        get() = _binding
            ?: throw IllegalStateException("Fragment $this is trying to use viewBinding after was destroyed")

    /**
     * Handed to the adapter as is in setupRecyclerView; this class never assigns it.
     */
    private var scrollStateHolder: ScrollStateHolder? = null

    /**
     * Both view models are scoped to this fragment, so they survive view recreation but are not
     * shared with the host.
     */
    private val favViewModel: ProductChildrenSizeAddToFavViewModel by viewModels()
    private val homeViewModel: ShopInShopHomeViewModel by viewModels()

    /**
     * Assigned in checkFragmentListenerImplementation; any click that reaches openWidgetUrl or
     * openRecommendedProducts before that throws UninitializedPropertyAccessException.
     */
    private lateinit var onShopInShopListener: OnShopInShopListener

    /**
     * Contract the host must fulfil. On top of generic widget actions it must open a media gallery
     * and navigate to recommended products for a product slot.
     */
    interface OnShopInShopListener : OnWidgetActionListener {
        fun onLoadMediaGallery(mediaItemsGallery: List<GalleryWidgetMediaItem>)
        fun onHomeWidgetProductSlotToRecommendedProducts(
            productId: Long,
            classification: String,
            productTagId: Long,
            filterArgs: String?,
            vrsSource: String
        )
    }

    /**
     * The cast throws ClassCastException if the host listener does not implement
     * OnShopInShopListener, so a wrong host fails here rather than later on the first click.
     */
    override fun checkFragmentListenerImplementation() {
        onShopInShopListener = this.getFragmentListener() as OnShopInShopListener
    }

    override fun onGetFragmentLayoutId(): Int = R.layout.fragment_shopinshop_home

    override fun onGetActionBarMode(): Int = 2

    override fun onGetActionBarTitle(): String {
        return ""
    }

    override fun onGetActionBarFlags(): Int {
        return 9
    }

    override fun isBottomViewNavigationSlideEnabled(): Boolean {
        return FdBottomNavigationViewConfigHelper.isBottomNavigationViewSlideEnabledInHome()
    }

    /**
     * Reset means scrolling smoothly back to the first section; the loaded data stays as it is.
     */
    override fun onResetFragment() {
        binding.sectionRecyclerView.smoothScrollToPosition(0)
    }

    /**
     * Routes the three resource states to onHomeError, updateLoadingState and onHomeAvailable. It
     * is registered against viewLifecycleOwner in observeViewModels, so it never runs after the
     * binding is cleared.
     */
    private val onHomeElementsObserver = object: FdApiResourceObserver<HomeCachedElementsData>(){
        init {
            Log.e("HomeObserver", "init")
        }
        override fun onError(error: FdApiError) {
            onHomeError(error)
        }

        override fun onUnavailable(loading: Boolean) {
            updateLoadingState(loading)
        }

        override fun onAvailable(data: HomeCachedElementsData, updating: Boolean) {
            onHomeAvailable(data, updating)
        }
    }

    /**
     * Delivered on the main thread and only while registered between onStart and onStop. It
     * reloads with the same false flag as onResume, while retry and swipe refresh pass true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: CustomerReceivedEvent) {
        homeViewModel.loadShopInShopHomeElements(shopId, false)
    }

    override fun onLoadingRetry(loadingLayoutId: Int) {
        homeViewModel.loadShopInShopHomeElements(shopId, true)
    }

    override fun onNotificationClicked() {}
    override fun onCategoriesInfoClicked(info: DsaInfoData, source: String) {
        handleDsaInfo(info, source)
    }
    override fun onCategoriesItemClicked(item: CategoryWidgetItem) {
        handleCtaAction(item.action)
    }

    override fun onCategoriesSeeMoreClicked(ctaItem: WidgetCtaItemData) {
        handleCtaAction(ctaItem)
    }

    override fun onContentBannerInfoClicked(info: DsaInfoData, source: String) {
        handleDsaInfo(info, source)
    }

    override fun onContentBannerWidgetClick(item: WidgetCtaItemData) {
        handleCtaAction(item)
    }

    override fun onFeedbackWidgetDismiss(homeElement: HomeElement) {}
    override fun onFlashSaleInfoClicked(info: DsaInfoData, source: String) {
        handleDsaInfo(info, source)
    }

    override fun onFlashSaleTimerEnd(homeElement: HomeElement) {}
    override fun onFlashSaleWidgetClick(item: WidgetCtaItemData) {
        handleCtaAction(item)
    }

    /**
     * Receives the size the user picked in ProductChildrenSizesBottomSheetFragment.
     * handleFragmentResult calls the lambda with that size, which is then added to the wishlist
     * and tracked.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        ProductChildrenSizesBottomSheetFragment.handleFragmentResult(requestKey, result) {
            addProductToWishlist(it)
        }
    }

    override fun onFlashSaleWidgetInfoClick(url: String) {
        openWidgetUrl(null, url)
    }

    /**
     * A gallery that has media items opens the host's media gallery. Otherwise it falls back to
     * the widget's CTA. If widgetData is null, the action is null too and handleCtaAction does
     * nothing.
     */
    override fun onGalleryWidgetClick(homeGalleryElement: HomeGalleryElement) {
        val galleryMediaItems = homeGalleryElement.widgetData?.items

        if(!galleryMediaItems.isNullOrEmpty()) {
            onShopInShopListener.onLoadMediaGallery(galleryMediaItems)
        } else {
            handleCtaAction(homeGalleryElement.widgetData?.action)
        }
    }
    override fun onMainCampaignDsaInfoClick(url: String) {
        openWidgetUrl(null, url)
    }

    override fun onMainCampaignWidgetItemBannerClick(item: MainCampaignWidgetItemBanner) {
        handleCtaAction(item.action)
    }

    override fun onMainCampaignWidgetItemContentBannerClick(item: MainCampaignWidgetItemContentBanner) {
        handleCtaAction(item.action)
    }

    override fun onMainCampaignWidgetItemInfoClick(dsaInfoData: DsaInfoData, source: String) {
        handleDsaInfo(dsaInfoData, source)
    }

    override fun onMainCampaignWidgetItemPriceInfoClick(pricingData: PricingData) {
        PriceDetailsBottomSheetDialogFragment.newInstance(pricingData).show(parentFragmentManager, null)
    }

    override fun onMainCampaignWidgetItemProductAddToFavClick(
        item: ProductsWidgetItem,
        selectedProductChildId: Long
    ) {
        onProductsItemAddToWishlistClick(item, null, null, selectedProductChildId)
    }

    /**
     * Builds the same tracking data as onOpenProductChildrenForWishlistClick, but always shows the
     * sizes sheet without checking whether the product is configurable. A null product makes the
     * click a no-op.
     */
    override fun onMainCampaignWidgetItemProductChildrenForFav(
        item: ProductsWidgetItem,
        position: Int,
        currentListType: String,
        currentListDetail: String,
        currentSourceScreenName: String
    ) {
        val product = item.product
        if(product != null){
            val productId = product.productId
            ProductChildrenSizesBottomSheetFragment.newInstance(
                productId, ProductChildTrackingData(
                    FdFirebaseAnalyticsConverter.getItemIndexedData(
                        FdFirebaseAnalyticsConverter.getItemIndexed(
                            item.product,
                            null,
                            null,
                            item.trackingSlotPosition
                        )
                    ), item.gtmProductsListingType, item.trackingSlotPosition, currentListType, currentListDetail, currentSourceScreenName
                )
            ).show(parentFragmentManager, null)
        }
    }

    override fun onMainCampaignWidgetItemProductClick(item: ProductsWidgetItem) {
        handleCtaAction(item.action)
    }

    override fun onMainCampaignWidgetItemProductSimilarClick(item: ProductsWidgetItem) {
        item.product?.let {
            openRecommendedProducts(it, "HomeMainCampaignWidget", item.trackingSlotPosition, "VrsHome")
        }
    }

    override fun onMessageBoxMainActionClick(homeMessageBoxElement: HomeMessageBoxElement) {}
    override fun onCloseMessageBox(homeMessageBoxElement: HomeMessageBoxElement) {}

    /**
     * Configurable products need a size choice, so they open the sizes sheet, whose result returns
     * through onFragmentResult. Other products are added at once via favViewModel. The tracking
     * data carries the slot position and list context for analytics in both paths.
     */
    override fun onOpenProductChildrenForWishlistClick(
        item: ProductsWidgetItem,
        currentListType: String,
        currentListDetail: String,
        currentSourceScreenName: String
    ) {
        val product = item.product
        if(product != null){
            val productId = product.productId
            val data = ProductChildTrackingData(
                    FdFirebaseAnalyticsConverter.getItemIndexedData(
                        FdFirebaseAnalyticsConverter.getItemIndexed(
                            item.product,
                            null,
                            null,
                            item.trackingSlotPosition
                        )
                    ), item.gtmProductsListingType, item.trackingSlotPosition, currentListType, currentListDetail, currentSourceScreenName
                )
            // Both outcomes of this check use the same productId and tracking data; only the add
            // path differs.
            if (favViewModel.isConfigurable(product.productType)) {
                showProductChildrenSizes(productId, data)
            } else {
                addSimpleProductToFav(productId, data)
            }
        }
    }

    override fun onPriceDetailsClicked(pricingData: PricingData) {
        PriceDetailsBottomSheetDialogFragment.newInstance(pricingData).show(parentFragmentManager, null)
    }

    override fun onProductInfoClicked(info: DsaInfoData, source: String) {
        handleDsaInfo(info, source)
    }

    /**
     * Only the product's tag id and the selected child id reach the view model; the availability
     * and consignment values are not used here. The outcome arrives through the addToWishlist
     * observer.
     */
    override fun onProductsItemAddToWishlistClick(
        item: ProductsWidgetItem,
        selectedProductChildAvailabilityId: String?,
        selectedProductChildIsConsignment: Boolean?,
        selectedProductChildId: Long
    ) {
        item.product?.let {
            homeViewModel.addProductToWishlist(
                it.productTagId,
                selectedProductChildId)
        }
    }

    override fun onProductsItemClicked(item: ProductsWidgetItem) {
        handleCtaAction(item.action)
    }

    /**
     * Opens recommendations with source "HomeProductWidgets"; the main campaign path uses
     * "HomeMainCampaignWidget" with the same "VrsHome" list type.
     */
    override fun onProductsItemRecommendationClick(item: ProductsWidgetItem) {
        item.product?.let{
            openRecommendedProducts(
                it,
                "HomeProductWidgets",
                item.trackingSlotPosition,
                "VrsHome"
            )
        }
    }

    override fun onProductsSeeMoreClicked(ctaItem: WidgetCtaItemData) {
        handleCtaAction(ctaItem)
    }

    override fun onTextSliderItemClick(item: TextSliderWidgetItem) {
        handleCtaAction(item.action)
    }

    override fun onUnconfirmedBannerClicked() {}
    override fun onValuePropositionItemClick(item: ValuePropositionWidgetItem) {
        handleCtaAction(item.action)
    }

    /**
     * Order matters: the binding must exist before setupRecyclerView and observeViewModels touch
     * views. The result listener is tied to viewLifecycleOwner, so it is removed with the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentShopinshopHomeBinding.bind(requireContentRoot())
        setScreenName(null)
        setupRecyclerView()
        observeViewModels()
        ProductChildrenSizesBottomSheetFragment.registerFragmentResultListener(parentFragmentManager, viewLifecycleOwner, this)
    }

    /**
     * Registration here and unregistration in onStop keep EventBus delivery limited to the visible
     * period and avoid double registration.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    /**
     * Reloads on every resume, so coming back to the screen refreshes the sections.
     */
    override fun onResume() {
        super.onResume()
        homeViewModel.loadShopInShopHomeElements(shopId, false)
    }

    /**
     * Unregistering comes before the impression sends and before super.onStop, so no events arrive
     * while the screen is being stopped.
     */
    override fun onStop() {
        EventBus.getDefault().unregister(this)
        trackProductListImpressions()
        trackPromotionListImpressions()
        super.onStop()
    }

    /**
     * Clearing the binding after super.onDestroyView lets the view be collected while the fragment
     * instance lives on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The analytics event is sent with screen code "HP" and the widget source before either
     * display path runs.
     */
    private fun handleDsaInfo(info: DsaInfoData, source: String) {
        FdFirebaseAnalyticsGa4.sendDsaInfo("HP", source)
        //With a text, the info opens in a bottom sheet; otherwise the link is opened directly.
        if(info.text.isNullOrEmpty()) {
            openWidgetUrl(null, info.link)
        }else{
            InfoDsaBottomSheetDialogFragment.newInstance(info.text, info.link).show(
                parentFragmentManager,
                null
            )
        }
    }

    private fun setupRecyclerView() {
        // A pull to refresh reloads with true. The spinner is reset in onHomeAvailable,
        // onHomeError or updateLoadingState.
        binding.sectionSwipeRefreshLayout.setOnRefreshListener {
            homeViewModel.loadShopInShopHomeElements(shopId, true)
        }
        binding.sectionRecyclerView.setHasFixedSize(false)
        binding.sectionRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // With change animations off, rebinding sections after setData does not crossfade the
        // items.
        val itemAnimator = DefaultItemAnimator()
        itemAnimator.supportsChangeAnimations = false
        binding.sectionRecyclerView.itemAnimator = itemAnimator
        // The adapter starts with an empty list; content arrives only through setData in
        // onHomeAvailable.
        val sectionListAdapter = HomeSectionListAdapter(
            ArrayList(),
            scrollStateHolder,
            this,
            this,
            this,
            this,
            this,
            this,
            this,
            this,
            this,
            this,
            this,
            this,
            promotionLocation = "Shop in Shop"
        )
        // The remote config flag is read once when the list is set up, so a changed value takes
        // effect only when the view is recreated.
        if(FirebaseRemoteConfig.getInstance().getBoolean("home_section_prevent_restore_state_when_empty_enabled")){
            //Restore the scroll state only once the adapter has items
            sectionListAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        binding.sectionRecyclerView.adapter = sectionListAdapter
        binding.sectionRecyclerView.addItemDecoration(
            HomeSectionItemDecorator(
                resources.getDimensionPixelSize(R.dimen.shopinshop_home_products_widget_margin_start)
            )
        )
        binding.sectionLoadingLayout.setErrorListener(this)
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they detach in onDestroyView and attach
     * again with a new view.
     */
    private fun observeViewModels() {
        homeViewModel.homeElements.observe(viewLifecycleOwner, onHomeElementsObserver)
        // Shows the server's message on success. The loading state is ignored here, so wishlist
        // adds show no progress indicator.
        homeViewModel.addToWishlist.observe(viewLifecycleOwner, object : FdApiResourceObserver<FavAddResponseData>(){
            override fun onAvailable(data: FavAddResponseData, updating: Boolean) {
                showMessage(data.message)
            }

            override fun onError(error: FdApiError) {
                // The wishlist limit error code gets its own popup; every other error shows a
                // generic popup with the error message and a single OK button.
                when(error.code) {
                    "ERROR_WISHLIST_LIMIT_REACHED" -> showWishlistLimitReachedErrorPopup(error.message)
                    else -> showPopUp(1, null, error.message, true, *arrayOf(R.string.ok))
                }
            }

            override fun onUnavailable(loading: Boolean){}
        })
    }

    private fun showProductChildrenSizes(productId: Long, productChildTrackingData : ProductChildTrackingData) {
        ProductChildrenSizesBottomSheetFragment.newInstance(productId, productChildTrackingData).show(parentFragmentManager, null)
    }

    /**
     * Returns -1 when the fragment has no arguments. If arguments exist but lack the key, getLong
     * returns 0. For example, newInstance(42) yields 42.
     */
    private val shopId: Long
        get() = if (arguments != null) {
            arguments!!.getLong(KEY_SHOP_ID)
        } else -1

    /**
     * Used for the size chosen in the bottom sheet: the tag id and child id go to the view model,
     * and the wishlist-add analytics uses the same size item.
     */
    private fun addProductToWishlist(childSize: ProductChildSizeItem) {
        homeViewModel.addProductToWishlist(childSize.tagId, childSize.childProductId)
        FdAppAnalytics.sendWishlistAdd(childSize)
    }

    /**
     * The flow is collected in the view lifecycle scope and only while the view is at least
     * STARTED, so collection pauses in the background and ends when the view is destroyed.
     * Analytics are sent only when the result carries a child size.
     */
    private fun addSimpleProductToFav(productId: Long, productChildTrackingData: ProductChildTrackingData) {
        viewLifecycleOwner.lifecycleScope.launch {
            favViewModel.addSimpleProductToFav(productId, productChildTrackingData)
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    showMessage(it.message)
                    it.childSize?.let { childSize->
                        FdAppAnalytics.sendWishlistAdd(childSize)
                    }
                }
        }
    }

    /**
     * A null action, such as a widget without a CTA, does nothing.
     */
    private fun handleCtaAction(action: WidgetCtaItemData?){
        if(action != null){
            openWidgetUrl(action.convertUrl, action.url)
        }
    }

    /**
     * Genius content first triggers the step-one analytics for the home touch point. Navigation is
     * then always delegated to the host, whether or not the content is Genius.
     */
    private fun openWidgetUrl(convertedUrl: ConvertUriResponseData?, url: String?) {
        if(GeniusUtils.isGeniusContent(convertedUrl, url)){
            FdAppAnalytics.sendGeniusStep(
                FdAppAnalytics.GeniusStep.STEP_1,
                FdAppAnalytics.GeniusTouchPoint.TP_HOME,
                false
            )
        }
        onShopInShopListener.handleWidgetAction(convertedUrl, url)
    }

    /**
     * Loading shows the progress state. Any other unavailable state stops loading with the generic
     * unknown-error text. The swipe spinner is cleared in both cases.
     */
    private fun updateLoadingState(loading: Boolean) {
        if (loading) binding.sectionLoadingLayout.startLoading() else binding.sectionLoadingLayout.stopLoading(
            resources.getString(
                R.string.error_loading_unknown_error
            )
        )
        binding.sectionSwipeRefreshLayout.isRefreshing = false
    }

    /**
     * Stops the loading overlay, sets the action bar title only when listName is non-null and
     * hands the adapter a fresh copy of the element list, so later changes to the cached list do
     * not affect the adapter.
     */
    fun onHomeAvailable(data: HomeCachedElementsData, updating: Boolean) {
        binding.sectionLoadingLayout.stopLoading()
        data.listName?.let { actionBarFragment.setTitle(it) }

        (binding.sectionRecyclerView.adapter as HomeSectionListAdapter).setData(ArrayList(data.homeElements).toList())

        binding.sectionSwipeRefreshLayout.isRefreshing = false
    }

    /**
     * Shows the server's error message in the loading layout and clears the swipe spinner, so a
     * failed refresh does not leave it spinning.
     */
    fun onHomeError(error: FdApiError) {
        binding.sectionLoadingLayout.stopLoading(error.message)
        binding.sectionSwipeRefreshLayout.isRefreshing = false
    }

    private fun trackProductListImpressions() {
        FdAppAnalytics.sendProductListImpressions()
    }

    private fun trackPromotionListImpressions() {
        FdAppAnalytics.sendPromotionListImpressions()
    }

    /**
     * Products without a classification are skipped entirely: neither navigation nor the
     * recommendation-click analytics happens. The filter argument is always null from this screen.
     */
    private fun openRecommendedProducts(product: Product, vrsSource: String, trackingSlotPosition: Int, listType: String){
        product.classification?.let {
            onShopInShopListener.onHomeWidgetProductSlotToRecommendedProducts(
                product.productId,
                it,
                product.productTagId,
                null,
                vrsSource)
            FdAppAnalytics.sendProductRecommendationClick(
                product,
                trackingSlotPosition,
                listType
            )
        }
    }

    companion object {
        private const val KEY_SHOP_ID = "shop_id"
        /**
         * Stores the shop id under KEY_SHOP_ID, which the shopId getter reads back. Use this
         * factory so the id survives fragment recreation.
         */
        fun newInstance(shopId: Long): ShopInShopHomeFragment {
            val fragment = ShopInShopHomeFragment()
            val args = Bundle()
            args.putLong(KEY_SHOP_ID, shopId)
            fragment.arguments = args
            return fragment
        }
    }
}
