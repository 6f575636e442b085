/*
 * Declares the customer account operations the app layer uses, most of them returning a Flow of
 * FdApiResource for callers to collect. Most functions mirror a CustomerRemoteDataSource call but
 * may change the payload type; for example, checkIfEmailExists turns a register response into a
 * Boolean. Notification preferences, vouchers and cards are exposed as properties next to the
 * functions that load or change them. clearAll is the only suspend member.
 */
package com.cymerio.android.repositories.customer

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.customer.models.cards.CardDeleteData
import com.cymerio.android.repositories.customer.models.cards.CardSetDefaultData
import com.cymerio.android.repositories.customer.models.cards.CardsData
import com.cymerio.android.repositories.customer.models.notificationspreferences.NotificationsPreferencesData
import com.cymerio.android.repositories.customer.models.vouchers.VouchersData
import com.cymerio.apicalls.models.CardAddResponseData
import com.cymerio.apicalls.models.CustomerDeleteAccountResponse
import com.cymerio.apicalls.models.CustomerDetailsResponseData
import com.cymerio.apicalls.models.CustomerLoginResponseData
import com.cymerio.apicalls.models.CustomerLoginSocialResponseData
import com.cymerio.apicalls.models.CustomerRegisterResponseData
import com.cymerio.apicalls.models.CustomerSocialDisconnectResponseData
import com.cymerio.apicalls.models.CustomerSocialMailAssociationResponseData
import com.cymerio.apicalls.models.ForgotPasswordResponseData
import com.cymerio.apicalls.models.LogoutAllSessionsResponseData
import com.cymerio.apicalls.models.ResendConfirmationResponseData
import com.cymerio.apicalls.models.VoucherOperationResponseData
import com.cymerio.apicalls.volley.request.CustomerDetailsUpdateRequest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface CustomerRepository {
    /**
     * Suspends until it completes instead of returning a Flow, so callers await it directly.
     */
    suspend fun clearAll()
    /**
     * Emits a Boolean instead of the CustomerRegisterResponseData that the remote source returns
     * for the same check.
     */
    fun checkIfEmailExists(emailAddress: String): Flow<FdApiResource<Boolean>>
    fun login(emailAddress: String, password: String): Flow<FdApiResource<CustomerLoginResponseData>>
    fun register(
        emailAddress: String,
        password: String,
        newsletterSubscriptionType: Int,
        hasAgeConsent: Boolean)
    : Flow<FdApiResource<CustomerRegisterResponseData>>

    fun loginWithSocial(
        socialToken: String,
        socialType: Int,
        hasAcceptedTerms: Boolean,
        hasOptedInForNewsletter: Boolean,
        hasAgeConsent: Boolean,
        isPromoteEmagRegister: Boolean
    ): Flow<FdApiResource<CustomerLoginSocialResponseData>>
    /**
     * socialType is taken here, although the remote disconnect call sends only
     * socialAssociationId.
     */
    fun disconnectFromSocial(
        socialAssociationId: Long,
        socialType: Int
    ): Flow<FdApiResource<CustomerSocialDisconnectResponseData>>

    fun confirmSocialAssociationWithPassword(
        socialId: Long,
        emailAddress: String,
        password: String
    ): Flow<FdApiResource<CustomerLoginResponseData>>

    fun confirmSocialAssociationByEmail(
        socialId: Long,
        emailAddress: String
    ): Flow<FdApiResource<CustomerSocialMailAssociationResponseData>>

    /**
     * Being a StateFlow, it always holds a value, and a new collector receives the latest one at
     * once.
     */
    val notificationPreferencesData: StateFlow<NotificationsPreferencesData>
    /**
     * The returned flow carries only Unit, so the loaded values have to be read from
     * notificationPreferencesData, not from this result.
     */
    fun loadNotificationsPreferences(
        arePushNotificationsGrantedOnAndReady: Boolean
    ): Flow<FdApiResource<Unit>>
    /**
     * Changes a single preference per call, chosen by code and set to status, and emits a String
     * payload.
     */
    fun sendNotificationsPreferences(
        arePushNotificationsGrantedOnAndReady: Boolean,
        code: String,
        status: Boolean
    ) : Flow<FdApiResource<String>>

    /**
     * Exposed as a property rather than a function, unlike addVoucher, which takes arguments.
     */
    val vouchers: Flow<FdApiResource<VouchersData>>
    fun addVoucher(voucher: String, timeStamp: Long): Flow<FdApiResource<VoucherOperationResponseData>>

    val cards: Flow<FdApiResource<CardsData>>
    /**
     * newApi defaults to true, so callers that omit it send true through to FdApi.deleteCard.
     */
    fun deleteCard(cardId: Long, newApi: Boolean = true): Flow<FdApiResource<CardDeleteData>>
    fun setDefaultCard(cardId: Long): Flow<FdApiResource<CardSetDefaultData>>

    fun addCard(): Flow<FdApiResource<CardAddResponseData>>
    fun deleteAccount(): Flow<FdApiResource<CustomerDeleteAccountResponse>>
    fun logoutFromAllSessions(): Flow<FdApiResource<LogoutAllSessionsResponseData>>
    fun resendConfirmationEmail(): Flow<FdApiResource<ResendConfirmationResponseData>>

    /**
     * forceSync defaults to false, so a caller must pass true explicitly to request a sync.
     */
    fun getCustomerDetails(forceSync: Boolean = false): Flow<FdApiResource<CustomerDetailsResponseData>>
    fun saveCustomerDetailsChanges(requestData: CustomerDetailsUpdateRequest.CustomerDetailsUpdateRequestData): Flow<FdApiResource<CustomerDetailsResponseData>>
    fun changeCustomerPassword(password: String, oldPassword: String?): Flow<FdApiResource<CustomerDetailsResponseData>>
    fun resetPassword(emailAddress: String): Flow<FdApiResource<ForgotPasswordResponseData>>
}
