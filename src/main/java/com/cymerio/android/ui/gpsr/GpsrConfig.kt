/*
 * Holds the feature switches parsed from the remote JSON config, binding each property to a
 * snake_case key through Gson's SerializedName, plus three nested GpsrWebViewConfig entries for
 * the pdp, recall and contact pages.
 */
package com.cymerio.android.ui.gpsr

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a key missing from the JSON can leave a Boolean false and a
 * nested config null despite the non-null types.
 */
data class GpsrConfig(
    @SerializedName("is_dynamic_font_enabled")
    val dynamicFontEnabled: Boolean,

    @SerializedName("is_dynamic_theme_enabled")
    val dynamicThemeEnabled: Boolean,

    @SerializedName("zoom_controls_enabled")
    val zoomControlsEnabled: Boolean,

    @SerializedName("save_instance_state_enabled")
    val saveInstanceStateEnabled: Boolean,

    @SerializedName("open_pdf_with_google_drive_enabled")
    val openPdfWithGoogleDriveEnabled: Boolean,

    @SerializedName("only_extension_check_enabled_for_pdf_links")
    val onlyExtensionCheckEnabledForPdfLinks: Boolean,

    @SerializedName("allow_upload_multiple_files_enabled")
    val allowUploadMultipleFilesEnabled: Boolean,

    @SerializedName("webview_text_zoom_value_set_enabled")
    val webviewTextZoomValueSetEnabled: Boolean,

    @SerializedName("pdp")
    val pdp: GpsrWebViewConfig,

    @SerializedName("recall")
    val recall: GpsrWebViewConfig,

    @SerializedName("contact")
    val contact: GpsrWebViewConfig
)
