/*
 * Listing arguments adding one mseSlug string to the shared fields.
 */
package com.cymerio.android.repositories.listing.data.args

data class MseProductsListingArgs(override val actionId : Int, override val tagId: Long, override val title : String?, val mseSlug: String) : ProductsListingArgs()
