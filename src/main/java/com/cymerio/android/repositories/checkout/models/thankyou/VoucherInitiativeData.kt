/*
 * Pairs a title and a description, both required and non-null.
 */
package com.cymerio.android.repositories.checkout.models.thankyou

data class VoucherInitiativeData(val title: String, val description: String)
