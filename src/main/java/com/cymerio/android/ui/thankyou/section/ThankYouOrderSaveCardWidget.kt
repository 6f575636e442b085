package com.cymerio.android.ui.thankyou.section

import android.content.Context
import android.util.AttributeSet
import com.cymerio.android.section.order.SaveCardView

/**
 * The thank-you screen's save card block: a SaveCardView whose state and click listener are set
 * together by setupData.
 */
class ThankYouOrderSaveCardWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SaveCardView(context, attrs, defStyleAttr) {

    /**
     * @param state one of SaveCardView's STATE_* values
     */
    fun setupData(state: Int, listener: OnSaveCardClickListener) {
        setOnSaveCardClickListener(listener)
        setState(state)
    }
}
