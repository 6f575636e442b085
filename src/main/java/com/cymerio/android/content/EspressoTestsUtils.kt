/*
 * Holds two process-wide mutable flags; both start false and nothing here resets them.
 */
package com.cymerio.android.content

object EspressoTestsUtils {
    var isTestRunning = false

    var isTestForRegisterWithEmag = false
}
