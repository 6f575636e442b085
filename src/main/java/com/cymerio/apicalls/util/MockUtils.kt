/*
 * Meant to look up a mock response text per response class; the shown body returns null for every
 * class.
 */
package com.cymerio.apicalls.util

object MockUtils {
    fun <T> getMockStringResponse(clazzResponseData: Class<T>): String? {
        val dataName = clazzResponseData.name

        return null
    }
}
