/*
 * Listing arguments keyed on a product id and a required source string, with an optional
 * classification and optional filter arguments.
 */
package com.cymerio.android.repositories.listing.data.args

data class VrsProductsListingArgs(override val actionId : Int, override val tagId: Long, override val title : String?,
                                  val productId: Long, val classification: String?, val filterArgs: String?,
                                  val vrsSource: String
                                  ) : ProductsListingArgs()
