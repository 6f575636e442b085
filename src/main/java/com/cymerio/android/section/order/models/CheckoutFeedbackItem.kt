/*
 * Checkout row wrapping one Feedback value, fixed at construction.
 */
package com.cymerio.android.section.order.models

class CheckoutFeedbackItem(val feedback: Feedback) : CheckoutItem()
