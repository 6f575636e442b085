/*
 * Keeps the customer's data in memory for the customer repository. Details, cards and vouchers sit
 * in nullable fields that the suspend getters return as they are, while notification preferences
 * live in a MutableStateFlow that observers collect. Customer details are also written to or
 * cleared from DataManager at the same time. The gender-based category step reads the cached
 * details, so it only has an effect after updateCustomerDetails has run.
 */
package com.cymerio.android.repositories.customer

import com.cymerio.android.content.DataManager
import com.cymerio.android.repositories.customer.config.MyAccountConfigHelper
import com.cymerio.android.repositories.customer.models.cards.CardsData
import com.cymerio.android.repositories.customer.models.notificationspreferences.NotificationsPreferenceItem
import com.cymerio.android.repositories.customer.models.notificationspreferences.NotificationsPreferencesData
import com.cymerio.android.repositories.customer.models.vouchers.VouchersData
import com.cymerio.apicalls.models.CustomerDetailsResponseData

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class CustomerLocalDataSourceImpl(private val dataManager: DataManager) : CustomerLocalDataSource {

    /**
     * Starts as an empty list rather than null, so collectors always get a value;
     * resetNotificationPreferences restores this same state.
     */
    private val notificationPreferences: MutableStateFlow<NotificationsPreferencesData> =
        MutableStateFlow(NotificationsPreferencesData(emptyList()))

    /**
     * Null means nothing is cached yet or it was cleared; the getters below return it as is and
     * never load anything.
     */
    private var customerDetails: CustomerDetailsResponseData? = null
    private var cardsData: CardsData? = null
    private var vouchersData: VouchersData? = null

    private fun resetNotificationPreferences() {
        notificationPreferences.update { NotificationsPreferencesData(emptyList()) }
    }

    /**
     * Clears the in-memory copy and the DataManager copy together, mirroring
     * updateCustomerDetails, which sets both.
     */
    override suspend fun clearCustomerDetails() {
        customerDetails = null
        dataManager.clearCustomer()
    }

    /**
     * Empties every cached piece; clearCustomerDetails is the only step here that also touches
     * DataManager.
     */
    override suspend fun clearAll() {
        deleteVouchersData()
        deleteCardsData()
        clearCustomerDetails()
        resetNotificationPreferences()
    }

    override fun getNotificationPreferencesData(): StateFlow<NotificationsPreferencesData> {
        return notificationPreferences
    }

    override suspend fun getCustomerDetails(): CustomerDetailsResponseData? {
        return customerDetails
    }

    override suspend fun getCardsData(): CardsData? {
        return cardsData
    }

    override suspend fun getVouchersData(): VouchersData? {
        return vouchersData
    }

    override suspend fun deleteCard(cardId: Long) {
        // Builds a new CardsData through copy without the card whose id matches. With cards 1, 2,
        // 3 and cardId 2, the list becomes 1, 3. An unknown id leaves the list unchanged, and a
        // null cardsData or a null list stays null.
        cardsData = cardsData?.let { data -> data.copy(cards = data.cards?.filterNot { it.id == cardId }) }
    }

    override suspend fun deleteCardsData() {
        this.cardsData = null
    }

    override suspend fun deleteVouchersData() {
        this.vouchersData = null
    }

    override suspend fun setDefaultCard(cardId: Long) {
        // Mutates the cached card objects in place instead of replacing cardsData. The matching
        // card gets isFavorite true and every other card false, so an id not in the list clears
        // the favourite from all cards.
        cardsData?.cards?.forEach {
            it.isFavorite = it.id == cardId
        }
    }

    override suspend fun updateCustomerDetails(customerDetailsData: CustomerDetailsResponseData) {
        this.customerDetails = customerDetailsData
        dataManager.setCurrentCustomer(customerDetailsData)
    }

    override suspend fun updateCardsData(cardsData: CardsData) {
        this.cardsData = cardsData
    }

    override suspend fun updateNotificationPreferenceItem(item: NotificationsPreferenceItem) {
        // update may rerun this lambda if the value changes concurrently. Items are matched by
        // code and every item with that code is replaced. An item whose code is absent is not
        // added, which leaves the list unchanged.
        notificationPreferences.update { data ->
            val keys = data.notificationsPreferencesList
            val newItems = keys.map { oldItem -> if (oldItem.code == item.code) item else oldItem }
            data.copy(notificationsPreferencesList = newItems)
        }
    }

    override suspend fun updateNotificationPreferencesData(notificationsPreferencesData: NotificationsPreferencesData) {
        notificationPreferences.update { notificationsPreferencesData }
    }

    /**
     * Passing null has the same effect as deleteVouchersData.
     */
    override suspend fun updateVouchersData(vouchersData: VouchersData?) {
        this.vouchersData = vouchersData
    }

    override suspend fun updateSelectedTagBasedOnCustomerGender() {

        // With the config flag off nothing changes. A gender other than 3 or 4, or no cached
        // customer, leaves currentCategoryId as it was.
        if (MyAccountConfigHelper.isUpdateSelectedTagBasedOnGender) {
            // Maps the customer's gender code to the matching category id
            when (customerDetails?.customer?.gender) {
                3 -> dataManager.currentCategoryId = 1L
                4 -> dataManager.currentCategoryId = 2L
            }
        }
    }
}
