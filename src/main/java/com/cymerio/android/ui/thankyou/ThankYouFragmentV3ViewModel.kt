/*
 * Loads thank-you data and saves a card for an order through the checkout repository, and passes
 * the results to fragments as LiveData. Each public call launches a coroutine in viewModelScope
 * that collects the repository flow with a collector object. The collector writes each emitted
 * resource into an internal MutableLiveData, and the read-only properties expose it.
 */
package com.cymerio.android.ui.thankyou

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.di.CheckoutModule
import com.cymerio.android.repositories.checkout.CheckoutRepository
import com.cymerio.android.repositories.checkout.models.thankyou.ThankYouData
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.apicalls.models.SaveCardResponseData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ThankYouFragmentV3ViewModel @Inject constructor(@CheckoutModule.CheckoutRepositoryDefault private val checkoutRepository: CheckoutRepository) : BaseViewModel() {

    /*
    MutableLiveData
     */
    internal val thankYouDataMutable = MutableLiveData<FdApiResource<ThankYouData>>()

    /*
    LiveData backed by MutableLiveData
     */
    private val thankYouDataSource: LiveData<FdApiResource<ThankYouData>> = thankYouDataMutable

    /*
    MutableLiveData
     */
    internal val savedCardMutable = MutableLiveData<FdApiResource<SaveCardResponseData>>()

    /*
    LiveData backed by MutableLiveData
     */
    private val savedCardSource: LiveData<FdApiResource<SaveCardResponseData>> = savedCardMutable

    /*
    Expose LiveData to the Fragments
     */
    val savedCard: LiveData<FdApiResource<SaveCardResponseData>>
        get() = savedCardSource

    /*
    Expose LiveData to the Fragments
     */
    val thankYouData: LiveData<FdApiResource<ThankYouData>>
        get() = thankYouDataSource

    /**
     * Each call starts a separate collection, so two quick calls can both write savedCard in
     * whatever order their flows emit. All of them are cancelled when the view model is cleared.
     */
    fun saveCard(orderId: Long) {
        viewModelScope.launch {
            // collect delivers values in viewModelScope's context, which uses the main dispatcher,
            // so the collector can assign LiveData.value directly.
            checkoutRepository.saveCard(orderId).collect(SaveCardCollector(this@ThankYouFragmentV3ViewModel))
        }
    }

    fun getThankYouData(orderId: Long) {
        viewModelScope.launch {
            checkoutRepository.getThankYouData(orderId).collect(ThankYouDataCollector(this@ThankYouFragmentV3ViewModel))
        }
    }
}
