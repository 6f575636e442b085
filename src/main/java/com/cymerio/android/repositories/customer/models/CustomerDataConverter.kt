/*
 * Converts API responses for customer notification preferences, saved cards, order history, order
 * search and vouchers into the app's own display models. Each public function on this stateless
 * object takes one response and returns a newly built model. Six of the eight functions accept a
 * null response and return a default or null result for it. The two notification-preference
 * functions flatten a nested preference tree into one ordered list of title, child, separator and
 * error rows, and they ensure a push-notification row is present, using localized text from
 * DataManager. Both order-history paths get their pagination through a private extension that
 * falls back to a default when pagination is missing.
 */
package com.cymerio.android.repositories.customer.models

import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.repositories.customer.models.cards.CardDeleteData
import com.cymerio.android.repositories.customer.models.cards.CardItem
import com.cymerio.android.repositories.customer.models.cards.CardOperationStatus
import com.cymerio.android.repositories.customer.models.cards.CardSetDefaultData
import com.cymerio.android.repositories.customer.models.cards.CardType
import com.cymerio.android.repositories.customer.models.cards.CardsData
import com.cymerio.android.repositories.customer.models.notificationspreferences.NotificationsPreferenceItem
import com.cymerio.android.repositories.customer.models.notificationspreferences.NotificationsPreferencesData
import com.cymerio.android.repositories.customer.models.notificationspreferences.PreferenceRelationshipType
import com.cymerio.android.repositories.customer.models.orders.OrderHistoryPagination
import com.cymerio.android.repositories.customer.models.orders.OrderHistoryProductItem
import com.cymerio.android.repositories.customer.models.orders.OrderHistorySearchData
import com.cymerio.android.repositories.customer.models.orders.OrderPaymentMethod
import com.cymerio.android.repositories.customer.models.orders.OrdersHistoryItemData
import com.cymerio.android.repositories.customer.models.orders.OrdersHistoryListData
import com.cymerio.android.repositories.customer.models.vouchers.DiscountType
import com.cymerio.android.repositories.customer.models.vouchers.VoucherItem
import com.cymerio.android.repositories.customer.models.vouchers.VouchersData
import com.cymerio.apicalls.models.CardDeleteResponseData
import com.cymerio.apicalls.models.CardListResponseData
import com.cymerio.apicalls.models.CustomerNotificationsPreferencesResponseData
import com.cymerio.apicalls.models.OrderHistorySearchResponseData
import com.cymerio.apicalls.models.OrderListingResponseData
import com.cymerio.apicalls.models.Pagination
import com.cymerio.apicalls.models.VouchersResponseData
import com.cymerio.apicalls.volley.request.CardSetDefaultResponseData

