/*
 * Holds string constants that name configuration parameters, with the lookup keys as their values,
 * and nested interfaces that each group a small set of string values. Every field is a
 * compile-time constant String. Code that references these fields gets the literal copied in when
 * it is compiled, so changing a value here takes effect only after that code is recompiled too.
 * There is no logic, state or call order here: any code can read any constant directly. Constant
 * names often differ from their string values, so when searching for a key, match on the value,
 * not the constant name.
 */
package com.cymerio.android.firebase;

/**
 * Interface fields are implicitly public, static and final, so every constant below is a shared
 * global that cannot be reassigned. A class that implements this interface inherits all the names
 * unqualified, which lets a local field or variable of the same name shadow one without any
 * warning.
 */
public interface FdFirebaseRemoteConfigParams {
    /**
     * Several values carry an "android_" prefix that the constant names drop, for example
     * HTTP_STACK maps to "android_http_stack" and IMAGE_LOADER_LIB to "android_image_loader_lib",
     * so building a key from a constant name would miss the prefix.
     */
    String ERROR_LOG_BLACKLIST = "android_log_error_black_list";
    String SLIDER_SCROLL_DURATION = "slider_scroll_duration";
    String HTTP_STACK = "android_http_stack";
    String LOG_LOW_MEMORY = "android_log_low_memory";
    String INVOICE_VIEW_MODE = "android_invoice_view_mode";
    String IGNORE_PAYMENT_SSL_ERRORS = "android_ignore_payment_ssl_errors";
    String IMAGE_LOADER_LIB = "android_image_loader_lib";
    /**
     * These two constants carry a "listing_" prefix in their values that their names lack:
     * VR_TUTORIAL_DELAY is "listing_vr_tutorial_delay".
     */
    String VR_TUTORIAL_DELAY = "listing_vr_tutorial_delay";
    String LOCAL_BROWSING_HISTORY_PRODUCTS_ENABLED = "local_browsing_history_products_enabled";
    String VR_ENABLED = "listing_vr_enabled";
    String CART_SWAP_ADAPTER_ENABLED = "cart_swap_adapter_enabled";
    String FAV_SWAP_ADAPTER_ENABLED = "fav_swap_adapter_enabled";
    String PRODUCT_VIDEO_WIDTH_PIXELS_FACTOR = "product_video_width_pixels_factor";
    String PRODUCT_VIDEO_TUTORIAL_ENABLED = "product_video_tutorial_enabled";
    /**
     * This is a separate key from PRODUCT_VIDEO_TUTORIAL_ENABLED above; the value keeps "_enabled"
     * before "_delay", so the two differ only in that suffix.
     */
    String PRODUCT_VIDEO_TUTORIAL_ENABLED_DELAY = "product_video_tutorial_enabled_delay";
    String PRODUCT_VR_EXPLORE_ENABLED = "product_vr_explore_enabled";
    String PRODUCT_VIDEO_VARIANT = "product_video_variant";
    String VIEW_MODEL_SCOPE_FOR_HOME_FLOW_ENABLED = "view_model_scope_for_home_flow_enabled";
    String PRODUCT_VIDEO_PLAYER = "product_video_player";
    String PLP_VERSION = "plp_version";
    String IN_APP_UPDATES_ENABLED = "in_app_updates_enabled";
    /**
     * The value includes the word "display" that the constant name leaves out:
     * "in_app_updates_display_interval_in_days".
     */
    String IN_APP_UPDATES_INTERVAL_IN_DAYS = "in_app_updates_display_interval_in_days";
    String IN_APP_MESSAGE_LIB = "in_app_message_lib";
    String INIT_FACEBOOK_ENABLED = "init_facebook_enabled";
    String PRODUCT_VIDEO_ENABLED = "product_video_enabled";
    /**
     * The keys on this line and the next four all follow the pattern "are_enabled_..._logs". The
     * next two constants are named ..._TRACKING_ENABLED but still map to "_logs" keys, so renaming
     * a constant does not change which key is read.
     */
    String ARE_ENABLED_FACEBOOK_LOGS = "are_enabled_facebook_logs";
    String APPSFLYER_TRACKING_ENABLED = "are_enabled_appsflyer_logs";
    String TIKTOK_TRACKING_ENABLED = "are_enabled_tiktok_logs";
    String ARE_ENABLED_CRITEO_LOGS = "are_enabled_criteo_logs";
    String ARE_ENABLED_RTB_LOGS = "are_enabled_rtb_logs";
    String HOME_CONFIG = "home_config";
    /**
     * The value begins with "bf_app_", which the constant name does not reflect.
     */
    String NOTIFICATION_BANNER_CONFIG = "bf_app_banner_config";
    String MEDIA_GALLERY_AUTOPLAY_NEXT_OR_CLOSE_ENABLED = "media_gallery_autoplay_next_or_close_enabled";
    String AUTHENTICATION_CONFIG = "authentication_config";
    String PUSH_NOTIFICATIONS_CONFIG = "push_notifications_config";
    String SMART_LOCK_ENABLED = "smart_lock_enabled";
    String VRS_INITIAL_FILTERING_ENABLED = "vrs_initial_filtering_enabled";
    String PRICE_STYLE = "price_style";
    String DL_HAS_IPAD_BUNDLE_ID = "dl_has_ipad_bundle_id";
    String SHOW_EDD_BENEFITS = "show_edd_benefits";
    String GENIUS_ONBOARDING_CONFIG = "genius_onboarding_config";
    String GENIUS_ONBOARDING_SHOW_CONGRATULATION_STEP = "genius_onboarding_show_congratulation_step";
    String CARDS_V2_ENABLED = "cards_v2_enabled";
    String PROFILE_FILTERS_CONFIG = "profile_filters_config";
    String ACCOUNT_SHOW_GENIUS_BENEFITS = "account_show_genius_benefits";
    String PREFETCH_CART_ENABLED = "prefetch_cart_enabled";
    String QUIT_CHECKOUT_ON_CAPACITY_UNAVAILABLE_ENABLED = "quit_checkout_on_capacity_unavailable_enabled";
    String CHECKOUT_CART_RECOVERY_ENABLED = "checkout_cart_recovery_enabled";
    String CHECKOUT_VOUCHERS_OPERATIONS_ENABLED = "checkout_vouchers_operations_enabled";
    String USE_PAYMENT_DESCRIPTION_SPLIT = "use_payment_description_split";
    String PDP_INSERTS_ENABLED = "pdp_inserts_enabled";
    String PDP_INSERTS_WRAP_ENABLED = "pdp_inserts_wrap_enabled";
    String USE_SNACKBAR_CUSTOM_VIEW = "use_snackbar_custom_view";
    String PDP_MTB_ENABLED = "pdp_mtb_enabled";
    String PDP_WIDGETS_ENABLED = "pdp_widgets_enabled";
    /**
     * The values spell "full_screen" with an underscore, while the constant names run it together
     * as FULLSCREEN. The second key adds "_fragment" and is a separate key.
     */
    String PDP_FULLSCREEN = "pdp_full_screen";
    String PDP_FULLSCREEN_FRAGMENT = "pdp_full_screen_fragment";
    String APPEND_ERROR_CODE_TO_MESSAGE_ENABLED = "append_error_code_to_message_enabled";
    String ROUND_VIEW_RADIUS_PERCENTAGE = "round_view_radius_percentage";
    String CLEAR_DATA_LAYER_IMPRESSION_DATA_ON_INIT_ENABLED = "clear_data_layer_impression_data_on_init_enabled";
    /**
     * The name ends in ENABLE but the value ends in "_enabled";
     * FAV_ADAPTER_REMOVE_DUPLICATES_ENABLE further down has the same mismatch.
     */
    String MAINTENANCE_JS_INTERFACE_ENABLE = "maintenance_js_interface_enabled";
    String ALLOW_STATE_LOSS_ON_NAV_SWAP = "allow_state_loss_on_nav_swap";
    String ALLOW_STATE_LOSS_ON_NAV_LOAD_CHILD = "allow_state_loss_on_nav_load_child";
    String IS_EXECUTE_NEXT_FIX_ENABLED = "is_execute_next_fix_enabled";
    String ZENVOTO_SET_ANON_CONTACT_ENABLED = "zenvoto_set_anon_contact_enabled";
    /**
     * The value has no "_config" suffix: "fx_currency_info".
     */
    String FX_CURRENCY_INFO_CONFIG = "fx_currency_info";
    String ONBOARDING_CONFIG = "onboarding_config";
    String REFRESH_CUSTOMER_CACHE_GROUP_ASAP_ENABLED = "refresh_customer_cache_group_asap_enabled";
    String PASS_ACTION_URL_TO_CONVERT_ENABLED = "pass_action_url_to_convert_enabled";
    String IS_GIFT_CARDS_BACK_STACK_FIX_ENABLED = "is_gift_cards_back_stack_fix_enabled";
    String USE_RTR_REASON_BOTTOM_SHEET = "use_rtr_reason_bottom_sheet";
    String HIDE_LOCATION_WHEN_ELECTRONIC_DELIVERY_SELECTED = "hide_location_when_electronic_delivery_selected";
    String CONTENT_NOT_SUPPORTED_POPUP_ENABLED = "content_not_supported_popup_enabled";
    String FORCE_HTTPS_TO_URL_FROM_CONVERT = "force_https_to_url_from_convert";
    String THANK_YOU_VERSION = "thank_you_version";
    String CART_PRICE_NOTIFICATION_ENABLED = "cart_price_notification_enabled";
    String EMAG_REASSOCIATION_PROMPT_CONFIG = "emag_reassociation_prompt_config";
    String SHOW_DISCOUNT_ENABLED = "show_discount_enabled";
    String WEBVIEW_SAVE_INSTANCE_STATE_ENABLED = "webview_save_instance_state_enabled";
    String WEBVIEW_ADD_PATH_TO_SCREEN_NAME_ENABLED = "webview_add_path_to_screen_name_enabled";
    /**
     * The value drops the "on" from the name: "notification_check_maintenance".
     */
    String NOTIFICATION_CHECK_ON_MAINTENANCE = "notification_check_maintenance";
    /**
     * Keys starting with "fdbk_" form one group: an enable flag, three "_freq" keys and three
     * matching "_interval" keys, which pair up by their middle part (rating_agree, feedback_agree,
     * disagree). There are also a version-check key and a store URL key.
     */
    String FDBK_ENABLED = "fdbk_enabled";
    String PBC_PRESELECTION_FIX_ENABLED = "pbc_preselection_fix_enabled";
    String GLOBAL_CACHE_ENABLED = "global_cache_enabled";
    String FDBK_RATING_AGREE_FREQ = "fdbk_rating_agree_freq";
    String FDBK_FEEDBACK_AGREE_FREQ = "fdbk_feedback_agree_freq";
    String FDBK_DISAGREE_FREQ = "fdbk_disagree_freq";
    String FDBK_RATING_AGREE_INTERVAL = "fdbk_rating_agree_interval";
    String FDBK_FEEDBACK_AGREE_INTERVAL = "fdbk_feedback_agree_interval";
    String FDBK_DISAGREE_INTERVAL = "fdbk_disagree_interval";
    String NOTIFICATION_PROMPT_INTERVAL = "notification_prompt_interval";
    String INSTANT_APP_INSTALL_PROMPT = "instant_app_install_prompt";
    /**
     * Only the name of the parameter is held here; the pattern itself is not in this code.
     */
    String PHONE_VALIDATION_REGEX = "phone_validation_regex";
    String FDBK_CHECK_APP_VERSION = "fdbk_check_app_version";
    String FDBK_STORE_RATING_URL = "fdbk_store_rating_url";
    /**
     * Two numeric-sounding keys whose names put the unit in the key ("_seconds" on the second).
     * The type and unit of the value are not fixed by this code.
     */
    String HTTP_MAX_IDLE_CONNECTIONS = "http_max_idle_connections";
    String HTTP_KEEP_ALIVE_DURATION_SECONDS = "http_keep_alive_duration_seconds";
    String PL_BO_CACHE_SIZE = "pl_bo_cache_size";
    String PDP_BO_CACHE_SIZE = "pdp_bo_cache_size";
    String CRITEO_ENDPOINT = "criteo_endpoint";
    String FORCE_UPDATE_VERSIONS = "force_update_versions";
    String RTDB_PERSISTENCE_ENABLED = "rtdb_persistence_enabled";
    String APP_PRIMARY_COLOR = "app_primary_color";
    /**
     * The constant name and the value share no words: APP_DECORATION_CONFIG maps to
     * "holiday_config".
     */
    String APP_DECORATION_CONFIG = "holiday_config";
    String FIREBASE_PERFORMANCE_ENABLED = "firebase_performance_enabled";
    String UNCONFIRMED_TAP_ACTION = "unconfirmed_tap_action";
    String LISTING_CONFIG = "listing_config";
    String CART_CONFIG = "cart_config";
    String BNPL_CONFIG = "bnpl_config";
    /**
     * This value keeps the "is_" prefix of its name, unlike IS_INBOX_MESSAGES_ENABLED further
     * down, whose value is "inbox_messages_enabled".
     */
    String IS_ENABLED_EMPTY_CANCEL_REASONS = "is_enabled_empty_cancel_reasons";
    String CHECKOUT_IGNORE_TIMESTAMP_ON_CART_LIST = "checkout_ignore_timestamp_on_cart_list";
    String PRODUCT_GROUP_VERTICAL_DISPLAY_FOR_NUMBER_OF_PRODUCTS = "product_group_vertical_display_for_number_of_products";
    String SHARE_LINK_TYPE = "share_link_type";
    String OPEN_IN_APP_BROWSER_SITES = "open_in_app_browser_sites";
    String NOTIFICATION_HANDLER = "notification_handler";
    String SHARE_DYNAMIC_DOMAIN = "share_dynamic_domain";
    String THEME_CHANGE_HANDLER = "theme_change_handler";
    String FETCH_FIREBASE_INSTALLATION_TOKEN_ENABLED = "fetch_firebase_installation_token_enabled";
    String FETCH_FIREBASE_INSTALLATION_TOKEN_FORCED_ENABLED = "fetch_firebase_installation_token_forced_enabled";
    String TRACKING_CONSENT_CONFIG = "tracking_consent_config";
    String ZENVOTO_CONFIG = "zenvoto_config";
    String HOME_SCROLL_HANDLER_ENABLED = "home_scroll_handler_enabled";
    String USE_APP_MESSAGES_FOR_DUPLICATE_ORDER = "use_app_messages_for_duplicate_order";
    String EMS_APP_PER_COUNTRY_ENABLED = "ems_app_per_country_enabled";
    String HOME_SECTION_PREVENT_RESTORE_STATE_WHEN_EMPTY_ENABLED = "home_section_prevent_restore_state_when_empty_enabled";
    String ADDITIONAL_HEADERS = "additional_headers";
    String CHECKOUT_CONFIG = "checkout_config";
    /**
     * The bare name EXPERIMENT maps to the prefixed key "android_experiment".
     */
    String EXPERIMENT = "android_experiment";
    String ENABLE_FIRESTORE_TRACKING_PURCHASE_EVENT = "enable_firestore_tracking_purchase_event";
    String ZENVOTO_SET_CUSTOMER_UNIQUE_ID_TO_CONTACT_ENABLED = "zenvoto_set_customer_unique_id_to_contact_enabled";
    String ZENVOTO_CLEAR_CONTACT_BY_HARDWARE_ID_ENABLED = "zenvoto_clear_contact_by_hardware_id_enabled";
    String TRACK_PAYMENT_COMPLETE_IN_ADVANCE = "track_payment_complete_in_advance";
    String DUPLICATE_PURCHASE_EVENT = "duplicate_purchase_event";
    String BOTTOM_NAVIGATION_VIEW_CONFIG = "bottom_navigation_view_config";
    String ANALYTICS_BUNDLE_ID_SUFFIX = "analytics_bundle_id_suffix";
    String PASSWORD_STRENGTH_CONFIG = "password_strength_config";
    String HOME_WIDGETS_LOCAL_TTL_SECONDS = "home_widgets_local_ttl_seconds";
    String RELIST_PAYMENTS_AFTER_VOUCHER_OPERATION = "relist_payments_after_voucher_operation";
    String CART_VOUCHER_BANNER_ENABLED = "cart_voucher_banner_enabled";
    String RELIST_CART_AFTER_VOUCHER_OPERATION = "relist_cart_after_voucher_operation";
    String HOME_DEEP_LINK_SCROLL_TOP_ENABLED = "home_deep_link_scroll_top_enabled";
    String AI_CHAT_CONFIG = "ai_chat_config";
    String FH_BANNERS_ENABLED = "fh_banners_enabled";
    String RTB_PRODUCTS_THRESHOLD = "rtb_products_threshold";
    /**
     * The "is_" of the constant name is not in the value.
     */
    String IS_INBOX_MESSAGES_ENABLED = "inbox_messages_enabled";
    String SUGGEST_SAVED_RETURN_POINTS_ENABLED = "suggest_saved_return_points_enabled";
    String TRACKING_CONFIG = "tracking_config";
    String DISPLAY_PRODUCT_PRICE_STARTING_FROM = "display_product_price_starting_from";
    String MKTP_CONFIG = "mktp_config";
    String HOME_WIDGETS_RESPONSE_HEADER_BUG_ENABLED = "home_widgets_response_header_bug_enabled";
    String HOME_WIDGETS_EMIT_AFTER_EACH_WAR_FETCH_ENABLED = "home_widgets_emit_after_each_war_fetch_enabled";
    String RTR_PERFORM_CLICK = "rtr_perform_click";
    String RVP_FORCES_FETCH_WIDGETS_ENABLED = "rvp_forces_fetch_widgets_enabled";
    String PRELOAD_TRANSLATIONS_ENABLED = "preload_translations_enabled";
    String SHOW_INBOX_UNREAD_COUNT_ENABLED = "show_inbox_unread_count_enabled";
    String PDP_STICKY_ADD_TO_CART_ENABLED = "pdp_sticky_add_to_cart_enabled";
    String IGNORE_PICKUP_POINT_ID_ON_USE_ADDRESS_LOCATION_ENABLED = "ignore_pickup_point_id_on_use_address_location_enabled";
    String SEND_PRODUCT_INFO_ON_VIEW_ITEM_LIST_ENABLED = "send_product_info_on_view_item_list_enabled";
    String RETURNS_CONFIG = "returns_config";
    String ENABLE_FIRESTORE_PLACE_RETURN = "enable_firestore_place_return";
    String SET_AGE_CONSENT_ON_PN_ON_ENABLED = "set_age_consent_on_pn_on_enabled";
    String SEND_2P_INFO_ON_PLACE_ORDER_ENABLED = "send_2p_info_on_place_order_enabled";
    String ENABLE_FIRESTORE_PLACE_ORDER_ERROR = "enable_firestore_place_order_error";
    String ENABLE_GOOGLE_AUTH_CREDENTIAL_MANAGER = "enable_google_auth_credential_manager";
    String RESTART_APP_ON_SESSION_CLOSED_ENABLED = "restart_app_on_session_closed_enabled";
    String IS_SUMMARY_SHOW_ORIGINAL_VALUE_ENABLED = "is_summary_show_original_value_enabled";
    String IS_SUMMARY_IN_RETRY_PAYMENT_SHOW_ORIGINAL_VALUE_ENABLED = "is_summary_in_retry_payment_show_original_value_enabled";
    String GPSR_CONFIG = "gpsr_config";
    String PDP_SHOW_GENIUS_BENEFITS = "pdp_show_genius_benefits";
    String EDD_OH_AND_TY_IGNORE_END = "edd_oh_and_ty_ignore_end";
    /**
     * The value ends in "_enabled" even though the constant name does not.
     */
    String RETRY_EDD_FROM_APP = "retry_edd_from_app_enabled";
    String ORDER_HISTORY_V2_ENABLED = "order_history_v2_enabled";
    String PLF_CONFIG = "plf_config";
    String SPLASH_SCREEN_SHOW_ANIMATION = "splash_screen_show_animation";
    /**
     * The reverse case: the name ends in _ENABLED but the value is just "pdp_genius_fake_stamp".
     */
    String PDP_GENIUS_FAKE_STAMP_ENABLED = "pdp_genius_fake_stamp";
    String FAV_CART_SWIPE_ENABLED = "fav_cart_swipe_enabled";
    String FAV_WIDGET_ADDWISH_ENABLED = "fav_widget_addwish_enabled";
    String VRS_FAST_BACK_ENABLED = "vrs_fast_back_enabled";
    String IMPLICIT_INTENT_FOR_EXTERNAL_CONTENT_ENABLED = "implicit_intent_for_external_content_enabled";
    String RETRY_PAYMENT_VERSION = "retry_payment_version";
    String LISTING_FILTERS_USE_FILTER_ORDER = "listing_filters_use_filter_order";
    String BEEM_ENABLED = "beem_enabled";
    String WISHLIST_SIZE_FIX_ENABLED = "wishlist_size_fix_enabled";
    String ORDER_HISTORY_DETAILS_VERSION = "order_history_details_version";
    String APP_WIDGETS_CONFIG = "app_widgets_config";
    String HANDLE_LINKS_IN_PDP_RICH_TEXTS_ENABLED = "handle_links_in_pdp_rich_texts_enabled";
    String LISTING_PRODUCT_STAMPS_CLUSTER1_BOTTOM_ENABLED = "listing_product_stamps_cluster1_bottom_enabled";
    String SOCIAL_ASSOCIATE_V2_ENABLED = "social_associate_v2_enabled";
    String RETURNS_VERSION = "returns_version";
    String ADDRESS_ERROR_BEHAVIOUR = "address_error_behaviour";
    String VIEW_ITEM_LIST_ENABLED = "view_item_list_enabled";
    String VIEW_PROMO_ITEM_LIST_ENABLED = "view_promo_item_list_enabled";
    String ORDER_HISTORY_DETAILS_GROUP_STATUS_TIMELINE_ENABLED = "order_history_details_group_status_timeline_enabled";
    /**
     * The name says EDIT_ADDRESS but the value is "android_address_linear_layout", with no "edit".
     */
    String EDIT_ADDRESS_LINEAR_LAYOUT = "android_address_linear_layout";
    String EDIT_ADDRESS_FEEDBACK_ENABLED = "edit_address_feedback_enabled";
    String PL_SWITCH_LAYOUT_MODE_ENABLED = "pl_switch_layout_mode_enabled";
    String SWITCH_VIEW_MODE_TUTORIAL_ENABLED = "switch_view_mode_tutorial_enabled";
    String PL_FILTER_ALL_ENABLED = "pl_filter_all_enabled";
    String PL_FILTERS_COMPACT_BAR_ENABLED = "pl_filters_compact_bar_enabled";
    String PL_NEW_FILTERS_ENABLED = "pl_new_filters_enabled";
    String HOME_DEEP_LINK_USE_TAG_ENABLED = "home_deep_link_use_tag_enabled";
    String SDK_EMAG_ENABLED = "sdk_emag_enabled";
    String ADD_VOUCHER_FROM_LIST_ENABLED = "add_voucher_from_list_enabled";
    /**
     * The constant is named for up-sell, and the value set that seems to fit it is the nested
     * PdpRecommendedSource interface. No code here links the two.
     */
    String PDP_UP_SELL_SOURCE = "pdp_up_sell_source";
    String DEEP_LINK_EXTERNAL_SUPPORT_CHECK_ENABLED = "deep_link_external_support_check_enabled";
    String SHAKE_FEEDBACK_ENABLED = "shake_feedback_enabled";
    /**
     * The value adds "point": "pickup_point_edit_mode".
     */
    String PICKUP_EDIT_MODE = "pickup_point_edit_mode";
    String APP_NAVBAR_TEXT_ENABLED = "app_navbar_text_enabled";
    String LISTING_CUSTOM_ACTIONS_ENABLED = "listing_custom_actions_enabled";
    /**
     * The value is "myaccount_config", with no "menu" and with "my" joined to "account".
     */
    String ACCOUNT_MENU_CONFIG = "myaccount_config";
    String ARE_ENABLED_GA4_LOGS = "are_enabled_ga4_logs";
    String ARE_ENABLED_GROUPED_VIEW_ITEMS_LOGS = "are_enabled_grouped_view_items_logs";
    String DARK_MODE_CONFIG = "dark_mode_config";
    String ENABLE_LISTING_REDIRECT = "enable_listing_redirect";
    String FAV_ADAPTER_REMOVE_DUPLICATES_ENABLE = "fav_adapter_remove_duplicates_enabled";
    String FAV_ADAPTER_STABLE_IDS_ENABLED = "fav_adapter_stable_ids_enabled";
    String LOGOUT_PROCESS_RESPONSE_ENABLED = "logout_process_response_enabled";
    String PDP_CONFIG = "pdp_config";
    String PL_SHARE_ENABLED = "pl_share_enabled";
    String WARRANTY_EXPANDED_ENABLED = "warranty_expanded_enabled";

