/*
 * Runs the social-network sign-in screen. It reports which providers are offered, sends social
 * login and disconnect requests through the customer repository, and turns each result into
 * one-shot LiveEvent signals that the UI observes. The listener callbacks pass a connection
 * success into loginWithSocialNetwork. That method collects the repository flow and sends a "fail"
 * body to a required-action or error event; any other body gets analytics and is posted as the
 * login result. Every collected login emission, whatever its status, also reaches the loading
 * event. Social type 4 also gets a sticky EventBus notice and a separate error event.
 */
package com.cymerio.android.ui.customer.authentication.social

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.content.DataManager
import com.cymerio.android.di.CustomerModule
import com.cymerio.android.events.CustomerEmagSocialLoginEvent
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.repositories.customer.CustomerRepository
import com.cymerio.android.social.FdSocialAccountListener
import com.cymerio.android.social.FdSocialAccountUtils
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.android.ui.customer.authentication.config.AuthenticationConfigHelper
import com.cymerio.android.ui.genius.config.GeniusOnboardingConfigHelper
import com.cymerio.apicalls.models.CustomerLoginSocialResponseData
import com.cymerio.apicalls.models.CustomerSocialDisconnectResponseData
import com.hadilq.liveevent.LiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

/**
 * As an FdSocialAccountListener it receives connection outcomes, and dataManager supplies both the
 * configured social network list and localized strings.
 */
