/*
 * Base for paged list entries: loading flag plus mutable error key.
 */
package com.cymerio.android.repositories

open class PaginatedItem(
    open val isLoading: Boolean = false,
    open var errorMessageKey: String? = null
)