object CustomerDataConverter {
    /**
     * Builds a flat list. Each top-level preference adds a title row followed by its child rows,
     * and every preference except the first is preceded by a separator row. For example,
     * preference A with children a1 and a2, followed by preference B, yields A, a1, a2, separator
     * "B1", B.
     */
    fun getNotificationsPreferences(
        arePushNotificationsGrantedOnAndReady: Boolean,
        dataManager: DataManager,
        response: CustomerNotificationsPreferencesResponseData,
    ): NotificationsPreferencesData {
        val list = ArrayList<NotificationsPreferenceItem>()

        var localPushNotExists = false

        response.notificationsPreferencesList?.forEachIndexed { index, item ->
            if (index > 0) {
                list.add(
                    NotificationsPreferenceItem(
                        code = item.code + index, //to be unique
                        preferenceRelationshipType = PreferenceRelationshipType.PREFERENCE_SEPARATOR_TYPE
                    ),
                )
            }

            // The push row takes its title and on-description from local strings. Its status comes
            // from the permission flag, not from the server status. The off-description still
            // comes from the server item.
            if (item.code == "push_notification") {
                list.add(
                    NotificationsPreferenceItem(
                        code = item.code,
                        name = dataManager.getLocalization(R.string.push_title),
                        descriptionStatusOn = dataManager.getLocalization(R.string.push_description),
                        descriptionStatusOff = item.descriptionStatusOff,
                        status = if (arePushNotificationsGrantedOnAndReady) 1 else 0,
                        isToggleVisible = true,
                        preferenceRelationshipType = PreferenceRelationshipType.PREFERENCE_TITLE_TYPE
                    ),
                )
            } else {
                list.add(
                    NotificationsPreferenceItem(
                        code = item.code,
                        name = item.name,
                        descriptionStatusOn = item.descriptionStatusOn,
                        descriptionStatusOff = item.descriptionStatusOff,
                        status = item.status,
                        isToggleVisible = item.isToggleVisible,
                        preferenceRelationshipType = PreferenceRelationshipType.PREFERENCE_TITLE_TYPE
                    ),
                )
            }

            // Records that the server sent a push row, so the fallback below does not add a second
            // one.
            if (item.code == "push_notification") {
                localPushNotExists = true
            }

            val itemChildItems = item.notificationsPreferencesChildItems
            val itemChildItemsNotNullOrEmpty = !itemChildItems.isNullOrEmpty()

            if (itemChildItemsNotNullOrEmpty) {
                // Each child stores its group's code in parentCode. Children of the push group are
                // enabled only when push is granted and ready; children of other groups are always
                // enabled.
                itemChildItems?.forEach { itemChild ->
                    list.add(
                        NotificationsPreferenceItem(
                            code = itemChild.code,
                            name = itemChild.name,
                            descriptionStatusOn = itemChild.descriptionStatusOn,
                            descriptionStatusOff = itemChild.descriptionStatusOff,
                            status = itemChild.status,
                            isToggleVisible = itemChild.isVisible,
                            preferenceRelationshipType = PreferenceRelationshipType.PREFERENCE_CHILD_TYPE,
                            parentCode = item.code,
                            isEnabled = if (item.code == "push_notification") arePushNotificationsGrantedOnAndReady else true
                        ),
                    )
                }
            }
        }

        // When the server list has no push row, a push title is inserted at index 0 and a
        // separator at index 1, so the push group leads the list. The second insert relies on the
        // first having just shifted everything down. A null or empty server list therefore
        // produces just these two rows.
        if (!localPushNotExists) {
            list.add(
                0,
                NotificationsPreferenceItem(
                    code = "push_notification",
                    name = DataManager.getInstance().getLocalization(R.string.push_title),
                    descriptionStatusOn = dataManager.getLocalization(R.string.push_description),
                    status = if (arePushNotificationsGrantedOnAndReady) 1 else 0,
                    isToggleVisible = true,
                    preferenceRelationshipType = PreferenceRelationshipType.PREFERENCE_TITLE_TYPE
                ),
            )

            list.add(
                1,
                NotificationsPreferenceItem(
                    code = DataManager.getInstance().getLocalization(R.string.push_title)
                        .hashCode().toString(),
                    preferenceRelationshipType = PreferenceRelationshipType.PREFERENCE_SEPARATOR_TYPE
                ),
            )
        }

        return NotificationsPreferencesData(list)
    }

    /**
     * Returns exactly three rows: the push title with status from the permission flag, a
     * separator, and an error row with the localized sync-error text. No server data is involved.
     */
    fun getOnlyLocalNotificationsPreference(
        arePushNotificationsGrantedOnAndReady: Boolean,
        dataManager: DataManager,
    ): NotificationsPreferencesData {
        val list = ArrayList<NotificationsPreferenceItem>()

        list.add(
            NotificationsPreferenceItem(
                code = "push_notification",
                name = dataManager.getLocalization(R.string.push_title),
                descriptionStatusOn = dataManager.getLocalization(R.string.push_description),
                status = if (arePushNotificationsGrantedOnAndReady) 1 else 0,
                isToggleVisible = true,
                preferenceRelationshipType = PreferenceRelationshipType.PREFERENCE_TITLE_TYPE
            ),
        )

        list.add(
            NotificationsPreferenceItem(
                code = 666902000.toString(),
                preferenceRelationshipType = PreferenceRelationshipType.PREFERENCE_SEPARATOR_TYPE
            ),
        )

        list.add(
            NotificationsPreferenceItem(
                code = "error",
                name = DataManager.getInstance().getLocalization(R.string.push_sync_error),
                preferenceRelationshipType = PreferenceRelationshipType.PREFERENCE_ERROR_TYPE
            ),
        )
        return NotificationsPreferencesData(list)
    }

    /**
     * A null response gives a default CardsData. Otherwise, the cards list stays null when the
     * response has no cards.
     */
    fun getCardsData(response: CardListResponseData?): CardsData {
        return if (response != null) {
            val cardItems = response.cards?.map {
                CardItem(
                    id = it.id,
                    type = CardType.getByKey(it.type),
                    mask = it.mask,
                    expirationDate = it.expirationDate,
                    isFavorite = it.id == response.defaultCardId
                )
            }

            CardsData(
                displayErrorMessage = response.displayErrorMessage,
                isAddCardsEnabled = response.isAddCardsEnabled,
                defaultCardId = response.defaultCardId,
                cards = cardItems
            )
        } else {
            CardsData()
        }
    }

