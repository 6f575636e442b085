package com.cymerio.android.utils.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs each block in its own coroutine while the owner is at least STARTED: the blocks are
 * cancelled when it stops and started again when it starts again.
 */
fun LifecycleOwner.repeatOnStarted(vararg blocks: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            for (block in blocks) {
                launch { block() }
            }
        }
    }
}
