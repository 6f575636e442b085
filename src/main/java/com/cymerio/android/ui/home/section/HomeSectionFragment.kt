/*
 * Shows the home widget feed for one tag as a vertical RecyclerView and sends every widget
 * interaction on to the host or to bottom sheets. The tag id is read in onCreate. onViewCreated
 * builds the adapter with this fragment as every widget listener, then observes
 * HomeSectionViewModel's element and wishlist results. Loads start on resume, on customer or role
 * events while started, on retry and on swipe refresh; results drive the loading layout and the
 * adapter. Link-style clicks all end in handleWidgetUrl, which calls the OnHomeSectionListener set
 * by checkFragmentListenerImplementation. Wishlist adds go direct, through a sizes bottom sheet
 * whose choice returns in onFragmentResult, or silently through favViewModel.
 */
package com.cymerio.android.ui.home.section

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.cymerio.android.BaseActivity
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.controls.LoadingLayout
import com.cymerio.android.controls.ScrollStateHolder
import com.cymerio.android.controls.navview.FdBottomNavigationViewConfigHelper
import com.cymerio.android.databinding.FragmentHomeSectionBinding
import com.cymerio.android.events.CustomerReceivedEvent
import com.cymerio.android.events.RoleChangedEvent
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter
import com.cymerio.android.pn.PnPermissionSource
import com.cymerio.android.pn.PnUtils
import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.home.data.HomeCachedElementsData
import com.cymerio.android.repositories.home.data.HomeElement
import com.cymerio.android.repositories.home.data.HomeGalleryElement
import com.cymerio.android.repositories.home.data.HomeMessageBoxElement
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.categories.CategoryWidgetItem
import com.cymerio.android.repositories.home.data.maincampaign.MainCampaignWidgetItemBanner
import com.cymerio.android.repositories.home.data.maincampaign.MainCampaignWidgetItemContentBanner
import com.cymerio.android.repositories.home.data.products.ProductsWidgetItem
import com.cymerio.android.repositories.home.data.textslider.TextSliderWidgetItem
import com.cymerio.android.repositories.home.data.valueproposition.ValuePropositionWidgetItem
import com.cymerio.android.repositories.listing.data.wishlist.ProductChildSizeItem
import com.cymerio.android.repositories.listing.data.wishlist.ProductChildTrackingData
import com.cymerio.android.section.shop.PriceDetailsBottomSheetDialogFragment
import com.cymerio.android.section.shop.PricingData
import com.cymerio.android.ui.fav.ProductChildrenSizeAddToFavViewModel
import com.cymerio.android.ui.genius.GeniusUtils
import com.cymerio.android.ui.listing.wishlist.ProductChildrenSizesBottomSheetFragment
import com.cymerio.android.ui.widgets.InfoDsaBottomSheetDialogFragment
import com.cymerio.android.ui.widgets.config.AppWidgetsConfigHelper
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.models.ConvertUriResponseData
import com.cymerio.apicalls.models.FavAddResponseData
import com.cymerio.apicalls.models.Product
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Implements one listener interface per widget view holder so the adapter can receive this for
 * each of them; FragmentResultListener receives the size chosen in the product children sizes
 * sheet.
 */
