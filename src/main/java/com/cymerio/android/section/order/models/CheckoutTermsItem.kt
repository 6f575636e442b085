package com.cymerio.android.section.order.models

/**
 * startShake asks the row to shake once on its next bind.
 */
class CheckoutTermsItem : CheckoutItem() {

    var isChecked: Boolean = false

    var isStartShake: Boolean = false
}
