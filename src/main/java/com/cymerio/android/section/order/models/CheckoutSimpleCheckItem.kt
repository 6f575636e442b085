package com.cymerio.android.section.order.models

/**
 * A check box row; tag tells the listener which check changed. startShake asks the row to shake
 * once on its next bind.
 */
class CheckoutSimpleCheckItem(val tag: Int, val text: CharSequence?) : CheckoutItem() {

    var isChecked: Boolean = false

    var isStartShake: Boolean = false
}