@AndroidEntryPoint
class HomeSectionFragment : Hilt_HomeSectionFragment(), LoadingLayout.LoadingLayoutRetryListener,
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
    HomeSectionMessageBoxViewHolder.OnHomeSectionMessageBoxListener, FragmentResultListener {

  /**
   * Set in setupViews and cleared in onDestroyView; code reaches it through requireBinding, which
   * throws while it is null, so a callback arriving after the view is gone fails loudly instead of
   * silently.
   */
  private var binding: FragmentHomeSectionBinding? = null
  /**
   * The notNull delegate throws IllegalStateException if this is read before onCreate assigns it.
   */
  var tagId: Long by Delegates.notNull()
  /**
   * Assigned in checkFragmentListenerImplementation; any callback that uses it before then throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var onHomeSectionListener: OnHomeSectionListener

  /**
   * Stays null unless the remote config flag is on, in which case the adapter gets null and
   * onSaveInstanceState saves nothing for it.
   */
  private var scrollStateHolder: ScrollStateHolder? = null

  private val favViewModel by viewModels<ProductChildrenSizeAddToFavViewModel>()

  private val homeViewModel by viewModels<HomeSectionViewModel>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // newInstance stores this key; Bundle.getLong yields 0 if the key is absent, and
    // requireArguments throws if no arguments were set.
    tagId = requireArguments().getLong("tag_id")
    if (FirebaseRemoteConfig.getInstance()
        .getBoolean("home_scroll_handler_enabled")) {
      // Built from the saved bundle so the scroll state written in onSaveInstanceState is restored
      // when the fragment is recreated.
      scrollStateHolder = ScrollStateHolder(savedInstanceState)
    }
  }

  /**
   * Only delivered between onStart and onStop, on the main thread; it triggers the same non-forced
   * load as onResume.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(e: CustomerReceivedEvent) {
    homeViewModel.loadHomeElements(tagId = tagId, forceLoad = false)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(e: RoleChangedEvent) {
    homeViewModel.loadHomeElements(tagId = tagId, forceLoad = false)
  }

  override fun onCategoriesInfoClicked(info: DsaInfoData, source: String) {
    handleDsaInfo(info, source)
  }

  override fun onCategoriesItemClicked(item: CategoryWidgetItem) {
    handleCtaAction(item.action)
  }

  override fun onCategoriesSeeMoreClicked(ctaItem: WidgetCtaItemData) {
    handleCtaAction(ctaItem)
  }

  /**
   * Removes the box from every tag, not just this one, marks it as displayed and reports the
   * cancel.
   */
  override fun onCloseMessageBox(homeMessageBoxElement: HomeMessageBoxElement) {
    homeViewModel.removeHomeElementFromAllTags(tagId, homeMessageBoxElement)
    PnUtils.setHomeBoxMessageDisplayed()
    FdAppAnalytics.sendNotificationChanged("home_message_box_canceled")
  }

  override fun onContentBannerInfoClicked(
    info: DsaInfoData, source: String
  ) {
    handleDsaInfo(info, source)
  }

  override fun onContentBannerWidgetClick(item: WidgetCtaItemData) {
    handleCtaAction(item)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  /**
   * Dismissing the feedback widget removes it from this tag only.
   */
  override fun onFeedbackWidgetDismiss(homeElement: HomeElement) {
    homeViewModel.removeHomeElement(tagId, homeElement)
  }

  override fun onFlashSaleInfoClicked(info: DsaInfoData, source: String) {
    handleDsaInfo(info, source)
  }

  /**
   * An expired flash sale is removed from this tag's list.
   */
  override fun onFlashSaleTimerEnd(homeElement: HomeElement) {
    homeViewModel.removeHomeElement(tagId, homeElement)
  }

  override fun onFlashSaleWidgetClick(item: WidgetCtaItemData) {
    handleCtaAction(item)
  }

  override fun onFlashSaleWidgetInfoClick(url: String) {
    handleWidgetUrl(null, url)
  }

  /**
   * A null widgetData does nothing; a gallery with items opens the media gallery with them, and an
   * empty or null item list falls back to the widget's own action.
   */
  override fun onGalleryWidgetClick(homeGalleryElement: HomeGalleryElement) {
    homeGalleryElement.widgetData?.let {
      if (it.items?.isNotEmpty() == true) {
        onHomeSectionListener.onLoadMediaGallery(it.items!!)
      } else {
        handleCtaAction(it.action)
      }
    }
  }

  /**
   * Retry always forces a load; the loadingLayoutId is not used.
   */
  override fun onLoadingRetry(loadingLayoutId: Int) {
    homeViewModel.loadHomeElements(tagId = tagId, forceLoad = true)
  }

  override fun onMainCampaignDsaInfoClick(url: String) {
    handleWidgetUrl(null, url)
  }

  override fun onMainCampaignWidgetItemBannerClick(item: MainCampaignWidgetItemBanner) {
    handleCtaAction(item.action)
  }

  override fun onMainCampaignWidgetItemContentBannerClick(
    item: MainCampaignWidgetItemContentBanner
  ) {
    handleCtaAction(item.action)
  }

  override fun onMainCampaignWidgetItemInfoClick(
    dsaInfoData: DsaInfoData, source: String
  ) {
    handleDsaInfo(dsaInfoData, source)
  }

  override fun onMainCampaignWidgetItemPriceInfoClick(pricingData: PricingData) {
    PriceDetailsBottomSheetDialogFragment.newInstance(pricingData)
        .show(parentFragmentManager, null)
  }

  /**
   * Passes null availability and consignment values, which onProductsItemAddToWishlistClick does
   * not read.
   */
  override fun onMainCampaignWidgetItemProductAddToFavClick(
    item: ProductsWidgetItem, selectedProductChildId: Long
  ) {
    onProductsItemAddToWishlistClick(item, null, null, selectedProductChildId)
  }

  /**
   * Unlike onOpenProductChildrenForWishlistClick, this always opens the sizes sheet without
   * checking whether the product is configurable.
   */
  override fun onMainCampaignWidgetItemProductChildrenForFav(
    item: ProductsWidgetItem,
    position: Int,
    currentListType: String,
    currentListDetail: String,
    currentSourceScreenName: String
  ) {
    item.product?.let {
      val data = ProductChildTrackingData(FdFirebaseAnalyticsConverter.getItemIndexedData(
          FdFirebaseAnalyticsConverter.getItemIndexed(it,
              null, null, item.trackingSlotPosition)),
          item.gtmProductsListingType, item.trackingSlotPosition,
          currentListDetail, currentListType, currentSourceScreenName)

      showProductChildrenSizes(it.productId, data)
    }
  }

  override fun onMainCampaignWidgetItemProductClick(item: ProductsWidgetItem) {
    handleCtaAction(item.action)
  }

  /**
   * Does nothing without a product; sendRecommendationClick also needs a classification.
   */
  override fun onMainCampaignWidgetItemProductSimilarClick(item: ProductsWidgetItem) {
    item.product?.apply {
      sendRecommendationClick(this, "HomeMainCampaignWidget",
          item.trackingSlotPosition,
          "VrsHome")
    }
  }

  /**
   * Everything here runs only when the hosting activity is a BaseActivity; otherwise the click has
   * no effect.
   */
  override fun onMessageBoxMainActionClick(homeMessageBoxElement: HomeMessageBoxElement) {
    (activity as? BaseActivity)?.apply {
      setPushNotificationEnabled(true, PnPermissionSource.HOME_SCREEN_MESSAGE_BOX);
      homeViewModel.removeHomeElementFromAllTags(tagId, homeMessageBoxElement)
      PnUtils.setHomeBoxMessageDisplayed()
    }

  }

  override fun onNotificationClicked() {
    onHomeSectionListener.onSeeAllInboxMessages()
  }

  /**
   * Configurable products open the sizes sheet, whose choice comes back through onFragmentResult;
   * other products are added straight away by addProductToFavSilently.
   */
  override fun onOpenProductChildrenForWishlistClick(
    item: ProductsWidgetItem,
    currentListType: String,
    currentListDetail: String,
    currentSourceScreenName: String
  ) {
    item.product?.let {
      val data = ProductChildTrackingData(FdFirebaseAnalyticsConverter.getItemIndexedData(
          FdFirebaseAnalyticsConverter.getItemIndexed(item.product,
              null, null, item.trackingSlotPosition)),
          item.gtmProductsListingType, item.trackingSlotPosition,
          currentListType, currentListDetail, currentSourceScreenName
      )
      if (favViewModel.isConfigurable(item.product!!.productType)) {
        showProductChildrenSizes(it.productId, data)
      } else {
        addProductToFavSilently(it.productId, data)
      }
    }
  }

  override fun onPriceDetailsClicked(pricingData: PricingData) {
    PriceDetailsBottomSheetDialogFragment.newInstance(pricingData)
        .show(parentFragmentManager, null)
  }

  override fun onProductInfoClicked(info: DsaInfoData, source: String) {
    handleDsaInfo(info, source)
  }

  /**
   * Uses the product's own productTagId rather than the fragment's tagId; the outcome arrives
   * through the addToWishlist observer set in observeViewModels. Nothing happens when the product
   * is null.
   */
  override fun onProductsItemAddToWishlistClick(
    item: ProductsWidgetItem,
    selectedProductChildAvailabilityId: String?,
    selectedProductChildIsConsignment: Boolean?,
    selectedProductChildId: Long
  ) {
    item.product?.apply {
      homeViewModel.addProductToWishlist(tagId = this.productTagId,
          productChildId = selectedProductChildId)
    }
  }

  override fun onProductsItemClicked(item: ProductsWidgetItem) {
    handleCtaAction(item.action)
  }

  override fun onProductsItemRecommendationClick(item: ProductsWidgetItem) {
    item.product?.apply {
      sendRecommendationClick(this, "HomeProductWidgets", item.trackingSlotPosition,
          "VrsHome")
    }
  }

  override fun onProductsSeeMoreClicked(ctaItem: WidgetCtaItemData) {
    handleCtaAction(ctaItem)
  }

  /**
   * Smoothly scrolls the list back to the first widget.
   */
  override fun onResetFragment() {
    requireBinding().sectionRecyclerView.smoothScrollToPosition(0)
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so returning to the screen asks for a non-forced reload.
    homeViewModel.loadHomeElements(tagId, false)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    scrollStateHolder?.onSaveInstanceState(outState)
  }

  override fun onStart() {
    super.onStart()
    // Registration follows onStart and onStop, so the @Subscribe handlers only run while the
    // fragment is started.
    EventBus.getDefault().register(this)
  }

  override fun onStop() {
    // Impression tracking is flushed each time the fragment stops, before the superclass call.
    EventBus.getDefault().unregister(this)
    trackProductListImpressions()
    trackPromotionListImpressions()
    super.onStop()
  }

  override fun onTextSliderItemClick(item: TextSliderWidgetItem) {
    handleCtaAction(item.action)
  }

  override fun onUnconfirmedBannerClicked() {
    onHomeSectionListener.onUnconfirmedBannerClicked()
  }

  override fun onValuePropositionItemClick(item: ValuePropositionWidgetItem) {
    handleCtaAction(item.action)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    setScreenName(null)
    // Must come before observeViewModels: the observers' callbacks call requireBinding and cast
    // the adapter that setupViews creates.
    setupViews()
    observeViewModels()
    // Registered on parentFragmentManager, the same manager showProductChildrenSizes shows the
    // sheet on, and bound to the view lifecycle so results stop once the view is destroyed.
    ProductChildrenSizesBottomSheetFragment.registerFragmentResultListener(parentFragmentManager,
        viewLifecycleOwner, this)
  }

  override fun checkFragmentListenerImplementation() {
    // The cast throws ClassCastException if the host listener does not implement
    // OnHomeSectionListener.
    onHomeSectionListener = getFragmentListener() as OnHomeSectionListener
  }

  override fun onGetFragmentLayoutId(): Int {
    return R.layout.fragment_home_section
  }

  override fun isBottomViewNavigationSlideEnabled(): Boolean {
    return FdBottomNavigationViewConfigHelper.isBottomNavigationViewSlideEnabledInHome()
  }

  override fun onGetActionBarMode(): Int {
    return 0
  }

  private fun requireBinding(): FragmentHomeSectionBinding {
    // Throws rather than returning null so a late call after onDestroyView fails at once with the
    // fragment named in the message.
    return binding
        ?: throw IllegalStateException("Fragment $this is trying to use viewBinding after was destroyed")
  }

  private fun observeViewModels() {
    // Both observers use viewLifecycleOwner, so they are removed with the view and added again
    // when it is recreated.
    homeViewModel.homeElements.observe(viewLifecycleOwner, onHomeElementsObserver)
    homeViewModel.addToWishlist.observe(viewLifecycleOwner, object :
        FdApiResourceObserver<FavAddResponseData>() {
      override fun onAvailable(data: FavAddResponseData, updating: Boolean) {
        showMessage(data.message)
      }

      override fun onError(error: FdApiError) {
        // The wishlist limit code gets its own popup; every other error shows a generic popup with
        // a single OK button.
        if ("ERROR_WISHLIST_LIMIT_REACHED" == error.code) {
          showWishlistLimitReachedErrorPopup(error.message)
        } else {
          showPopUp(1, null, error.message, true, *arrayOf(R.string.popup_button_ok))
        }
      }

      // The loading state of a wishlist add is not shown.
      override fun onUnavailable(loading: Boolean) {

      }
    })
  }

  private fun setupViews() {
    // Binds to the existing content root view instead of inflating a new layout.
    binding = FragmentHomeSectionBinding.bind(
        requireContentRoot()
    )
    requireBinding().sectionSwipeRefreshLayout.setOnRefreshListener { refreshHome() }

    requireBinding().sectionRecyclerView.setHasFixedSize(false)
    requireBinding().sectionRecyclerView.layoutManager = LinearLayoutManager(requireContext())
    val creator: SimpleItemAnimator = DefaultItemAnimator()
    // With change animations off, updated rows redraw in place instead of cross-fading between old
    // and new content.
    creator.supportsChangeAnimations = false

    requireBinding().sectionRecyclerView.itemAnimator = creator

    val config = AppWidgetsConfigHelper
    // Starts with an empty list; rows arrive in onHomeAvailable. The twelve this arguments fill
    // one listener slot per widget type, and the flags come from the app widgets config.
    val adapter = HomeSectionListAdapter(
        ArrayList<HomeElement>(), scrollStateHolder,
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
        config.isFavImageCornerEnabled(), config.showSoldBy(),
        config.showProductName(), "Home")
    if (FirebaseRemoteConfig.getInstance()
        .getBoolean("home_section_prevent_restore_state_when_empty_enabled")) {
      // PREVENT_WHEN_EMPTY makes the RecyclerView hold a restored scroll position until the
      // adapter has items, so the first empty list does not discard it.
      adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }
    requireBinding().sectionRecyclerView.adapter = adapter
    // Spaces rows by the item_margin dimension, converted to pixels.
    requireBinding().sectionRecyclerView.addItemDecoration(
        HomeSectionItemDecorator(
            resources.getDimensionPixelSize(
                R.dimen.item_margin
            )
        )
    )
    requireBinding().sectionLoadingLayout.setErrorListener(this)
  }

  /**
   * Nothing happens when the product has no classification; otherwise the host opens recommended
   * products for this product and the click is tracked with its slot position and list type.
   */
  private fun sendRecommendationClick(
    product: Product, vrsSource: String,
    trackingSlotPosition: Int, listType: String
  ) {
    product.classification?.apply {
      onHomeSectionListener.onHomeWidgetProductSlotToRecommendedProducts(
          product.productId,
          this, product.productTagId, null, vrsSource)
      FdAppAnalytics.sendProductRecommendationClick(product, trackingSlotPosition, listType)
    }
  }

  private fun refreshHome() {
    homeViewModel.loadHomeElements(tagId = tagId, forceLoad = true)
  }

  private fun showProductChildrenSizes(productId: Long,
      productChildTrackingData: ProductChildTrackingData) {
    ProductChildrenSizesBottomSheetFragment.newInstance(productId, productChildTrackingData).show(
        parentFragmentManager, null)
  }

  private fun handleDsaInfo(
    info: DsaInfoData,
    source: String
  ) {
    // Tracked on every info tap. Empty or null text means there is nothing to show in a sheet, so
    // the link is opened as a widget URL; otherwise the sheet shows both text and link.
    FdFirebaseAnalyticsGa4.sendDsaInfo("HP", source)
    if (info.text.isNullOrEmpty()) {
      handleWidgetUrl(null, info.link)
    } else {
      InfoDsaBottomSheetDialogFragment.newInstance(info.text, info.link)
          .show(parentFragmentManager, null)
    }
  }

  private fun addProductToFavSilently(
    productId: Long,
    productChildTrackingData: ProductChildTrackingData
  ) {
    // Runs in the view's lifecycle scope, and flowWithLifecycle collects only while the view is at
    // least STARTED.
    viewLifecycleOwner.lifecycleScope.launch {
      favViewModel.addSimpleProductToFav(productId,
          productChildTrackingData).flowWithLifecycle(
          viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
        // Each emission shows its message; wishlist analytics are sent only when a child size came
        // back.
        showMessage(it.message)
        if (null != it.childSize) {
          FdAppAnalytics.sendWishlistAdd(it.childSize)
        }
      }
    }
  }

  /**
   * Genius content is tracked as step one from the home touch point, but the host handles
   * navigation in every case.
   */
  private fun handleWidgetUrl(convertedUrl: ConvertUriResponseData?, url: String?) {
    if (GeniusUtils.isGeniusContent(convertedUrl, url)) {
      FdAppAnalytics.sendGeniusStep(FdAppAnalytics.GeniusStep.STEP_1,
          FdAppAnalytics.GeniusTouchPoint.TP_HOME, false)
    }
    onHomeSectionListener.handleWidgetAction(convertedUrl, url)
  }

  override fun onFragmentResult(requestKey: String, result: Bundle) {
    // The lambda receives the chosen ProductChildSizeItem and adds that child to the wishlist.
    ProductChildrenSizesBottomSheetFragment.handleFragmentResult(requestKey, result) {
      addChildToWishlist(it)
    }
  }

  private fun addChildToWishlist(productChildSizeItem: ProductChildSizeItem) {
    // Uses the child's own tag and child product id; the result reaches the same addToWishlist
    // observer as the other wishlist paths.
    homeViewModel.addProductToWishlist(productChildSizeItem.tagId,
        productChildSizeItem.childProductId)
    FdAppAnalytics.sendWishlistAdd(productChildSizeItem)
  }

  /**
   * A property initializer runs when the fragment is constructed, so this object exists before
   * observeViewModels uses it even though it is declared later.
   */
  private val onHomeElementsObserver: FdApiResourceObserver<HomeCachedElementsData> =
      object : FdApiResourceObserver<HomeCachedElementsData>() {

        init {
          Log.e("HomeObserver", "init")
        }

        override fun onAvailable(
          data: HomeCachedElementsData, updating: Boolean
        ) {
          onHomeAvailable(data, updating)
        }

        override fun onError(error: FdApiError) {
          onHomeError(error)
        }

        // loading true shows the loader; false stops it with the empty content message.
        override fun onUnavailable(loading: Boolean) {
          updateLoadingState(loading)
        }
      }

  private fun handleCtaAction(
    action: WidgetCtaItemData?
  ) {
    // A null action is ignored; otherwise its converted URL and raw URL go to handleWidgetUrl.
    action?.apply {
      handleWidgetUrl(convertUrl, url)
    }
  }

  private fun updateLoadingState(loading: Boolean) {
    if (loading) {
      requireBinding().sectionLoadingLayout.startLoading()
    } else {
      requireBinding().sectionLoadingLayout.stopLoading(resources.getString(R.string.error_message_empty_api_content))
    }
    // Cleared in both branches so the pull-to-refresh spinner stops whether loading starts or
    // ends.
    requireBinding().sectionSwipeRefreshLayout.isRefreshing = false
  }

  private fun trackPromotionListImpressions() {
    FdAppAnalytics.sendPromotionListImpressions()
  }

  private fun trackProductListImpressions() {
    FdAppAnalytics.sendProductListImpressions()
  }


  fun onHomeAvailable(data: HomeCachedElementsData, updating: Boolean) {
    // stopLoading with no message hides the loader without an error text.
    requireBinding().sectionLoadingLayout.stopLoading()

    // The cast relies on setupViews having installed a HomeSectionListAdapter; map builds a new
    // list, so the adapter never holds data.homeElements itself.
    val adapter = requireBinding().sectionRecyclerView.adapter as HomeSectionListAdapter
    adapter.setData(data.homeElements.map {it })
    requireBinding().sectionSwipeRefreshLayout.isRefreshing = false
  }

  fun onHomeError(error: FdApiError) {
    // The API error message is shown in the loading layout, and the refresh spinner is stopped.
    requireBinding().sectionLoadingLayout.stopLoading(error.message)
    requireBinding().sectionSwipeRefreshLayout.isRefreshing = false
  }

  companion object {
    /**
     * Stores tagId under the key onCreate reads, which is why fragments should be created through
     * this method.
     */
    fun newInstance(tagId: Long): HomeSectionFragment {
      val fragment = HomeSectionFragment()

      // Supply input as an argument.
      val args = Bundle()
      args.putLong("tag_id", tagId)
      fragment.arguments = args

      return fragment
    }
  }
}
