/*
 * Holds one installment of an order: its date as a raw string, its amounts as nullable floats, a
 * paid flag and a status. Only status is a var, so it alone can be reassigned after construction.
 */
package com.cymerio.android.repositories.dressingroom.data

data class DressingRoomOrderInstallment(
    val date: String?,
    val amount: Float?,
    val amountFees: Float?,
    val penaltiesAmount: Float?,
    val isPaid: Boolean?,
    var status : InstallmentStatus?
) {

    enum class InstallmentStatus(val value : String) {
        STATUS_DUE("due"),
        STATUS_FUTURE("future"),
        STATUS_OVERDUE("overdue"),
        STATUS_COLLECTION("collection"),
        STATUS_PAID_IN_ADVANCE("paid_in_advance"),
        STATUS_PAID("paid");

        companion object {
            /**
             * Does an exact, case-sensitive match on the raw string, so "paid_in_advance" gives
             * STATUS_PAID_IN_ADVANCE. Null or unknown input returns null.
             */
            fun getByValue(value: String?): InstallmentStatus? {
                for (installmentStatus in InstallmentStatus.values()) {
                    if (installmentStatus.value == value) {
                        return installmentStatus
                    }
                }
                return null
            }
        }
    }
}
