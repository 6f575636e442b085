/*
 * Turns each customer account call of the remote API into a suspend function. Every method builds
 * its request through FdApi, wraps it in a new ApiSyncRequestHelper and returns the FdApiResult
 * from getSyncResult. The class holds no state, so calls are independent and can come in any
 * order. Boolean parameters are turned into 1 or 0 before they reach FdApi. Two calls reuse
 * another endpoint with fixed arguments: the email check goes through the register request, and
 * the password-confirmed social association goes through login.
 */
package com.cymerio.android.repositories.customer

import com.cymerio.android.apiresults.ApiSyncRequestHelper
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
import com.cymerio.apicalls.volley.FdApi
import com.cymerio.apicalls.volley.request.CardSetDefaultResponseData
import com.cymerio.apicalls.volley.request.CustomerDetailsUpdateRequest
import com.cymerio.apicalls.volley.request.CustomerRegisterRequest

class CustomerRemoteDataSourceImpl : CustomerRemoteDataSource {

    /**
     * Probes an address by sending a register request, and hands the raw register response back.
     * The repository's checkIfEmailExists exposes only a Boolean, so that answer has to be derived
     * from this response.
     */
    override suspend fun checkIfEmailExists(emailAddress: String): FdApiResult<CustomerRegisterResponseData> {
        val customerRegisterRequestData = CustomerRegisterRequest.CustomerRegisterRequestData()
        customerRegisterRequestData.email = emailAddress
        // The password is set to null explicitly, so the probe carries no credential.
        customerRegisterRequestData.password = null
        customerRegisterRequestData.newsletterSubscriptionType = 0
        // 0 is the same value that register sends when hasAgeConsent is false.
        customerRegisterRequestData.hasAgeConsent = 0

        return ApiSyncRequestHelper(FdApi.register(customerRegisterRequestData)).getSyncResult()
    }

    override suspend fun login(
        emailAddress: String,
        password: String,
    ): FdApiResult<CustomerLoginResponseData> {
        // -1L fills the argument where confirmSocialAssociationWithPassword passes its socialId. A
        // plain login therefore shares that endpoint but carries -1L in place of an association
        // id.
        return ApiSyncRequestHelper(FdApi.login(emailAddress, password, -1L)).getSyncResult()
    }

    override suspend fun register(
        emailAddress: String,
        password: String,
        newsletterSubscriptionType: Int,
        hasAgeConsent: Boolean,
    ): FdApiResult<CustomerRegisterResponseData> {
        val customerRegisterRequestData: CustomerRegisterRequest.CustomerRegisterRequestData =
            CustomerRegisterRequest.CustomerRegisterRequestData()

        customerRegisterRequestData.email = emailAddress
        customerRegisterRequestData.password = password
        customerRegisterRequestData.newsletterSubscriptionType = newsletterSubscriptionType
        // The request model takes an Int, so true becomes 1 and false becomes 0. For example,
        // hasAgeConsent = true sends 1.
        customerRegisterRequestData.hasAgeConsent = (if (hasAgeConsent) 1 else 0)

        return ApiSyncRequestHelper(FdApi.register(customerRegisterRequestData)).getSyncResult()
    }

    override suspend fun loginWithSocial(
        socialToken: String,
        socialType: Int,
        hasAcceptedTerms: Boolean,
        hasOptedInForNewsletter: Boolean,
        hasAgeConsent: Boolean,
        isPromoteEmagRegister: Boolean,
    ): FdApiResult<CustomerLoginSocialResponseData> {
        // The four flags are converted to 1/0 in the order FdApi.socialLogin takes them. All of
        // these arguments are Int, so swapping two of them here would still compile.
        return ApiSyncRequestHelper(
            FdApi.socialLogin(
                socialToken,
                socialType,
                if (hasAcceptedTerms) 1 else 0,
                if (hasOptedInForNewsletter) 1 else 0,
                if (hasAgeConsent) 1 else 0,
                if (isPromoteEmagRegister) 1 else 0,
            )
        ).getSyncResult()
    }

    override suspend fun disconnectFromSocial(socialAssociationId: Long): FdApiResult<CustomerSocialDisconnectResponseData> {
        // Only the association id is sent. The socialType that
        // CustomerRepository.disconnectFromSocial also takes is not part of this request.
        return ApiSyncRequestHelper(FdApi.disconnectSocial(socialAssociationId)).getSyncResult()
    }

