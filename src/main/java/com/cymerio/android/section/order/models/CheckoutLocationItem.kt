/*
 * Delivery location row: county and locality ids plus the locality name.
 */
package com.cymerio.android.section.order.models

class CheckoutLocationItem(
    val countyId: Long,
    val localityId: Long,
    val localityName: String?
) : CheckoutItem()
