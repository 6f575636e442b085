/*
 * Holds order history paging state and computes the next page and whether more items remain.
 */
package com.cymerio.android.repositories.customer.models.orders

data class OrderHistoryPagination (
        val page: Int = 0,
        val pageSize: Int = 10,
        val totalSize: Int = 0
) {
    fun getNextPage(currentSize: Int?) : Int {
        // For example, pageSize 10 and currentSize 25 give 25 / 10 = 2, so page 3; a null size
        // gives page + 1.
        return (currentSize?.div(pageSize) ?: page) + 1
    }

    fun hasNextPage(currentSize: Int?) : Boolean {
        // A null size estimates the loaded count as page * pageSize.
        return (currentSize ?: page*pageSize) < totalSize
    }
}