    /**
     * A null response passes a null status to CardOperationStatus.getByStatus, which decides how a
     * missing status is mapped.
     */
    fun getSetDefaultCardData(response: CardSetDefaultResponseData?): CardSetDefaultData {
        return CardSetDefaultData(
            status = CardOperationStatus.getByStatus(response?.status)
        )
    }

    /**
     * Same status mapping as the set-default path, applied to a delete response.
     */
    fun getCardDeleteData(response: CardDeleteResponseData?): CardDeleteData {
        return CardDeleteData(
            status = CardOperationStatus.getByStatus(response?.status)
        )
    }

    /**
     * Copies each order's fields into OrdersHistoryItemData in constructor order and maps the
     * payment method through OrderPaymentMethod.getByKey. A null response yields a list model with
     * default orders and a default pagination.
     */
    fun getOrdersData(response: OrderListingResponseData?): OrdersHistoryListData {
        return response?.let {
            val items = it.orders?.map {
                val orderId = it.orderId
                val orderDisplay = it.orderNumberDisplay
                val orderDate = it.orderDate
                val orderValue = it.orderValue
                val status = it.orderStatus
                val hasRetryPayment = it.hasRetryPayment
                val retryPaymentLink = it.retryPaymentLink
                val isBnpl = it.isBnplOrder
                val paymentMethod = OrderPaymentMethod.getByKey(it.orderPaymentMethod)
                // Missing images become empty strings, so there is still one entry per product.
                // For example, images "x" and null give ["x", ""]. A null product list gives an
                // empty list.
                val images = it.products?.map { it.productImage ?: "" } ?: emptyList()

                OrdersHistoryItemData(
                    orderId, orderDisplay, orderDate, orderValue, status, hasRetryPayment, 
                    retryPaymentLink, isBnpl, paymentMethod, images
                )
            }
            // Here response.pagination is the same object as it.pagination, and a null value falls
            // back to a default pagination through the extension.
            OrdersHistoryListData(orders = items, pagination = response.pagination.toOrderHistoryPagination())
        } ?: OrdersHistoryListData(pagination = (null as Pagination?).toOrderHistoryPagination())
    }

    /**
     * Missing price becomes 0f, and missing order id or display number becomes 0L. A null response
     * gives an empty product list and an empty query.
     */
    fun getOrderSearchData(response: OrderHistorySearchResponseData?): OrderHistorySearchData {
        return response?.let {
            val items = it.products?.map { OrderHistoryProductItem(
                picture = it.picture,
                name = it.name,
                size = it.size,
                price = it.price ?: 0f,
                orderId = it.orderId ?: 0L,
                orderNumberDisplay = it.orderNumberDisplay ?: 0L
            ) }
            OrderHistorySearchData(products = items, query = response.query)
        } ?: OrderHistorySearchData(emptyList(), query = "")
    }

    fun getVouchers(response: VouchersResponseData?): VouchersData? {
        // Plain let rather than ?.let, so the null check below covers both a null response and a
        // null vouchers list. An empty vouchers list still gives a VouchersData with an empty
        // list, not null.
        return response?.vouchers.let { vouchersResponseData ->
            if(vouchersResponseData == null){
                null
            } else {
                val list = ArrayList<VoucherItem>()
                vouchersResponseData.forEach{ voucherResponseData ->
                    list.add(
                        VoucherItem(
                            voucherResponseData.name,
                            voucherResponseData.description,
                            voucherResponseData.expireDate,
                            DiscountType.getByKey(voucherResponseData.discountType),
                            voucherResponseData.amountLeft,
                            voucherResponseData.discountText,
                        )
                    )
                }

                VouchersData(list)
            }
        }
    }

    /**
     * A null receiver gives OrderHistoryPagination() with its default values. Otherwise page,
     * pageSize and totalSize are copied unchanged.
     */
    private fun Pagination?.toOrderHistoryPagination(): OrderHistoryPagination {
        return this?.let {
            OrderHistoryPagination(this.page, this.pageSize, this.totalSize)
        } ?: OrderHistoryPagination()
    }

}
