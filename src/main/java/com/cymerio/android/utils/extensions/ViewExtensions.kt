/*
 * Shorthands for view visibility, colors, constraint ratios, debounced clicks and delayed work.
 * delayOnLifecycle runs a block after a delay in the coroutine scope of the view tree's lifecycle
 * owner, so the work is cancelled when that lifecycle is destroyed. It returns null and runs
 * nothing when no owner is attached.
 */
package com.cymerio.android.utils.extensions

import android.view.View
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import com.cymerio.android.utils.DebouncingOnClickListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun View.delayOnLifecycle(
    delayMillis: Long,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: () -> Unit
): Job? = findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch(dispatcher) {
    delay(delayMillis)
    block()
}

fun View.getColor(@ColorRes colorRes: Int): Int {
    return context.getColor(colorRes)
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

/**
 * Does nothing if the view's params are not ConstraintLayout params.
 */
fun View.setDimensionRatio(ratio: String) {
    (layoutParams as? ConstraintLayout.LayoutParams)?.let {
        it.dimensionRatio = ratio
    }
}

/**
 * Hiding here uses INVISIBLE, which keeps the view's layout space, whereas setVisible hides with
 * GONE.
 */
fun View.setInvisible(isInvisible: Boolean) {
    visibility = if (isInvisible) {
        View.INVISIBLE
    } else {
        View.VISIBLE
    }
}

/**
 * Replaces any earlier click listener with a DebouncingOnClickListener built from the interval,
 * which is 250 by default.
 */
fun View.setOnClickWithDebounce(debounceInterval: Long = 250, onClickListener: View.OnClickListener) {
    setOnClickListener(DebouncingOnClickListener(debounceInterval, onClickListener))
}

fun View.setVisible(isVisible: Boolean) {
    visibility = if (isVisible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

fun View.visible() {
    visibility = View.VISIBLE
}
