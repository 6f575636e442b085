/*
 * Listing arguments adding a single gplUrl string to the shared fields.
 */
package com.cymerio.android.repositories.listing.data.args

data class GplProductsListingArgs(override val actionId : Int, override val tagId: Long, override val title : String?,
                                  val gplUrl: String) : ProductsListingArgs()
