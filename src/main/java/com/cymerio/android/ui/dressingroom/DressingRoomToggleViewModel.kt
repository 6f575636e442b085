/*
 * Drives the dressing-room wallet UI. Each load method checks the feature flag and sign-in,
 * collects wallet data from the repository through a screen-specific collector, and publishes the
 * result to that screen's LiveData. The collectors write back into this class's internal LiveData
 * and call resolveState, reasonFor and withReason, or toWallet for the global wallet. The state
 * rules therefore live here, while the collectors only route results. After each wallet load,
 * updateEligibility derives a WalletUserStatus from the latest published wallet and pushes it only
 * when it changed or was invalidated.
 */
package com.cymerio.android.ui.dressingroom

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.content.DataManager
import com.cymerio.android.di.CustomerModule
import com.cymerio.android.di.DressingRoomModule
import com.cymerio.android.repositories.customer.CustomerRepository
import com.cymerio.android.repositories.dressingroom.DressingRoomRepository
import com.cymerio.android.repositories.dressingroom.config.DressingRoomConfigHelper
import com.cymerio.android.repositories.dressingroom.data.Wallet
import com.cymerio.android.repositories.dressingroom.data.WalletData
import com.cymerio.android.repositories.dressingroom.data.WalletState
import com.cymerio.android.repositories.dressingroom.data.WalletUserStatus
import com.cymerio.android.repositories.dressingroom.data.isAvailable
import com.cymerio.android.repositories.dressingroom.data.isEnabledFromToggle
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.apicalls.models.DressingRoomAcceptConsentResponse
import com.cymerio.apicalls.models.ProductWallet
import com.cymerio.apicalls.models.ResendConfirmationResponseData
import com.cymerio.apicalls.models.isAvailable
import com.cymerio.apicalls.models.isEnabledFromToggle
import com.hadilq.liveevent.LiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class DressingRoomToggleViewModel @Inject constructor(
    @DressingRoomModule.DressingRoomRepositoryDefault private val dressingRoomRepository: DressingRoomRepository,
    @CustomerModule.CustomerRepositoryDefault private val customerRepository: CustomerRepository,
) : BaseViewModel() {
    // Prevents a second global wallet request from starting while one is still running.
    internal var isGlobalWalletLoading = false
    /**
     * LiveEvent delivers a value to observers once and does not redeliver it to observers that
     * subscribe later.
     */
    internal val dressingRoomActiveEvent = LiveEvent<FdApiResource<Boolean>>()
    /**
     * There is one holder per screen: product page, cart, favourites and global. Each is written
     * by its load method and its collector.
     */
    internal val pdpWalletLiveData = MutableLiveData<FdApiResource<Wallet>>()
    internal val cartWalletLiveData = MutableLiveData<FdApiResource<Wallet>>()
    internal val favWalletLiveData = MutableLiveData<FdApiResource<Wallet>>()
    internal val globalWalletLiveData = MutableLiveData<FdApiResource<Wallet>>()
    internal val acceptConsentEvent = LiveEvent<FdApiResource<DressingRoomAcceptConsentResponse>>()
    /**
     * When true, the next updateEligibility publishes its status even if it equals the current
     * one, and then resets this to false.
     */
    private var eligibilityInvalidated = false
    private val eligibilityLiveData = MutableLiveData<WalletUserStatus>()
    /**
     * Read-only view handed out by getEligibilityData.
     */
    private val eligibilityDataView: LiveData<WalletUserStatus> = eligibilityLiveData
    /**
     * Set to true by startSavingConsentLoading, and to false by AcceptConsentCollector once the
     * consent result is no longer loading.
     */
    internal val savingConsentEvent = LiveEvent<Boolean>()
    internal val resendConfirmationLiveData = MutableLiveData<FdApiResource<ResendConfirmationResponseData>>()
    private val resendConfirmationView: LiveData<FdApiResource<ResendConfirmationResponseData>> = resendConfirmationLiveData

    /**
     * The getters expose the mutable holders only as LiveData.
     */
    fun getDressingRoomActive(): LiveData<FdApiResource<Boolean>> = dressingRoomActiveEvent
    fun getPdpWallet(): LiveData<FdApiResource<Wallet>> = pdpWalletLiveData
    fun getCartWallet(): LiveData<FdApiResource<Wallet>> = cartWalletLiveData
    fun getFavWallet(): LiveData<FdApiResource<Wallet>> = favWalletLiveData
    fun getGlobalWallet(): LiveData<FdApiResource<Wallet>> = globalWalletLiveData
    fun getAcceptConsent(): LiveData<FdApiResource<DressingRoomAcceptConsentResponse>> = acceptConsentEvent
    fun getEligibilityData(): LiveData<WalletUserStatus> = eligibilityDataView
    fun getSavingConsentLoading(): LiveData<Boolean> = savingConsentEvent
    fun getCustomerResendConfirmationEmail(): LiveData<FdApiResource<ResendConfirmationResponseData>> = resendConfirmationView

    /**
     * Collection runs in viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun setDressingRoomActive(active: Boolean) {
        viewModelScope.launch {
            dressingRoomRepository.setDressingRoomActive(active).collect(
                DressingRoomActiveCollector(this@DressingRoomToggleViewModel)
            )
        }
    }

    /**
     * Fire-and-forget: no LiveData is updated here.
     */
    fun invalidateLocalData() {
        viewModelScope.launch {
            dressingRoomRepository.invalidateDressingRoomLocalData()
        }
    }

    /**
     * Only marks the flag; the status is republished at the end of the next wallet load, not
     * immediately.
     */
    fun invalidateEligibilityLiveData() {
        eligibilityInvalidated = true
    }

    fun startSavingConsentLoading() {
        savingConsentEvent.setValue(true)
    }

    fun loadGlobalWallet(forceSync: Boolean) {
        loadGlobal(forceSync, canLoad = true)
    }

    /**
     * Returns the launched Job. The wallet is fetched only when the feature is usable and
     * toggleDisplay is exactly true; a null toggleDisplay counts as off, and these cases publish
     * an unavailable resource.
     */
    fun loadCartWallet(productWallet: ProductWallet?, forceSync: Boolean) = viewModelScope.launch {
        when {
            !isDressingRoomUsable() -> cartWalletLiveData.value = FdApiResource.unavailable()
            productWallet == null || productWallet.toggleDisplay != true -> {
                cartWalletLiveData.value = FdApiResource.unavailable()
            }
            else -> {
                // collect suspends until the repository flow completes, so the eligibility update
                // below sees the last value the collector published.
                dressingRoomRepository.getWalletData(0, forceSync).collect(
                    CartWalletCollector(this, this@DressingRoomToggleViewModel, productWallet)
                )
            }
        }

        // Runs on every path, including the unavailable ones, so eligibility follows whatever the
        // cart LiveData now holds.
        updateEligibility(cartWalletLiveData.value?.data?.walletData)
    }

    /**
     * Same flow as loadCartWallet, but it publishes to the favourites LiveData through
     * FavWalletCollector.
     */
    fun loadFavWallet(productWallet: ProductWallet?, forceSync: Boolean) = viewModelScope.launch {
        when {
            !isDressingRoomUsable() -> favWalletLiveData.value = FdApiResource.unavailable()
            productWallet == null || productWallet.toggleDisplay != true -> {
                favWalletLiveData.value = FdApiResource.unavailable()
            }
            else -> {
                dressingRoomRepository.getWalletData(0, forceSync).collect(
                    FavWalletCollector(this, this@DressingRoomToggleViewModel, productWallet)
                )
            }
        }

        updateEligibility(favWalletLiveData.value?.data?.walletData)
    }

    /**
     * When the feature is usable and the product eligibility route is configured, the wallet is
     * fetched by productId and the passed productWallet is ignored. Otherwise the passed wallet is
     * used as is.
     */
    fun loadPdpWallet(productWallet: ProductWallet?, forceSync: Boolean, productId: Long) = viewModelScope.launch {
        val effectiveProductWallet = when {
            !isDressingRoomUsable() || !DressingRoomConfigHelper.useProductEligibilityRoute() -> productWallet
            else -> dressingRoomRepository.getDressingRoomProductWallet(productId)
        }

        // loadPdpWalletData launches its own coroutine in viewModelScope, so the Job returned here
        // can finish before the wallet data is collected.
        loadPdpWalletData(effectiveProductWallet, forceSync)
    }

    /**
     * The collector only sets the saving flag to false; startSavingConsentLoading is what raises
     * it.
     */
    fun acceptDressingRoomConsent() {
        viewModelScope.launch {
            dressingRoomRepository.acceptDressingRoomConsent().collect(AcceptConsentCollector(this@DressingRoomToggleViewModel))
        }
    }

    fun resendConfirmationEmail() {
        viewModelScope.launch {
            customerRepository.resendConfirmationEmail().collect(ResendConfirmationCollector(this@DressingRoomToggleViewModel))
        }
    }

    /**
     * This usability check is what turns the unusable case into an unavailable result, since
     * loadPdpWallet forwards the wallet unchanged in that case.
     */
    private fun loadPdpWalletData(productWallet: ProductWallet?, forceSync: Boolean) = viewModelScope.launch {
        when {
            !isDressingRoomUsable() -> pdpWalletLiveData.value = FdApiResource.unavailable()
            productWallet == null || productWallet.toggleDisplay != true -> {
                pdpWalletLiveData.value = FdApiResource.unavailable()
            }
            else -> {
                dressingRoomRepository.getWalletData(0, forceSync).collect(
                    PdpWalletCollector(this, this@DressingRoomToggleViewModel, productWallet)
                )
            }
        }

        updateEligibility(pdpWalletLiveData.value?.data?.walletData)
    }

    /**
     * Three outcomes. If the feature is unusable, the user is signed out or canLoad is false, the
     * global LiveData gets an unavailable resource. If no global load is running, one starts.
     * Otherwise no branch matches and nothing new is published.
     */
    private fun loadGlobal(forceSync: Boolean, canLoad: Boolean) {
        viewModelScope.launch {
            when {
                !isDressingRoomUsable() || !DataManager.getInstance().isAuthenticated || !canLoad -> {
                    globalWalletLiveData.value = FdApiResource.unavailable()
                }
                !isGlobalWalletLoading -> {
                    // Set before collecting, so a call arriving while this flow runs falls
                    // through; GlobalWalletCollector clears it on AVAILABLE, UNAVAILABLE or ERROR.
                    isGlobalWalletLoading = true
                    dressingRoomRepository.getWalletData(0, forceSync).collect(
                        GlobalWalletCollector(this@DressingRoomToggleViewModel, this)
                    )
                }
            }

            // Also runs when the load was skipped as already running, using whatever the global
            // LiveData held at that point.
            updateEligibility(globalWalletLiveData.value?.data?.walletData)
        }
    }

    /**
     * The status is built from trackingWalletStatus, or from null without wallet data, and
     * compared with !=. For example, two loads with the same tracking status publish once, unless
     * invalidateEligibilityLiveData was called in between.
     */
    private fun updateEligibility(walletData: WalletData?) {
        val status = WalletUserStatus(walletData?.trackingWalletStatus)
        if (status != eligibilityLiveData.value || eligibilityInvalidated) {
            eligibilityInvalidated = false
            eligibilityLiveData.value = status
        }
    }

    /**
     * Builds the global wallet from the wallet data alone, with no product wallet, consent check
     * or candidate state, unlike resolveState.
     */
    internal fun toWallet(response: FdApiResource<WalletData>, walletData: WalletData): FdApiResource<Wallet> {
        return FdApiResource.hackDataWithDifferentType(
            response,
            Wallet(
                walletData.toWalletState(),
                walletData,
            )
        )
    }

    /**
     * Example: a wallet that is eligible and available but not enabled gives ELIGIBLE_INACTIVE; a
     * wallet that is not eligible gives NOT_ELIGIBLE whatever its other flags.
     */
    private fun WalletData.toWalletState(): WalletState {
        return when {
            isEligible() -> when {
                isAvailable() -> when {
                    isEnabled() -> WalletState.ELIGIBLE_ACTIVE
                    else -> WalletState.ELIGIBLE_INACTIVE
                }

                else -> WalletState.ELIGIBLE_UNAVAILABLE
            }

            else -> WalletState.NOT_ELIGIBLE
        }
    }

    /**
     * Consent is checked before payment availability, so an eligible user without required consent
     * gets ELIGIBLE_NO_CONSENT even when no payment method is available. Among the collectors,
     * only the product-page one passes allowCandidate as true.
     */
    internal fun resolveState(walletData: WalletData, productWallet: ProductWallet, allowCandidate: Boolean): WalletState {
        return when {
            walletData.isEligible() -> when {
                !hasRequiredConsent(walletData) -> WalletState.ELIGIBLE_NO_CONSENT
                else -> {
                    // A method counts as available only when both the user's wallet and the
                    // product report it. Example: user BNPL is available but product bnpl2 is not,
                    // while slice-it is available on both sides; the result is then
                    // ELIGIBLE_ACTIVE or ELIGIBLE_INACTIVE by isEnabled.
                    val isBnplAvailable = walletData.bnplPayment.isAvailable() && productWallet.bnpl2.isAvailable()
                    val isSliceItAvailable = isSliceItAvailable(walletData, productWallet)
                    when {
                        !isBnplAvailable && !isSliceItAvailable -> WalletState.ELIGIBLE_UNAVAILABLE
                        walletData.isEnabled() -> WalletState.ELIGIBLE_ACTIVE
                        else -> WalletState.ELIGIBLE_INACTIVE
                    }
                }
            }
            // Eligibility wins over candidacy because the eligible branch is tested first.
            walletData.isCandidate() -> when {
                !hasRequiredConsent(walletData) -> WalletState.ELIGIBLE_NO_CONSENT
                allowCandidate -> WalletState.ELIGIBLE_CANDIDATE
                else -> WalletState.NOT_ELIGIBLE
            }
            else -> WalletState.NOT_ELIGIBLE
        }
    }

    private fun hasRequiredConsent(walletData: WalletData): Boolean {
        // With the consent check switched off in config, every user is treated as having consent.
        if (!DressingRoomConfigHelper.shouldCheckForWalletConsentEnabled()) {
            return true
        }

        return walletData.hasConsent()
    }

    /**
     * Both the feature flag and a signed-in user are required; each wallet load checks this first.
     */
    private fun isDressingRoomUsable(): Boolean {
        return DressingRoomConfigHelper.isDressingRoomFeatureEnabled() && DataManager.getInstance().isAuthenticated
    }

    /**
     * Checks in fixed order: user slice-it, product slice-it, user BNPL, product BNPL. It returns
     * the first reason whose method is enabled by toggle and explicitly unavailable; a null
     * isAvailable does not match.
     */
    private fun unavailableReason(walletData: WalletData, productWallet: ProductWallet): String? {
        return when {
            walletData.sliceItPayment.isEnabledFromToggle() && walletData.sliceItPayment?.isAvailable == false ->
                walletData.sliceItPayment?.reason
            productWallet.sliceIt.isEnabledFromToggle() && productWallet.sliceIt?.isAvailable == false ->
                productWallet.sliceIt?.notAvailableReason
            walletData.bnplPayment.isEnabledFromToggle() && walletData.bnplPayment?.isAvailable == false ->
                walletData.bnplPayment?.reason
            productWallet.bnpl2.isEnabledFromToggle() && productWallet.bnpl2?.isAvailable == false ->
                productWallet.bnpl2?.notAvailableReason
            else -> null
        }
    }

    /**
     * Slice-it text wins whenever slice-it is available on both sides; otherwise the bnpl2 text is
     * used, even if BNPL is unavailable too.
     */
    private fun activeReason(productWallet: ProductWallet, sliceItAvailable: Boolean): String? {
        return if (sliceItAvailable) productWallet.sliceIt?.activeReason else productWallet.bnpl2?.activeReason
    }

    private fun notActiveReason(productWallet: ProductWallet, sliceItAvailable: Boolean): String? {
        return if (sliceItAvailable) productWallet.sliceIt?.notActiveReason else productWallet.bnpl2?.notActiveReason
    }

    private fun isSliceItAvailable(walletData: WalletData, productWallet: ProductWallet): Boolean {
        return walletData.sliceItPayment.isAvailable() && productWallet.sliceIt.isAvailable()
    }

    /**
     * Only ELIGIBLE_ACTIVE, ELIGIBLE_INACTIVE and ELIGIBLE_UNAVAILABLE get a reason; every other
     * state gives null.
     */
    internal fun reasonFor(walletState: WalletState, walletData: WalletData, productWallet: ProductWallet): String? {
        val isSliceItAvailable = isSliceItAvailable(walletData, productWallet)
        return when (walletState) {
            WalletState.ELIGIBLE_ACTIVE -> activeReason(productWallet, isSliceItAvailable)
            WalletState.ELIGIBLE_INACTIVE -> notActiveReason(productWallet, isSliceItAvailable)
            WalletState.ELIGIBLE_UNAVAILABLE -> unavailableReason(walletData, productWallet)
            else -> null
        }
    }

    /**
     * Writes the single reason into both payment copies, replacing any reason they held, even with
     * null; a null payment stays null. This is why reasonFor must run on the original walletData.
     */
    internal fun withReason(
        response: FdApiResource<WalletData>,
        walletState: WalletState,
        walletData: WalletData,
        reason: String?,
    ): FdApiResource<Wallet> {
        return FdApiResource.hackDataWithDifferentType(
            response,
            Wallet(
                walletState,
                walletData.copy(
                    bnplPayment = walletData.bnplPayment?.copy(reason = reason),
                    sliceItPayment = walletData.sliceItPayment?.copy(reason = reason),
                ),
            )
        )
    }
}
