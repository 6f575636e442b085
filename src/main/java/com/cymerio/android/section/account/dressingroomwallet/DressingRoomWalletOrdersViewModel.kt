/*
 * Builds and publishes the mixed item list for a paged orders screen: each page request asks the
 * repository for an orders flow, and every resource it emits is turned into one list of banner,
 * consent, call-to-action, credit, order, empty-state and footer items. Filter choices from the
 * bottom sheet and debounced SearchView text write into shared state (selected filters,
 * searchQuery), reset paging and request page 1 again with refresh set. Paging state is
 * currentPage, pagination and pageRequestPending, which together stop overlapping loads and stop
 * requests past the last page. Which filter a selection changes depends on which available-filters
 * loader last emitted, so a loader must run before the sheet's selection arrives. Consent
 * acceptance and the filter, visibility and search-query values are collected separately and
 * posted to their own LiveData.
 */
package com.cymerio.android.section.account.dressingroomwallet

import android.graphics.Typeface
import android.text.style.StyleSpan
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cymerio.android.R
import com.cymerio.android.arch.DispatcherProvider
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.content.DataManager
import com.cymerio.android.di.DressingRoomModule
import com.cymerio.android.repositories.dressingroom.DressingRoomRepository
import com.cymerio.android.repositories.dressingroom.config.DressingRoomConfigHelper
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrderFilter
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrderFilter.FilterValue
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrderFilter.FilterValue.GENERAL_ALL
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrdersPagination
import com.cymerio.android.repositories.dressingroom.data.ExtraInfoType.EXTRA_ERROR_TYPE
import com.cymerio.android.repositories.dressingroom.data.ExtraInfoType.EXTRA_INFO_TYPE
import com.cymerio.android.repositories.dressingroom.data.ExtraInfoType.EXTRA_WARNING_TYPE
import com.cymerio.android.repositories.dressingroom.data.WalletCandidate.CandidateState
import com.cymerio.android.repositories.dressingroom.data.WalletData
import com.cymerio.android.repositories.dressingroom.data.isEligible
import com.cymerio.android.section.account.dressingroomwallet.filters.DressingRoomWalletOrdersFiltersBottomSheetDialog
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.apicalls.models.DressingRoomAcceptConsentResponse
import com.hadilq.liveevent.LiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Hilt-injected ViewModel that is also the filter sheet's listener and the SearchView's query
 * listener, so both inputs reach the paging state below directly.
 */
