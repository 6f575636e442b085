/*
 * Stands in for the customer remote data source by answering some calls with fixed results and
 * others with JSON files read from the app's assets under mocks/ and parsed with Gson.
 * Asset-backed calls go through loadMockResult, which wraps the object from parseMockData as the
 * response and sets no error, so a missing or unparsable file yields a result with a null
 * response. The only state is voucherAdded: calling addVoucher switches which file getVouchers
 * reads.
 */
package com.cymerio.android.repositories.customer

import android.content.Context
import com.cymerio.android.utils.FilesUtils
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.deserializers.War3MainCampaignDeserializer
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
import com.cymerio.apicalls.models.War3MainCampaignWidget
import com.cymerio.apicalls.volley.request.CardSetDefaultResponseData
import com.cymerio.apicalls.volley.request.CustomerDetailsUpdateRequest
import com.google.gson.GsonBuilder

/**
 * The context is used only to read the mock asset files.
 */
class CustomerFakeRemoteDataSource(private val appContext: Context) :
    CustomerRemoteDataSource{
    override suspend fun addCard(): FdApiResult<CardAddResponseData> {
        TODO("Not yet implemented")
    }

    /**
     * Set by addVoucher and read by getVouchers; it lives only in this instance and nothing here
     * sets it back to false, so once a voucher is added every later getVouchers call reads
     * voucher_added.json.
     */
    private var voucherAdded = false
    override suspend fun addVoucher(
        voucher: String,
        timeStamp: Long
    ): FdApiResult<VoucherOperationResponseData> {
        // The flag flips before the result is built, so even though this call reports an error,
        // the next getVouchers still returns the added-voucher data; the voucher text and
        // timestamp are not used.
        voucherAdded = true
        return FdApiResult<VoucherOperationResponseData>().apply {
            this.response = null
            this.error = FdApiError("Eroare", "ERROR VOUCHER")
        }
    }

    override suspend fun changeCustomerPassword(
        password: String,
        oldPassword: String?
    ): FdApiResult<ChangePasswordResponseData> {
        TODO("Not yet implemented")
    }

    override suspend fun checkIfEmailExists(emailAddress: String): FdApiResult<CustomerRegisterResponseData> {
        TODO("Not yet implemented")
    }

    override suspend fun confirmSocialAssociationByEmail(
        socialId: Long,
        emailAddress: String
    ): FdApiResult<CustomerSocialMailAssociationResponseData> {
        TODO("Not yet implemented")
    }

    override suspend fun confirmSocialAssociationWithPassword(
        socialId: Long,
        emailAddress: String,
        password: String
    ): FdApiResult<CustomerLoginResponseData> {
        TODO("Not yet implemented")
    }

    override suspend fun deleteAccount(): FdApiResult<CustomerDeleteAccountResponse> {
        // Reports the deletion as accepted and sets no error, whatever the account state.
        return FdApiResult<CustomerDeleteAccountResponse>().apply {
            this.response = CustomerDeleteAccountResponse(true, "")
        }
    }

    override suspend fun deleteCard(cardId: Long, newApi: Boolean): FdApiResult<CardDeleteResponseData> {
        TODO("Not yet implemented")
    }

    override suspend fun disconnectFromSocial(socialAssociationId: Long): FdApiResult<CustomerSocialDisconnectResponseData> {
        TODO("Not yet implemented")
    }

    override suspend fun getCards(): FdApiResult<CardListResponseData> {
        TODO("Not yet implemented")
    }

    override suspend fun getCustomerDetails(): FdApiResult<CustomerDetailsResponseData> {
        // Reads mocks/customer-details.json; if the file is absent or fails to parse, the result
        // carries a null response and loadMockResult sets no error.
        return loadMockResult("customer-details.json", CustomerDetailsResponseData::class.java)
    }

    override suspend fun getNotificationsPreferences(): FdApiResult<CustomerNotificationsPreferencesResponseData> {
        return loadMockResult("notifications_preferences.json", CustomerNotificationsPreferencesResponseData::class.java)
    }

    override suspend fun getVouchers(): FdApiResult<VouchersResponseData> {
        // Example: a fresh instance reads mocks/vouchers.json; after one addVoucher call it reads
        // mocks/voucher_added.json for the rest of its life.
        return if (!voucherAdded) {
            loadMockResult("vouchers.json", VouchersResponseData::class.java)
        } else {
            loadMockResult("voucher_added.json", VouchersResponseData::class.java)
        }
    }

    override suspend fun login(
        emailAddress: String,
        password: String
    ): FdApiResult<CustomerLoginResponseData> {
        TODO("Not yet implemented")
    }

    override suspend fun loginWithSocial(
        socialToken: String,
        socialType: Int,
        hasAcceptedTerms: Boolean,
        hasOptedInForNewsletter: Boolean,
        hasAgeConsent: Boolean,
        isPromoteEmagRegister: Boolean,
    ): FdApiResult<CustomerLoginSocialResponseData> {
        TODO("Not yet implemented")
    }

    override suspend fun logoutFromAllSessions(): FdApiResult<LogoutAllSessionsResponseData> {
        TODO("Not yet implemented")
    }

    override suspend fun register(
        emailAddress: String,
        password: String,
        newsletterSubscriptionType: Int,
        hasAgeConsent: Boolean,
    ): FdApiResult<CustomerRegisterResponseData> {
        TODO("Not yet implemented")
    }

    override suspend fun resendConfirmationEmail(): FdApiResult<ResendConfirmationResponseData> {
        TODO("Not yet implemented")
    }

    override suspend fun resetPassword(emailAddress: String): FdApiResult<ForgotPasswordResponseData> {
        TODO("Not yet implemented")
    }

    override suspend fun saveCustomerDetailsChanges(requestData: CustomerDetailsUpdateRequest.CustomerDetailsUpdateRequestData): FdApiResult<CustomerDetailsResponseData> {
        TODO("Not yet implemented")
    }

    override suspend fun sendNotificationsPreferences(customerNotificationsPreferencesRequestData: CustomerNotificationsPreferencesRequestData): FdApiResult<CustomerNotificationsPreferencesResponseData> {
        // The request data is ignored and only the error is set, so every call returns a result
        // carrying that error.
        return FdApiResult<CustomerNotificationsPreferencesResponseData>().apply {
            this.error = FdApiError("1000", "Error deleting account")
        }
    }

    override suspend fun setDefaultCard(cardId: Long): FdApiResult<CardSetDefaultResponseData> {
        TODO("Not yet implemented")
    }

    /**
     * Builds an FdApiResult whose response is the parsed mock object or null; the error field is
     * never set here, so a failed load shows only as a null response.
     */
    private fun <T> loadMockResult(mockFileName: String, clazz: Class<T>): FdApiResult<T> {
        return FdApiResult<T>().also {
            it.response = parseMockData(mockFileName, clazz)
        }
    }

    private fun <T> parseMockData(mockFileName: String, clazz: Class<T>): T? {
        try {
            // The file name is resolved under the mocks/ asset folder and read as UTF-8; a null
            // read skips parsing and returns null.
            val json = FilesUtils.readFromAsset(
                appContext,
                "mocks/$mockFileName",
                "utf-8"
            )
            return json?.let {
                // A new Gson instance is built on each call with a custom deserializer registered
                // for the campaign widget content item type, so any such items nested inside clazz
                // are parsed by War3MainCampaignDeserializer instead of by Gson's default
                // reflection.
                GsonBuilder().registerTypeAdapter(
                    War3MainCampaignWidget.War3MainCampaignWidgetContent.War3MainCampaignWidgetContentItem::class.java,
                    War3MainCampaignDeserializer()
                ).create().fromJson(it, clazz)
            }
        } catch (e: Exception) {
            // Any exception from reading or parsing, such as malformed JSON, is swallowed and
            // turned into a null response.
            return null
        }
    }
}
