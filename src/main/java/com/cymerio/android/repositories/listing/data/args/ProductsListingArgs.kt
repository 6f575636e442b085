/*
 * Serializable sealed base requiring an action id, a tag id and a nullable title.
 */
package com.cymerio.android.repositories.listing.data.args

import java.io.Serializable

sealed class ProductsListingArgs : Serializable {
    abstract val actionId: Int

    abstract val tagId: Long

    abstract val title: String?
}
