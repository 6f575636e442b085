/*
 * Keeps an in-memory record, keyed by product id, of whether AR was used, shared through one
 * lazily created instance from getInstance.
 */
package com.cymerio.android.repositories.ar

import androidx.collection.LongSparseArray

class ProductArRepository {

    private val arUsedByProduct = LongSparseArray<Boolean>()

    fun markArUsedForProduct(productId: Long, arUsed: Boolean) {
        arUsedByProduct.put(productId, arUsed)
    }

    /**
     * Returns null for a product id that was never marked, so callers can tell unknown apart from
     * false.
     */
    fun wasArUsedForProduct(productId: Long): Boolean? = arUsedByProduct[productId]


    companion object {
        private var instance: ProductArRepository? = null

        fun getInstance(): ProductArRepository {
            if (instance == null) {
                instance = ProductArRepository()
            }

            return instance!!
        }
    }
}
