package com.cymerio.android.utils

import android.graphics.Color
import kotlinx.coroutines.flow.Flow

/**
 * Kotlin helpers beside CommonUtils: a combine over seven flows, which kotlinx offers only up to
 * five with typed arguments, and the colour parse used for widget backgrounds.
 */
object CommonUtils2 {

    /**
     * Emits transform of the latest value of each flow, once every flow has emitted.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T1, T2, T3, T4, T5, T6, T7, R> combine(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        flow4: Flow<T4>,
        flow5: Flow<T5>,
        flow6: Flow<T6>,
        flow7: Flow<T7>,
        transform: suspend (T1, T2, T3, T4, T5, T6, T7) -> R
    ): Flow<R> = kotlinx.coroutines.flow.combine<Any?, R>(flow1, flow2, flow3, flow4, flow5, flow6, flow7) { values ->
        transform(
            values[0] as T1,
            values[1] as T2,
            values[2] as T3,
            values[3] as T4,
            values[4] as T5,
            values[5] as T6,
            values[6] as T7
        )
    }

    /**
     * A null, empty or unparsable colour gives a transparent background.
     */
    @JvmStatic
    fun getBackgroundColor(color: String?): Int = CommonUtils.parseColor(color, Color.TRANSPARENT)
}