@HiltViewModel
class DressingRoomWalletOrdersViewModel @Inject constructor(
    private val dispatchers: DispatcherProvider,
    @DressingRoomModule.DressingRoomRepositoryDefault private val dressingRoomRepository: DressingRoomRepository,
    private val dataManager: DataManager,
) : BaseViewModel(), DressingRoomWalletOrdersFiltersBottomSheetDialog.OnFilterSelectedListener,
    SearchView.OnQueryTextListener {

    // Orders list data
    private var pagination: DressingRoomOrdersPagination? = null
    /**
     * Number of the last page requested, where 0 means none yet;
     * loadNextDressingRoomOrdersListPage increments it before requesting, so the first request
     * asks for page 1.
     */
    private var currentPage: Int = 0
    /**
     * Null means no filter chosen; both null and GENERAL_ALL count as unfiltered when the empty
     * state is chosen, and only the ?.value of each is sent to the repository.
     */
    private var selectedStatusFilter: FilterValue? = null
    private var selectedContractTypeFilter: FilterValue? = null

    /**
     * Each emission replaces the value with a freshly built list, and its status is also read by
     * isLoading.
     */
    private val _dressingRoomOrdersList = MutableLiveData<FdApiResource<ArrayList<DressingRoomWalletItemWrapper>>>()
    val dressingRoomOrdersList: LiveData<FdApiResource<ArrayList<DressingRoomWalletItemWrapper>>>
        get() = _dressingRoomOrdersList

    // Orders list filter data
    private val _dressingRoomOrdersAvailableStatusFiltersData = LiveEvent<List<DressingRoomOrderFilter>>()
    /**
     * Backed by a LiveEvent, so the list is sent as an event rather than held state; each emission
     * also sets filterIsStatus to true.
     */
    val dressingRoomOrdersAvailableStatusFiltersData: LiveData<List<DressingRoomOrderFilter>>
        get() = _dressingRoomOrdersAvailableStatusFiltersData

    /**
     * Same event pattern as the status filters; each emission sets filterIsStatus to false.
     */
    private val _dressingRoomOrdersAvailableContractTypeFiltersData = LiveEvent<List<DressingRoomOrderFilter>>()
    val dressingRoomOrdersAvailableContractTypeFiltersData: LiveData<List<DressingRoomOrderFilter>>
        get() = _dressingRoomOrdersAvailableContractTypeFiltersData

    // Search query data
    private var searchQuery: String? = ""

    /**
     * Pending debounce coroutine; cancelled on every text change so only the last text left for
     * debounceMillis triggers a load.
     */
    private var searchJob: Job? = null
    /**
     * Example: typing "ab" then "abc" 200 ms apart cancels the "ab" job, and only "abc" is loaded
     * once 500 ms pass with no further change.
     */
    private var debounceMillis: Long = 500L

    /**
     * Filled by loadSearchQuery with the search query the repository reports in its filters
     * result.
     */
    private val _dressingRoomOrderSearchQueryData = MutableLiveData<String>()
    val dressingRoomOrderSearchQueryData: LiveData<String>
        get() = _dressingRoomOrderSearchQueryData

    // Visibility logic
    private val _dressingRoomShowFilters = MutableLiveData<Boolean>()
    /**
     * True only when the repository reports at least one status filter; contract-type filters do
     * not affect it.
     */
    val dressingRoomShowFilters: LiveData<Boolean>
        get() = _dressingRoomShowFilters

    /**
     * Null until a filter loader has emitted, true after the status loader, false after the
     * contract-type loader; onFilterSelected ignores selections while it is null, and the loader
     * that emitted last decides.
     */
    private var filterIsStatus: Boolean? = null

    /**
     * True from the moment a page load starts until its first resource is set on the main thread.
     */
    private var pageRequestPending: Boolean = false

    private val _dressingRoomSelectedOrderStatusFilterName = MutableLiveData<String>()
    /**
     * Only posted when the repository marks a status filter as selected and it has a label, so
     * otherwise the earlier name stays.
     */
    val dressingRoomSelectedOrderStatusFilterName: LiveData<String>
        get() = _dressingRoomSelectedOrderStatusFilterName

    private val _dressingRoomSelectedContractTypeFilterName = MutableLiveData<String>()
    /**
     * Same rule as the status name: an absent selected label leaves the earlier value in place.
     */
    val dressingRoomSelectedContractTypeFilterName: LiveData<String>
        get() = _dressingRoomSelectedContractTypeFilterName

    // Accept consent data
    private val _acceptDressingRoomConsent = LiveEvent<FdApiResource<DressingRoomAcceptConsentResponse>>()
    /**
     * Result of acceptDressingRoomConsent, posted from the IO dispatcher; accepting does not
     * rebuild the orders list.
     */
    val acceptDressingRoomConsent: LiveData<FdApiResource<DressingRoomAcceptConsentResponse>>
        get() = _acceptDressingRoomConsent

    /**
     * After this the next load requests page 1, because hasNextPage falls back to one total page
     * when pagination is null (0 < 1).
     */
    fun resetPages() {
        currentPage = 0
        pagination = null
    }

    /**
     * Sets null rather than the initial ""; both count as no query for the empty state, but the !=
     * check in onQueryTextChange treats them as different, so any later text, even empty, reloads.
     */
    fun resetSearch() {
        searchQuery = null
    }

    /**
     * Only clears state; the caller must reset pages and load again for the list to change.
     */
    fun resetFilters() {
        selectedStatusFilter = null
        selectedContractTypeFilter = null
    }

    /**
     * Collects on the IO dispatcher, hence postValue instead of setting the value directly.
     */
    fun acceptDressingRoomConsent() {
        viewModelScope.launch(dispatchers.io()) {
            dressingRoomRepository.acceptDressingRoomConsent()
                .collect { combinedFdApiResultResource ->
                    _acceptDressingRoomConsent.postValue(combinedFdApiResultResource)
                }
        }
    }

    /**
     * Guards run in order: skip while loading, skip when no page is left, else increment
     * currentPage and request it. Example: totalPages 3 and currentPage 3 returns without changing
     * anything. refresh is passed straight to the repository.
     */
    fun loadNextDressingRoomOrdersListPage(refresh: Boolean = false) {
        // isLoading reads the pending flag and the last set resource, so a second call during a load is dropped
        // rather than queued.
        if (isLoading()) return

        if (hasNextPage()) {
            currentPage++
        } else {
            return
        }

        // Set before launching so a call that arrives before the first resource is set is still
        // seen as loading and dropped.
        pageRequestPending = true
        viewModelScope.launch(dispatchers.default()) {
            // Page number, query and filter values are read when this coroutine runs, so the
            // request uses the state as it is at that moment.
            val walletOrdersFlow = dressingRoomRepository.getDressingRoomOrdersList(
                refresh,
                currentPage,
                searchQuery,
                selectedContractTypeFilter?.value,
                selectedStatusFilter?.value,
            )

            // Items go in a fixed order: extra-info banner, consent prompt, then with orders the
            // call to action, credit header, orders title and orders, or with none (and consent
            // given) the call to action, credit header and empty state, and the footer last.
            walletOrdersFlow.map { resource ->
                val ordersList = resource.data
                val listItems = ArrayList<DressingRoomWalletItemWrapper>()

                // Read again on every emission; a null extra info or an unknown type adds no
                // banner.
                val extraInfo = dressingRoomRepository.getDressingRoomOrdersExtraInfoSync()

                when (extraInfo?.type) {
                    EXTRA_INFO_TYPE -> {
                        val infoItem = DressingRoomWalletItemWrapper(
                            itemType = DressingRoomWalletItemWrapper.ItemType.INFO,
                            infoLabel = extraInfo.message,
                            infoActionLabel = extraInfo.actionLabel,
                            infoActionUrl = extraInfo.actionUrl,
                        )
                        listItems.add(infoItem)
                    }
                    // Error and warning both become WALLET_UNAVAILABLE and keep the type, so the
                    // row can still tell them apart.
                    EXTRA_ERROR_TYPE,
                    EXTRA_WARNING_TYPE,
                    -> listItems.add(
                        DressingRoomWalletItemWrapper(
                            itemType = DressingRoomWalletItemWrapper.ItemType.WALLET_UNAVAILABLE,
                            infoLabel = extraInfo?.message.toString(),
                            extraInfoType = extraInfo?.type,
                            infoActionUrl = extraInfo?.actionUrl
                        ),
                    )
                    else -> {}
                }

                // May be null; then no call to action or credit header is added, and consent
                // counts as refused when the consent check is enabled.
                val walletData = dressingRoomRepository.getWalletDataLocalSync()

                // Added whether or not there are orders; with no orders and no consent, only the
                // banner, this prompt and the footer are shown.
                if (!isConsentAccepted(walletData)) {
                    listItems.add(
                        DressingRoomWalletItemWrapper(
                            itemType = DressingRoomWalletItemWrapper.ItemType.NO_CONSENT,
                        ),
                    )
                }

                // A null data field (for example on a resource with no data yet) takes the empty
                // branch.
                if (!ordersList.isNullOrEmpty()) {
                    // Addition out of orders : call to action slices/card, available credits, orders header, orders list

                    // CALL TO ACTION SLICES
                    if (isCandidate(walletData) && isConsentAccepted(walletData)) {
                        // true picks the with-orders wording, which only differs for the
                        // card-missing state.
                        addCandidateWrapper(walletData, listItems, true)
                    }

                    // CREDIT INFO | AVAILABLE CREDITS
                    if (isConsentAccepted(walletData)) addWalletHeader(listItems, walletData, ordersList.isNullOrEmpty().not())

                    // ORDERS HEADER
                    listItems.add(
                        DressingRoomWalletItemWrapper(
                            itemType = DressingRoomWalletItemWrapper.ItemType.ORDER_TITLE,
                            ordersTitleLabel = getLocalizedString(R.string.hub_dressing_room_filters_orders_item_title),
                        ),
                    )

                    // ORDERS LIST
                    listItems.addAll(
                        ordersList.map { item ->
                            DressingRoomWalletItemWrapper(
                                itemType = DressingRoomWalletItemWrapper.ItemType.ORDER,
                                order = item,
                            )
                        },
                    )
                } else {
                    // Addition of empty states
                    if (isConsentAccepted(walletData)) {
                        // EMPTY STATES
                        // CALL TO ACTION SLICES
                        if (isCandidate(walletData) && isConsentAccepted(walletData)) {
                            // false picks the empty-list wording for the card-missing state.
                            addCandidateWrapper(walletData, listItems, false)
                        }

                        // CREDIT INFO | AVAILABLE CREDITS
                        addWalletHeader(listItems, walletData, ordersList.isNullOrEmpty().not())

                        // IF FILTERING LIST IS EMPTY
                        addFilteringEmptyState(listItems, walletData)
                    }
                }

                // Appended on every emission, including ones with no data; its label switches
                // between the with-items and without-items strings.
                listItems.add(
                    DressingRoomWalletItemWrapper(
                        itemType = DressingRoomWalletItemWrapper.ItemType.FOOTER,
                        infoLabel = if (ordersList.isNullOrEmpty().not()) {
                            getLocalizedString(R.string.hub_dressing_room_filters_orders_item_information_label_with_items)
                        } else {
                            getLocalizedString(R.string.hub_dressing_room_filters_orders_item_information_label_without_items)
                        },
                        infoActionLabel = getLocalizedString(R.string.hub_dressing_room_filters_orders_item_information_action_label),
                        infoActionUrl = DressingRoomConfigHelper.getDressingRoomLandingPageUrl(),
                    ),
                )

                // Each emission starts a new collection of the available-filters flow, so filter
                // visibility follows the repository after every list build.
                collectFilterVisibility()

                // Also started again on every emission, so the selected filter names follow the
                // repository after each page build.
                collectSelectedFilterNames()

                // Read after the list is built, so hasNextPage uses the latest total page count;
                // while it is null one page is assumed.
                pagination = dressingRoomRepository.getDressingRoomOrdersPaginationSync()

                // The incoming resource and the built list are combined into the value the
                // LiveData publishes.
                FdApiResource.hackDataWithDifferentType(resource, listItems)
            }
                .onEach {
                    // A direct value set needs the main thread; launchIn(viewModelScope) collects
                    // on its main dispatcher. After the first emission, isLoading depends only on
                    // the resource status.
                    _dressingRoomOrdersList.value = it
                    pageRequestPending = false
                }
                .onCompletion { pageRequestPending = false }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Returns the add result or null, which callers ignore; a null walletData or null
     * candidateState adds nothing.
     */
    private fun addCandidateWrapper(
        walletData: WalletData?,
        listOfItems: java.util.ArrayList<DressingRoomWalletItemWrapper>,
        haveOrders: Boolean
    ) =
        when (walletData?.candidateState) {
            // Only CARD_MISSING depends on haveOrders; the other two states use the same texts in
            // both list states.
            CandidateState.CARD_SAVE_PENDING -> listOfItems.add(createCardSavePendingItem())
            CandidateState.CARD_EXPIRED -> listOfItems.add(createCardExpiredItem())
            CandidateState.CARD_MISSING -> listOfItems.add(createCardMissingItem(haveOrders))
            null -> null
        }

    /**
     * The flag is set after each posting, so a selection made from this list updates the status
     * filter.
     */
    fun loadAvailableStatusFilters() {
        viewModelScope.launch(dispatchers.default()) {
            dressingRoomRepository.getDressingRoomOrdersAvailableFilters().collect { result ->
                _dressingRoomOrdersAvailableStatusFiltersData.postValue(result?.statusFilters)
                filterIsStatus = true
            }
        }
    }

    /**
     * Shares the repository call with the status loader but posts only the contract-type list and
     * sets the flag to false.
     */
    fun loadAvailableContractTypeFilters() {
        viewModelScope.launch(dispatchers.default()) {
            dressingRoomRepository.getDressingRoomOrdersAvailableFilters().collect { result ->
                _dressingRoomOrdersAvailableContractTypeFiltersData.postValue(result?.contractTypeFilter)
                filterIsStatus = false
            }
        }
    }

    /**
     * A null filterValue clears that filter. A selection reloads from page 1 with refresh; with
     * filterIsStatus still null it returns without any change or load.
     */
    override fun onFilterSelected(filterValue: FilterValue?) {
        filterIsStatus.let { status ->
            if (status == true) {
                selectedStatusFilter = filterValue
            } else if (status == false) {
                selectedContractTypeFilter = filterValue
            } else {
                return
            }
            resetPages()
            loadNextDressingRoomOrdersListPage(true)
        }
    }

    override fun onFilterReSelected() {
        // unused
    }

    /**
     * Visibility depends only on statusFilters being non-empty; a null result hides the filters.
     */
    private fun collectFilterVisibility() {
        viewModelScope.launch(dispatchers.default()) {
            dressingRoomRepository.getDressingRoomOrdersAvailableFilters().collect { result ->
                val data = result

                _dressingRoomShowFilters.postValue(data?.statusFilters.isNullOrEmpty().not())
            }
        }
    }

    /**
     * Picks the first filter whose selected is exactly true, so a null selected counts as not
     * selected.
     */
    private fun collectSelectedFilterNames() {
        viewModelScope.launch(dispatchers.default()) {
            dressingRoomRepository.getDressingRoomOrdersAvailableFilters().collect { result ->
                val selectedStatusFilterName = result?.statusFilters?.firstOrNull { item -> item.selected == true }?.label
                val selectedContractTypeFilterName = result?.contractTypeFilter?.firstOrNull { item -> item.selected == true }?.label

                selectedStatusFilterName?.let { _dressingRoomSelectedOrderStatusFilterName.postValue(it) }
                selectedContractTypeFilterName?.let { _dressingRoomSelectedContractTypeFilterName.postValue(it) }
            }
        }
    }

    /**
     * haveOrders chooses between the regular and the empty-list card-missing texts.
     */
    private fun createCardMissingItem(haveOrders: Boolean): DressingRoomWalletItemWrapper =
        if (haveOrders) { createCandidateItem(R.string.hub_dressing_room_call_to_action_title_card_missing, R.string.hub_dressing_room_call_to_action_subtitle_card_missing, R.string.hub_dressing_room_call_to_action_button_card_missing) } else {
            createCandidateItem(R.string.hub_dressing_room_empty_call_to_action_title_card_missing, R.string.hub_dressing_room_empty_call_to_action_subtitle_card_missing, R.string.hub_dressing_room_empty_call_to_action_button_card_missing)
        }

    private fun createCardExpiredItem(): DressingRoomWalletItemWrapper = createCandidateItem(
        R.string.hub_dressing_room_call_to_action_title_card_expired,
        R.string.hub_dressing_room_call_to_action_subtitle_card_expired,
        R.string.hub_dressing_room_call_to_action_button_card_expired,
    )

    /**
     * A null action resource leaves candidateActionLabel null, so this item carries no button
     * label.
     */
    private fun createCardSavePendingItem(): DressingRoomWalletItemWrapper = createCandidateItem(
        R.string.hub_dressing_room_call_to_action_title_card_save_pending,
        R.string.hub_dressing_room_call_to_action_subtitle_card_save_pending,
        null,
    )

    /**
     * The subtitle is the localized text passed to FormattingUtils.highLightBetweenPercent with a
     * single bold StyleSpan; titles and action labels are plain localized strings.
     */
    private fun createCandidateItem(
        @StringRes titleRes: Int,
        @StringRes subTitleRes: Int,
        @StringRes actionTitleRes: Int?,
    ): DressingRoomWalletItemWrapper {
        return DressingRoomWalletItemWrapper(
            itemType = DressingRoomWalletItemWrapper.ItemType.CANDIDATE,
            candidateTitleLabel = getLocalizedString(titleRes),
            candidateSubtitleLabel = FormattingUtils.highLightBetweenPercent(
                getLocalizedString(subTitleRes),
                listOf(StyleSpan(Typeface.BOLD)),
                null,
            ),
            candidateActionLabel = actionTitleRes?.let { getLocalizedString(it) },
        )
    }

    /**
     * False for null walletData, so candidate items need wallet data.
     */
    private fun isCandidate(walletData: WalletData?): Boolean = walletData != null && walletData.isCandidate()

    /**
     * When the config check is off every user counts as consenting and the consent prompt never
     * appears; when it is on, null walletData counts as not consenting.
     */
    private fun isConsentAccepted(walletData: WalletData?): Boolean {
        return if (DressingRoomConfigHelper.shouldCheckForWalletConsentEnabled()) {
            walletData?.hasConsent() ?: false
        } else {
            true
        }
    }

    /**
     * Adds nothing for null walletData; haveOrders only selects which helper builds the header.
     */
    private fun addWalletHeader(
        listItems: java.util.ArrayList<DressingRoomWalletItemWrapper>,
        walletData: WalletData?,
        haveOrders: Boolean
    ) {
        walletData ?: return
        if (haveOrders) {
            addWalletHeaderWithOrders(listItems, walletData)
        } else {
            addWalletHeaderWithoutOrders(listItems, walletData)
        }
    }

    /**
     * The when picks the first matching eligibility combination, and checked case by case it
     * equals filling each slot with that payment's creditRemain if eligible and null if not.
     * Example: BNPL ineligible, both slice payments eligible gives Triple(null, sliceIt credit,
     * sliceIt6 credit). An eligible payment with a null creditRemain still leaves its slot null.
     */
    private fun addWalletHeaderWithOrders(
        listItems: java.util.ArrayList<DressingRoomWalletItemWrapper>,
        walletData: WalletData
    ) {
        val isCandidate = isCandidate(walletData)
        val headerTitle = if (isCandidate) {
            getLocalizedString(R.string.hub_dressing_room_available_credits_wallet_candidate_title)
        }
        else {
            getLocalizedString(R.string.hub_dressing_room_available_credits_wallet_default_title)
        }

        val (bnplAmount, sliceItAmount, sliceIt6Amount) = when {
            walletData.bnplPayment.isEligible() && walletData.sliceItPayment.isEligible() && walletData.sliceIt6Payment.isEligible() ->
                Triple(walletData.bnplPayment?.creditRemain, walletData.sliceItPayment?.creditRemain, walletData.sliceIt6Payment?.creditRemain)
            walletData.sliceItPayment.isEligible() && walletData.sliceIt6Payment.isEligible() ->
                Triple(null, walletData.sliceItPayment?.creditRemain, walletData.sliceIt6Payment?.creditRemain)
            walletData.bnplPayment.isEligible() && walletData.sliceIt6Payment.isEligible() ->
                Triple(walletData.bnplPayment?.creditRemain, null, walletData.sliceIt6Payment?.creditRemain)
            walletData.bnplPayment.isEligible() && walletData.sliceItPayment.isEligible() ->
                Triple(walletData.bnplPayment?.creditRemain, walletData.sliceItPayment?.creditRemain, null)
            walletData.bnplPayment.isEligible() -> Triple(walletData.bnplPayment?.creditRemain, null, null)
            walletData.sliceItPayment.isEligible() -> Triple(null, walletData.sliceItPayment?.creditRemain, null)
            walletData.sliceIt6Payment.isEligible() -> Triple(null, null, walletData.sliceIt6Payment?.creditRemain)
            else -> Triple(null, null, null)
        }

        // All slots null adds USER_NOT_ELIGIBLE only for non-candidates with at least one payment
        // method enabled by toggle; otherwise nothing is added.
        if (bnplAmount == null && sliceItAmount == null && sliceIt6Amount == null) {
            // NO CREDITS
            if (isCandidate(walletData).not() && walletData.isAtLeastOnePaymentMethodEnabledFromToggle()) {
                listItems.add(
                    DressingRoomWalletItemWrapper(
                        itemType = DressingRoomWalletItemWrapper.ItemType.USER_NOT_ELIGIBLE,
                    ),
                )
            }
        } else {
            // AVAILABLE CREDITS
            listItems.add(
                DressingRoomWalletItemWrapper(
                    itemType = DressingRoomWalletItemWrapper.ItemType.HEADER,
                    headerInfoLabel = headerTitle,
                    headerAvailableAmountBnpl = bnplAmount,
                    headerAvailableAmountSliceIt = sliceItAmount,
                    headerAvailableAmountSliceIt6 = sliceIt6Amount,
                    headerFooterLabel = creditFooterLabel(),
                ),
            )
        }
    }

    /**
     * Its steps match addWalletHeaderWithOrders line for line, so a change to one needs the same
     * change to the other for both list states to stay consistent.
     */
    private fun addWalletHeaderWithoutOrders(
        listItems: java.util.ArrayList<DressingRoomWalletItemWrapper>,
        walletData: WalletData
    ) {
        val isCandidate = isCandidate(walletData)
        val headerTitle = if (isCandidate) {
            getLocalizedString(R.string.hub_dressing_room_available_credits_wallet_candidate_title)
        }
        else {
            getLocalizedString(R.string.hub_dressing_room_available_credits_wallet_default_title)
        }

        val (bnplAmount, sliceItAmount, sliceIt6Amount) = when {
            walletData.bnplPayment.isEligible() && walletData.sliceItPayment.isEligible() && walletData.sliceIt6Payment.isEligible() ->
                Triple(walletData.bnplPayment?.creditRemain, walletData.sliceItPayment?.creditRemain, walletData.sliceIt6Payment?.creditRemain)
            walletData.sliceItPayment.isEligible() && walletData.sliceIt6Payment.isEligible() ->
                Triple(null, walletData.sliceItPayment?.creditRemain, walletData.sliceIt6Payment?.creditRemain)
            walletData.bnplPayment.isEligible() && walletData.sliceIt6Payment.isEligible() ->
                Triple(walletData.bnplPayment?.creditRemain, null, walletData.sliceIt6Payment?.creditRemain)
            walletData.bnplPayment.isEligible() && walletData.sliceItPayment.isEligible() ->
                Triple(walletData.bnplPayment?.creditRemain, walletData.sliceItPayment?.creditRemain, null)
            walletData.bnplPayment.isEligible() -> Triple(walletData.bnplPayment?.creditRemain, null, null)
            walletData.sliceItPayment.isEligible() -> Triple(null, walletData.sliceItPayment?.creditRemain, null)
            walletData.sliceIt6Payment.isEligible() -> Triple(null, null, walletData.sliceIt6Payment?.creditRemain)
            else -> Triple(null, null, null)
        }

        if (bnplAmount == null && sliceItAmount == null && sliceIt6Amount == null) {
            // NO CREDITS
            if (isCandidate(walletData).not() && walletData.isAtLeastOnePaymentMethodEnabledFromToggle()) {
                listItems.add(
                    DressingRoomWalletItemWrapper(
                        itemType = DressingRoomWalletItemWrapper.ItemType.USER_NOT_ELIGIBLE,
                    ),
                )
            }
        } else {
            // AVAILABLE CREDITS
            listItems.add(
                DressingRoomWalletItemWrapper(
                    itemType = DressingRoomWalletItemWrapper.ItemType.HEADER,
                    headerInfoLabel = headerTitle,
                    headerAvailableAmountBnpl = bnplAmount,
                    headerAvailableAmountSliceIt = sliceItAmount,
                    headerAvailableAmountSliceIt6 = sliceIt6Amount,
                    headerFooterLabel = creditFooterLabel(),
                ),
            )
        }
    }

    /**
     * Footer text shared by the credit headers of both list states.
     */
    private fun creditFooterLabel() = getLocalizedString(R.string.hub_dressing_room_available_credits_credits_footer)

    /**
     * Unfiltered means both filters null or GENERAL_ALL and no query. Example: status GENERAL_ALL,
     * contract null and query "" is unfiltered, so EMPTY is added unless the user is a consenting
     * candidate; any real filter or query adds EMPTY_FILTERING instead.
     */
    private fun addFilteringEmptyState(
        listItems: java.util.ArrayList<DressingRoomWalletItemWrapper>,
        walletData: WalletData?
    ) {
        if (selectedStatusFilter.run { this == null || this == GENERAL_ALL } &&
            selectedContractTypeFilter.run { this == null || this == GENERAL_ALL } &&
            searchQuery.isNullOrEmpty()
        ) {
            // A consenting candidate already got a call to action, so no empty state is added
            // after it.
            if (isCandidate(walletData) && isConsentAccepted(walletData)) {
                // Do not add empty state if user is candidate
            } else {
                addEmptyState(listItems)
            }
        } else {
            val emptySubtitleLabel = FormattingUtils.highLightBetweenPercent(
                getLocalizedString(R.string.hub_dressing_room_empty_filtering_subtitle_label),
                listOf(StyleSpan(Typeface.BOLD)),
                null,
            )

            val emptyActionLabel = getLocalizedString(R.string.hub_dressing_room_empty_info_action_button_label)

            listItems.add(
                DressingRoomWalletItemWrapper(
                    itemType = DressingRoomWalletItemWrapper.ItemType.EMPTY_FILTERING,
                    emptySubtitleLabel = emptySubtitleLabel,
                    emptyActionLabel = emptyActionLabel,
                ),
            )
        }
    }

    /**
     * Full empty state with title, bold-formatted subtitle and action label, used only when
     * nothing is filtered.
     */
    private fun addEmptyState(listItems: java.util.ArrayList<DressingRoomWalletItemWrapper>) {
        val emptyTitleLabel = getLocalizedString(R.string.hub_dressing_room_empty_list_title_label)

        val emptySubtitleLabel = FormattingUtils.highLightBetweenPercent(
            getLocalizedString(R.string.hub_dressing_room_empty_list_subtitle_label),
            listOf(StyleSpan(Typeface.BOLD)),
            null,
        )

        val emptyActionLabel = getLocalizedString(R.string.hub_dressing_room_empty_list_action_button_label)

        listItems.add(
            DressingRoomWalletItemWrapper(
                itemType = DressingRoomWalletItemWrapper.ItemType.EMPTY,
                emptyTitleLabel = emptyTitleLabel,
                emptySubtitleLabel = emptySubtitleLabel,
                emptyActionLabel = emptyActionLabel,
            ),
        )
    }

    /**
     * All visible texts come from DataManager localization rather than directly from Android
     * resources.
     */
    private fun getLocalizedString(@StringRes stringRes: Int): String = dataManager.getLocalization(stringRes)

    /**
     * Example: currentPage 0 with null pagination is 0 < 1, so page 1 loads; with totalPages 3
     * pages 2 and 3 follow, then 3 < 3 stops. If pagination stays null after page 1, 1 < 1 stops
     * paging.
     */
    fun hasNextPage(): Boolean = currentPage < (pagination?.totalPages ?: 1)

    /**
     * True both before any load (0) and after page 1.
     */
    fun isFirstPage(): Boolean = currentPage <= 1

    /**
     * Covers the gap before the first resource arrives (pending flag) and resources still marked
     * LOADING.
     */
    fun isLoading(): Boolean = pageRequestPending || _dressingRoomOrdersList.value?.status == FdApiResource.Status.LOADING

    /**
     * Decrementing first lets loadNext's increment land on the same page: a failed page 2 becomes
     * 1, then 2 again, now with refresh.
     */
    fun retryCurrentPage() {
        currentPage--
        loadNextDressingRoomOrdersListPage(true)
    }

    /**
     * Posts the repository's stored search query for the screen to read.
     */
    fun loadSearchQuery() {
        viewModelScope.launch(dispatchers.default()) {
            dressingRoomRepository.getDressingRoomOrdersAvailableFilters().collect { result ->
                _dressingRoomOrderSearchQueryData.postValue(result?.searchQuery)
            }
        }
    }

    /**
     * Submitting neither searches nor loads; searching runs only from text changes, and false lets
     * the SearchView do its default action.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = false

    /**
     * Debounce: cancel the pending job and start a new one; null text ends the new job at once,
     * and text equal to the current query after the delay does not reload.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        searchJob?.cancel()
        // Runs on viewModelScope's main dispatcher, so searchQuery and paging state are changed on
        // the main thread.
        searchJob = viewModelScope.launch {
            newText ?: return@launch

            delay(debounceMillis)

            // On a change the query is stored, paging reset and page 1 requested with refresh; if
            // a load is in progress, the request is dropped by isLoading.
            if (searchQuery != newText) {
                searchQuery = newText
                resetPages()
                loadNextDressingRoomOrdersListPage(true)
            }
        }
        return false
    }
}
