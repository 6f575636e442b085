/*
 * Describes one row of the dressing room wallet list. itemType picks the row kind, and every other
 * property defaults to null (noConsentLoading defaults to false), so a row sets just the values it
 * shows. Equality covers all constructor properties, and the diff callback compares by that
 * equality.
 */
package com.cymerio.android.section.account.dressingroomwallet

import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrder
import com.cymerio.android.repositories.dressingroom.data.ExtraInfoType
import com.cymerio.android.repositories.dressingroom.data.Wallet

/**
 * noConsentLoading is a mutable var but still counts in equals and hashCode, so flipping it makes
 * the row unequal to its earlier copy.
 */
data class DressingRoomWalletItemWrapper(
    val wallet: Wallet? = null,
    val headerInfoLabel: String? = null,
    val headerAvailableAmountLabel: String? = null,
    val headerAvailableAmount: Float? = null,
    val headerAvailableAmountBnpl: Float? = null,
    val headerAvailableAmountSliceIt: Float? = null,
    val headerAvailableAmountSliceIt6: Float? = null,
    val headerFooterLabel: String? = null,
    val order: DressingRoomOrder? = null,
    val ordersTitleLabel: String? = null,
    val emptyTitleLabel: String? = null,
    val emptySubtitleLabel: CharSequence? = null,
    val emptyActionLabel: String? = null,
    val infoLabel: CharSequence? = null,
    val infoActionLabel: CharSequence? = null,
    val infoActionUrl: String? = null,
    val candidateTitleLabel: String? = null,
    val candidateSubtitleLabel: CharSequence? = null,
    val candidateActionLabel: String? = null,
    val noConsentTitleLabel: String? = null,
    val noConsentSubtitleLabel: CharSequence? = null,
    val noConsentActionLabel: String? = null,
    var noConsentLoading: Boolean? = false,
    val extraInfoType: ExtraInfoType? = null,
    val itemType: ItemType,
) {
    /**
     * Any two NO_CONSENT rows count as the same item in DressingRoomWalletItemsCallback, whatever
     * their other properties.
     */
    enum class ItemType {
        INFO,
        HEADER,
        ORDER,
        EMPTY,
        EMPTY_FILTERING,
        FOOTER,
        CANDIDATE,
        ORDER_TITLE,
        NO_CONSENT,
        WALLET_UNAVAILABLE,
        USER_NOT_ELIGIBLE,
    }
}