@HiltViewModel
class AuthenticationSocialNetworksViewModel @Inject constructor(
    @CustomerModule.CustomerRepositoryDefault private val customerRepository: CustomerRepository,
    private val dataManager: DataManager
) : BaseViewModel(), FdSocialAccountListener {

    /**
     * LiveEvent hands each posted value to observers once instead of replaying it on
     * resubscription. The payload is Any so that login emissions and connection failures can share
     * this one stream.
     */
    private val loadingLoginEvent = LiveEvent<FdApiResource<Any>>()
    val onShowLoadingLoginEvent: LiveData<FdApiResource<Any>> get() = loadingLoginEvent

    /**
     * Carries the error code of a failed type-4 connection, or "0" when the callback gave none.
     */
    private val emagFlowFinishedErrorEvent = LiveEvent<String?>()
    val onEmagFlowFinishedErrorEvent: LiveData<String?> get() = emagFlowFinishedErrorEvent

    private val loginWithSocialEvent = LiveEvent<FdApiResource<CustomerLoginSocialResponseData?>>()
    val onLoginSuccessWithSocialEvent: LiveData<FdApiResource<CustomerLoginSocialResponseData?>> get() = loginWithSocialEvent

    private val disconnectFromSocialEvent = LiveEvent<FdApiResource<CustomerSocialDisconnectResponseData>>()
    val onDisconnectSuccessFromSocialEvent: LiveData<FdApiResource<CustomerSocialDisconnectResponseData>> get() = disconnectFromSocialEvent

    /**
     * The three action-required events share one wrapper that keeps the response body together
     * with the token and social type that produced it.
     */
    private val showActionRequiredTermsAndConditionsEvent = LiveEvent<AuthenticationRequiredActionDataWrapper>()
    val onShowActionRequiredTermsAndConditionsEvent: LiveData<AuthenticationRequiredActionDataWrapper>
        get() = showActionRequiredTermsAndConditionsEvent

    private val showActionRequiredAssociateEvent = LiveEvent<AuthenticationRequiredActionDataWrapper>()
    val onShowActionRequiredAssociateEvent: LiveData<AuthenticationRequiredActionDataWrapper> get() = showActionRequiredAssociateEvent

    private val showActionRequiredRegisterWithEmagEvent = LiveEvent<AuthenticationRequiredActionDataWrapper>()
    val onShowActionRequiredRegisterWithEmagEvent: LiveData<AuthenticationRequiredActionDataWrapper>
        get() = showActionRequiredRegisterWithEmagEvent

    private val showErrorEvent = LiveEvent<AuthenticationErrorDataWrapper>()
    val onShowErrorEvent: LiveData<AuthenticationErrorDataWrapper> get() = showErrorEvent

    /**
     * These four availability flags are posted together by loadSocialNetworksAvailability.
     */
    private val showEmagLoginOptionEvent = LiveEvent<Boolean>()
    val onShowEmagLoginOptionEvent: LiveData<Boolean> get() = showEmagLoginOptionEvent

    private val showFacebookLoginOptionEvent = LiveEvent<Boolean>()
    val onShowFacebookLoginOptionEvent: LiveData<Boolean> get() = showFacebookLoginOptionEvent

    private val showGoogleLoginOptionEvent = LiveEvent<Boolean>()
    val onShowGoogleLoginOptionEvent: LiveData<Boolean> get() = showGoogleLoginOptionEvent

    private val showAppleLoginOptionEvent = LiveEvent<Boolean>()
    val onShowAppleLoginOptionEvent: LiveData<Boolean> get() = showAppleLoginOptionEvent

    private fun postError(
        errorMessage: String,
        socialToken: String,
        socialType: Int,
        hasAcceptedTerms: Boolean,
        hasOptedInForNewsletter: Boolean,
        hasAgeConsent: Boolean,
        isPromoteEmagRegister: Boolean
    ) {
        showErrorEvent.postValue(
            AuthenticationErrorDataWrapper(
                socialType,
                errorMessage
            )
        )
    }

    /**
     * Falls back to the localized generic error string. handleLoginResponse reaches this when a
     * "fail" body has no usable actionRequired flag.
     */
    private fun postGenericError(
        socialToken: String,
        socialType: Int,
        hasAcceptedTerms: Boolean,
        hasOptedInForNewsletter: Boolean,
        hasAgeConsent: Boolean,
        isPromoteEmagRegister: Boolean
    ) {
        postError(
            dataManager.getLocalization(R.string.generic_error_message),
            socialToken,
            socialType,
            hasAcceptedTerms,
            hasOptedInForNewsletter,
            hasAgeConsent,
            isPromoteEmagRegister
        )
    }

    /**
     * A body whose status is "fail" is treated as needing user action or as an error. Any other
     * status counts as a completed login.
     */
    private fun handleLoginResponse(
        socialToken: String,
        socialType: Int,
        hasAcceptedTerms: Boolean,
        hasOptedInForNewsletter: Boolean,
        hasAgeConsent: Boolean,
        isPromoteEmagRegister: Boolean,
        responseBody: CustomerLoginSocialResponseData
    ) {
        if ("fail" == responseBody.status) {
            responseBody.actionRequired?.let {
                val dataWrapper = AuthenticationRequiredActionDataWrapper(
                    responseBody,
                    socialToken,
                    socialType
                )
                // Branch order sets the precedence when several flags are 1. For example,
                // registerEmag=1 with tcAccept=1 shows only the register prompt, and tcAccept=0
                // with linkPassword=1 shows the associate prompt. If no flag is 1, the else yields
                // null, so let returns null and the elvis run block below also posts the generic
                // error.
                when {
                    it.registerEmag == 1 -> {
                        showActionRequiredRegisterWithEmagEvent.postValue(dataWrapper)
                    }
                    it.tcAccept == 1 -> {
                        showActionRequiredTermsAndConditionsEvent.postValue(dataWrapper)
                    }
                    it.linkEmail == 1 || it.linkPassword == 1 -> {
                        showActionRequiredAssociateEvent.postValue(dataWrapper)
                    }
                    else -> null
                }
            } ?: run {
                postGenericError(
                    socialToken,
                    socialType,
                    hasAcceptedTerms,
                    hasOptedInForNewsletter,
                    hasAgeConsent,
                    isPromoteEmagRegister
                )
            }
        } else {
            // The provider's name is resolved from the configured social network list so that
            // analytics can label the event.
            val socialNetworkName: String =
                FdSocialAccountUtils.getSocialNetworkName(socialType, dataManager.socialNetworks)
            // A true hasAcceptedTerms is reported as a registration and false as a login.
            // onSocialConnectionSuccess always passes false, so direct connections are always
            // reported as logins.
            if (hasAcceptedTerms) {
                FdAppAnalytics.sendRegister(socialNetworkName)
            } else {
                FdAppAnalytics.sendLogin(socialNetworkName)
            }
            loginWithSocialEvent.postValue(FdApiResource.available(responseBody))
        }
    }

    /**
     * The notice is posted sticky, so a subscriber that registers later still receives the most
     * recent instance. It goes out only when at least one of the two config flags is on.
     */
    private fun postEmagSocialLoginEventIfNeeded(socialType: Int) {
        // social type 4 is eMAG
        if ((GeniusOnboardingConfigHelper.isEmagAssociationEnabled() || GeniusOnboardingConfigHelper.isEnableEmagSocialStateChangeEvent())
            && socialType == 4
        ) {
            // post the eMAG social state change event
            EventBus.getDefault().postSticky(CustomerEmagSocialLoginEvent())
        }
    }

    fun isEmagSocialNetworkAvailable(): Boolean =
        FdSocialAccountUtils.isEmagConnectAvailable(dataManager.socialNetworks)

    /**
     * Each flag is computed from dataManager.socialNetworks at call time, so calling this again
     * after that list changes posts fresh values.
     */
    fun loadSocialNetworksAvailability() {
        showEmagLoginOptionEvent.postValue(isEmagSocialNetworkAvailable())
        showFacebookLoginOptionEvent.postValue(FdSocialAccountUtils.isFacebookConnectionAvailable(dataManager.socialNetworks))
        showGoogleLoginOptionEvent.postValue(FdSocialAccountUtils.isGoogleConnectAvailable(dataManager.socialNetworks))
        showAppleLoginOptionEvent.postValue(FdSocialAccountUtils.isAppleConnectAvailable(dataManager.socialNetworks))
    }

    fun loginWithSocialNetwork(
        socialToken: String,
        socialType: Int,
        hasAcceptedTerms: Boolean,
        hasOptedInForNewsletter: Boolean,
        hasAgeConsent: Boolean,
    ) {
        // Type 4 never asks for the promotion. With the config enabled, socialType 2 sends true
        // and socialType 4 sends false.
        var isPromoteEmagRegister: Boolean = AuthenticationConfigHelper.isPromoteEmagEnabled()
        if (socialType == 4) {
            isPromoteEmagRegister = false
        }
        // The collection runs in viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            customerRepository.loginWithSocial(
                socialToken,
                socialType,
                hasAcceptedTerms,
                hasOptedInForNewsletter,
                hasAgeConsent,
                isPromoteEmagRegister
            ).collect { loginResponse: FdApiResource<CustomerLoginSocialResponseData> ->
                if (loginResponse.status === FdApiResource.Status.AVAILABLE) {
                    // An AVAILABLE emission with null data posts no login result, but it still
                    // triggers the sticky notice below.
                    loginResponse.data?.let {
                        handleLoginResponse(
                            socialToken,
                            socialType,
                            hasAcceptedTerms,
                            hasOptedInForNewsletter,
                            hasAgeConsent,
                            isPromoteEmagRegister,
                            it
                        )
                    }
                    postEmagSocialLoginEventIfNeeded(socialType)
                } else if (loginResponse.status === FdApiResource.Status.ERROR) {
                    // The third argument is true only when the error code equals
                    // "SOCIAL_CONNECT_ERROR". A null error posts nothing to the error event.
                    loginResponse.error?.let {
                        showErrorEvent.postValue(
                            AuthenticationErrorDataWrapper(
                                socialType,
                                it.message,
                                it.code.equals("SOCIAL_CONNECT_ERROR")
                            )
                        )
                    }
                    postEmagSocialLoginEventIfNeeded(socialType)
                }
                // The emission is retyped to Any so it fits loadingLoginEvent. This runs after the
                // branches for every emission, including ones with an unhandled status.
                loadingLoginEvent.postValue(FdApiResource.hackDataWithDifferentType(loginResponse, Any()))
            }
        }
    }

    fun onDisconnectFromSocial(id: Long, socialType: Int) {
        viewModelScope.launch {
            // Analytics are sent only on AVAILABLE, while the sticky notice goes out on both
            // AVAILABLE and ERROR. Every emission, whatever its status, is then forwarded
            // unchanged to the disconnect event.
            customerRepository.disconnectFromSocial(id, socialType)
                .collect { disconnectResponse ->
                    if (disconnectResponse.status === FdApiResource.Status.AVAILABLE) {
                        FdAppAnalytics.sendSocialDisconnect(
                            FdSocialAccountUtils.getSocialNetworkName(socialType, dataManager.socialNetworks)
                        )
                        postEmagSocialLoginEventIfNeeded(socialType)
                    } else if (disconnectResponse.status === FdApiResource.Status.ERROR) {
                        postEmagSocialLoginEventIfNeeded(socialType)
                    }
                    disconnectFromSocialEvent.postValue(disconnectResponse)
                }
        }
    }

    /**
     * The loading stream receives an unavailable resource built from the social type as text, for
     * example "4", so the UI can end the loading state for that provider.
     */
    override fun onSocialConnectionFail(socialType: Int, errorCode: String?) {
        loadingLoginEvent.postValue(FdApiResource.unavailable(socialType.toString()))
        if (socialType == 4) {
            emagFlowFinishedErrorEvent.postValue(errorCode ?: "0")
        }
    }

    /**
     * Terms, newsletter and age consent are all passed as false, so analytics records this as a
     * login rather than a registration.
     */
    override fun onSocialConnectionSuccess(token: String, socialType: Int) {
        loginWithSocialNetwork(token, socialType, false, false, false)
    }
}
