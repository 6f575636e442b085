/*
 * Moves customer account data between a remote API source and a local store, and exposes each
 * operation as a cold Flow of FdApiResource states. The read paths (cards, vouchers, customer
 * details) first emit the cached value as updating, or emit loading when nothing is cached. They
 * then refresh from the remote source into the local store and re-read the store to emit
 * available, unavailable or error. Write and account operations emit loading in most cases, call
 * the remote source, and on success either write the outcome locally or refresh customer details
 * before emitting the result. Most flows run on the IO dispatcher through flowOn, while the
 * private helpers switch there themselves with withContext, and the nested flow classes reach the
 * data sources and refreshCustomerDetails through the repository's internal members.
 */
package com.cymerio.android.repositories.customer

import com.cymerio.android.ErrorLogManager
import com.cymerio.android.arch.DispatcherProvider
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.content.DataManager
import com.cymerio.android.ems.ZenvotoWorkerUtils
import com.cymerio.android.repositories.customer.models.CustomerDataConverter
import com.cymerio.android.repositories.customer.models.cards.CardDeleteData
import com.cymerio.android.repositories.customer.models.cards.CardOperationStatus
import com.cymerio.android.repositories.customer.models.cards.CardSetDefaultData
import com.cymerio.android.repositories.customer.models.cards.CardsData
import com.cymerio.android.repositories.customer.models.notificationspreferences.NotificationsPreferencesData
import com.cymerio.android.repositories.customer.models.vouchers.VouchersData
import com.cymerio.android.utils.SettingsUtils
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.CardAddResponseData
import com.cymerio.apicalls.models.CustomerDeleteAccountResponse
import com.cymerio.apicalls.models.CustomerDetailsResponseData
import com.cymerio.apicalls.models.CustomerLoginResponseData
import com.cymerio.apicalls.models.CustomerLoginSocialResponseData
import com.cymerio.apicalls.models.CustomerNotificationsPreferencesRequestData
import com.cymerio.apicalls.models.CustomerRegisterResponseData
import com.cymerio.apicalls.models.CustomerSocialDisconnectResponseData
import com.cymerio.apicalls.models.CustomerSocialMailAssociationResponseData
import com.cymerio.apicalls.models.ForgotPasswordResponseData
import com.cymerio.apicalls.models.LogoutAllSessionsResponseData
import com.cymerio.apicalls.models.ResendConfirmationResponseData
import com.cymerio.apicalls.models.VoucherOperationResponseData
import com.cymerio.apicalls.volley.request.CustomerDetailsUpdateRequest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Both data sources are internal so that the nested flow classes below can call them directly.
 * customerLocalDataSource is the single store that the read flows re-read after every refresh, so
 * anything written there shows up on the next collection. Each flow built with flow {} is cold:
 * nothing is fetched until it is collected, and each new collection repeats the whole request
 * sequence.
 */
