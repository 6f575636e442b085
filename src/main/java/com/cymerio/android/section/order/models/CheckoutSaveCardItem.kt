package com.cymerio.android.section.order.models

/**
 * state is one of SaveCardView's states.
 */
class CheckoutSaveCardItem(val state: Int) : CheckoutItem()
