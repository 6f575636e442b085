/*
 * Listing arguments adding a search query string to the shared fields.
 */
package com.cymerio.android.repositories.listing.data.args

data class SearchProductsListingArgs(override val actionId : Int, override val tagId: Long, override val title : String?, val searchQuery: String) : ProductsListingArgs()
