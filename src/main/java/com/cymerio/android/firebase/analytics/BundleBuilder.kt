/*
 * Wraps a Bundle and puts values only when present: null or empty strings are skipped and others
 * pass through FdAppAnalytics.getShortString, null numbers are skipped, and doubles are always
 * put.
 */
package com.cymerio.android.firebase.analytics

import android.os.Bundle
import android.text.TextUtils

/**
 * This class returns a bundle, without putting any null value.
 */
class BundleBuilder {
    val bundle: Bundle = Bundle()

    fun putString(key: String, value: String?) {
        if (!TextUtils.isEmpty(value)) {
            bundle.putString(key, FdAppAnalytics.getShortString(value))
        }
    }

    fun putInteger(key: String?, value: Int?) {
        if (value != null) {
            bundle.putInt(key, value)
        }
    }

    fun putLong(key: String?, value: Long?) {
        if (value != null) {
            bundle.putLong(key, value)
        }
    }

    fun putDouble(key: String?, value: Double) {
        bundle.putDouble(key, value)
    }
}
