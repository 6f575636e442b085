/*
 * Drives the screen that links a social login to an existing account. initWithSocialLoginData must
 * be called first: it stores the association data and pushes one-shot LiveEvent values that decide
 * which confirmation options are shown. The two confirm actions call the repository, and each one
 * hands the emitted results to a dedicated collector that sets the matching result event.
 */
package com.cymerio.android.section.account.social

import androidx.lifecycle.viewModelScope
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.di.CustomerModule
import com.cymerio.android.repositories.customer.CustomerRepository
import com.cymerio.android.repositories.customer.models.social.SocialAssociationData
import com.cymerio.android.social.FdSocialAccountUtils
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.apicalls.models.CustomerLoginResponseData
import com.cymerio.apicalls.models.CustomerSocialMailAssociationResponseData
import com.hadilq.liveevent.LiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SocialAssociateViewModel @Inject constructor(@param:CustomerModule.CustomerRepositoryDefault private val customerRepository: CustomerRepository) :
    BaseViewModel() {

    val socialNetworkTypeEvent: LiveEvent<Int>
        get() = _socialNetworkTypeEvent

    private val _socialNetworkTypeEvent = LiveEvent<Int>()
    val userEmailEvent: LiveEvent<String>
        get() = _userEmailEvent

    private val _userEmailEvent = LiveEvent<String>()

    val showConfirmWithPasswordActionEvent: LiveEvent<Boolean>
        get() = _showConfirmWithPasswordActionEvent

    private val _showConfirmWithPasswordActionEvent = LiveEvent<Boolean>()
    val showConfirmByEmailActionEvent: LiveEvent<Boolean>
        get() = _showConfirmByEmailActionEvent

    private val _showConfirmByEmailActionEvent = LiveEvent<Boolean>()
    val showOrElseLayoutEvent: LiveEvent<Boolean>
        get() = _showOrElseLayoutEvent

    private val _showOrElseLayoutEvent = LiveEvent<Boolean>()
    /**
     * The getter exposes the mutable LiveEvent type, which lets AssociateByEmailCollector set it
     * through this public property.
     */
    val onAssociationByEmailEvent: LiveEvent<FdApiResource<CustomerSocialMailAssociationResponseData>>
        get() = _onAssociationByEmailEvent

    private val _onAssociationByEmailEvent =
        LiveEvent<FdApiResource<CustomerSocialMailAssociationResponseData>>()
    val onAssociationWithPasswordEvent: LiveEvent<FdApiResource<CustomerLoginResponseData>>
        get() = _onAssociationWithPasswordEvent

    private val _onAssociationWithPasswordEvent =
        LiveEvent<FdApiResource<CustomerLoginResponseData>>()
    /**
     * Read by disconnectSocialAccount and by both associate methods. Calling any of them before
     * initWithSocialLoginData throws UninitializedPropertyAccessException.
     */
    private lateinit var socialLoginData: SocialAssociationData

    fun initWithSocialLoginData(socialLoginData: SocialAssociationData) {
        this.socialLoginData = socialLoginData

        // Assigning value must happen on the main thread, as it does for any LiveData.
        _socialNetworkTypeEvent.value = socialLoginData.socialType
        _userEmailEvent.value = socialLoginData.email
        _showConfirmWithPasswordActionEvent.value = socialLoginData.associateWithPassword
        _showConfirmByEmailActionEvent.value = socialLoginData.associateByEmail
        // The divider layout appears only when both options are offered. For example, password
        // true and email false gives false.
        _showOrElseLayoutEvent.value =
            (socialLoginData.associateWithPassword && socialLoginData.associateByEmail)
    }

    /**
     * Acts only on the social type held in the stored data.
     */
    fun disconnectSocialAccount() {
        FdSocialAccountUtils.disconnectSocialAccount(socialLoginData.socialType)
    }

    /**
     * Each call launches a new coroutine, so repeated calls start parallel requests whose results
     * all reach onAssociationByEmailEvent.
     */
    fun associateByEmail() {
        viewModelScope.launch {
            customerRepository.confirmSocialAssociationByEmail(
                socialLoginData.socialAssociationId,
                socialLoginData.email
            ).collect(AssociateByEmailCollector(this@SocialAssociateViewModel))
        }
    }

    /**
     * The password goes straight to the repository alongside the stored association id and email,
     * and it is never kept in the view model.
     */
    fun associateWithPassword(password: String) {
        viewModelScope.launch {
            customerRepository.confirmSocialAssociationWithPassword(
                socialLoginData.socialAssociationId,
                socialLoginData.email,
                password
            ).collect(AssociateWithPasswordCollector(this@SocialAssociateViewModel))
        }
    }
}
