package com.cymerio.android.repositories.customer

import com.cymerio.android.repositories.customer.models.cards.CardsData
import com.cymerio.android.repositories.customer.models.notificationspreferences.NotificationsPreferenceItem
import com.cymerio.android.repositories.customer.models.notificationspreferences.NotificationsPreferencesData
import com.cymerio.android.repositories.customer.models.vouchers.VouchersData
import com.cymerio.apicalls.models.CustomerDetailsResponseData
import kotlinx.coroutines.flow.StateFlow

/**
 * Interface to the Customer data layer.
 */
interface CustomerLocalDataSource {

    /**
     * Update the customer details with a new [CustomerDetailsResponseData].
     */
    suspend fun updateCustomerDetails(customerDetailsData: CustomerDetailsResponseData)

    /**
     * Delete all stored customer data.
     */
    suspend fun clearAll()

    /**
     * Delete the customer details.
     */
    suspend fun clearCustomerDetails()

    /**
     * Update the customer details selected tag based on the customer gender.
     */
    suspend fun updateSelectedTagBasedOnCustomerGender()

    /**
     * Returns the stored customer details, if any.
     */
    suspend fun getCustomerDetails(): CustomerDetailsResponseData?
    fun getNotificationPreferencesData(): StateFlow<NotificationsPreferencesData>
    /**
     * Replaces the whole preferences value read through getNotificationPreferencesData.
     */
    suspend fun updateNotificationPreferencesData(notificationsPreferencesData: NotificationsPreferencesData)
    /**
     * Updates a single preference item instead of the whole set.
     */
    suspend fun updateNotificationPreferenceItem(item: NotificationsPreferenceItem)
    /**
     * Returns the stored vouchers, if any.
     */
    suspend fun getVouchersData(): VouchersData?
    suspend fun updateVouchersData(vouchersData: VouchersData?)
    /**
     * Delete the stored vouchers.
     */
    suspend fun deleteVouchersData()
    /**
     * Returns the stored cards, if any.
     */
    suspend fun getCardsData(): CardsData?
    suspend fun updateCardsData(cardsData: CardsData)
    /**
     * Delete the stored cards.
     */
    suspend fun deleteCardsData()
    /**
     * Both calls act on the locally stored cards and select one by cardId.
     */
    suspend fun setDefaultCard(cardId: Long)
    suspend fun deleteCard(cardId: Long)
}
