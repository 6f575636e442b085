/*
 * Describes an order's contract with nullable fields; type and status use the nested enums, whose
 * getByValue functions turn raw strings into entries.
 */
package com.cymerio.android.repositories.dressingroom.data

data class DressingRoomOrderContract (

    val id: String?,
    val type: ContractType?,
    val typeDescription: String?,
    val status: ContractStatus?,
    val contractStatus: String?,
    val statusReason: String?,
    val createdAt: String?,
    val orderDetailsUrl: String?,
    val statusScoringApp: String?,
    val statusReasonScoringApp: String?

)
{
    /**
     * Each entry keeps the exact string that getByValue matches.
     */
    enum class ContractType(val value: String) {
        CONTRACT_TYPE_BNPL("bnpl2"),
        CONTRACT_TYPE_SLICE_IT("slice_it"),
        CONTRACT_TYPE_SLICE_IT_6("slice_it_6");

        companion object {
            /**
             * Returns the entry whose value equals the string exactly, so the match is
             * case-sensitive; null or an unknown string returns null.
             */
            fun getByValue(value: String?): ContractType? =
                entries.find { it.value == value }
        }
    }

    enum class ContractStatus(val value: String) {
        STATUS_OVERDUE("overdue"),
        STATUS_COLLECTION("collection"),
        STATUS_PAID_IN_ADVANCE("paid_in_advance"),
        STATUS_PAID("paid"),
        STATUS_APPROVED("approved"),
        STATUS_REJECTED("rejected"),
        STATUS_CANCELED("canceled");

        companion object {
            /**
             * Uses the same exact match as ContractType.getByValue, so "PAID" or null returns
             * null.
             */
            fun getByValue(value: String?): ContractStatus? =
                entries.find { it.value == value }
        }
    }
}
