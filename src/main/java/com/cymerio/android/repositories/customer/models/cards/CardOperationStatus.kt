/*
 * Only the exact, case-sensitive "ok" maps to OK; any other value, null included, yields null.
 */
package com.cymerio.android.repositories.customer.models.cards

enum class CardOperationStatus(val status: String) {

    OK("ok");

    companion object {

        fun getByStatus(status: String?): CardOperationStatus? {
            return if (status == "ok") OK else null
        }

    }

}