    /**
     * Nested interfaces are implicitly public and static, so each is reached as
     * FdFirebaseRemoteConfigParams.ReturnsVersion.V1 and so on. Every value in these groups is
     * lower-case, so comparing with a string that differs in case, such as "V1", does not match.
     */
    interface ReturnsVersion {
        String V1 = "v1";
        String V2 = "v2";
    }

    /**
     * The two source values are short lower-case codes, "vrs" and "fh".
     */
    interface PdpRecommendedSource {
        String VRS = "vrs";
        String FH = "fh";
    }

    /**
     * The strings "v1" and "v2" recur across ReturnsVersion, OrderHistoryDetailsVersion and
     * HomePageVersion. A string value alone therefore does not show which group it came from, and
     * equality with V2 of one group is also equality with V2 of the others.
     */
    interface OrderHistoryDetailsVersion {
        String V1 = "v1";
        String V2 = "v2";
    }

    interface HomePageVersion {
        String V1 = "v1";
        String V2 = "v2";
    }

    /**
     * This group starts at V2 and has no V1 constant; PlpPageVersion, ThankYouVersion and
     * RetryPaymentVersion all hold only "v2" and "v3".
     */
    interface PlpPageVersion {
        String V2 = "v2";
        String V3 = "v3";
    }

    interface ThankYouVersion {
        String V2 = "v2";
        String V3 = "v3";
    }

