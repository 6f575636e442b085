package com.cymerio.android.section.order.models

import androidx.annotation.DrawableRes

/**
 * deliveryTypeLabel is a localization key; deliveryMethodTypeIcon a drawable resource id.
 */
class CheckoutDeliveryTypeLabelItem(
    val deliveryTypeLabel: String?,
    @DrawableRes val deliveryMethodTypeIcon: Int
) : CheckoutItem()
