/*
 * Declares the network operations the customer repository relies on. These cover sign-in and
 * registration, social account association, profile details, passwords, notification preferences,
 * sessions, account removal, saved cards and vouchers. Every method suspends and returns an
 * FdApiResult wrapping the matching response model, so callers branch on that result rather than
 * receiving the raw response. Several operations share a response type, which lets callers handle
 * them the same way.
 */
package com.cymerio.android.repositories.customer

import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.CardAddResponseData
import com.cymerio.apicalls.models.CardDeleteResponseData
import com.cymerio.apicalls.models.CardListResponseData
import com.cymerio.apicalls.models.ChangePasswordResponseData
import com.cymerio.apicalls.models.CustomerDeleteAccountResponse
import com.cymerio.apicalls.models.CustomerDetailsResponseData
import com.cymerio.apicalls.models.CustomerLoginResponseData
import com.cymerio.apicalls.models.CustomerLoginSocialResponseData
import com.cymerio.apicalls.models.CustomerNotificationsPreferencesRequestData
import com.cymerio.apicalls.models.CustomerNotificationsPreferencesResponseData
import com.cymerio.apicalls.models.CustomerRegisterResponseData
import com.cymerio.apicalls.models.CustomerSocialDisconnectResponseData
import com.cymerio.apicalls.models.CustomerSocialMailAssociationResponseData
import com.cymerio.apicalls.models.ForgotPasswordResponseData
import com.cymerio.apicalls.models.LogoutAllSessionsResponseData
import com.cymerio.apicalls.models.ResendConfirmationResponseData
import com.cymerio.apicalls.models.VoucherOperationResponseData
import com.cymerio.apicalls.models.VouchersResponseData
import com.cymerio.apicalls.volley.request.CardSetDefaultResponseData
import com.cymerio.apicalls.volley.request.CustomerDetailsUpdateRequest

interface CustomerRemoteDataSource {

    suspend fun login(
        emailAddress: String,
        password: String
    ): FdApiResult<CustomerLoginResponseData>

    suspend fun loginWithSocial(
        socialToken: String,
        socialType: Int,
        hasAcceptedTerms: Boolean,
        hasOptedInForNewsletter: Boolean,
        hasAgeConsent: Boolean,
        isPromoteEmagRegister: Boolean
    ): FdApiResult<CustomerLoginSocialResponseData>

    /**
     * newsletterSubscriptionType is an Int here, whereas loginWithSocial takes a Boolean
     * newsletter flag.
     */
    suspend fun register(
        emailAddress: String,
        password: String,
        newsletterSubscriptionType: Int,
        hasAgeConsent: Boolean
    ): FdApiResult<CustomerRegisterResponseData>

    /**
     * Returns CustomerLoginResponseData, the same type that login returns.
     */
    suspend fun confirmSocialAssociationWithPassword(
        socialId: Long,
        emailAddress: String,
        password: String
    ): FdApiResult<CustomerLoginResponseData>

    /**
     * Returns CustomerDetailsResponseData, the type that
     * CustomerLocalDataSourceImpl.updateCustomerDetails caches; saveCustomerDetailsChanges returns
     * this type as well.
     */
    suspend fun getCustomerDetails(): FdApiResult<CustomerDetailsResponseData>

    suspend fun saveCustomerDetailsChanges(requestData: CustomerDetailsUpdateRequest.CustomerDetailsUpdateRequestData): FdApiResult<CustomerDetailsResponseData>

    /**
     * oldPassword is nullable, so a caller may pass no current password; the new password is
     * always required.
     */
    suspend fun changeCustomerPassword(
        password: String,
        oldPassword: String?
    ): FdApiResult<ChangePasswordResponseData>

    /**
     * Answers with CustomerRegisterResponseData, the same type that register returns.
     */
    suspend fun checkIfEmailExists(
        emailAddress: String
    ): FdApiResult<CustomerRegisterResponseData>

    suspend fun resetPassword(emailAddress: String): FdApiResult<ForgotPasswordResponseData>

    suspend fun logoutFromAllSessions(): FdApiResult<LogoutAllSessionsResponseData>

    /**
     * Fetching and sending preferences share CustomerNotificationsPreferencesResponseData as their
     * result type.
     */
    suspend fun getNotificationsPreferences(): FdApiResult<CustomerNotificationsPreferencesResponseData>

    suspend fun sendNotificationsPreferences(customerNotificationsPreferencesRequestData: CustomerNotificationsPreferencesRequestData): FdApiResult<CustomerNotificationsPreferencesResponseData>

    suspend fun resendConfirmationEmail(): FdApiResult<ResendConfirmationResponseData>

    /**
     * Like logoutFromAllSessions and resendConfirmationEmail, this takes no argument that
     * identifies the customer.
     */
    suspend fun deleteAccount(): FdApiResult<CustomerDeleteAccountResponse>

    suspend fun confirmSocialAssociationByEmail(
        socialId: Long,
        emailAddress: String
    ): FdApiResult<CustomerSocialMailAssociationResponseData>

    suspend fun disconnectFromSocial(socialAssociationId: Long): FdApiResult<CustomerSocialDisconnectResponseData>

    /**
     * Takes no card details as parameters, unlike deleteCard and setDefaultCard, which name a card
     * by id.
     */
    suspend fun addCard(): FdApiResult<CardAddResponseData>

    suspend fun getCards(): FdApiResult<CardListResponseData>

    suspend fun getVouchers(): FdApiResult<VouchersResponseData>

    /**
     * newApi defaults to true, so callers that omit it get true.
     * CustomerLocalDataSourceImpl.deleteCard removes the same id from the cached list.
     */
    suspend fun deleteCard(
        cardId: Long,
        newApi: Boolean = true
    ): FdApiResult<CardDeleteResponseData>

    /**
     * CustomerLocalDataSourceImpl.setDefaultCard applies the same choice to the cached cards by
     * flipping isFavorite.
     */
    suspend fun setDefaultCard(cardId: Long): FdApiResult<CardSetDefaultResponseData>

    /**
     * The voucher is passed as a plain String together with a Long timeStamp that the caller
     * supplies.
     */
    suspend fun addVoucher(
        voucher: String,
        timeStamp: Long
    ): FdApiResult<VoucherOperationResponseData>
}