    interface RetryPaymentVersion {
        String V2 = "v2";
        String V3 = "v3";
    }

    /**
     * Three distinct link-type values. SHORT_DYNAMIC_LINK and DYNAMIC_LINK are different strings,
     * so "dynamic_link" matches only DYNAMIC_LINK.
     */
    interface ShareLinkType {
        String DIRECT_LINK = "direct_link";
        String DYNAMIC_LINK = "dynamic_link";
        String SHORT_DYNAMIC_LINK = "short_dynamic_link";
    }

    /**
     * OPEN_MAIL maps to "open_mail_inbox" rather than to a string matching its name. NONE is
     * "none", the same string as InAppMessage.NONE and ThemeChangeHandler.NONE.
     */
    interface UnconfirmedTapAction {
        String NONE = "none";
        String OPEN_MAIL = "open_mail_inbox";
        String MAIL_TO_CS = "mail_to_cs";
    }

    /**
     * The values are "fd_app" and "zenvoto", not the constant names APP and EMS.
     */
    interface NotificationHandler {
        String APP = "fd_app";
        String EMS = "zenvoto";
    }

    /**
     * The three edit-mode values. LOCALITY ("locality") and ALL_LOCALITIES ("all_localities") are
     * separate strings, so one is not a prefix-insensitive match for the other.
     */
    interface PickupEditMode {
        String COUNTY = "county";
        String LOCALITY = "locality";
        String ALL_LOCALITIES = "all_localities";
    }

    /**
     * NORMAL_LEGACY and NORMAL are distinct values: the string "normal" equals only NORMAL, and
     * "normal_legacy" only NORMAL_LEGACY. The two DECIMALS_ values differ only in their last word.
     */
    interface PriceStyle {
        String NORMAL_LEGACY = "normal_legacy";
        String NORMAL = "normal";
        String DECIMALS_TOP = "decimals_top";
        String DECIMALS_BOTTOM = "decimals_bottom";
    }

    /**
     * Three mutually exclusive string values. NONE shares its value "none" with the NONE constants
     * of UnconfirmedTapAction and ThemeChangeHandler.
     */
    interface InAppMessage {
        String FIREBASE = "firebase";
        String ZENVOTO = "zenvoto";
        String NONE = "none";
    }

    /**
     * The two handler values differ only in their suffix, "_wo_animation" versus "_animated", and
     * NONE is the plain "none".
     */
    interface ThemeChangeHandler {
        String NONE = "none";
        String THEME_MANAGER_HANDLER_WO_ANIMATION = "theme_manager_handler_wo_animation";
        String THEME_MANAGER_HANDLER_ANIMATED = "theme_manager_handler_animated";
    }
}
