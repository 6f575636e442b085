/*
 * Shows a customer's order history as a paged list with pull-to-refresh, endless scrolling and a
 * toolbar search that shows its results in a second list. All loading, paging and searching goes
 * through OrderHistoryViewModel. The fragment observes the view model's orders, showLoading,
 * showError and searchProducts streams and maps them onto the loading layout, swipe refresh,
 * load-more footer, empty text and search list. Order clicks, payment retries and deep-link
 * results are passed to the host through OrderHistoryFragmentV2Listener. Arguments are read in
 * onCreate, views are bound and the first page requested in onViewCreated, and a pending deep link
 * is resolved once in onStart.
 */
package com.cymerio.android.ui.customer.orderhistory

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.controls.EndlessRecyclerViewScrollListener
import com.cymerio.android.controls.LoadingLayout
import com.cymerio.android.databinding.OrderHistoryFragmentListBinding
import com.cymerio.android.repositories.customer.models.orders.OrderHistorySearchData
import com.cymerio.android.repositories.customer.models.orders.OrdersHistoryItemData
import com.cymerio.android.repositories.customer.models.orders.OrdersHistoryListData
import com.cymerio.android.utils.extensions.addDefaultItemDecoration
import com.cymerio.android.utils.extensions.addItemDecoration
import com.cymerio.android.utils.extensions.alterLeftMargin
import com.cymerio.android.utils.extensions.searchView
import com.cymerio.android.utils.extensions.setTextAppearance
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.models.ConvertUriResponseData
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic

/**
 * Implements the loading-layout retry and endless-scroll callbacks so both lead back into
 * requestPage.
 */
