/*
 * Listing arguments adding a content type, a content URL and an integer list mode.
 */
package com.cymerio.android.repositories.listing.data.args

data class ConvertedProductsListingArgs(override val actionId : Int, override val tagId: Long, override val title : String?,
                                        val contentType: String, val contentUrl: String, val listMode: Int) : ProductsListingArgs()
