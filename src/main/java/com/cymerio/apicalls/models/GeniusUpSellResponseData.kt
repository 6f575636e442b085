/*
 * Response model for an upsell offer, with a nullable discount, a link, display texts, a client
 * type and an analytics message.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

/**
 * Several JSON keys here are camelCase, unlike the snake_case keys used by the other models.
 */
data class GeniusUpSellResponseData(@SerializedName("discount")  val discount: Float?,
                                    @SerializedName("link") val link: String?,
                                    @SerializedName("title") val title: String?,
                                    @SerializedName("description") val description: String?,
                                    @SerializedName("textButton") val textButton: String?,
                                    @SerializedName("voucherIds") val geniusVouchersList: ArrayList<Long>?,
                                    @SerializedName("clientType") val clientType: String?,
                                    @SerializedName("analyticsMessage") val analyticsMessage: String?)
