/*
 * Shows a paged, filterable, numeric-searchable list of dressing room wallet orders and forwards
 * row actions to a host listener. On view creation it binds the layout, wires the toolbar search,
 * filter clicks, pull-to-refresh and an end-of-list scroll listener, then observes the view
 * model's LiveData. Filter bottom sheets report choices straight to the view model through a
 * child-fragment attach listener. Refresh, consent results, saved-card events and reset actions
 * all reload by resetting pages and then calling loadNextDressingRoomOrdersListPage(true). The
 * first page is requested only when the list LiveData has no value, so a recreated view reuses
 * loaded data.
 */
package com.cymerio.android.section.account.dressingroomwallet

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.databinding.DressingRoomWalletOrdersFragmentBinding
import com.cymerio.android.events.SaveNewCardEvent
import com.cymerio.android.section.account.dressingroomwallet.filters.DressingRoomWalletOrdersFiltersBottomSheetDialog
import com.cymerio.android.utils.extensions.alterLeftMargin
import com.cymerio.android.utils.extensions.searchView
import com.cymerio.android.utils.extensions.setOnClickWithDebounce
import com.cymerio.android.utils.extensions.setTextAppearance
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.models.DressingRoomAcceptConsentResponse
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements seven listener interfaces, and the adapter receives this fragment once for each, so
 * every row type calls back into the methods below.
 */
