package com.cymerio.android.section.order.models

/**
 * One delivery option section (electronic, pickup or courier): its label, its delivery methods
 * and the products delivered that way.
 */
class CheckoutDeliveryAndProductsSectionItem(
    val checkoutDeliveryTypeLabelItem: CheckoutDeliveryTypeLabelItem,
    val checkoutDeliveryTypeOption: DeliveryMultipleLocalitiesData.DeliveryOptionSection,
    val checkoutDeliveryMethods: List<CheckoutDeliveryMethodItem>,
    val checkoutOrderProducts: CheckoutOrderProductsOverviewAdapterItem
) : CheckoutItem()