@AndroidEntryPoint
class OrderHistoryFragmentV2 : Hilt_OrderHistoryFragmentV2(),
    LoadingLayout.LoadingLayoutRetryListener,
    EndlessRecyclerViewScrollListener.EndScrollListener {

    /**
     * Bound in initViews, so any helper below that touches it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: OrderHistoryFragmentListBinding
    private var ordersAdapter: OrderHistoryAdapter? = null
    private var searchAdapter: OrderHistorySearchAdapter? = null
    private var listener: OrderHistoryFragmentV2Listener? = null
    private var scrollListener: EndlessRecyclerViewScrollListener? = null
    /**
     * Read from the arguments and only forwarded together with the vendor data that comes back
     * from a deep link.
     */
    private var linkData: ConvertUriResponseData? = null
    /**
     * Nulled at the end of onStart, so the deep link is handled only on the first start of this
     * instance, not on each return to the foreground.
     */
    private var deepLinkUrl: String? = null

    interface OrderHistoryFragmentV2Listener {
        fun onOrderHistoryToOrderDetailsScreen(orderId: Long, orderNumberDisplay: Long, orderStatus: String? = null)
        /**
         * Deep-link variant; every parameter may be null when the link carried no such value.
         */
        fun onOrderHistoryToOrderDetailsScreen(
            data: ConvertUriResponseData?,
            vendorId: Long?,
            stars: Float?,
            source: String?
        )
        fun onOrderHistoryToRetryPayment(retryPaymentLink: String)
    }

    private val viewModel: OrderHistoryViewModel by viewModels()

    companion object {
        @JvmStatic
        fun newInstance(): OrderHistoryFragmentV2 = OrderHistoryFragmentV2()
    }

    override fun checkFragmentListenerImplementation(activity: Activity) {
        // The result is cast to a nullable type, so a null listener leaves every navigation call
        // below skipped through ?., while a non-null object that does not implement the interface
        // throws ClassCastException.
        listener = getFragmentListener<Any?>() as OrderHistoryFragmentV2Listener?
    }

    override fun onGetActionBarFlags(): Int = 0
    override fun onGetActionBarMode(): Int = 0
    override fun onGetActionBarTitle(): String = getString(R.string.order_history_title)
    override fun onGetFragmentLayoutId() = R.layout.fragment_order_history_v2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onStart, so deepLinkUrl and linkData are already set when onStart checks
        // them.
        readArguments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner and only receive values once it is started,
        // which is after initViews below has bound viewBinding, even when the view model already
        // holds data.
        observeViewModel()
        initViews()
    }

    override fun onStart() {
        super.onStart()
        deepLinkUrl?.let { linkUrL ->
            viewModel.extractVendorRatingsData(linkUrL) { _, vendorId, vendorRating, linkIdentifier ->
                listener?.onOrderHistoryToOrderDetailsScreen(linkData, vendorId, vendorRating, linkIdentifier)
            }
        }
        deepLinkUrl = null
    }

    private fun initViews() {
        // Binds to the root inflated from onGetFragmentLayoutId.
        viewBinding = OrderHistoryFragmentListBinding.bind(requireContentRoot())
        setScreenName("OrderHistory")
        setupToolbar()
        setupOrdersList()
        setupSearchList()
        viewBinding.loadingLayout.setErrorListener(this)
        viewBinding.ordersSrl.setOnRefreshListener {
            // Pull-to-refresh passes forceRefresh = true, while scrolling and retries use the
            // default false.
            requestPage(true)
        }
        requestPage()
    }

    private fun readArguments() {
        // On API 33 and above the typed getSerializable is used. Older versions use the untyped
        // call with a safe cast, so a value of another type leaves linkData null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.let { arg ->
                linkData = arg.getSerializable(
                    "KEY_LINK_DATA",
                    ConvertUriResponseData::class.java
                )
                deepLinkUrl = arg.getString("KEY_DEEPLINK_URL")
            }
        } else {
            arguments?.let { arg ->
                (arg.getSerializable("KEY_LINK_DATA") as? ConvertUriResponseData)?.let { linkData = it }
                deepLinkUrl = arg.getString("KEY_DEEPLINK_URL")
            }
        }
    }

    private fun observeViewModel() {
        viewModel.orders.observe(viewLifecycleOwner, object : FdApiResourceObserver<OrdersHistoryListData>() {
            override fun onError(error: FdApiError) {
                // Only the text is set here. Its visibility is left as it was, and the search menu
                // is hidden because there is nothing to search.
                viewBinding.ordersEmptyTv.setTextKey(R.string.order_history_empty)
                updateLoadingState(showLoading = false)
                setSearchMenuVisible(false)
                viewModel.handleOnError(error)
            }

            override fun onAvailable(data: OrdersHistoryListData, refreshing: Boolean) {
                updateLoadingState(showLoading = false)
                // A null or empty orders list shows the empty text and hides search, so orders =
                // [] gives empty visible and search menu hidden.
                setEmptyVisible(data.orders.isNullOrEmpty())
                setSearchMenuVisible(!data.orders.isNullOrEmpty())
                ordersAdapter?.submitList(data.orders)
                // A successful page 2 or later clears the scroll listener's error flag, so endless
                // scrolling works again after a failed load-more.
                if (data.pagination.page > 1) {
                    scrollListener?.setError(false)
                }
            }

            override fun onUnavailable(loading: Boolean) {
                updateLoadingState(showLoading = loading)
            }
        })

        viewModel.showLoading.observe(viewLifecycleOwner) { isLoading ->
            updateLoadingState(
                showLoading = isLoading.isLoading,
                isPaginationLoading = isLoading.isPageLoading
            )
        }

        viewModel.showError.observe(viewLifecycleOwner) { isError ->
            if (isError.isError) {
                updateLoadingState(
                    showLoading = false,
                    error = isError.error?.message
                )
            } else if (isError.isPageError) {
                // Shows the error footer, whose tap calls onErrorItemRetryTap, and marks the
                // scroll listener as failed.
                ordersAdapter?.showLoadMoreError(true, isError.error?.message)
                scrollListener?.setError(true)
            }
        }

        viewModel.searchProducts.observe(viewLifecycleOwner, object : FdApiResourceObserver<OrderHistorySearchData>() {
            override fun onError(error: FdApiError) {
                updateLoadingState(showLoading = false)
                setEmptyVisible(true)
                setSearchResultsVisible(false)
                viewBinding.ordersEmptyTv.text = error.message
            }

            override fun onAvailable(data: OrderHistorySearchData, refreshing: Boolean) {
                updateLoadingState(showLoading = false)
                // The empty text is only shown for a non-empty query. Products empty with query ""
                // keeps it hidden, while query "abc" with no products shows it with the no-results
                // text.
                setEmptyVisible(data.products.isNullOrEmpty() && !data.query.isNullOrEmpty())
                setSearchResultsVisible(!data.products.isNullOrEmpty())
                searchAdapter?.submitList(data.products)
                if (data.products.isNullOrEmpty()) {
                    viewBinding.ordersEmptyTv.setTextKey(R.string.order_history_no_results)
                }
            }

            // Search loading states are ignored, so no spinner is shown while a query runs.
            override fun onUnavailable(loading: Boolean) {
            }

        })
    }

    private fun setupOrdersList() {
        ordersAdapter = OrderHistoryAdapter(object : OrderHistoryAdapter.OrdersListAdapterListener {
            override fun onOrderClick(item: OrdersHistoryItemData) {
                listener?.onOrderHistoryToOrderDetailsScreen(item.orderId, item.orderNumberDisplay, item.orderStatus)
            }

            override fun onOrderPaymentRetryClick(item: OrdersHistoryItemData) {
                // A retry is only offered when the flag is set and a non-empty link exists;
                // otherwise the tap does nothing.
                if (item.hasRetryPayment && !item.retryPaymentLink.isNullOrEmpty()) {
                    listener?.onOrderHistoryToRetryPayment(item.retryPaymentLink)
                }
            }

            override fun onErrorItemRetryTap() {
                requestPage()
            }
        })
        viewBinding.ordersRv.adapter = ordersAdapter
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        viewBinding.ordersRv.layoutManager = layoutManager
        viewBinding.ordersRv.itemAnimator = DefaultItemAnimator()
        viewBinding.ordersRv.addItemDecoration(R.drawable.list_item_divider)
        // The scroll listener is kept in a field so the observers can set and clear its error
        // state.
        viewBinding.ordersRv.addOnScrollListener(EndlessRecyclerViewScrollListener(this, layoutManager).also { scrollListener = it })
    }

    private fun setupSearchList() {
        // Hides the keyboard before navigating. No order status is passed, so the interface
        // default null is used.
        searchAdapter = OrderHistorySearchAdapter {
            requireBaseActivity().hideKeyboard()
            listener?.onOrderHistoryToOrderDetailsScreen(it.orderId, it.orderNumberDisplay)
        }
        viewBinding.ordersSearchRv.adapter = searchAdapter
        viewBinding.ordersSearchRv.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        viewBinding.ordersSearchRv.itemAnimator = DefaultItemAnimator()
        viewBinding.ordersSearchRv.addDefaultItemDecoration()
    }

    private fun setupToolbar() {
        val toolbar = viewBinding.toolbar
        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        toolbar.title = dataManager.getLocalization(R.string.order_history_title)
        toolbar.setTitleTextAppearance(toolbar.context, 2132017239)

        val searchMenuItem = getActionSearchMenuItem()
        val searchView = searchMenuItem.searchView
        searchView?.run {
            setInputType(InputType.TYPE_CLASS_TEXT)
            setOnQueryTextListener(queryListener)
            // Closing the search hides the results and re-enables pull-to-refresh. Returning true
            // tells SearchView the close was handled, so it skips its own default close handling.
            setOnCloseListener {
                setSearchResultsVisible(false)
                setRefreshEnabled(true)
                true
            }
            setQueryHint(dataManager.getLocalization(R.string.order_history_search_hint))
            alterLeftMargin(0)
            setTextAppearance(2132017222)
        }
    }

    /**
     * Returns the MenuItem from setVisible; callers ignore it.
     */
    private fun setSearchMenuVisible(visible: Boolean): MenuItem = getActionSearchMenuItem().setVisible(visible)
    private fun getActionSearchMenuItem() = viewBinding.toolbar.menu.findItem(R.id.search)
    private fun setEmptyVisible(visible: Boolean) = viewBinding.ordersEmptyTv.setVisible(visible)
    private fun setSearchResultsVisible(visible: Boolean) = viewBinding.ordersSearchRv.setVisible(visible)
    private fun setRefreshEnabled(enable: Boolean) = viewBinding.ordersSrl.setEnabled(enable)

    /**
     * Branches are checked in order: loading, then pagination, then stopping. If loading and the
     * adapter has 0 items, the full-screen loader starts; if it has items, the swipe spinner is
     * used instead. A null adapter compares as not equal to 0 and also takes the swipe spinner
     * path.
     */
    private fun updateLoadingState(showLoading: Boolean = true, isPaginationLoading: Boolean = false, error: String? = null) {
        if (showLoading) {
            if (ordersAdapter?.itemCount == 0) {
                viewBinding.loadingLayout.startLoading()
            } else {
                viewBinding.ordersSrl.isRefreshing = true
            }
        } else if (isPaginationLoading) {
            ordersAdapter?.showLoadMore(true)
        } else {
            // A non-null error makes the loading layout show it instead of just hiding.
            if (error != null) {
                viewBinding.loadingLayout.stopLoading(error)
            } else {
                viewBinding.loadingLayout.stopLoading()
            }
            // Final branch clears all three indicators: loader, swipe spinner and load-more
            // footer.
            viewBinding.ordersSrl.isRefreshing = false
            ordersAdapter?.showLoadMore(false)
        }
    }

    /**
     * Passes through the view model's Boolean, which onLoadMore returns to the scroll listener.
     */
    private fun requestPage(forceRefresh: Boolean = false): Boolean = viewModel.loadNextPage(forceRefresh)

    /**
     * Initialized when the fragment is constructed, so it already exists when setupToolbar
     * attaches it.
     */
    private val queryListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String?): Boolean {
            // Pull-to-refresh stays disabled while any search text is present and is re-enabled
            // when the text is cleared.
            setRefreshEnabled(newText.isNullOrEmpty())
            viewModel.onQueryTextChange(newText)
            return true
        }

        // Returning false leaves submission to SearchView's default handling; search runs on text
        // changes instead.
        override fun onQueryTextSubmit(query: String?): Boolean = false
    }

    override fun onLoadMore(totalItemsCount: Int, view: RecyclerView?): Boolean = requestPage()
    /**
     * A retry from the full-screen error requests the next page again with forceRefresh false.
     */
    override fun onLoadingRetry(loadingLayoutId: Int) { requestPage() }
}
