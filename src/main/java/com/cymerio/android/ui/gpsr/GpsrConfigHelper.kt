/*
 * Exposes the "gpsr_config" remote config, which the RemoteConfigJsonHelper base parses as
 * GpsrConfig, as plain URLs and switches. Each getter calls getConfig() afresh and never returns
 * null.
 */
package com.cymerio.android.ui.gpsr

import com.cymerio.android.RemoteConfigJsonHelper

object GpsrConfigHelper : RemoteConfigJsonHelper<GpsrConfig>(
    "gpsr_config",
    GpsrConfig::class.java
) {
    // Product identifier keys
    const val PRODUCT_ID = "product_id"
    /**
     * Nothing in this object reads PRODUCT_ID or PARENT_PRODUCT_ID.
     */
    const val PARENT_PRODUCT_ID = "parent_product_id"

    fun getRecallUrl(): String {
        // A null config, recall entry or URL gives "", so callers must treat an empty string as no
        // URL.
        return getConfig()?.recall?.url.orEmpty()
    }

    fun getPdpUrl(): String {
        return getConfig()?.pdp?.url.orEmpty()
    }

    fun getSendMessagetUrl(): String {
        return getConfig()?.contact?.url.orEmpty()
    }

    fun isDynamicFontEnabled(): Boolean {
        // Comparing to true maps a null config to false, so every switch reads as off until a
        // config is present.
        return getConfig()?.dynamicFontEnabled == true
    }

    fun isRecallEnabled(): Boolean {
        // The three page switches are on only when the nested entry exists and its enabled flag is
        // true.
        return getConfig()?.recall?.enabled == true
    }

    fun isPdpEnabled(): Boolean {
        return getConfig()?.pdp?.enabled == true
    }

    fun isSendMessageEnabled(): Boolean {
        return getConfig()?.contact?.enabled == true
    }

    fun isDynamicThemeEnabled(): Boolean {
        return getConfig()?.dynamicThemeEnabled == true
    }

    fun areZoomControlsEnabled(): Boolean {
        return getConfig()?.zoomControlsEnabled == true
    }

    fun isSaveInstanceStateEnabled(): Boolean {
        return getConfig()?.saveInstanceStateEnabled == true
    }

    fun isOpenPdfWithGoogleDriveEnabled(): Boolean {
        return getConfig()?.openPdfWithGoogleDriveEnabled == true
    }

    fun isOnlyExtensionCheckEnabledForPdfLinks(): Boolean {
        return getConfig()?.onlyExtensionCheckEnabledForPdfLinks == true
    }

    fun allowUploadMultipleFiles(): Boolean {
        return getConfig()?.allowUploadMultipleFilesEnabled == true
    }

    fun isWebviewTextZoomValueSetEnabled(): Boolean {
        return getConfig()?.webviewTextZoomValueSetEnabled == true
    }
}
