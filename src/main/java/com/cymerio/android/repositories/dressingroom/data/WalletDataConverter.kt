/*
 * Converts a nullable orders-list API response into the app's dressing-room models. Each public
 * convert method pulls one part from the same response: available filters, extra info, pagination
 * or the order list. The methods share no state, so a caller may call any of them, in any order,
 * with one response. A public method returns null, not an empty model, when the response or its
 * section is null. Order conversion runs through private mappers for contract, payment,
 * installments and card details, and each filter gets a drawable chosen from its parsed value.
 */
package com.cymerio.android.repositories.dressingroom.data

import com.cymerio.android.R
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrderFilter.FilterValue
import com.cymerio.apicalls.models.DressingRoomOrderCardDetailsResponseData
import com.cymerio.apicalls.models.DressingRoomOrderContractResponseData
import com.cymerio.apicalls.models.DressingRoomOrderFilterResponseData
import com.cymerio.apicalls.models.DressingRoomOrderInstallmentResponseData
import com.cymerio.apicalls.models.DressingRoomOrderPaymentResponseData
import com.cymerio.apicalls.models.DressingRoomOrderResponseData
import com.cymerio.apicalls.models.DressingRoomOrdersListResponseData

object WalletDataConverter {

    /**
     * Builds both filter lists with mapFilter and passes search through unchanged. A missing
     * statusFilter or contractTypeFilter gives a null list rather than an empty one, and a missing
     * filters section makes the whole result null.
     */
    fun convertOrderAvailableFilters(ordersListResponseData: DressingRoomOrdersListResponseData?): DressingRoomOrderAvailableFilters? {
        ordersListResponseData?.filters?.let { filtersResponseData ->
            val statusFilterList = filtersResponseData.statusFilter?.mapTo(ArrayList(10)) {
                mapFilter(it)
            }
            val contractTypeFilterList = filtersResponseData.contractTypeFilter?.mapTo(ArrayList(10)) {
                mapFilter(it)
            }
            val searchFilter = filtersResponseData.search
            return DressingRoomOrderAvailableFilters(statusFilterList, contractTypeFilterList, searchFilter)
        }
        return null
    }

    /**
     * Reads the action message and URL through a null-safe action, so an extra info without an
     * action still converts, with both fields null.
     */
    fun convertOrderExtraInfo(ordersListResponseData: DressingRoomOrdersListResponseData?): DressingRoomOrdersExtraInfo? {
        ordersListResponseData?.extraInfo?.let {
            val message = it.message
            val actionMessage = it.action?.message
            val actionUrl = it.action?.url
            // A type string that matches none of the three known values becomes null here instead
            // of failing.
            val type = toExtraInfoType(it.type)
            return DressingRoomOrdersExtraInfo(message, actionMessage, actionUrl, type)
        }
        return null
    }

    /**
     * Copies the page number, page size and total page count as given, without checking their
     * bounds or whether they agree.
     */
    fun convertOrderPagination(ordersListResponseData: DressingRoomOrdersListResponseData?): DressingRoomOrdersPagination? {
        ordersListResponseData?.pagination?.let {
            val pageNumber = it.page
            val pageSize = it.pageViewSize
            val totalPages = it.totalPages
            return DressingRoomOrdersPagination(pageNumber, pageSize, totalPages)
        }
        return null
    }

    /**
     * mapOrder converts each order on its own and keeps the response order. A null list or
     * response gives null.
     */
    fun convertOrdersList(ordersListResponseData: DressingRoomOrdersListResponseData?): List<DressingRoomOrder>? {
        return ordersListResponseData?.ordersList?.mapTo(ArrayList(10)) {
            mapOrder(it)
        }
    }

    private fun mapCardDetails(orderCardDetails: DressingRoomOrderCardDetailsResponseData?): DressingRoomOrderCardDetails? {
        // The return inside let exits the whole function. A null input skips let, so the function
        // yields null.
        return orderCardDetails?.let {
            val cardMask = it.mask
            val cardType = it.cardType
            return DressingRoomOrderCardDetails(cardMask, cardType)
        }
    }

    private fun mapContract(orderContract: DressingRoomOrderContractResponseData?): DressingRoomOrderContract? {
        return orderContract?.let {
            val id = it.id
            // Type and status are parsed through their enums' getByValue, while contractStatus and
            // the scoring-app fields keep the raw response values beside them.
            val type = DressingRoomOrderContract.ContractType.getByValue(it.type)
            val typeDescription = it.typeDescription
            val status = DressingRoomOrderContract.ContractStatus.getByValue(it.status)
            val contractStatus = it.contractStatus
            val statusReason = it.statusReason
            val createdAt = it.createdAt
            val orderDetailsUrl = it.orderDetailsUrl
            val statusScoringApp = it.statusScoringApp
            val statusReasonScoringApp = it.statusReasonScoringApp
            return DressingRoomOrderContract(id, type, typeDescription, status, contractStatus, statusReason, createdAt, orderDetailsUrl, statusScoringApp, statusReasonScoringApp)
        }
    }