    override suspend fun confirmSocialAssociationByEmail(
        socialId: Long,
        emailAddress: String,
    ): FdApiResult<CustomerSocialMailAssociationResponseData> {
        return ApiSyncRequestHelper(
            FdApi.associateSocialByMail(socialId, emailAddress)
        ).getSyncResult()
    }

    override suspend fun confirmSocialAssociationWithPassword(
        socialId: Long,
        emailAddress: String,
        password: String,
    ): FdApiResult<CustomerLoginResponseData> {
        // Calls the same login endpoint as login, but with socialId in the third argument instead
        // of -1L, so the result has the same CustomerLoginResponseData type.
        return ApiSyncRequestHelper(
            FdApi.login(emailAddress, password, socialId)
        ).getSyncResult()
    }

    override suspend fun getNotificationsPreferences(): FdApiResult<CustomerNotificationsPreferencesResponseData> {
        return ApiSyncRequestHelper(FdApi.getNotificationsPreferences()).getSyncResult()
    }

    override suspend fun sendNotificationsPreferences(customerNotificationsPreferencesRequestData: CustomerNotificationsPreferencesRequestData): FdApiResult<CustomerNotificationsPreferencesResponseData> {
        // The request object is passed through unchanged; the caller has to build its contents.
        return ApiSyncRequestHelper(FdApi.sendNotificationsPreferences(customerNotificationsPreferencesRequestData)).getSyncResult()
    }

    override suspend fun getVouchers(): FdApiResult<VouchersResponseData> {
        return ApiSyncRequestHelper(FdApi.listVouchers()).getSyncResult()
    }

    override suspend fun addVoucher(voucher: String, timeStamp: Long): FdApiResult<VoucherOperationResponseData> {
        // The two trailing arguments of addVoucherAsFuture are always null from here; only the
        // voucher text and timestamp vary.
        return ApiSyncRequestHelper(FdApi.addVoucherAsFuture(voucher, timeStamp, null, null)).getSyncResult()
    }

    override suspend fun getCards(): FdApiResult<CardListResponseData> {
        return ApiSyncRequestHelper(FdApi.listCards()).getSyncResult()
    }

    override suspend fun deleteCard(
        cardId: Long,
        newApi: Boolean
    ): FdApiResult<CardDeleteResponseData> {
        // newApi is forwarded as given. The repository interface defaults it to true.
        return ApiSyncRequestHelper(FdApi.deleteCard(cardId, newApi)).getSyncResult()
    }

    override suspend fun setDefaultCard(cardId: Long): FdApiResult<CardSetDefaultResponseData> {
        return ApiSyncRequestHelper(FdApi.setDefaultCard(cardId)).getSyncResult()
    }

    override suspend fun addCard(): FdApiResult<CardAddResponseData> {
        return ApiSyncRequestHelper(FdApi.addCard()).getSyncResult()
    }

    override suspend fun deleteAccount(): FdApiResult<CustomerDeleteAccountResponse> {
        return ApiSyncRequestHelper(FdApi.deleteAccount()).getSyncResult()
    }

    override suspend fun logoutFromAllSessions(): FdApiResult<LogoutAllSessionsResponseData> {
        return ApiSyncRequestHelper(FdApi.logoutFromAllSessions()).getSyncResult()
    }

    override suspend fun resendConfirmationEmail(): FdApiResult<ResendConfirmationResponseData> {
        return ApiSyncRequestHelper(FdApi.resendConfirmationEmail()).getSyncResult()
    }

    override suspend fun getCustomerDetails(): FdApiResult<CustomerDetailsResponseData> {
        return ApiSyncRequestHelper(FdApi.getCustomerDetails()).getSyncResult()
    }

    override suspend fun saveCustomerDetailsChanges(requestData: CustomerDetailsUpdateRequest.CustomerDetailsUpdateRequestData): FdApiResult<CustomerDetailsResponseData> {
        return ApiSyncRequestHelper(FdApi.updateCustomerDetails(requestData)).getSyncResult()
    }

    override suspend fun changeCustomerPassword(password: String, oldPassword: String?): FdApiResult<ChangePasswordResponseData> {
        // A null oldPassword is passed on as null and is not replaced with a default.
        return ApiSyncRequestHelper(FdApi.changePassword(password, oldPassword)).getSyncResult()
    }

    override suspend fun resetPassword(emailAddress: String): FdApiResult<ForgotPasswordResponseData> {
        // A reset goes through the forgot-password request and sends only the address.
        return ApiSyncRequestHelper(FdApi.forgotPasswordAsFuture(emailAddress)).getSyncResult()
    }
}
