package com.cymerio.android.section.order.models

/**
 * Rows built here carry a title and an optional subtitle; subtitle2 and the button stay empty and
 * actionId stays -1 (no action).
 */
class CheckoutPlainTextItem @JvmOverloads constructor(
    val title: CharSequence?,
    val subtitle: CharSequence? = null
) : CheckoutItem() {

    val subtitle2: CharSequence? = null

    val buttonText: CharSequence? = null

    val actionId: Int = -1
}
