package com.cymerio.android.firebase.config

import com.google.gson.annotations.SerializedName

/**
 * A data class representing the tracking configuration settings.
 *
 * This class is used to deserialize the remote config.
 *
 * Although it uses nullable booleans, [TrackingConfigHelper] treats a boolean that is not
 * specified in the remote config json as false.
 */
data class TrackingConfig(
    @SerializedName("track_checkout_progress_in_payu")
    val trackCheckoutProgressInPayu: Boolean?,

    @SerializedName("track_api_errors")
    val trackApiErrors: Boolean?,

    @SerializedName("track_app_errors")
    val trackAppErrors: Boolean?,

    @SerializedName("track_low_memory")
    val trackLowMemory: Boolean?,

    @SerializedName("screen_view_for_current_screen")
    val screenViewForCurrentScreen: Boolean?,

    @SerializedName("track_selected_payment_info")
    val trackSelectedPaymentInfo: Boolean?,

    @SerializedName("track_selected_shipping_info")
    val trackSelectedShippingInfo: Boolean?,

    @SerializedName("track_checkout_complete_for_ga3")
    val trackCheckoutCompleteForGa3: Boolean?,

    @SerializedName("use_default_when_tracking_apply_filter")
    val useDefaultWhenTrackingApplyFilter: Boolean?,

    @SerializedName("use_parcelable_array_for_items")
    val useParcelableArrayForItems: Boolean?,

    @SerializedName("enable_facebook_capi")
    val enableFacebookCAPI: Boolean?,

    @SerializedName("track_firebase_installation_id_error")
    val trackFirebaseInstallationIdError: Boolean?,

    @SerializedName("is_format_double_to_two_decimals_enabled")
    val isFormatDoubleToTwoDecimalsEnabled: Boolean?,

    @SerializedName("delay_place_order_to_thank_you_milliseconds")
    val delayPlaceOrderToThankYouMilliseconds: Long?,

    @SerializedName("send_user_type_na_enabled")
    val sendUserTypeNAEnabled: Boolean?,

    @SerializedName("send_user_type_debug_info_enabled")
    val sendUserTypeDebugInfoEnabled: Boolean?,

    @SerializedName("send_has_assistant_as_default_param")
    val sendHasAssistantAsDefaultParam: Boolean?,

    @SerializedName("product_select_item_cache_size")
    val productSelectItemCacheSize: Int?
)
