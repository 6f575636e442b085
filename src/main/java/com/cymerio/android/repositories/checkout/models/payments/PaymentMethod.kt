/*
 * Holds one checkout payment option with its saved cards, extra input fields, installments and
 * display state. The helpers read back the user's current choices: the card lookups find the card
 * flagged as selected, and the extra-field helpers collect filled values or report the first
 * unfilled field.
 */
package com.cymerio.android.repositories.checkout.models.payments

import android.text.TextUtils
import com.cymerio.android.repositories.customer.models.cards.CardItem

data class PaymentMethod(
    val id: Long,
    val type: PaymentMethodType,
    val status: PaymentMethodStatus,
    val cards: List<CardItem>? = null,
    val defaultCardId: Long? = null,
    val extraFields: List<PaymentMethodExtraField>? = null,
    val installments: List<PaymentMethodInstallment>? = null,
    val isSelectedInCheckout: Boolean = false,
    val isDisabled: Boolean = false,
    val disabledReason: String?,
    val name: String? = null,
    val originalName: String? = null,
    val hasSaveCard: Boolean = false,
    val isSaveCardChecked: Boolean = false,
    val description: CharSequence? = null,
    val cardsTitleKey: String? = null,
    val extraFieldsTitle: String? = null,
    val termsKey: String? = null,
    val errorType: PaymentMethodErrorType? = null,
    val displayCardsIfIsDisabled: Boolean = false,
    val subtitleInfo: CharSequence? = null,
    val installmentsInfo: CharSequence? = null,
    val cardsInfo: CharSequence? = null,
    val footerInfo: CharSequence? = null,
    val termsTextKey: String? = null
) {
    /**
     * Returns the first card flagged selected in checkout, or null when cards is null, empty or
     * has no flagged card.
     */
    fun findCard(): CardItem? {
        cards?.forEach { cardItem ->
            if (cardItem.isSelectedInCheckout) {
                return cardItem
            }
        }
        return null
    }

    /**
     * Uses the same scan as findCard but returns -1 rather than null when nothing is selected, so
     * callers must test for -1.
     */
    fun findCardId(): Long {
        cards?.forEach { cardItem ->
            if (cardItem.isSelectedInCheckout) {
                return cardItem.id
            }
        }
        return -1L
    }

    /**
     * Drops only null values, so empty strings stay in the map; with duplicate names the later
     * field wins. The result is null only when extraFields is null.
     */
    fun findExtraFields(): Map<String, String>? {
        return extraFields
            ?.filter { it.currentValue != null }
            ?.associate { it.name to it.currentValue!! }
    }

    /**
     * TextUtils.isEmpty counts both null and "" as unset, unlike findExtraFields, and the field's
     * title is returned, not its name.
     */
    fun findFirstExtraFieldNotSet(): String? {
        extraFields?.find { TextUtils.isEmpty(it.currentValue) }?.let { paymentMethodExtraField ->
            return paymentMethodExtraField.title
        }
        return null
    }
}
