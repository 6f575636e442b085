/*
 * Starts background loads of customer details, tracking permissions and profile filter data, and
 * clears customer and order-history data, each in a coroutine tied to the view model's lifetime.
 * Each load collects a repository flow into a small collector class. That collector posts the
 * values into one of three module-internal MutableLiveData fields, which the UI observes through
 * read-only LiveData views of the same objects. Clearing the view model cancels viewModelScope,
 * which also stops any collection still running.
 */
package com.cymerio.android.section.shop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.di.CustomerModule
import com.cymerio.android.di.OrderHistoryModule
import com.cymerio.android.di.ProductsListingRepositoryModule
import com.cymerio.android.repositories.consent.ConsentRepository
import com.cymerio.android.repositories.consent.data.TrackingPermission
import com.cymerio.android.repositories.customer.CustomerRepository
import com.cymerio.android.repositories.customer.orderhistory.OrderHistoryRepository
import com.cymerio.android.repositories.listing.ProductsListingRepository
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterData
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.apicalls.models.CustomerDetailsResponseData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class InitViewModel @Inject constructor(
    @CustomerModule.CustomerRepositoryDefault private val customerRepository: CustomerRepository,
    @OrderHistoryModule.OrderHistoryRepositoryDefault private val orderHistoryRepository: OrderHistoryRepository,
    @ProductsListingRepositoryModule.ProductsListingRepositoryDefault private val productsListingRepository: ProductsListingRepository,
    private val consentRepository: ConsentRepository
) : BaseViewModel() {
    /**
     * These are writable only within the module, so the collector classes can post into them while
     * outside callers use the LiveData properties below.
     */
    internal val customerDetailsMutable = MutableLiveData<FdApiResource<CustomerDetailsResponseData>>()
    internal val customerFilterProfilesMutable = MutableLiveData<ProfileFilterData>()
    internal val consentDataMutable = MutableLiveData<List<TrackingPermission>>()

    /**
     * Each public property is the same instance as its mutable field, upcast so callers cannot
     * post values.
     */
    val consentDataEvent: LiveData<List<TrackingPermission>> = this.consentDataMutable
    val customerDetailsEvent: LiveData<FdApiResource<CustomerDetailsResponseData>> = this.customerDetailsMutable
    val customerFilterProfilesEvent: LiveData<ProfileFilterData> = this.customerFilterProfilesMutable

    fun clearData() {
        this.viewModelScope.launch {
            // Both clears run one after the other in one coroutine, so order history is cleared
            // only after the customer clear returns, and not at all if it throws.
            this@InitViewModel.customerRepository.clearAll()
            this@InitViewModel.orderHistoryRepository.clearAll()
        }
    }

    fun loadConsentData() {
        this.viewModelScope.launch {
            // The load is requested before collection begins, in the same coroutine, and collect
            // then suspends until the flow completes or the scope is cancelled.
            this@InitViewModel.consentRepository.loadTrackingPermissions()
            this@InitViewModel.consentRepository.trackingPermissions.collect(ConsentDataCollector(this@InitViewModel))
        }
    }

    fun loadCustomerDetails() {
        this.viewModelScope.launch {
            this@InitViewModel.customerRepository.getCustomerDetails(true).collect(CustomerDetailsCollector(this@InitViewModel))
        }
    }

    fun loadCustomerFilterProfiles() {
        this.viewModelScope.launch {
            this@InitViewModel.productsListingRepository.loadProfileFilterData()
            this@InitViewModel.productsListingRepository.getProfileFilterData().collect(ProfileFilterCollector(this@InitViewModel))
        }
    }
}