@AndroidEntryPoint
class DressingRoomWalletOrdersFragment : Hilt_DressingRoomWalletOrdersFragment(), OnDressingRoomWalletOrderListener,
    OnDressingRoomWalletInfoListener, OnDressingRoomWalletFooterListener, OnDressingRoomWalletEmptyStateListener,
    OnDressingRoomWalletAddCardListener, OnDressingRoomNoConsentListener, OnDressingRoomWalletUnavailableListener {

    /**
     * Scoped to the fragment rather than its view, so loaded pages, filters and search survive
     * view recreation.
     */
    private val viewModel by viewModels<DressingRoomWalletOrdersViewModel>()
    private lateinit var binding: DressingRoomWalletOrdersFragmentBinding
    /**
     * Set in checkFragmentListenerImplementation; the cast there throws if the host's listener is
     * not this interface.
     */
    private lateinit var listener: OnDressingRoomWalletOrdersListListener
    /**
     * Created with the fragment, so it outlives each view; onDestroyView detaches it from the
     * RecyclerView.
     */
    private val ordersAdapter = DressingRoomWalletOrdersAdapter(this, this, this,
        this, this, this, this)
    // Lets attached filter dialogs report the selected filter to the view model
    private val fragmentAttachListener = FragmentOnAttachListener { _, fragment ->
        if (fragment is DressingRoomWalletOrdersFiltersBottomSheetDialog) {
            // Runs on every attach, so a filter dialog restored by the fragment manager also gets
            // the view model as its listener.
            fragment.onFilterSelectedListener = viewModel
        }
    }

    private fun registerFragmentAttachListener() {
        // Added here in onViewCreated and removed in onDestroyView, keeping one registration per
        // view lifetime.
        childFragmentManager.addFragmentOnAttachListener(fragmentAttachListener)
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.rvBnplOrders.apply {
            layoutManager = linearLayoutManager
            adapter = ordersAdapter
            addItemDecoration(DressingRoomWalletItemDecoration(resources.getDimensionPixelSize(R.dimen.standard_margin)))
        }
        binding.rvBnplOrders.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val visibleItemCount = linearLayoutManager.childCount
                val totalItemCount = linearLayoutManager.itemCount
                val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                // Load the next page once the end of the list is reached
                if (!viewModel.isLoading() && viewModel.hasNextPage()) {
                    // Example: 10 children shown from position 40 of 50 gives 50 >= 50 and loads
                    // more. The position > 0 check skips lists that fit on screen from the top,
                    // and the -1 returned when nothing is shown.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition > 0) {
                        // With rows already in the adapter, this shows the pull-to-refresh
                        // spinner, not the full-screen loader.
                        showLoading(true)
                        viewModel.loadNextDressingRoomOrdersListPage()
                    }
                }
            }
        })
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.setOnRefreshListener {
            // Paging is reset first so the reload starts again from the first page.
            viewModel.resetPages()
            viewModel.loadNextDressingRoomOrdersListPage(true)
        }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setNavigationOnClickListener {requireActivity().onBackPressed()}
            title = dataManager.getLocalization(R.string.dressing_room_wallet_orders_section_title)
            setTitleTextAppearance(context, R.style.TextStyle_Body_Bold)
            getActionSearchMenuItem().searchView?.apply {
                // Restricts the query keyboard to digits; the view model receives query events
                // directly as the listener.
                inputType = InputType.TYPE_CLASS_NUMBER
                setOnQueryTextListener(viewModel)
                queryHint = dataManager.getLocalization(R.string.shop_search_hint)
                alterLeftMargin(0)
                setTextAppearance(R.style.TextStyle_Caption)
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun showLoading(isLoading: Boolean) {
        // An empty adapter gets the full-screen loader and a non-empty one the refresh spinner;
        // false stops both, whichever was started.
        if (isLoading) {
            if (ordersAdapter.itemCount == 0) {
                binding.loadingLayout.startLoading()
            } else {
                binding.refreshLayout.isRefreshing = true
            }
        } else {
            binding.loadingLayout.stopLoading()
            binding.refreshLayout.isRefreshing = false
        }
    }

    private fun getActionSearchMenuItem() = binding.toolbar.menu.findItem(R.id.action_search)

    private fun observeViewModel() {
        viewModel.dressingRoomSelectedOrderStatusFilterName.observe(viewLifecycleOwner) { filterName ->
            binding.orderStatusSelectedFilterTv.setText(filterName)
        }

        viewModel.dressingRoomSelectedContractTypeFilterName.observe(viewLifecycleOwner) { filterName ->
            binding.orderContractTypeSelectedFilterTv.setText(filterName)
        }

        viewModel.dressingRoomShowFilters.observe(viewLifecycleOwner) { showFilters ->
            binding.orderFiltersLayout.setVisible(showFilters)
            // The filter row and the search action share one visibility flag.
            getActionSearchMenuItem()?.setVisible(showFilters)
        }

        // Every list state goes through showLoading, and data replaces the adapter's whole list.
        viewModel.dressingRoomOrdersList.observe(viewLifecycleOwner, object: FdApiResourceObserver<ArrayList<DressingRoomWalletItemWrapper>>() {
            override fun onUnavailable(showLoading: Boolean) {
                this@DressingRoomWalletOrdersFragment.showLoading(showLoading)
            }

            override fun onAvailable(data: ArrayList<DressingRoomWalletItemWrapper>, showLoading: Boolean) {
                this@DressingRoomWalletOrdersFragment.showLoading(showLoading)
                ordersAdapter.submitList(data)
            }

            override fun onError(fdApiError: FdApiError) {
                showLoading(false)
                // A first-page failure hides search and turns the loader into an error state; a
                // later page keeps the loaded rows and offers a snackbar that retries only the
                // current page.
                if (viewModel.isFirstPage()) {
                    getActionSearchMenuItem()?.setVisible(false)
                    binding.loadingLayout.stopLoading(getString(R.string.error))
                } else {
                    requireBaseActivity().showSnackbar(binding.coordinatorLayout, getString(R.string.error), getString(R.string.retry_action_button_text)) {
                        viewModel.retryCurrentPage()
                    }
                }
            }
        })

        // A non-null value opens the status filter sheet; showNow adds it at once, so the attach
        // listener wires its filter callback right away.
        viewModel.dressingRoomOrdersAvailableStatusFiltersData.observe(viewLifecycleOwner) { availableFilters ->
            availableFilters?.let {
                DressingRoomWalletOrdersFiltersBottomSheetDialog.newInstance(ArrayList(availableFilters), R.string.dressing_room_wallet_orders_filters_section_title)
                    .showNow(childFragmentManager, "")
            }
        }

        viewModel.dressingRoomOrdersAvailableContractTypeFiltersData.observe(viewLifecycleOwner) { availableFilters ->
            availableFilters?.let {
                DressingRoomWalletOrdersFiltersBottomSheetDialog.newInstance(ArrayList(availableFilters), R.string.dressing_room_wallet_orders_contract_type_filters_section_title)
                    .showNow(childFragmentManager, "")
            }
        }

        // An observer that does nothing still keeps this LiveData active while the view is alive.
        viewModel.dressingRoomOrderSearchQueryData.observe(viewLifecycleOwner) { }

        // A successful or failed consent both reload the list from the first page; a failure also
        // shows its message.
        viewModel.acceptDressingRoomConsent.observe(viewLifecycleOwner, object: FdApiResourceObserver<DressingRoomAcceptConsentResponse>() {
            override fun onAvailable(data: DressingRoomAcceptConsentResponse, showLoading: Boolean) {
                viewModel.resetPages()
                viewModel.loadNextDressingRoomOrdersListPage(true)
            }

            override fun onUnavailable(showLoading: Boolean) {}

            override fun onError(fdApiError: FdApiError) {
                showMessage(fdApiError.message)
                viewModel.resetPages()
                viewModel.loadNextDressingRoomOrdersListPage(true)
            }
        })
    }

    /**
     * Clears the rows, filters, search and paging state together; setQuery with false empties the
     * box without submitting a query.
     */
    private fun resetSearchAndFilters() {
        ordersAdapter.submitList(arrayListOf())
        viewModel.resetFilters()
        viewModel.resetSearch()
        viewModel.resetPages()
        getActionSearchMenuItem().searchView?.setQuery("", false)
        getActionSearchMenuItem().searchView?.clearFocus()
    }

    private fun setupListeners() {
        // The error state's retry does a full reset before loading, unlike the snackbar retry of
        // one page.
        binding.loadingLayout.setErrorListener {
            resetSearchAndFilters()
            showLoading(true)
            viewModel.loadNextDressingRoomOrdersListPage(true)
        }
        binding.orderStatusFilterLayout.setOnClickWithDebounce {
            viewModel.loadAvailableStatusFilters()
        }
        binding.orderContractTypeFilterLayout.setOnClickWithDebounce {
            viewModel.loadAvailableContractTypeFilters()
        }
    }

    override fun onStart() {
        // Registered only between start and stop, so events arrive only while the screen is
        // started; sticky events posted meanwhile arrive on the next register.
        EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        childFragmentManager.removeFragmentOnAttachListener(fragmentAttachListener)
        binding.rvBnplOrders.adapter = null
    }

    /**
     * Sticky delivery hands over a saved-card event posted before registration, and MAIN_ORDERED
     * runs it on the main thread in posting order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, sticky = true)
    fun onEvent(event: SaveNewCardEvent?) {
        // Removing the sticky event stops it from being delivered again on the next onStart.
        EventBus.getDefault().removeStickyEvent(event)
        viewModel.resetPages()
        viewModel.loadNextDressingRoomOrdersListPage(true)
    }

    override fun checkFragmentListenerImplementation() {
        // Resolves the host listener that every row callback below forwards to.
        listener = getFragmentListener<Any?>() as OnDressingRoomWalletOrdersListListener
    }

    override fun onOpenOrderDetails(id: Long) {
        listener.onDressingRoomWalletOrdersListToOrderDetails(id)
    }

    override fun onPayInstallment(paymentUrl: String) {
        listener.onDressingRoomWalletOrdersListToPayment(paymentUrl)
    }

    override fun onWalletBannerClick(actionUrl: String) {
        listener.onDressingRoomWalletOrdersListInfoUrl(actionUrl)
    }

    override fun onReadMoreClicked(actionUrl: String) {
        listener.onDressingRoomWalletOrdersListInfoUrl(actionUrl)
    }

    override fun onStartShoppingClick() {
        listener.onDressingRoomWalletOrdersListToHome()
    }

    override fun onActionClickedClicked(actionUrl: String) {
        listener.onDressingRoomWalletOrdersListInfoUrl(actionUrl)
    }

    override fun onAddCardClicked() {
        listener.onDressingRoomWalletOrdersListToDressingRoomCandidateAddCard()
    }

    override fun onResetFiltersAndSearch() {
        // Same full reset as the error retry, raised from an empty-state row.
        resetSearchAndFilters()
        showLoading(true)
        viewModel.loadNextDressingRoomOrdersListPage(true)
    }

    override fun onGiveConsentClicked() {
        // The view model's result comes back through the acceptDressingRoomConsent observer above.
        viewModel.acceptDressingRoomConsent()
    }

    override fun onGetActionBarMode() = 0

    override fun onGetFragmentLayoutId() = R.layout.dressing_room_wallet_orders_fragment

    override fun onGetActionBarTitle() = getString(R.string.dressing_room_wallet_orders_section_title)

    override fun onGetActionBarFlags() = 0

    override fun onBackPressed(): Boolean {
        // While the search view is expanded, back collapses it and consumes the press; otherwise
        // the base class decides.
        return if (binding.toolbar.hasExpandedActionView()) {
            binding.toolbar.collapseActionView()
            true
        } else {
            super.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DressingRoomWalletOrdersFragmentBinding.bind(requireContentRoot())
        setupToolbar()
        setupListeners()
        registerFragmentAttachListener()
        setupRefreshLayout()
        setupRecyclerView()
        observeViewModel()
        // The value is null only before this view model has produced any list state, so returning
        // to the screen does not reload.
        if (viewModel.dressingRoomOrdersList.value == null) {
            showLoading(true)
            viewModel.loadNextDressingRoomOrdersListPage()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): DressingRoomWalletOrdersFragment {
            return DressingRoomWalletOrdersFragment()
        }
    }
}
