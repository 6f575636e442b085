package com.cymerio.android.section.order.models

/**
 * marketplaceText may hold %...% segments that the row shows in bold.
 */
class CheckoutMixedDeliveryBannerInfoItem(
    val marketplaceText: String?,
    val needShowInfo: Boolean
) : CheckoutItem()