class CustomerRepositoryImpl(
    private val dispatchers: DispatcherProvider,
    private val dataManager: DataManager,
    internal val customerLocalDataSource: CustomerLocalDataSource,
    internal val customerRemoteDataSource: CustomerRemoteDataSource,
) : CustomerRepository {

    /**
     * The getter builds a new flow on every access, so two collectors trigger two remote
     * refreshes. Example: with two cards cached and a refresh that returns three, the collector
     * sees updating(two cards) and then available(three cards). With nothing cached and a failed
     * refresh, it sees loading and then error.
     */
    override val cards: Flow<FdApiResource<CardsData>>
        get() = flow {
            val localData = loadCardsSnapshot()
            if (localData != null) {
                emit(FdApiResource.updating(localData))
            } else {
                emit(FdApiResource.loading())
            }
            // refreshCards deletes the cached cards on an error result. After an error, the next
            // collection of this flow therefore starts with loading rather than updating.
            val fdApiError = refreshCards()
            if (fdApiError != null) {
                emit(FdApiResource.error(fdApiError))
                // Ending here means no available or unavailable follows the error, so the error is
                // the last state this collection sees.
                return@flow
            }
            // The store is re-read instead of using the remote payload directly, so the emitted
            // value is whatever the converter wrote into the store.
            val updatedData = loadCardsSnapshot()
            if (updatedData != null) {
                emit(FdApiResource.available(updatedData))
            } else {
                // This is reached when the refresh reported no error but the store still holds no
                // cards data.
                emit(FdApiResource.unavailable())
            }
        }

    /**
     * Follows the same sequence as cards, except that loadVouchers returns the stored object as it
     * is instead of building a copied snapshot.
     */
    override val vouchers: Flow<FdApiResource<VouchersData>>
        get() = flow {
            val localData = loadVouchers()
            if (localData != null) {
                emit(FdApiResource.updating(localData))
            } else {
                emit(FdApiResource.loading())
            }
            // A successful response that converts to null clears the stored vouchers. That case
            // therefore ends in unavailable rather than error.
            val fdApiError = refreshVouchers()
            if (fdApiError != null) {
                emit(FdApiResource.error(fdApiError))
                return@flow
            }
            val updatedData = loadVouchers()
            if (updatedData != null) {
                emit(FdApiResource.available(updatedData))
            } else {
                emit(FdApiResource.unavailable())
            }
        }

    /**
     * Every read goes through notificationPreferencesFlow, so this exposes the local source's
     * state flow. sendNotificationsPreferences and refreshNotificationsPreferences write into that
     * same store.
     */
    override val notificationPreferencesData: StateFlow<NotificationsPreferencesData>
        get() = notificationPreferencesFlow()

    /**
     * Emits loading, then exactly one final resource mapped from the remote result, and any result
     * type other than success becomes an error. Nothing is stored locally, so a new card appears
     * in cards only when that flow is collected again.
     */
    override fun addCard(): Flow<FdApiResource<CardAddResponseData>> = flow {
        emit(FdApiResource.loading())
        val remoteDataResponse = customerRemoteDataSource.addCard()
        // Result type 1 carries a response, type 2 an error
        val fdResource = when (remoteDataResponse.type) {
            FdApiResult.TYPE_SUCCESS ->
                FdApiResource.available(
                    remoteDataResponse.response
                )

            FdApiResult.TYPE_ERROR ->
                FdApiResource.error(remoteDataResponse.error)

            else ->
                FdApiResource.error(remoteDataResponse.error)
        }
        emit(fdResource)
    }.flowOn(dispatchers.io())

    /**
     * Has the same loading-then-result shape as addCard. The stored vouchers are not updated here,
     * so the vouchers flow must be collected again to show the added voucher.
     */
    override fun addVoucher(voucher: String, id: Long): Flow<FdApiResource<VoucherOperationResponseData>> = flow {
        emit(FdApiResource.loading())
        val remoteDataResponse = customerRemoteDataSource.addVoucher(voucher, id)
        val fdResource = when (remoteDataResponse.type) {
            FdApiResult.TYPE_SUCCESS ->
                FdApiResource.available(
                    remoteDataResponse.response
                )

            FdApiResult.TYPE_ERROR ->
                FdApiResource.error(remoteDataResponse.error)

            else ->
                FdApiResource.error(remoteDataResponse.error)
        }
        emit(fdResource)
    }.flowOn(dispatchers.io())

    override fun changeCustomerPassword(
        password: String,
        currentPassword: String?,
    ): Flow<FdApiResource<CustomerDetailsResponseData>> = flow {
        emit(FdApiResource.loading())
        val remoteDataResponse = customerRemoteDataSource.changeCustomerPassword(
            password = password,
            oldPassword = currentPassword
        )
        // Only success and error are matched, so any other result type leaves loading as the last
        // emission.
        when (remoteDataResponse.type) {
            FdApiResult.TYPE_SUCCESS -> {
                // After a password change the details are fetched again so the stored copy matches
                // the server. The store is read even when this refresh fails, but the value is
                // used only when there was no error. A failed refresh has already cleared the
                // stored details inside refreshCustomerDetails.
                val fdApiError = refreshCustomerDetails()
                val localCustomerDetailsResponseData = loadCustomerDetails()
                if (fdApiError == null) {
                    if (localCustomerDetailsResponseData != null) {
                        emit(FdApiResource.available(localCustomerDetailsResponseData))
                    } else {
                        emit(FdApiResource.unavailable())
                    }
                } else {
                    emit(FdApiResource.error(fdApiError))
                }
            }
            FdApiResult.TYPE_ERROR -> {
                emit(FdApiResource.error(remoteDataResponse.error))
            }
        }
    }.flowOn(dispatchers.io())

    override fun checkIfEmailExists(emailAddress: String): Flow<FdApiResource<Boolean>> = flow {
        // Registers with no password and reads whether the e-mail exists from the error codes.
        CheckEmailFlow(emailAddress, this@CustomerRepositoryImpl)(this)
    }.flowOn(dispatchers.io())

    /**
     * Delegates entirely to the local source, so no remote call is made.
     */
    override suspend fun clearAll() {
        customerLocalDataSource.clearAll()
    }

    /**
     * No loading state comes before the request, so collectors see a single emission: either the
     * response or the error. Nothing is cached.
     */
    override fun confirmSocialAssociationByEmail(
        socialAssociationId: Long,
        emailAddress: String,
    ): Flow<FdApiResource<CustomerSocialMailAssociationResponseData>> = flow {
        val remoteDataResponse = customerRemoteDataSource.confirmSocialAssociationByEmail(
            socialId = socialAssociationId,
            emailAddress = emailAddress
        )
        when (remoteDataResponse.type) {
            FdApiResult.TYPE_SUCCESS ->
                emit(
                    FdApiResource.available(
                        remoteDataResponse.response
                    )
                )
            FdApiResult.TYPE_ERROR ->
                emit(FdApiResource.error(remoteDataResponse.error))
        }
    }.flowOn(dispatchers.io())

    /**
     * Like confirmSocialAssociationByEmail, this emits no loading state first.
     */
    override fun confirmSocialAssociationWithPassword(
        socialAssociationId: Long,
        emailAddress: String,
        password: String,
    ): Flow<FdApiResource<CustomerLoginResponseData>> = flow {
        val remoteDataResponse = customerRemoteDataSource.confirmSocialAssociationWithPassword(
            socialId = socialAssociationId,
            emailAddress = emailAddress,
            password = password
        )
        when (remoteDataResponse.type) {
            // On success the e-mail is saved before the details refresh. The refresh's error is
            // discarded, so the collector gets available even when reloading the details failed,
            // in which case the stored details are cleared.
            FdApiResult.TYPE_SUCCESS -> {
                SettingsUtils.saveEmail(emailAddress)
                refreshCustomerDetails()
                emit(FdApiResource.available(remoteDataResponse.response))
            }
            FdApiResult.TYPE_ERROR ->
                emit(FdApiResource.error(remoteDataResponse.error))
        }
    }.flowOn(dispatchers.io())

    /**
     * Emits loading, then the response or the error. Nothing local is cleared here; clearAll is a
     * separate call.
     */
    override fun deleteAccount(): Flow<FdApiResource<CustomerDeleteAccountResponse>> = flow {
        emit(FdApiResource.loading())
        val remoteDataResponse = customerRemoteDataSource.deleteAccount()
        when (remoteDataResponse.type) {
            FdApiResult.TYPE_SUCCESS -> emit(
                FdApiResource.available(
                    remoteDataResponse.response
                )
            )
            FdApiResult.TYPE_ERROR -> emit(FdApiResource.error(remoteDataResponse.error))
        }
    }.flowOn(dispatchers.io())

    /**
     * forceDelete is passed to the remote source as its newApi argument.
     */
    override fun deleteCard(
        cardId: Long,
        forceDelete: Boolean,
    ): Flow<FdApiResource<CardDeleteData>> = flow {
        emit(FdApiResource.loading())
        val remoteDataResponse = customerRemoteDataSource.deleteCard(
            cardId = cardId,
            newApi = forceDelete
        )
        when (remoteDataResponse.type) {
            FdApiResult.TYPE_SUCCESS -> {
                // On success the server's answer is converted into a status. The local card is
                // removed only when that status is OK, so a refused deletion leaves the cached
                // list unchanged while still emitting available with the refusal status.
                val cardDeleteData = CustomerDataConverter.getCardDeleteData(remoteDataResponse.response)
                if (cardDeleteData.status == CardOperationStatus.OK) {
                    customerLocalDataSource.deleteCard(cardId)
                }
                emit(FdApiResource.available(cardDeleteData))
            }
            FdApiResult.TYPE_ERROR -> {
                // When the error code equals ERROR_CARD_NOT_FOUND, the local card is removed too,
                // so the cache stops holding a card the server reports under that code. The error
                // is still emitted to the collector.
                if (remoteDataResponse.error?.code == ERROR_CARD_NOT_FOUND) {
                    customerLocalDataSource.deleteCard(cardId)
                }
                emit(FdApiResource.error(remoteDataResponse.error))
            }
        }
    }.flowOn(dispatchers.io())

    override fun disconnectFromSocial(
        socialAssociationId: Long,
        socialType: Int,
    ): Flow<FdApiResource<CustomerSocialDisconnectResponseData>> = flow {
        // Each emission carries the social type, which the social accounts screen reads back.
        DisconnectSocialFlow(socialType, this@CustomerRepositoryImpl, socialAssociationId)(this)
    }.flowOn(dispatchers.io())

    /**
     * Example: with details cached and forceRefresh false, a single available(cached) is emitted
     * and no request is made. With forceRefresh true, the collector sees updating(cached) and then
     * available(fresh) or error. When nothing is cached, forceRefresh makes no difference.
     */
    override fun getCustomerDetails(forceRefresh: Boolean): Flow<FdApiResource<CustomerDetailsResponseData>> = flow {
        val localCustomerDetailsResponseData = loadCustomerDetails()
        if (localCustomerDetailsResponseData != null && !forceRefresh) {
            emit(FdApiResource.available(localCustomerDetailsResponseData))
            return@flow
        }
        if (localCustomerDetailsResponseData != null) {
            emit(FdApiResource.updating(localCustomerDetailsResponseData))
        } else {
            emit(FdApiResource.loading())
        }
        val fdApiError = refreshCustomerDetails()
        // The store is re-read after the refresh. A failed refresh has cleared it, so old details
        // are never re-emitted as available.
        val localData = loadCustomerDetails()
        if (fdApiError == null) {
            if (localData != null) {
                emit(FdApiResource.available(localData))
            } else {
                emit(FdApiResource.unavailable())
            }
        } else {
            emit(FdApiResource.error(fdApiError))
        }
    }.flowOn(dispatchers.io())

    /**
     * There is no flowOn here; the refresh switches to the IO dispatcher itself. The refresh
     * result is ignored, so available(Unit) follows even after an error, by which time the store
     * holds the local-only preferences built from onlyLocal. The loaded data is not carried in the
     * resource; callers read it from notificationPreferencesData.
     */
    override fun loadNotificationsPreferences(onlyLocal: Boolean): Flow<FdApiResource<Unit>> = flow {
        emit(FdApiResource.loading())
        refreshNotificationsPreferences(
            onlyLocal = onlyLocal
        )
        emit(FdApiResource.available(Unit))
    }

    /**
     * Unlike LoginFlow, this saves the e-mail only after a successful login and emits no loading
     * state. The refreshed details are stored before available is emitted, and the refresh's own
     * error is dropped.
     */
    override fun login(
        emailAddress: String,
        password: String,
    ): Flow<FdApiResource<CustomerLoginResponseData>> = flow {
        val remoteDataResponse = customerRemoteDataSource.login(
            emailAddress = emailAddress,
            password = password
        )
        // Only success and error are matched, so any other result type produces no emission at
        // all.
        when (remoteDataResponse.type) {
            FdApiResult.TYPE_SUCCESS -> {
                SettingsUtils.saveEmail(emailAddress)
                refreshCustomerDetails()
                emit(FdApiResource.available(remoteDataResponse.response))
            }
            FdApiResult.TYPE_ERROR -> emit(FdApiResource.error(remoteDataResponse.error))
        }
    }.flowOn(dispatchers.io())

    override fun loginWithSocial(
        socialToken: String,
        socialType: Int,
        hasAcceptedTerms: Boolean,
        hasOptedInForNewsletter: Boolean,
        hasAgeConsent: Boolean,
        isPromoteEmagRegister: Boolean,
    ): Flow<FdApiResource<CustomerLoginSocialResponseData>> = flow {
        // All consent flags are forwarded unchanged. No e-mail is saved here, because only a
        // social token is supplied.
        val remoteDataResponse = customerRemoteDataSource.loginWithSocial(
            socialToken = socialToken,
            socialType = socialType,
            hasAcceptedTerms = hasAcceptedTerms,
            hasOptedInForNewsletter = hasOptedInForNewsletter,
            hasAgeConsent = hasAgeConsent,
            isPromoteEmagRegister = isPromoteEmagRegister,
        )
        when (remoteDataResponse.type) {
            FdApiResult.TYPE_SUCCESS -> {
                // As in login, once no action is still required.
                if (remoteDataResponse.response?.actionRequired == null) {
                    refreshCustomerDetails()
                }
                emit(
                    FdApiResource.available(
                        remoteDataResponse.response
                    )
                )
            }
            FdApiResult.TYPE_ERROR ->
                emit(FdApiResource.error(remoteDataResponse.error))
        }
    }.flowOn(dispatchers.io())

    /**
     * Has the same loading-then-result shape as resetPassword, and no local state is touched.
     */
    override fun logoutFromAllSessions(): Flow<FdApiResource<LogoutAllSessionsResponseData>> = flow {
        emit(FdApiResource.loading())
        val remoteDataResponse = customerRemoteDataSource.logoutFromAllSessions()
        when (remoteDataResponse.type) {
            FdApiResult.TYPE_SUCCESS ->
                emit(
                    FdApiResource.available(
                        remoteDataResponse.response
                    )
                )
            FdApiResult.TYPE_ERROR ->
                emit(FdApiResource.error(remoteDataResponse.error))
        }
    }.flowOn(dispatchers.io())

    override fun register(
        emailAddress: String,
        password: String,
        newsletterSubscriptionType: Int,
        hasAgeConsent: Boolean,
    ): Flow<FdApiResource<CustomerRegisterResponseData>> = flow {
        // No loading state comes before the request, so collectors get a single emission.
        val remoteDataResponse = customerRemoteDataSource.register(
            emailAddress = emailAddress,
            password = password,
            newsletterSubscriptionType = newsletterSubscriptionType,
            hasAgeConsent = hasAgeConsent
        )
        when (remoteDataResponse.type) {
            FdApiResult.TYPE_SUCCESS -> {
                // As in login: the email is saved, then the details are refreshed.
                SettingsUtils.saveEmail(emailAddress)
                refreshCustomerDetails()
                // The refresh error is not checked, so the register response is emitted either
                // way.
                emit(FdApiResource.available(remoteDataResponse.response))
            }
            FdApiResult.TYPE_ERROR -> {
                emit(FdApiResource.error(remoteDataResponse.error))
            }
        }
    }.flowOn(dispatchers.io())

    /**
     * Emits loading, then the response or the error, with no local side effect.
     */
    override fun resendConfirmationEmail(): Flow<FdApiResource<ResendConfirmationResponseData>> = flow {
        emit(FdApiResource.loading())
        val remoteDataResponse = customerRemoteDataSource.resendConfirmationEmail()
        when (remoteDataResponse.type) {
            FdApiResult.TYPE_SUCCESS -> emit(
                FdApiResource.available(
                    remoteDataResponse.response
                )
            )
            FdApiResult.TYPE_ERROR -> emit(FdApiResource.error(remoteDataResponse.error))
        }
    }.flowOn(dispatchers.io())

    /**
     * Nothing is stored, and unlike login and register this does not save the e-mail.
     */
    override fun resetPassword(
        emailAddress: String
    ): Flow<FdApiResource<ForgotPasswordResponseData>> = flow {
        emit(FdApiResource.loading())
        val remoteDataResponse =
            customerRemoteDataSource.resetPassword(emailAddress = emailAddress)
        when (remoteDataResponse.type) {
            FdApiResult.TYPE_SUCCESS -> emit(FdApiResource.available(remoteDataResponse.response))
            FdApiResult.TYPE_ERROR -> emit(FdApiResource.error(remoteDataResponse.error))
        }
    }.flowOn(dispatchers.io())

    /**
     * No loading state comes before the request.
     */
    override fun saveCustomerDetailsChanges(
        requestData: CustomerDetailsUpdateRequest.CustomerDetailsUpdateRequestData,
    ): Flow<FdApiResource<CustomerDetailsResponseData>> = flow {
        val remoteDataResponse = customerRemoteDataSource.saveCustomerDetailsChanges(requestData)
        when (remoteDataResponse.type) {
            FdApiResult.TYPE_SUCCESS -> {
                val customerDetailsResponseData = remoteDataResponse.response
                // The old details are read before they are overwritten, because afterwards only
                // the new gender would be left to compare.
                val oldCustomerDetails = customerLocalDataSource.getCustomerDetails()
                // The success path expects a response body and stores it as the new details
                // without making a further remote refresh.
                customerLocalDataSource.updateCustomerDetails(customerDetailsResponseData!!)
                val originalCustomerGender = oldCustomerDetails?.customer?.gender
                val customerGender = customerDetailsResponseData.customer?.gender
                // Any change in gender triggers the tag update, including a change from null to a
                // value or from a value to null. Equal values, including both being null, skip it.
                if (originalCustomerGender != customerGender) {
                    customerLocalDataSource.updateSelectedTagBasedOnCustomerGender()
                }
                emit(FdApiResource.available(remoteDataResponse.response))
            }
            FdApiResult.TYPE_ERROR -> {
                emit(FdApiResource.error(remoteDataResponse.error))
            }
        }
    }.flowOn(dispatchers.io())

    /**
     * Uses an optimistic update: the local list is changed before the request, and afterwards the
     * single item with the sent code is either replaced with the server's version or restored.
     */
    override fun sendNotificationsPreferences(
        onlyLocal: Boolean,
        code: String,
        enabled: Boolean,
    ): Flow<FdApiResource<String>> = flow {
        emit(FdApiResource.loading())
        // Update local first
        val originalNotificationPreferences = notificationPreferencesFlow().value.notificationsPreferencesList
        // When no preferences are stored yet, no local write happens, and on error there is no
        // original item to restore.
        if (originalNotificationPreferences.isNotEmpty()) {
            // Example with enabled = true and code "news": the item whose code is "news" gets
            // status 1, and each item whose parentCode is "news" gets isEnabled true. All other
            // items keep their values. With enabled false, these become 0 and false.
            val newNotificationPreferences = originalNotificationPreferences.map { item ->
                when {
                    item.code == code -> item.copy(status = if (enabled) 1 else 0)
                    item.parentCode == code -> item.copy(isEnabled = enabled)
                    else -> item
                }
            }
            customerLocalDataSource.updateNotificationPreferencesData(
                NotificationsPreferencesData(notificationsPreferencesList = newNotificationPreferences)
            )
        }
        // push_notification is handled only on the device. After the local write the flow ends
        // with available(""), and the server is never told.
        if (code == "push_notification") {
            emit(FdApiResource.available(""))
            return@flow
        }
        // The server receives the same code and the same 1/0 mapping that was written to the local
        // status.
        val remoteDataResponse = customerRemoteDataSource.sendNotificationsPreferences(
            CustomerNotificationsPreferencesRequestData(
                code,
                if (enabled) 1 else 0
            )
        )
        when (remoteDataResponse.type) {
            FdApiResult.TYPE_SUCCESS -> {
                val responseData = remoteDataResponse.response
                // The message is emitted before the local item is replaced with the server's
                // version, so a collector can see available while the store still holds the
                // optimistic value.
                emit(FdApiResource.available(responseData.message ?: ""))
                val newNotificationsPreferencesData = CustomerDataConverter.getNotificationsPreferences(
                    arePushNotificationsGrantedOnAndReady = onlyLocal,
                    dataManager = dataManager,
                    response = responseData
                )
                // The full response is converted, but only the item with the sent code is written
                // back; other items keep their local values.
                newNotificationsPreferencesData.notificationsPreferencesList.find {
                    it.code == code
                }?.let {
                    customerLocalDataSource.updateNotificationPreferenceItem(it)
                }
            }
            FdApiResult.TYPE_ERROR -> {
                emit(FdApiResource.error(remoteDataResponse.error))
                // On failure, the item with the sent code is restored from the list captured
                // before the optimistic write.
                originalNotificationPreferences.find {
                    it.code == code
                }?.let {
                    customerLocalDataSource.updateNotificationPreferenceItem(it)
                }
            }
        }
    }.flowOn(dispatchers.io())

    /**
     * The local default card changes only when the converted status is OK. An error result leaves
     * the cache untouched.
     */
    override fun setDefaultCard(cardId: Long): Flow<FdApiResource<CardSetDefaultData>> = flow {
        emit(FdApiResource.loading())
        val remoteDataResponse = customerRemoteDataSource.setDefaultCard(cardId)
        when (remoteDataResponse.type) {
            FdApiResult.TYPE_SUCCESS -> {
                val responseData = CustomerDataConverter.getSetDefaultCardData(remoteDataResponse.response)
                if (responseData.status == CardOperationStatus.OK) {
                    customerLocalDataSource.setDefaultCard(cardId)
                }
                emit(FdApiResource.available(responseData))
            }
            FdApiResult.TYPE_ERROR -> {
                emit(FdApiResource.error(remoteDataResponse.error))
            }
        }
    }.flowOn(dispatchers.io())

    /**
     * Returns a new list holding copy() of each card, so the snapshot emitted by cards does not
     * share its list with the store. A null cards list stays null, and no stored data gives null.
     */
    private suspend fun loadCardsSnapshot(): CardsData? = withContext(dispatchers.io()) {
        customerLocalDataSource.getCardsData()?.let { cards ->
            cards.copy(
                cards = cards.cards?.map { cardItem -> cardItem.copy() },
            )
        }
    }

    private suspend fun loadCustomerDetails(): CustomerDetailsResponseData? =
        withContext(dispatchers.io()) {
            customerLocalDataSource.getCustomerDetails()
        }

    /**
     * Returns the result's error on both branches, and callers treat a non-null error as failure.
     * On an error result the stored cards are deleted rather than kept, so a later read finds
     * none.
     */
    private suspend fun refreshCards(): FdApiError? = withContext(dispatchers.io()) {
        val remoteDataResponse = customerRemoteDataSource.getCards()
        when (remoteDataResponse.type) {
            FdApiResult.TYPE_SUCCESS -> {
                val cardsData = CustomerDataConverter.getCardsData(remoteDataResponse.response)
                customerLocalDataSource.updateCardsData(cardsData)
            }
            FdApiResult.TYPE_ERROR -> {
                customerLocalDataSource.deleteCardsData()
            }
        }
        remoteDataResponse.error
    }

    private suspend fun loadVouchers(): VouchersData? = withContext(dispatchers.io()) {
        customerLocalDataSource.getVouchersData()
    }

    /**
     * A successful response that converts to null deletes the stored vouchers, the same as an
     * error result does. The returned error is null in that case, so the vouchers flow ends in
     * unavailable.
     */
    private suspend fun refreshVouchers(): FdApiError? = withContext(dispatchers.io()) {
        val remoteDataResponse = customerRemoteDataSource.getVouchers()
        when (remoteDataResponse.type) {
            FdApiResult.TYPE_SUCCESS -> {
                val voucherData = CustomerDataConverter.getVouchers(
                    remoteDataResponse.response
                )
                if (voucherData == null) {
                    customerLocalDataSource.deleteVouchersData()
                } else {
                    customerLocalDataSource.updateVouchersData(voucherData)
                }
            }
            FdApiResult.TYPE_ERROR -> {
                customerLocalDataSource.deleteVouchersData()
            }
        }
        remoteDataResponse.error
    }

    /**
     * Returns the local source's state flow itself. sendNotificationsPreferences takes its current
     * value as the starting point for the optimistic update.
     */
    private fun notificationPreferencesFlow(): StateFlow<NotificationsPreferencesData> {
        return customerLocalDataSource.getNotificationPreferencesData()
    }

    /**
     * This method is internal and has no withContext, so it runs in the caller's context; the
     * public flows here call it from inside flowOn(dispatchers.io()). Success replaces the stored
     * details, error clears them, and the error is returned for the callers that check it.
     */
    internal suspend fun refreshCustomerDetails(): FdApiError? {
        val remoteDataResponse = customerRemoteDataSource.getCustomerDetails()
        when (remoteDataResponse.type) {
            FdApiResult.TYPE_SUCCESS -> {
                customerLocalDataSource.updateCustomerDetails(remoteDataResponse.response)
            }
            FdApiResult.TYPE_ERROR -> {
                customerLocalDataSource.clearCustomerDetails()
            }
        }
        return remoteDataResponse.error
    }

    /**
     * On success, the server list is converted with onlyLocal passed as the push-readiness flag.
     * On error, the store receives preferences built only from local state, so the stored
     * preferences are replaced either way.
     */
    private suspend fun refreshNotificationsPreferences(
        onlyLocal: Boolean,
    ): FdApiError? = withContext(dispatchers.io()) {
        val remoteDataResponse = customerRemoteDataSource.getNotificationsPreferences()
        when (remoteDataResponse.type) {
            FdApiResult.TYPE_SUCCESS -> {
                val notificationsPreferencesData = CustomerDataConverter.getNotificationsPreferences(
                    arePushNotificationsGrantedOnAndReady = onlyLocal,
                    dataManager = dataManager,
                    response = remoteDataResponse.response
                )
                customerLocalDataSource.updateNotificationPreferencesData(notificationsPreferencesData)
            }
            FdApiResult.TYPE_ERROR -> {
                customerLocalDataSource.updateNotificationPreferencesData(
                    CustomerDataConverter.getOnlyLocalNotificationsPreference(onlyLocal, dataManager)
                )
            }
        }
        remoteDataResponse.error
    }

    /**
     * Saves the e-mail before the request, whatever the outcome. Only error results are mapped, so
     * a success result leaves loading as the last emission. It is invoked with the enclosing
     * flow's collector, so its emissions belong to checkIfEmailExists.
     */
    class CheckEmailFlow(private val email : String, private val repository : CustomerRepositoryImpl) {

        suspend operator fun invoke(collector: FlowCollector<FdApiResource<Boolean>>) {
            SettingsUtils.saveEmail(email)
            collector.emit(FdApiResource.loading())
            val response = repository.customerRemoteDataSource.checkIfEmailExists(email)
            when (response.type) {
                // error result
                FdApiResult.TYPE_ERROR -> {
                    // An error that has no field errors is passed on unchanged.
                    if (response.error?.fieldErrors?.firstOrNull() == null)
                        collector.emit(FdApiResource.error(response.error))
                    else {
                        val fieldError = response.error?.fieldErrors!!.first()
                        // Only the first field error is examined.
                        // REGISTER_CUSTOMER_ALREADY_REGISTERED maps to available(true) and
                        // REGISTER_PASSWORD_REQUIRED maps to available(false).
                        when (fieldError.errorCode) {
                            "REGISTER_CUSTOMER_ALREADY_REGISTERED" -> {
                                collector.emit(FdApiResource.available(true /*Exists*/))
                            }
                            "REGISTER_PASSWORD_REQUIRED" -> {
                                collector.emit(FdApiResource.available(false /*Does not exist*/))
                            }
                            else -> {
                                // Any other code is logged under "CustomerCheckEmail" and
                                // re-emitted as an error built from that field error's code and
                                // message only; the rest of the original error is not carried
                                // over.
                                ErrorLogManager.logApiError(fieldError.errorCode, "CustomerCheckEmail", fieldError.errorMessage)
                                collector.emit(
                                    FdApiResource.error(
                                        FdApiError(
                                            fieldError.errorCode,
                                            fieldError.errorMessage
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The social type received as id is passed on as a string tag on each emission of this flow.
     * Customer details are refreshed before the success result is emitted, and the refresh error
     * is ignored.
     */
    class DisconnectSocialFlow(private val id : Int, private val repository : CustomerRepositoryImpl, private val socialId : Long) {
        suspend operator fun invoke(collector: FlowCollector<FdApiResource<CustomerSocialDisconnectResponseData>>) {
            collector.emit(FdApiResource.loading(id.toString()))
            val response = repository.customerRemoteDataSource.disconnectFromSocial(socialId)
            when (response.type) {
                // data result
                FdApiResult.TYPE_SUCCESS -> {
                    repository.refreshCustomerDetails()
                    collector.emit(FdApiResource.available(response.response, id.toString()))
                }

                // error result
                FdApiResult.TYPE_ERROR -> {
                    collector.emit(FdApiResource.error(response.error, id.toString()))
                }
            }
        }
    }

    /**
     * Saves the e-mail before the request, so it is stored even when the login fails. On success
     * the details are refreshed, the selected tag is recalculated, and the contact worker is
     * scheduled, all before the response is emitted; login() performs only the refresh of these
     * steps.
     */
    class LoginFlow(private val email : String, private val repository : CustomerRepositoryImpl, private val password : String) {
        suspend operator fun invoke(collector: FlowCollector<FdApiResource<Any>>) {
            SettingsUtils.saveEmail(email)
            collector.emit(FdApiResource.loading())
            val response = repository.customerRemoteDataSource.login(email, password)
            when (response.type) {
                // data result
                FdApiResult.TYPE_SUCCESS -> {
                    repository.refreshCustomerDetails()
                    repository.customerLocalDataSource.updateSelectedTagBasedOnCustomerGender()
                    ZenvotoWorkerUtils.scheduleSetContactWorker()
                    collector.emit(FdApiResource.available(response.response))
                }

                // error result
                FdApiResult.TYPE_ERROR -> {
                    collector.emit(FdApiResource.error(response.error))
                }
            }
        }
    }

    /**
     * The response is cast to CustomerLoginSocialResponseData. The refresh, tag update and worker
     * scheduling run only when actionRequired is null, but the response is emitted in both cases,
     * tagged with the string form of id. id is also passed as the second argument, the position
     * that loginWithSocial above labels socialType.
     */
    class SocialLoginFlow(private val id : Int, private val repository : CustomerRepositoryImpl, private val token : String, private val option1 : Boolean, private val option2 : Boolean, private val option3 : Boolean, private val option4 : Boolean) {
        suspend operator fun invoke(collector: FlowCollector<FdApiResource<Any?>>) {
            collector.emit(FdApiResource.loading(id.toString()))
            val response = repository.customerRemoteDataSource.loginWithSocial(token, id, option1, option2, option3, option4)
            when (response.type) {
                // data result
                FdApiResult.TYPE_SUCCESS -> {
                    if ((response.response as CustomerLoginSocialResponseData).actionRequired == null) {
                        repository.refreshCustomerDetails()
                        repository.customerLocalDataSource.updateSelectedTagBasedOnCustomerGender()
                        ZenvotoWorkerUtils.scheduleSetContactWorker()
                    }
                    collector.emit(FdApiResource.available(response.response, id.toString()))
                }
                // error result
                FdApiResult.TYPE_ERROR -> {
                    collector.emit(FdApiResource.error(response.error, id.toString()))
                }
            }
        }
    }

    companion object {
        /**
         * deleteCard compares the remote error code against this value to decide whether the local
         * card is removed as well.
         */
        const val ERROR_CARD_NOT_FOUND = "CARD_NOT_FOUND"
    }
}
