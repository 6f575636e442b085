/*
 * Backs the settings screen by loading customer details when the user is authenticated, and by
 * saving or clearing the push notification token. Each outcome is reported through LiveData.
 * Customer-detail results pass through SettingsCustomerDetailsCollector, which writes the cache
 * and the backing LiveData directly, so both of those members are internal rather than private.
 * Token saving finishes in a Firebase completion callback. Token removal clears the token through
 * PnUtils and EmsUtils and then posts success without checking any result.
 */
package com.cymerio.android.section.account.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cymerio.android.FdApplication
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.content.DataManager
import com.cymerio.android.di.CustomerModule
import com.cymerio.android.ems.EmsUtils
import com.cymerio.android.pn.FdFirebaseMessagingService
import com.cymerio.android.pn.PnUtils
import com.cymerio.android.repositories.customer.CustomerRepository
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.apicalls.models.CustomerDetailsResponseData
import com.cymerio.apicalls.models.PnRegisterTokenResponseData
import com.cymerio.apicalls.models.PnRemoveTokenResponseData
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Objects
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val dataManager: DataManager,
    @CustomerModule.CustomerRepositoryDefault private val customerRepository: CustomerRepository,
) : BaseViewModel() {

    val customerDetailsReady: LiveData<FdApiResource<CustomerDetailsResponseData>>
        get() = _customerDetailsReady

    private val _removePushTokenEvent = MutableLiveData<FdApiResource<PnRemoveTokenResponseData>>()

    val removePushTokenEvent: LiveData<FdApiResource<PnRemoveTokenResponseData>>
        get() = _removePushTokenEvent

    internal val _customerDetailsReady = MutableLiveData<FdApiResource<CustomerDetailsResponseData>>()

    private val _savePushTokenEvent = MutableLiveData<FdApiResource<PnRegisterTokenResponseData>>()

    /**
     * Holds the last available customer details and stays null until the first AVAILABLE emission
     * arrives.
     */
    internal var customerDetails: CustomerDetailsResponseData? = null

    companion object {
        /**
         * The view model is passed in explicitly because the Firebase listener calls this helper.
         * Notification channels are created before the success check, so that step runs whether or
         * not the token fetch worked.
         */
        private fun handlePushToken(viewModel: SettingsViewModel, getTokenTask: Task<String>) {
            FdFirebaseMessagingService.createNotificationChannels(FdApplication.getAppInstance())

            if (getTokenTask.isSuccessful) {

                // requireNonNull throws if a successful task still returned a null token, so a
                // null token is never stored.
                val token = Objects.requireNonNull(getTokenTask.result)
                EmsUtils.setToken(token)
                PnUtils.setPnToken(token)
                // Observers receive an empty response object as the success signal.
                viewModel._savePushTokenEvent.postValue(FdApiResource.available(PnRegisterTokenResponseData()))
            } else
                viewModel._savePushTokenEvent.postValue(FdApiResource.unavailable())
        }
    }

    val savePushTokenEvent: LiveData<FdApiResource<PnRegisterTokenResponseData>>
        get() = _savePushTokenEvent

    /**
     * Loading starts as soon as the view model is created. For an unauthenticated user no request
     * is made, and customerDetailsReady does not emit from this call.
     */
    init {
        loadCustomerDetails()
    }

    val isAuthenticated: Boolean
        get() = dataManager.isAuthenticated

    val isUnconfirmed: Boolean
        get() = dataManager.isUnconfirmed

    fun loadCustomerDetails() {
        if (!isAuthenticated)
            return

        viewModelScope.launch {
            // collect suspends until the repository flow completes, and the collector handles each
            // emission. The job is cancelled together with viewModelScope.
            customerRepository.getCustomerDetails().collect(SettingsCustomerDetailsCollector(this@SettingsViewModel))
        }
    }

    fun savePushNotificationToken() {
        // The token is fetched asynchronously, and its result arrives later through
        // handlePushToken.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task -> handlePushToken(this, task) }
    }

    fun removePushNotificationToken() {
        viewModelScope.launch {
            PnUtils.setPnToken(null)
            EmsUtils.setToken(null)
            // The empty response is posted unconditionally after the two clears.
            _removePushTokenEvent.postValue(FdApiResource.available(PnRemoveTokenResponseData()))
        }
    }
}
