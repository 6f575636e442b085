/*
 * Works out which of four onboarding states a customer is in and reports it through one-shot
 * LiveEvent streams. processCurrentState checks authentication and then fetches customer details.
 * handleCustomerDetails maps those details to a PossibleStates value and posts the benefits URL
 * only in the last state. A successful social connection logs in through the repository and then
 * re-runs processCurrentState. The shared socialLoginInProgress flag makes state processing skip
 * while that login runs.
 */
package com.cymerio.android.ui.genius

import androidx.lifecycle.viewModelScope
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.content.DataManager
import com.cymerio.android.di.CustomerModule
import com.cymerio.android.repositories.customer.CustomerRepository
import com.cymerio.android.social.FdSocialAccountListener
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.android.ui.customer.authentication.config.AuthenticationConfigHelper
import com.cymerio.android.utils.SettingsUtils
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.models.CustomerDetailsResponseData
import com.cymerio.apicalls.models.CustomerLoginSocialResponseData
import com.hadilq.liveevent.LiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

@HiltViewModel
class GeniusOnboardingViewModel @Inject constructor(
    internal val dataManager: DataManager,
    @CustomerModule.CustomerRepositoryDefault private val customerRepository: CustomerRepository
) : BaseViewModel(), FdSocialAccountListener {
    /**
     * Carries API errors from the login and the detail fetch; a null value is sent when the social
     * connection itself fails.
     */
    val onAssociationErrorEvent: LiveEvent<FdApiError?> = LiveEvent()
    val onStateDecidedEvent: LiveEvent<PossibleStates> = LiveEvent()
    val onCustomerGeniusUrlReceived: LiveEvent<String?> =
        LiveEvent()
    /**
     * Set by onSocialConnectionSuccess; processCurrentState returns without fetching details while
     * it is true.
     */
    internal var socialLoginInProgress: Boolean = false

    enum class PossibleStates {
        NotLoggedIn,
        LoggedInNotAssociated,
        AssociatedNotGenius,
        AssociatedAndGenius
    }

    /**
     * Returns true on the first entry whose socialType is 4 and false for an empty list; the !!
     * makes a null entry throw.
     */
    private fun isSocialAssociated(customerDetailsData: CustomerDetailsResponseData): Boolean {
        for (i in customerDetailsData.socialAccounts.indices) {
            // social type 4 is the account type checked for the Genius association
            if (customerDetailsData.socialAccounts[i]!!.socialType == 4) {
                return true
            }
        }
        return false
    }

    override fun onSocialConnectionSuccess(token: String, socialType: Int) {
        socialLoginInProgress = true
        viewModelScope.launch {
            customerRepository.loginWithSocial(
                token,
                socialType,
                false,
                false,
                false,
                AuthenticationConfigHelper.isPromoteEmagEnabled()
            ).collect(object : FlowCollector<FdApiResource<CustomerLoginSocialResponseData>> {
                override suspend fun emit(value: FdApiResource<CustomerLoginSocialResponseData>) {
                    if (value.status === FdApiResource.Status.AVAILABLE) {
                        // Cleared before processCurrentState so that its early return does not
                        // skip the detail fetch after a successful login.
                        socialLoginInProgress = false
                        processCurrentState()
                    } else if (value.status === FdApiResource.Status.ERROR) {
                        onAssociationErrorEvent.postValue(value.error)
                    }
                    // Runs for every emitted status, not only AVAILABLE and ERROR, so any emission
                    // clears the flag.
                    socialLoginInProgress = false
                }
            })
        }
    }

    /**
     * The checks run in order: null details give NotLoggedIn, no type-4 social account gives
     * LoggedInNotAssociated, and isGenius false gives AssociatedNotGenius. Otherwise the result is
     * AssociatedAndGenius plus the URL event.
     */
    private fun handleCustomerDetails(customerDetails: CustomerDetailsResponseData?) {
        viewModelScope.launch {
            if (customerDetails == null)
                onStateDecidedEvent.postValue(PossibleStates.NotLoggedIn)
            else if (!isSocialAssociated(customerDetails))
                onStateDecidedEvent.postValue(PossibleStates.LoggedInNotAssociated)
            else if (!dataManager.isGenius())
                onStateDecidedEvent.postValue(PossibleStates.AssociatedNotGenius)
            else {
                onStateDecidedEvent.postValue(PossibleStates.AssociatedAndGenius)
                onCustomerGeniusUrlReceived.postValue(SettingsUtils.getGeniusBenefitsUrl())
            }
        }
    }

    override fun onSocialConnectionFail(socialType: Int, errorCode: String?) {
        // setValue delivers at once and must be called on the main thread, unlike the postValue
        // calls used elsewhere.
        onAssociationErrorEvent.setValue(null)
    }

    fun processCurrentState() {
        viewModelScope.launch {
            // Unauthenticated users get NotLoggedIn without any repository call.
            if (!dataManager.isAuthenticated())
                onStateDecidedEvent.postValue(PossibleStates.NotLoggedIn)
            else {
                if (socialLoginInProgress)
                    return@launch
                customerRepository.getCustomerDetails()
                    .collect(object : FlowCollector<FdApiResource<CustomerDetailsResponseData>> {
                        override suspend fun emit(value: FdApiResource<CustomerDetailsResponseData>) {
                            // An ERROR with a null error posts nothing, and statuses other than
                            // ERROR and AVAILABLE are ignored, so observers may receive no event
                            // at all.
                            if (value.status === FdApiResource.Status.ERROR) {
                                if (value.error != null)
                                    onAssociationErrorEvent.postValue(value.error!!)
                            } else if (value.status === FdApiResource.Status.AVAILABLE)
                                handleCustomerDetails(value.data)
                        }
                    })
            }
        }
    }
}
