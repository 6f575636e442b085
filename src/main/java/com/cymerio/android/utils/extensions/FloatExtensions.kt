/*
 * Returns the Float only when it is non-null and strictly positive, otherwise null.
 */
package com.cymerio.android.utils.extensions

fun Float?.validOrNull(): Float? = if (this != null && this > 0) this else null
