/*
 * Place-order row that starts neither activated nor loading; its getters are isActivated and
 * isLoading.
 */
package com.cymerio.android.section.order.models

class CheckoutPlaceOrderItem : CheckoutItem() {

    @get:JvmName("isActivated")
    var activated: Boolean = false

    @get:JvmName("isLoading")
    var loading: Boolean = false
}
