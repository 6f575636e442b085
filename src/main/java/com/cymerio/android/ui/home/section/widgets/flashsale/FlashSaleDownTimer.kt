/*
 * Wraps CountDownTimer with a fixed one-second tick interval, forwarding each tick's remaining
 * milliseconds and the final finish event to the listener passed at construction.
 */
package com.cymerio.android.ui.home.section.widgets.flashsale

import android.os.CountDownTimer

class FlashSaleDownTimer(
    millisInFuture: Long,
    private val flashSaleDownTimerListener: FlashSaleDownTimerListener
) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        flashSaleDownTimerListener.onFinish()
    }

    override fun onTick(millisUntilFinished: Long) {
        flashSaleDownTimerListener.onTick(millisUntilFinished)
    }

    interface FlashSaleDownTimerListener {
        fun onFinish()

        fun onTick(millisUntilFinished: Long)
    }
}
