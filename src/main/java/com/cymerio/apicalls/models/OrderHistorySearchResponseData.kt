/*
 * Gson model for an order-history search result: the matching products and the term echoed back,
 * stored as query.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class OrderHistorySearchResponseData(@SerializedName("products")
                                          val products: ArrayList<OrderHistoryProduct>?,

                                          @SerializedName("searched_term")
                                          val query: String?)
