/*
 * Generic section header row holding a title that may be null.
 */
package com.cymerio.android.section.order.models

class CheckoutSectionHeaderItem(val title: String?) : CheckoutItem()
