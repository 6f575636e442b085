/*
 * Holds the checkout payment choices (selected method, card per method, save-card toggles and
 * extra field values) and turns the server's PaymentsResponseData into display-ready
 * PaymentItemWrapper lists on paymentsDataFlow. Every mutator changes its state and then calls
 * publishState, which reruns rebuildState on the latest response. That rebuild re-resolves the
 * selected payment, resolves a card for each method, copies each method with selection and
 * disabled flags, and groups them into wrappers. Until paymentsResponseData is set, the flow holds
 * null.
 */
package com.cymerio.android.ui.checkout.payments

import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.repositories.checkout.config.CheckoutConfigHelper
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethod
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethodExtraField
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethodStatus
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethodType
import com.cymerio.android.repositories.checkout.models.payments.PaymentsResponseData
import com.cymerio.android.repositories.customer.models.cards.CardItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PaymentsStateHolder {
    private var selectedPaymentId: Long? = null
    /**
     * Set by selectCard and selectPayment, and cleared whenever resolveSelectedPayment has to fall
     * back from the current selection.
     */
    private var paymentMethodUserSelected = false
    /**
     * Maps a payment method id to its chosen card id, or null when that method has no cards.
     */
    private var selectedCardIds: MutableMap<Long, Long?> = mutableMapOf<Long, Long?>()
    private var saveCardChecked: MutableMap<Long, Boolean> = mutableMapOf<Long, Boolean>()
    private var extraFieldValues: MutableMap<Long, MutableMap<String, String>> = mutableMapOf()
    /**
     * Remembers, per item type, the last payment id the user picked; createItemWrapper exposes it
     * as selectedPaymentMethodId.
     */
    private var defaultPaymentIdByType: MutableMap<PaymentItemWrapper.ItemType, Long?> = mutableMapOf()
    var paymentsResponseData: PaymentsResponseData? = null
        set(value) {
            // Assigning here, including null, republishes at once, so user choices are re-applied
            // to each new response.
            field = value
            publishState()
        }

    private val mutablePaymentsDataFlow: MutableStateFlow<PaymentsData?> = MutableStateFlow(null)
    val paymentsDataFlow: StateFlow<PaymentsData?>
        get() = mutablePaymentsDataFlow
    var selectedPaymentMethod: PaymentMethod? = null
        private set
    val extraFields: MutableMap<Long, List<PaymentMethodExtraField>> = mutableMapOf()

    val isPaymentMethodUserSelected: Boolean
        get() = this.paymentMethodUserSelected

    val paymentsData: PaymentsData?
        get() = paymentsDataFlow.value

    //region Selections
    fun selectCard(cardId: Long, paymentId: Long) {
        paymentMethodUserSelected = true
        selectedPaymentId = paymentId
        selectedCardIds.put(paymentId, cardId)
        // This reads the previously published paymentsData, so the id must already be in its items
        // to be recorded; it runs before publishState replaces them.
        recordPaymentIdForType(paymentId)
        publishState()
    }

    fun selectPayment(paymentId: Long) {
        paymentMethodUserSelected = true
        selectedPaymentId = paymentId
        recordPaymentIdForType(paymentId)
        publishState()
    }

    // Keeps the current selection while usable, else falls back to the last used, the default and then the first enabled method.
    private fun resolveSelectedPayment(paymentResponseData: PaymentsResponseData) {
        // Usable means ENABLED and, for card-requiring types, holding a non-disabled card. The
        // last fallback checks only ENABLED. Example: selected 5 is disabled, last used 7 is
        // usable, so the selection becomes 7 and the user flag goes false. If nothing matches, the
        // selection is null.
        selectedPaymentId = findEnabledPaymentId(paymentResponseData.paymentMethods, selectedPaymentId)
            ?: run {
                paymentMethodUserSelected = false
                findEnabledPaymentId(paymentResponseData.paymentMethods, paymentResponseData.lastPaymentMethodId)
            }
            ?: run {
                paymentMethodUserSelected = false
                findEnabledPaymentId(paymentResponseData.paymentMethods, paymentResponseData.defaultPaymentMethodId)
            }
            ?: run {
                paymentMethodUserSelected = false
                findFirstEnabledPaymentId(paymentResponseData.paymentMethods)
            }
    }

    /**
     * Keeps the stored card if it is present and not disabled, else the default card under the
     * same test, else the first card in the list. With a null or empty card list, null is stored.
     */
    private fun resolveSelectedCard(paymentMethod: PaymentMethod) {
        val selectedForPayment = selectedCardIds.get(paymentMethod.id)
        selectedCardIds.put(
            paymentMethod.id,
            findEnabledCardId(paymentMethod.cards, selectedForPayment)
                ?: findEnabledCardId(paymentMethod.cards, paymentMethod.defaultCardId)
                ?: paymentMethod.cards?.firstOrNull()?.id
        )
    }

    private fun findEnabledPaymentId(paymentMethods: List<PaymentMethod>?, selectedPaymentMethodId: Long?): Long? = paymentMethods
        ?.firstOrNull { selectedPaymentMethodId == it.id && it.status == PaymentMethodStatus.ENABLED && hasUsableCards(it) }
        ?.id

    private fun findEnabledCardId(cards: List<CardItem>?, selectedCardId: Long?): Long? = cards
        ?.firstOrNull { selectedCardId != null && it.id == selectedCardId && !it.isDisabled }
        ?.id

    private fun findFirstEnabledPaymentId(paymentMethods: List<PaymentMethod>?): Long? = paymentMethods
        ?.firstOrNull { it.status == PaymentMethodStatus.ENABLED }
        ?.id

    private fun rebuildState(paymentsResponseData: PaymentsResponseData): PaymentsData {
        // This is captured before resolution because toPaymentsData clears and reassigns
        // selectedPaymentMethod.
        val previousSelectedPaymentMethod = this.selectedPaymentMethod
        resolveSelectedPayment(paymentsResponseData)
        val paymentsData = toPaymentsData(paymentsResponseData)
        val wasSelectedPaymentMethodIdChanged = previousSelectedPaymentMethod?.id != this.selectedPaymentMethod?.id
        // Content comparison catches changes within the same method. For example, picking another
        // card under method 3 leaves IdChanged false but sets Changed true.
        val wasSelectedPaymentMethodChanged = wasSelectedPaymentMethodIdChanged || previousSelectedPaymentMethod != this.selectedPaymentMethod
        return paymentsData.copy(
            wasSelectedPaymentMethodChanged = wasSelectedPaymentMethodChanged,
            wasSelectedPaymentMethodIdChanged = wasSelectedPaymentMethodIdChanged
        )
    }

    //endregion

    fun setExtraField(fieldName: String, fieldValue: String, paymentId: Long) {
        // Each payment's value map is created on first write; values persist across rebuilds and
        // are merged into extraFields.
        if (!extraFieldValues.containsKey(paymentId)) {
            extraFieldValues.put(paymentId, mutableMapOf())
        }
        extraFieldValues[paymentId]?.put(fieldName, fieldValue)
        publishState()
    }

    fun setSaveCard(paymentId: Long) {
        // A missing entry falls back to the server's isSaveCardChecked, so the first call inverts it.
        val isChecked = (saveCardChecked[paymentId]
            ?: paymentsResponseData?.paymentMethods?.firstOrNull { it.id == paymentId }?.isSaveCardChecked) == true
        saveCardChecked.put(paymentId, !isChecked)
        publishState()
    }

    //region Converting from PaymentsResponseData to PaymentsData
    private fun toPaymentsData(paymentsResponseData: PaymentsResponseData): PaymentsData {
        // Collects the copied methods in response order before buildPaymentItems groups them.
        val paymentsData = mutableListOf<PaymentMethod>()
        selectedPaymentMethod = null
        paymentsResponseData.paymentMethods?.map { paymentMethod ->
            resolveSelectedCard(paymentMethod)
            val updatedExtraFields = paymentMethod.extraFields?.map {
                val currentValue = extraFieldValues[paymentMethod.id]?.get(it.name)
                it.copy(currentValue = currentValue)
            }.also {
                if (it != null) {
                    extraFields.put(paymentMethod.id, it)
                }
            }

            val isSelectedInCheckout = (selectedPaymentId == paymentMethod.id)
            val isDisabled = paymentMethod.isNotEnabled()
            val disabledReason = resolveDisabledReason(paymentMethod)
            val cards = paymentMethod.cards?.map {
                // A card is flagged only when its own method is the selected one, so at most one
                // method's card is ever marked.
                val isSelectedInCheckout = (selectedPaymentId == paymentMethod.id && selectedCardIds.get(paymentMethod.id) == it.id)
                it.copy(
                    isSelectedInCheckout = isSelectedInCheckout
                )
            }
            val hasSaveCard = paymentMethod.hasSaveCard
            // A user toggle from setSaveCard overrides the server's initial value.
            val isSaveCardChecked = saveCardChecked[paymentMethod.id] ?: paymentMethod.isSaveCardChecked
            paymentMethod.copy(
                cards = cards,
                extraFields = updatedExtraFields,
                isSelectedInCheckout = isSelectedInCheckout,
                isDisabled = isDisabled,
                disabledReason = disabledReason,
                hasSaveCard = hasSaveCard,
                isSaveCardChecked = isSaveCardChecked
            ).apply {
                // selectedPaymentMethod is cleared above and assigned here. When no method matches
                // selectedPaymentId, it stays null.
                if (this.isSelectedInCheckout) {
                    this@PaymentsStateHolder.selectedPaymentMethod = this
                }
                paymentsData.add(this)
            }
        }

        return PaymentsData(
            paymentItems = buildPaymentItems(paymentsData)
        )
    }

    /**
     * COD-like types and BNPL and SLICE types each get their own wrapper. PAY_U_NEW_CARD and
     * PAY_BY_CLICK merge into one CARD wrapper at the position of the first of them. UNKNOWN
     * appears as COD only when the config flag is on, otherwise it is dropped. Example: [COD 1,
     * PAY_BY_CLICK 2, PAY_U_NEW_CARD 3] becomes [COD(1), CARD(2,3)].
     */
    private fun buildPaymentItems(paymentsData: MutableList<PaymentMethod>): MutableList<PaymentItemWrapper> {
        val items = mutableListOf<PaymentItemWrapper>()
        paymentsData.map { paymentMethod ->
            when(paymentMethod.type) {
                PaymentMethodType.FREE_DELIVERY,
                PaymentMethodType.COD,
                PaymentMethodType.EMAG_PAY -> createItemWrapper(paymentMethod, PaymentItemWrapper.ItemType.COD)
                PaymentMethodType.PAY_U_NEW_CARD,
                PaymentMethodType.PAY_BY_CLICK -> addToItemGroup(paymentMethod, PaymentItemWrapper.ItemType.CARD, items)
                PaymentMethodType.BNPL -> createItemWrapper(paymentMethod, PaymentItemWrapper.ItemType.BNPL)
                PaymentMethodType.SLICE_IT,
                PaymentMethodType.SLICE_IT_6 -> createItemWrapper(paymentMethod, PaymentItemWrapper.ItemType.SLICE)

                PaymentMethodType.UNKNOWN -> {
                    if (CheckoutConfigHelper.isDisplayUnknownPaymentMethodAsCodEnabled) {
                        createItemWrapper(paymentMethod, PaymentItemWrapper.ItemType.COD)
                    } else {
                        null
                    }
                }
            }?.apply {
                // Only new wrappers are added; a null means the method was merged into an existing
                // group or dropped.
                items.add(this)
            }
        }
        return items
    }

    private fun createItemWrapper(paymentMethod: PaymentMethod, itemType: PaymentItemWrapper.ItemType): PaymentItemWrapper {
        // This is null until the user selects a method of this type through selectCard or
        // selectPayment.
        val defaultPaymentId = defaultPaymentIdByType[itemType]
        return PaymentItemWrapper(
            paymentMethods = mutableListOf<PaymentMethod>().apply {
                add(paymentMethod)
            },
            type = itemType,
            id = paymentMethod.id,
            isSelected = selectedPaymentId == paymentMethod.id,
            selectedPaymentMethodId = defaultPaymentId
        )
    }

    private fun addToItemGroup(
        paymentMethod: PaymentMethod,
        itemType: PaymentItemWrapper.ItemType,
        itemList: MutableList<PaymentItemWrapper>
    ): PaymentItemWrapper? {
        // Only the first wrapper of this type receives later methods.
        val groupIndex = itemList.indexOfFirst { it.type == itemType }
        if (groupIndex == -1) {
            return createItemWrapper(
                paymentMethod = paymentMethod,
                itemType = itemType
            )
        } else {
            val paymentMethods = itemList[groupIndex].paymentMethods.toMutableList()
            paymentMethods.add(paymentMethod)
            // The group is replaced by a copy whose isSelected reflects every method in it, not
            // just the first.
            itemList[groupIndex] = itemList[groupIndex].copy(
                paymentMethods = paymentMethods,
                isSelected = paymentMethods.any { it.isSelectedInCheckout }
            )
            // The null return tells buildPaymentItems not to add anything, since the group was
            // updated in place.
            return null
        }

    }

    /**
     * A server-sent reason wins; otherwise a local string chosen by status is used.
     */
    private fun resolveDisabledReason(paymentMethod: PaymentMethod): String? = when (paymentMethod.status) {
        PaymentMethodStatus.DISABLED -> paymentMethod.disabledReason
            ?: FdApplication.getAppInstance().resources.getString(R.string.unavailable_payment_method)
        PaymentMethodStatus.DISABLED_FOR_CUSTOMER -> paymentMethod.disabledReason
            ?: FdApplication.getAppInstance().getString(R.string.label_disabled_for_customer)
        PaymentMethodStatus.ENABLED -> null
    }

    private fun PaymentMethod.isNotEnabled(): Boolean = status != PaymentMethodStatus.ENABLED

    /**
     * PAY_BY_CLICK, BNPL and both SLICE types need at least one non-disabled card; every other
     * type passes.
     */
    private fun hasUsableCards(paymentMethod: PaymentMethod): Boolean {
        val requiresCard = paymentMethod.type in setOf(
            PaymentMethodType.PAY_BY_CLICK,
            PaymentMethodType.BNPL,
            PaymentMethodType.SLICE_IT,
            PaymentMethodType.SLICE_IT_6,
        )
        return !requiresCard || paymentMethod.cards?.any { !it.isDisabled } == true
    }

    private fun recordPaymentIdForType(paymentId: Long) {
        paymentsData?.paymentItems?.forEach { wrapper ->
            if (wrapper.paymentMethods.any { it.id == paymentId }) {
                defaultPaymentIdByType[wrapper.type] = paymentId
            }
        }
    }

    private fun publishState() {
        // A null response publishes null instead of an empty PaymentsData.
        mutablePaymentsDataFlow.value = paymentsResponseData?.let { rebuildState(it) }
    }

    //endregion
}
