/*
 * Wraps a click listener so that, across every instance, a click arriving within the interval
 * after a handled one is ignored.
 */
package com.cymerio.android.utils

import android.view.View

const val DEBOUNCE_INTERVAL_MILLIS = 250L

class DebouncingOnClickListener(private val debounceIntervalMillis: Long = DEBOUNCE_INTERVAL_MILLIS, private val listener: View.OnClickListener) : View.OnClickListener {

    companion object {
        private val resetRunnable = Runnable { enabled = true }

        // Shared by all instances, so only one click is handled per interval.
        @JvmStatic
        var enabled = true;
    }

    override fun onClick(v: View?) {
        if (enabled && v != null) {
            enabled = false
            // The shared flag is reopened by a runnable posted on the clicked view after this
            // listener's interval.
            v.postDelayed(resetRunnable, debounceIntervalMillis)
            listener.onClick(v)
        }
    }
}
