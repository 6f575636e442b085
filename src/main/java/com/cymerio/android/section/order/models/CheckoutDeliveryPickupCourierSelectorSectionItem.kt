package com.cymerio.android.section.order.models

/**
 * The pickup/courier tabs. selectedDeliveryOption is compared by reference with the two options.
 */
class CheckoutDeliveryPickupCourierSelectorSectionItem(
    val firstDeliveryOption: DeliveryMultipleLocalitiesData.DeliveryOptionSection?,
    val secondDeliveryOption: DeliveryMultipleLocalitiesData.DeliveryOptionSection?,
    var selectedDeliveryOption: DeliveryMultipleLocalitiesData.DeliveryOptionSection?
) : CheckoutItem()
