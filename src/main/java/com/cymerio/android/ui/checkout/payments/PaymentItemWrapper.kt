package com.cymerio.android.ui.checkout.payments

import com.cymerio.android.repositories.checkout.models.payments.PaymentMethod

/**
 * Data class for organizing payment items in a payment selection list.
 * ItemType reflects the different kinds of payment items.
 *
 * @param paymentMethods list of payment methods for this payment item
 * @param type selection or option from ItemType enum
 * @param id identifier for this item
 * @param isSelected 'true' if item is selected; otherwise not.
 * @param selectedPaymentMethodId identifier of selected payment method. default null value.
 */
data class PaymentItemWrapper(
    val paymentMethods: List<PaymentMethod>,
    val type: ItemType,
    val id: Long,
    val isSelected: Boolean,
    val selectedPaymentMethodId: Long? = null,
) {
    /**
     * Enum for different types of payment items in checkout.
     */
    enum class ItemType {
        /**
         * Ordinals and values() follow this declaration order, so reordering entries changes both
         * for any code that relies on them.
         */
        COD, CARD, BNPL, SLICE
    }
}