    private fun mapFilter(orderFilter: DressingRoomOrderFilterResponseData): DressingRoomOrderFilter {
        val filterValue = FilterValue.getByValue(orderFilter.value)
        // The icon is chosen from the parsed value, not the label, so filters with the same value
        // share an icon.
        val icon = mapFilterIcon(filterValue)
        val label = orderFilter.label
        // Only the integer 1 marks a filter as selected. A value of 0, any other number or null
        // gives false.
        val selected = (orderFilter.selected == 1)
        return DressingRoomOrderFilter(icon, label, filterValue, selected)
    }

    /**
     * Returns a drawable resource id. It returns 0 for null and for any value not listed.
     */
    private fun mapFilterIcon(filterValue: FilterValue?): Int {
        return when (filterValue) {
            FilterValue.GENERAL_ALL -> R.drawable.icon22x22_dressing_room_filter_all
            FilterValue.STATUS_PAID -> R.drawable.icon22x22_dressing_room_filter_paid
            FilterValue.STATUS_OVERDUE -> R.drawable.icon22x22_dressing_room_filter_overdue
            FilterValue.STATUS_APPROVED -> R.drawable.icon22x22_dressing_room_filter_approved
            FilterValue.STATUS_REJECTED -> R.drawable.icon22x22_dressing_room_filter_rejected
            FilterValue.STATUS_CANCELED -> R.drawable.icon22x22_dressing_room_filter_canceled
            FilterValue.CONTRACT_TYPE_BNPL -> R.drawable.icon22x22_dressing_room_filter_bnpl
            FilterValue.CONTRACT_TYPE_SLICE_IT -> R.drawable.icon22x22_dressing_room_filter_slice_i
            FilterValue.CONTRACT_TYPE_SLICE_IT_6 -> R.drawable.icon22x22_dressing_room_filter_slice_it_6
            else -> 0
        }
    }

    /**
     * The fee fields are renamed here. amountFees becomes the import commission and
     * penaltiesAmount becomes the delay commission, in that constructor order.
     */
    private fun mapInstallment(orderInstallment: DressingRoomOrderInstallmentResponseData): DressingRoomOrderInstallment {
        val installmentDate = orderInstallment.date
        val installmentAmount = orderInstallment.amount
        val installmentImportCommission = orderInstallment.amountFees
        val installmentDelayCommission = orderInstallment.penaltiesAmount
        val installmentIsPaid = orderInstallment.isPaid
        val status = DressingRoomOrderInstallment.InstallmentStatus.getByValue(orderInstallment.status)
        return DressingRoomOrderInstallment(installmentDate, installmentAmount, installmentImportCommission, installmentDelayCommission, installmentIsPaid, status)
    }

    private fun mapOrder(orderResponseData: DressingRoomOrderResponseData): DressingRoomOrder {
        val orderId = orderResponseData.orderId
        val orderContract = mapContract(orderResponseData.contract)
        val orderPayment = mapPayment(orderResponseData.payment)
        // A null installments list stays null. The contract, payment and card mappers also return
        // null for missing sections, so a partial order still converts.
        val orderInstallmentList = orderResponseData.installments?.mapTo(ArrayList(10)) {
            mapInstallment(it)
        }
        val orderCardDetails = mapCardDetails(orderResponseData.cardDetails)
        return DressingRoomOrder(orderId, orderContract, orderPayment, orderInstallmentList, orderCardDetails)
    }

    private fun mapPayment(orderPayment: DressingRoomOrderPaymentResponseData?): DressingRoomOrderPayment? {
        return orderPayment?.let {
            val orderTotalAmount = it.totalAmount
            val orderFinanceAmount = it.financedAmount
            val orderTotalFees = it.totalFees
            val orderPaymentLink = it.paymentLink
            return DressingRoomOrderPayment(orderTotalAmount, orderFinanceAmount, orderTotalFees, orderPaymentLink)
        }
    }

    /**
     * Compares the raw string with each constant's value and returns null for null or an unknown
     * string.
     */
    private fun toExtraInfoType(extraInfoType: String?): ExtraInfoType? {
        return when (extraInfoType) {
            ExtraInfoType.EXTRA_INFO_TYPE.value -> ExtraInfoType.EXTRA_INFO_TYPE
            ExtraInfoType.EXTRA_WARNING_TYPE.value -> ExtraInfoType.EXTRA_WARNING_TYPE
            ExtraInfoType.EXTRA_ERROR_TYPE.value -> ExtraInfoType.EXTRA_ERROR_TYPE
            else -> null
        }
    }
}
