/*
 * Holds the string and int constants used as Firebase Analytics event names, parameter keys and
 * parameter values, grouped into nested classes, interfaces and annotation types that have no
 * behaviour of their own. Event and Param subclass the library's FirebaseAnalytics.Event and
 * FirebaseAnalytics.Param, so one qualified name reaches both the library's inherited constants
 * and the ones declared here. Value, its nested interfaces and the interfaces after it supply
 * strings and ints for parameter values, and ChangePasswordStep adds an @IntDef lint contract.
 * Every field is a compile-time literal, so nothing here holds state or depends on call order.
 */
package com.cymerio.android.firebase.analytics;

import androidx.annotation.IntDef;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Works only as a namespace: it declares no instance fields or methods, and every nested type is
 * reached statically, e.g. FdFirebaseAnalyticsConstants.Event.APP_INIT, so creating an instance
 * gives callers nothing.
 */
public class FdFirebaseAnalyticsConstants{

    /**
     * New events
     */
    public static class Event extends FirebaseAnalytics.Event {
        //fd custom events
        public static final String FD_CUSTOM_EVENT = "FdCustomEvent";
        /**
         * Because Event extends FirebaseAnalytics.Event, both the constants declared here and the
         * library's inherited ones resolve through the one name Event. A field declared here with
         * the same name as an inherited one hides the library's value for every caller that goes
         * through this class.
         */
        public static final String FD_API_ERROR = "FdApiError";
        public static final String FD_APP_ERROR = "FdAppError";
        public static final String NOTIFICATION_RECEIVE = "NotificationReceive";
        public static final String NOTIFICATION_OPEN = "NotificationOpen";
        /**
         * Event names in this block mix CamelCase, such as FdApiError, with snake_case, such as
         * enter_home. Each string is passed exactly as written, so changing the case or spelling
         * of one value reports under a different event name from the one already recorded.
         */
        public static final String ENTER_HOME = "enter_home";
        public static final String LOGIN_FLOW_START = "login_flow_start";
        public static final String WAR_AB_TEST = "war_ab_test";
        public static final String PROMOTE_EASYBOX_PROMPT = "promote_easybox_prompt";
        public static final String REASSOCIATION_WITH_EMAG_PROMPT = "emag_reassociation_prompt";
        public static final String SOCIAL_DISCONNECT = "SocialDisconnect";
        public static final String ADD_PICKUP_POINT = "AddedPickupPoint";
        public static final String APP_INIT = "AppInit";
        public static final String LOW_MEMORY = "LowMemory";
        public static final String VIEW_INSTALL_PROMPT = "ViewInstallPrompt";
        /**
         * The value is all lower case, unlike the CamelCase APP_INIT and LOW_MEMORY around it.
         * Keep the exact spelling when matching it elsewhere.
         */
        public static final String INSTALL = "install";
        public static final String NOTIFICATION_CHANGED = "NotificationChanged";
        public static final String LOCATION = "Location";
        /**
         * The value uses lowerCamelCase (orderPlaced), a third casing style alongside CamelCase
         * and snake_case in the same block.
         */
        public static final String ORDER_PLACED = "orderPlaced";
        public static final String RETURNS_INVOICE = "ReturnsDownloadInvoice";
        public static final String SAVED_CARD_OPEN = "OpenSavedCard";
        public static final String SAVE_CARD_CANCEL = "CanceledCardInfo";
        public static final String SORTING = "Sorting";
        /**
         * The value "Filter" differs only in case from Param.FILTER ("filter"). They are separate
         * strings and one cannot stand in for the other.
         */
        public static final String FILTER = "Filter";
        public static final String VIEW_RECOMMENDATION = "ViewRecommendation";
        public static final String OPEN_BEEM = "openBeem";
        public static final String FEEDBACK = "Feedback";
        public static final String SEARCH_REDIRECT = "searchRedirect";
        /**
         * The Param keys starting FIREBASE_INSTALLATION_ID_ERROR_ (action, OS version and device
         * manufacturer) share this constant's prefix.
         */
        public static final String FIREBASE_INSTALLATION_ID_ERROR = "firebase_installation_id_error";
        public static final String TRACKING_CONSENT_HANDLED = "tracking_consent_handled";

        //old google analytics custom events
        public static final String GENIUS_APP_FLOW = "genius_app_flow";
        /**
         * The Param constants starting GENIUS_APP_FLOW_FAST_ share this prefix, but their key
         * strings do not. For example, GENIUS_APP_FLOW_FAST_CUSTOMER_TYPE is "client_type".
         */
        public static final String GENIUS_APP_FLOW_FAST = "genius_app_flow_fast";
        public static final String HOME_FEEDBACK_WIDGET_ACTION = "home_feedback_widget_action";
        public static final String OPEN_APP_WITH_SHORTCUT = "open_app_with_shortcut";
        public static final String GENIUS_FLOW = "genius_flow";
        /**
         * Value.DeleteFiltersMode, Value.CloseFiltersMode and Value.ViewFilterAccessMode hold the
         * mode strings whose names match these three events. The javadoc of the last one ties it
         * to the access_mode key (Param.ACCESS_MODE).
         */
        public static final String DELETE_FILTERS = "delete_filters";
        public static final String CLOSE_FILTERS = "close_filters";
        public static final String VIEW_FILTER = "view_filter";
        /**
         * The string ends in "_fast_flow" rather than "_banner", so the constant name does not
         * show the name that is actually reported.
         */
        public static final String MY_PREFERENCES_UPDATE_PROFILE_BANNER = "my_preferences_update_profile_fast_flow";
        public static final String BNPL_TOGGLE = "bnpl_toggle";
        public static final String ASSISTANT_INTERACTION = "assistant_interaction";
        public static final String MY_PREFERENCES_CREATE_PROFILE = "my_preferences_create_profile";
        /**
         * This value starts with "my_preference_" (singular), while its siblings start with
         * "my_preferences_". A prefix match on "my_preferences_" therefore does not include it.
         */
        public static final String MY_PREFERENCES_DELETE_PROFILE = "my_preference_deleted_profile";
        public static final String DRESSINGROOM_SAVE_CARD_FLOW = "dressingroom_save_card_flow";
        public static final String MY_PREFERENCES_UPDATE_PROFILE = "my_preferences_update_profile";
        /**
         * The constant says APPLY but the string says "use_profile". Match on the string.
         */
        public static final String MY_PREFERENCES_APPLY_PROFILE = "my_preferences_use_profile";
        public static final String FILTER_SELECTED = "FilterSelected";
        public static final String DSA_INFO_CLICKED = "dsa_info_clicked";
        /**
         * Param.PREVIOUS_SCREEN_SLUG has the same constant name but the value "prev".
         * Event.PREVIOUS_SCREEN_SLUG and Param.PREVIOUS_SCREEN_SLUG are different strings and
         * cannot be swapped.
         */
        public static final String PREVIOUS_SCREEN_SLUG = "previous_screen";
        public static final String PRODUCT_INFO = "product_info";
        public static final String PRODUCT_LIST_PREFERRED_VIEW = "preferred_view";

//            region Audit events
        public static final String FILTER_SEARCH = "filter_search";

        //GA4 events
        public static final String VIEW_CART = "view_cart";
        /**
         * "login_flow" and LOGIN_FLOW_START ("login_flow_start") are two separate event names. The
         * Param keys LOGIN_FLOW_PAGE, LOGIN_FLOW_ACTION and LOGIN_FLOW_PROMOTE_EMAG_ENABLED carry
         * the matching prefix.
         */
        public static final String LOGIN_FLOW = "login_flow";
        public static final String ADD_CARD_INFO = "add_card_info";
        public static final String ADD_VOUCHER = "add_voucher";
        public static final String CHECKOUT_PROGRESS = "checkout_progress";
        public static final String ECOMMERCE_PURCHASE = "ecommerce_purchase";
        public static final String PURCHASE_REFUND = "purchase_refund";
        public static final String VIEW_PRODUCT_DESCRIPTION = "view_product_description";
        public static final String REMOVE_FROM_WISHLIST = "remove_from_wishlist";
        public static final String VIEW_WISHLIST = "view_wishlist";

    }

    /**
     * New params
     */
    public static class Param extends FirebaseAnalytics.Param {
        //location
        public static final String MIN = "min";
        /**
         * Param extends FirebaseAnalytics.Param in the same way Event extends
         * FirebaseAnalytics.Event, so inherited library keys and these custom keys share one
         * namespace. A same-named field declared here hides the inherited one.
         */
        public static final String MAX = "max";
        /**
         * These memory keys use camelCase, unlike the snake_case keys that make up most of this
         * class.
         */
        public static final String TOTAL_MEMORY = "totalMemory";
        public static final String MAX_MEMORY = "maxMemory";
        public static final String FREE_MEMORY = "freeMemory";
        public static final String FREE_PERCENT = "freePercent";
        public static final String CODE = "code";
        public static final String MESSAGE = "message";
        /**
         * Five numbered generic slots. FdCustomEventParam1Value holds values named for slot 1, and
         * no value set is declared here for slots 2 to 5.
         */
        public static final String FD_CUSTOM_PARAM_1 = "fd_custom_param_1";
        public static final String FD_CUSTOM_PARAM_2 = "fd_custom_param_2";
        public static final String FD_CUSTOM_PARAM_3 = "fd_custom_param_3";
        public static final String FD_CUSTOM_PARAM_4 = "fd_custom_param_4";
        public static final String FD_CUSTOM_PARAM_5 = "fd_custom_param_5";
        public static final String STOCK = "stock";
        public static final String STATUS = "status";
        public static final String PRODUCT_STAMPS = "productStamps";
        public static final String FILTER = "filter";
        public static final String SORT = "sort";
        public static final String ITEM_IS_CONSIGNMENT = "item_is_consignment";
        public static final String CHECKOUT_STEP = "checkout_step";
        public static final String CHECKOUT_OPTION = "checkout_option";
        public static final String ITEM_LIST = "item_list";
        public static final String DISCOUNT = "discount";
        public static final String TAG_ID = "tag_id";
        public static final String SOURCE = "source";
        public static final String TYPE = "type";
        public static final String P2_PARAMS_VERSION = "p2_params_version";
        public static final String CLICK_ID = "click_id";
        public static final String DELETE_MODE = "delete_mode";
        /**
         * Value.Attribution.UTM_ID holds the same string "utm_id", so both constants yield one
         * identical key.
         */
        public static final String UTM_ID = "utm_id";
        public static final String ITEM_CATEGORY2 = "item_category2";
        public static final String PROMOTION_LOCATION = "promotion_location";
        public static final String PROMOTIONS = "promotions";

        public static final String FD_COUNTRY = "fd_country";

        /**
         * Value.Attribution declares similarly named constants with different strings
         * ("2p_affiliate_id", "2pau", "2pdlst"). Those strings and these keys are not
         * interchangeable.
         */
        public static final String AFFILIATE_ID = "affiliate_id";
        public static final String AFFILIATE_UNIQUE = "affiliate_unique";
        public static final String DIRECT_LINK_STATS_TAGS = "direct_link_stats_tags";

        /**
         * Each classification key is paired with an _id key, which gives two keys for the name and
         * the identifier at both levels.
         */
        public static final String CLASSIFICATION = "classification";
        public static final String SUB_CLASSIFICATION = "sub_classification";
        public static final String CLASSIFICATION_ID = "classification_id";
        public static final String SUB_CLASSIFICATION_ID = "sub_classification_id";

        //old google analytics custom params
        public static final String HAS_ASSISTANT_VALUE = "has_assistant_value";
        public static final String NUMBER_OF_SEARCH_RESULTS = "number_of_search_results";
        public static final String GENIUS_APP_X_CLIENT_ID = "genius_app_x_client_id";
        public static final String GENIUS_APP_GENIUS_FLAG = "genius_app_genius_flag";
        public static final String PRODUCT_ID = "product_id";
        public static final String LOCATION = "location";
        /**
         * GENIUS_APP_FLOW_FAST_STEP below holds the same string "genius_app_flow_step". Both
         * constants therefore write to one identical parameter key.
         */
        public static final String GENIUS_APP_FLOW_STEP = "genius_app_flow_step";
        /**
         * The key is the generic "action", while Event.HOME_FEEDBACK_WIDGET_ACTION, with the same
         * constant name, is "home_feedback_widget_action".
         */
        public static final String HOME_FEEDBACK_WIDGET_ACTION = "action";
        public static final String HOME_FEEDBACK_WIDGET_QUESTION = "question";
        public static final String GENIUS_APP_FLOW_TOUCHPOINT = "genius_app_flow_touchpoint";
        public static final String MY_PROFILE_FLOW_STEP = "my_profile_flow_step";
        public static final String MY_PROFILE_FLOW_TOUCH_POINT = "my_profile_flow_touchpoint";
        public static final String MY_PROFILE_TOGGLE_STATUS = "toggle_status";
        public static final String PAYMENT_OPTION = "payment_option";
        public static final String BNPL_TOGGLE_STATE = "bnpl_toggle_state";
        public static final String BNPL_PAGE = "bnpl_page";
        public static final String ASSISTANT_TOUCHPOINT = "assistant_touchpoint";
        public static final String CLOSE_MODE = "close_mode";
        public static final String ACCESS_MODE = "access_mode";
        public static final String LIST = "list";
        public static final String URL = "url";
        /**
         * Both keys are short generic words ("amount", "commission") with no prefix. Any other
         * constant holding "amount" or "commission" would name the same key.
         */
        public static final String AMOUNT_2P = "amount";
        public static final String COMMISSION_2P = "commission";
        public static final String PREVIOUS_SCREEN_SLUG = "prev";
        public static final String ITEM_VENDOR_ID = "item_vendor_id";
        public static final String ITEM_AVAILABILITY_ID = "item_availability_id";
        public static final String ITEM_CHILD_ID = "item_child_id";
        public static final String DELIVERY_METHOD = "delivery_method";
        /**
         * Here and in the two keys after it, the strings drop the prefix that the constant names
         * carry. For example, ASSISTANT_CONVERSATION_ID is just "conversation_id".
         */
        public static final String MY_PROFILE_ID = "profile_id";
        public static final String ASSISTANT_CONVERSATION_ID = "conversation_id";
        public static final String ASSISTANT_CONVERSATION_LENGTH = "conversation_length";
        public static final String VALUE_NO_TAX = "value_no_tax";
        public static final String ASSISTANT_CONVERSATION = "assistant_conversation";
        public static final String ASSISTANT_ONBOARDING = "assistant_onboarding";
        public static final String ACTION_TYPE = "action_type";
        /**
         * The key strings share no prefix with the constant names: "discount_value",
         * "client_type", "error_message", "genius_app_flow_step" and "analytics_message".
         */
        public static final String GENIUS_APP_FLOW_FAST_DISCOUNT_VALUE = "discount_value";
        public static final String GENIUS_APP_FLOW_FAST_CUSTOMER_TYPE = "client_type";
        public static final String GENIUS_APP_FLOW_FAST_VOUCHER_ERROR_MESSAGE = "error_message";
        public static final String GENIUS_APP_FLOW_FAST_STEP = "genius_app_flow_step";
        public static final String GENIUS_APP_FLOW_FAST_DISCOUNT_MESSAGE = "analytics_message";
        public static final String ADDED_VOUCHER_SUCCESS = "added_voucher_success";
        /**
         * The keys "step" and "event_description" carry no prefix tying them to the dressing-room
         * flow, unlike the constant names.
         */
        public static final String DRESSINGROOM_SAVE_CARD_FLOW_STEP = "step";
        public static final String DRESSINGROOM_SAVE_CARD_FLOW_DESCRIPTION = "event_description";
        public static final String IMAGE_URL = "image_url";
        public static final String FIREBASE_INSTALLATION_ID_ERROR_ACTION = "firebase_installation_id_error_action";
        public static final String FIREBASE_INSTALLATION_ID_ERROR_OS_VERSION = "firebase_installation_id_error_os_version";
        public static final String FIREBASE_INSTALLATION_ID_ERROR_DEVICE_MANUFACTURER = "firebase_installation_id_error_device_manufacturer";
        public static final String DSA_INFO_SCREEN_NAME = "dsa_info_screen_name";
        public static final String DSA_INFO_SOURCE_NAME = "dsa_info_source_name";

        public static final String D47_LIST_URL = "dimension47";

        //GA4 events
        public static final String LOGIN_FLOW_PAGE = "login_flow_page";
        public static final String LOGIN_FLOW_ACTION = "login_flow_action";
        public static final String LOGIN_FLOW_PROMOTE_EMAG_ENABLED = "login_flow_promote_emag_enabled";
        /**
         * The key "c_event_action" does not follow from the constant name, so search by the string
         * when tracing it.
         */
        public static final String REASSOCIATION_WITH_EMAG_PROMPT_PARAM_NAME = "c_event_action";
        public static final String PROMOTE_EASYBOX_ACTION = "promote_easybox_action";
        public static final String PRODUCT_LIST_SELECTED_PREFERRED_VIEW = "selected_product_view";
        /**
         * These two keys are camelCase ("contentUrl", "searchQuery"), unlike the snake_case GA4
         * keys around them.
         */
        public static final String SEARCH_REDIRECT_CONTENT_URL = "contentUrl";
        public static final String SEARCH_REDIRECT_QUERY = "searchQuery";
        /**
         * Value.ProductListType and Value.ProductListDetail, in the region marked for product list
         * types and details, hold the candidate strings for the first two of these keys.
         */
        public static final String ITEM_LIST_DETAIL = "item_list_detail";
        public static final String ITEM_LIST_TYPE = "item_list_type";
        public static final String ITEM_LIST_SOURCE_SCREEN_NAME = "item_list_source";

    }

    /**
     * This set ("auto_selected_option", "user_selected_option") is separate from the finer-grained
     * strings in CheckoutOption. The two share no value.
     */
    public interface FdCustomCheckoutOptionValue {
        String AUTO_SELECTED_OPTION = "auto_selected_option";
        String USER_SELECTED_OPTION = "user_selected_option";
    }

    /**
     * "SmartLock" here and Value.SMART_LOCK ("smart_lock") differ in case and separator, so they
     * are two distinct strings.
     */
    public interface FdCustomEventParam1Value {
        String SMART_LOCK = "SmartLock";
        String SET_PASSWORD = "SetPassword";
    }

    public interface SmartLockActionSource {
        String ADD_PASSWORD = "add_password";
        String CHANGE_PASSWORD = "change_password";
        String CONFIRM_PASSWORD = "confirm_password";
        String LOGIN = "login";
    }

    /**
     * The casing of values is mixed: "swipe" and "button" are lower case, while "Listing" and
     * "GalleryImage" are CamelCase. Compare them case-sensitively as written.
     */
    public interface ActionType {
        String SWIPE = "swipe";
        String WIDGET = "widget";
        String UNDO = "undo";
        String MENU = "menu";
        String BUTTON = "button";
        String DELETE = "delete";
        String GET = "get";
        String SET = "set";
        String LISTING = "Listing";
        String ASSISTANT = "assistant";
        String GALLERY_IMAGE = "GalleryImage";
        String GALLERY_BUTTON = "GalleryButton";
        String HOME_MAIN_CAMPAIGN_WIDGET = "HomeMainCampaignWidget";
        String HOME_PRODUCTS_WIDGET = "HomeProductWidgets";
    }

    /**
     * Fields of an interface are implicitly public static final, and member interfaces nested
     * inside one are implicitly public and static. The nested groups below are therefore reachable
     * as Value.Attribution.UTM_SOURCE and so on.
     */
    public interface Value {
        /**
         * Both separators include a space on each side. Joining "Cart" and "PDP" with SEPARATOR
         * gives "Cart | PDP", and with FORWARD_SLASH_SEPARATOR gives "Cart / PDP".
         */
        String FORWARD_SLASH_SEPARATOR = " / ";
        String SEPARATOR = " | ";
        String HANDLING_FEE = "Handling_fee";
        String SHIPPING_FEE = "Shipping_fee";
        String NO_VALUE = "N/A";
        String NO = "no";
        String YES = "yes";
        String EMAIL = "email";
        String UNKNOWN = "Unknown";
        /**
         * This is the four-letter text "null", not a null reference. It equals what
         * String.valueOf((Object) null) and "" + null produce in Java.
         */
        String NULL_STRING = "null";
        String INTERNAL_PROMOTIONS = "Internal Promotions";
        String DISCOUNT = "Discount";
        /**
         * "ORDER TOTAL" and TOTAL's "TOTAL" are upper case with a space, unlike the snake_case and
         * CamelCase values nearby.
         */
        String ORDER_TOTAL = "ORDER TOTAL";
        String SMART_LOCK = "smart_lock";
        String TWO_PERFORMANT_VALUES = "two_performant_values";
        String TOTAL = "TOTAL";
        String CUSTOMER_EMAIL = "customer_email";
        String ADVERTISING_ID = "advertising_id";
        String PAYMENT_METHOD_CREDIT_CARD = "CreditCard";
        String PAYMENT_METHOD_CASH_ON_DELIVERY = "CashOnDelivery";
        String PRODUCTS_RETURN = "Products return";
        String PRODUCT_CATALOG = "Product Catalog";
        /**
         * The LOCATION_ values are snake_case. LOCATION_SETTINGS_CANCELED's "settings_canceled"
         * equals Notification.CANCELED_SETTINGS_SWITCH, so the string alone does not tell the two
         * apart.
         */
        String LOCATION_LAST_RECEIVED = "last_received";
        String LOCATION_SETTINGS_CHANGED = "settings_changed";
        String LOCATION_SETTINGS_CANCELED = "settings_canceled";
        String LOCATION_SHOW_REQUEST_PERMISSION = "view_rationale_permission";
        String LOCATION_PERMISSION_GRANTED = "permission_granted";
        String LOCATION_PERMISSION_DENIED = "permission_denied";
        String LOCATION_SHOW_RATIONALE_SETTINGS = "view_rationale_settings";
        /**
         * The string is "updated_requested", which differs from the constant name's
         * "UPDATE_REQUESTED". Match on the string.
         */
        String LOCATION_UPDATE_REQUESTED = "updated_requested";

        /**
         * PDP_ONLY still holds plain "PDP". "Cart", "PDP" and "Wishlist" here are the same strings
         * as in AddToCartSourceScreenName, so the two groups produce identical values for those
         * screens.
         */
        interface AddToWishlistSourceScreenName {
            String HP = "HP";
            String CART = "Cart";
            String PDP_ONLY = "PDP";
            String WISHLIST = "Wishlist";
            String LISTING = "Listing";
            String ASSISTANT = "Assistant";
            String CHECKOUT = "Checkout";
            String WIDGETS_LISTING = "WidgetsListing";
            String WIDGETS_PDP = "WidgetsPDP";
        }

        interface AddToCartSourceScreenName {
            String CART = "Cart";
            String PDP = "PDP";
            String WISHLIST = "Wishlist";
        }

        /**
         * The utm_ strings are the standard UTM query parameter names (utm_source, utm_medium,
         * utm_campaign, utm_term, utm_content, utm_id). The rest are custom names, and the exact
         * spelling matters when matching.
         */
        interface Attribution {
            String MEDIUM_ORGANIC = "organic";
            String SOURCE_DIRECT = "direct";
            String UTM_SOURCE = "utm_source";
            String UTM_CAMPAIGN = "utm_campaign";
            String UTM_MEDIUM = "utm_medium";
            String UTM_ID = "utm_id";
            String UTM_TERM = "utm_term";
            String UTM_CONTENT = "utm_content";
            String P2_CLICK_TOKEN = "2p_click_token";
            String P2_AFFILIATE_ID = "2p_affiliate_id";
            String P2_AFFILIATE_UNIQUE = "2pau";
            String P2_DIRECT_LINK_STATS_TAGS = "2pdlst";
            String SOURCE_2PERFORMANT = "2Performant";
            String AFFILIATE = "affiliate";
            String GOOGLE_APP = "google_app";
            String MEDIUM_REFERRAL = "referral";
        }

        /**
         * Values mix CamelCase words with three-letter upper-case codes, and each string is used
         * exactly as written.
         */
        interface Banner {
            String VALUE_PROPOSITION = "ValueProposition";
            String UNCONFIRMED_BANNER = "UnconfirmedBanner";
            String UNDEFINED_BANNER = "UndefinedBanner";
            String MCB = "MCB";
            String MMZ = "MMZ";
            String MSE = "MSE";
            String MTB = "MTB";
        }

        /**
         * Three yes/no pairs written with hyphens ("feedback-yes"), unlike the underscores used in
         * most other values.
         */
        interface Feedback {
            String FEEDBACK_YES = "feedback-yes";
            String FEEDBACK_NO = "feedback-no";
            String RATE_YES = "rate-yes";
            String RATE_NO = "rate-no";
            String ENJOY_YES = "enjoy-yes";
            String ENJOY_NO = "enjoy-no";
        }

        /**
         * Most entries come in enabled and canceled pairs. DISABLED_WEB holds "web_canceled", and
         * the settings switch has three outcomes: enabled, disabled and canceled.
         */
        interface Notification {
            //region Notification events value
            String ENABLED_MAINTENANCE_BANNER = "maintenance_banner_enabled";
            String CANCELED_MAINTENANCE_BANNER = "maintenance_banner_canceled";
            String ENABLED_ONBOARDING = "onboarding_enabled";
            String CANCELED_ONBOARDING = "onboarding_canceled";
            String ENABLED_THANK_YOU_BANNER = "thank_you_message_box_enabled";
            String CANCELED_THANK_YOU_BANNER = "thank_you_message_box_canceled";
            String ENABLED_HOME_MESSAGE_BOX = "home_message_box_enabled";
            String CANCELED_HOME_MESSAGE_BOX = "home_message_box_canceled";

            String HOME_PROMPT_ENABLED = "prompt_enabled";
            String HOME_PROMPT_CANCELED = "prompt_canceled";

            String ENABLED_SETTINGS_SWITCH = "settings_enabled";
            String DISABLED_SETTINGS_SWITCH = "settings_disabled";
            String CANCELED_SETTINGS_SWITCH = "settings_canceled";

            String ENABLED_WEB = "web_enabled";
            String DISABLED_WEB = "web_canceled";

            String ENABLED_WISHLIST_DIALOG = "wishlist_prompt_enabled";
            String CANCELED_WISHLIST_DIALOG = "wishlist_prompt_canceled";

            //endregion
        }

        /**
         * The constants carry a STATUS_ prefix that their strings omit. For example,
         * STATUS_STARTED is "started".
         */
        interface InitStatus {
            String STATUS_VIEW_CREATED = "view_created";
            String STATUS_STARTED = "started";
            String STATUS_SHOW_APP_UPGRADE = "show_app_upgrade";
            String STATUS_SHOW_APP_UPGRADE_FORCED = "show_app_upgrade_forced";
            String STATUS_NOT_STARTED = "not_started";
            String STATUS_LOADING_CUSTOMER_DETAILS = "loading_customer_details";
            String STATUS_LOADING_CATALOG = "loading_catalog";
            String STATUS_LOADING_COUNTRIES = "loading_countries";
            String STATUS_LOADING_TRANSLATIONS = "loading_translations";
            String STATUS_SELECTING_COUNTRY = "selecting_country";
            String STATUS_LOADING_GENERAL = "loading_general_status";
            String STATUS_INIT_COMPLETED = "init_completed";
        }

        /**
         * Source names are upper case, while DsaInfoSourceScreenName below mixes "Listing" and
         * "Cart" with upper-case "FAV" and "PDP". Match them case-sensitively.
         */
        interface DsaInfoSourceName {
            String CATALOG_INFO = "CATALOG_INFO";
            String MTB = "MTB";
            String SORTING = "SORTING";
            String PRODUCT_INSERTED_BANNER = "PRODUCT_INSERTED_BANNER";
        }

        interface DsaInfoSourceScreenName {
            String PDP = "PDP";
            String HP = "HP";
            String LISTING = "Listing";
            String CART = "Cart";
            String FAV = "FAV";
            String PROFILE = "PROFILE";
            String CHAT = "CHAT";
            String CATALOG = "CATALOG";
        }

        //region values for product list types and product list details
        interface ProductListType {
            /**
             * DEFAULT_LIST_TYPE's "Direct" equals ProductListDetail.DEFAULT_LIST_DETAIL and
             * ProductList.DEFAULT_LIST_NAME. The three defaults are one string.
             */
            String MOST_WANTED_LIST_TYPE = "Most Wanted";
            String SEARCH_LIST_TYPE = "Search";
            String GPL_LIST_TYPE = "GlobalProductListing";
            String RVP_LIST_TYPE = "RVP";
            String DEFAULT_LIST_TYPE = "Direct";
            String VRS_LIST_TYPE = "VRS";
            String CART_LIST_TYPE = "Cart";
            String CART_RECOMMENDATION_LIST_TYPE = "CartRecommendation";
            String ASSISTANT = "Assistant";
            String MYACCOUNT_LIST_TYPE = "MyAccount";
            String COMPLEMENTARY_LIST_TYPE = "Complementary";
            String MERCHANDISE_SALE_EVENT_LIST_TYPE = "MerchandiseSaleEvent";
            String PRODUCTVARIANTS_LIST_TYPE = "ProductVariants";
            String PRODUCTCROSSSALE_LIST_TYPE = "ProductCrossSale";
            String PRODUCTUPSALE_LIST_TYPE = "ProductUpSale";
            String CUSTOMERSALSOBOUGHT_LIST_TYPE = "CustomersAlsoBought";
            String CUSTOM_LIST_TYPE = "Custom";
            String CHECKOUT_PRODUCTS_LIST_TYPE = "CheckoutProducts";
            String WISHLIST_LIST_TYPE = "Wishlist";
            String WIDGETS_LISTING_LIST_TYPE = "WidgetsListing";
            String VENDOR_LISTING = "VendorListing";
        }

        /**
         * Many strings here are repeated under other names in ProductList. For example,
         * MOST_WANTED_EMPTY_CART_LIST_DETAIL and ProductList.WIDGET_MOST_WANTED_EMPTY_CART are
         * both "MostWantedEmptyCart", so a change to one should be weighed against the other.
         */
        interface ProductListDetail {
            String DEFAULT_LIST_DETAIL = "Direct";
            String MOST_WANTED_SEARCH_RESULT_LIST_DETAIL = "MostWantedSEARCH";
            String MOST_WANTED_MSE_LIST_DETAIL = "MostWantedMSE";
            String MOST_WANTED_GPL_LIST_DETAIL = "MostWantedGPL";
            String MOST_WANTED_WISHLIST_LIST_DETAIL = "MostWantedWishlist";
            String MOST_WANTED_VRS_LIST_DETAIL = "MostWantedVRS";
            String MOST_WANTED_VENDOR_LIST_DETAIL = "MostWantedVendorProducts";
            String MOST_WANTED_EMPTY_CART_LIST_DETAIL = "MostWantedEmptyCart";
            String MOST_WANTED_NO_SEARCH_RESULT_LIST_DETAIL = "MostWantedNoSearchResults";
            String MOST_WANTED_EMPTY_WISHLIST_LIST_DETAIL = "MostWantedEmptyWishlist";

            String VRS_PDP_BUTTON_LIST_DETAIL = "VrsProductDetail";
            String VRS_PDP_MORE_LIST_DETAIL = "VrsProductDetailMore";
            String VRS_HOME_LIST_DETAIL = "VrsHome";
            String VRS_LIST_DETAIL = "VrsListing";

            String RVPWIDGET_LIST_DETAIL = "RvpWidget";
            String RVPWIDGET_LISTING_LIST_DETAIL = "RvpWidgetEDPL";
            String RVPWIDGET_CART_LIST_DETAIL = "RvpWidgetCart";
            String RVPWIDGET_EMPTY_CART_LIST_DETAIL = "RvpWidgetEmptyCart";
            String CART_LIST_DETAIL = "Cart";
            String CHECKOUT_PRODUCTS_LIST_DETAIL = "CheckoutProducts";
            String CART_RECOMMENDATION_LIST_DETAIL = "CartRecommendation";
            String MYACCOUNT_LIST_DETAIL = "MyAccount";
            String VRS_WIDGET_PDP_LIST_DETAIL = "VrsWidgetPDP";
            String VRS_WIDGET_WISHLIST_LIST_DETAIL = "VrsWidgetWishlist";

            String COMPLEMENTARY_FH_CART_LIST_DETAIL = "ComplementaryFHCart";
            String COMPLEMENTARY_FH_PDP_LIST_DETAIL = "ComplementaryFHPDP";

            /**
             * The constant names contain FH while the strings contain GRS. Go by the strings when
             * matching reported values.
             */
            String CUSTOMERSALSOBOUGHT_FH_CART_LIST_DETAIL = "CustomersAlsoBoughtGRSCart";
            String CUSTOMERSALSOBOUGHT_FH_PDP_LIST_DETAIL = "CustomersAlsoBoughtGRSPDP";
            String CUSTOMERSALSOBOUGHT_FH_WISHLIST_LIST_DETAIL = "CustomersAlsoBoughtGRSWishlist";

            String CUSTOM_1_CART_LIST_DETAIL = "CustomWidget1";
            String CUSTOM_2_CART_LIST_DETAIL = "CustomWidget2";

            String PRODUCTUPSALE_FH_PDP_LIST_DETAIL = "ProductUpSaleFHPDP";
            String PRODUCTVARIANTS_LIST_DETAIL = "ProductVariants";
            String PRODUCTCROSSSALE_FH_PDP_LIST_DETAIL = "ProductCrossSaleFHPDP";

            String MY_RETURNS_LIST_DETAIL = "MyReturns";
            String MY_ORDERS_LIST_DETAIL = "MyOrders";

            String WIDGETS_LISTING_DEFAULT_LIST_DETAIL = "MostWantedWidgetsListing";

            String WISHLIST_LIST_DETAIL = "Wishlist";
        }

        /**
         * Most strings duplicate ProductListDetail values. WIDGET_MOST_WANTED_LISTING_UNKNOWN
         * ("MostWantedUnknown") has no counterpart there. SEARCH is "SearchResults", while
         * ProductListType.SEARCH_LIST_TYPE is "Search".
         */
        interface ProductList {
            String DEFAULT_LIST_NAME = "Direct";
            String CART = "Cart";
            String WISHLIST = "Wishlist";
            String CHECKOUT_PRODUCTS_LIST_NAME = "CheckoutProducts";
            String CURRENTLY_BOUGHT = "CurrentlyBought";
            String FALLBACK_PRODUCTS = "Fallback";
            String SEARCH = "SearchResults";
            String GPL = "GlobalProductListing";
            String GPL_HOME_LIST_NAME = "GlobalProductListingHP";
            String MERCHANDISE_SALE_EVENT = "MerchandiseSaleEvent";
            String MERCHANDISE_SALE_EVENT_HOME_LIST_NAME = "MerchandiseSaleEventHP";
            String MOST_WANTED_HOME_LIST_NAME = "MostWantedHP";
            String MY_ORDERS = "MyOrders";
            String MY_RETURNS = "MyReturns";
            /**
             * javac emits a deprecation warning at every use of this constant; its value is
             * unchanged.
             */
            @Deprecated
            String VISUAL_RECOMMENDATION = "VisualRecommendation";

            String WIDGET_CUSTOM_1 = "CustomWidget1";
            String WIDGET_CUSTOM_2 = "CustomWidget2";
            String WIDGET_FH_CART = "ComplementaryFHCart";
            String WIDGET_FH_PDP = "ComplementaryFHPDP";
            String WIDGET_MOST_WANTED_EMPTY_CART = "MostWantedEmptyCart";
            String WIDGET_MOST_WANTED_EMPTY_FAV = "MostWantedEmptyWishlist";
            String WIDGET_MOST_WANTED_FAV = "MostWantedWishlist";
            String WIDGET_MOST_WANTED_LISTING_GPL = "MostWantedGPL";
            String WIDGET_MOST_WANTED_LISTING_MSE = "MostWantedMSE";
            String WIDGET_MOST_WANTED_LISTING_SEARCH = "MostWantedSEARCH";
            String WIDGET_MOST_WANTED_LISTING_SEARCH_EMPTY = "MostWantedNoSearchResults";
            String WIDGET_MOST_WANTED_LISTING_UNKNOWN = "MostWantedUnknown";
            String WIDGET_MOST_WANTED_LISTING_VENDOR_PRODUCTS = "MostWantedVendorProducts";
            String WIDGET_MOST_WANTED_LISTING_VRS = "MostWantedVRS";
            String WIDGET_ORDER_SIMILARITY_CART = "CustomersAlsoBoughtGRSCart";
            String WIDGET_ORDER_SIMILARITY_GRS_PDP = "CustomersAlsoBoughtGRSPDP";
            String WIDGET_RVP = "RvpWidget";
            String WIDGET_RVP_CART = "RvpWidgetCart";
            String WIDGET_RVP_EMPTY_CART = "RvpWidgetEmptyCart";
            String WIDGET_UP_SALE_FH_PDP = "ProductUpSaleFHPDP";
            String WIDGET_VARIANTS_PDP = "ProductVariants";
            String VARIANTS_CROSS_SALE_FH_PDP = "ProductCrossSaleFHPDP";
        }
        //endregion

        /**
         * Values available for closeFiltersMode param
         */
        interface CloseFiltersMode {
            /**
             * "button" here is the same string as ActionType.BUTTON, so the value alone does not
             * show which set it came from.
             */
            String BACK = "back";
            String DRAG = "drag";
            String BUTTON = "button";
            String CLOSE = "close";
        }

        /**
         * "panel" and "main_panel" also appear in FilterLocation, so both interfaces produce
         * identical strings for those two entries.
         */
        interface DeleteFiltersMode {
            String CHIPS = "chips";
            String CHIPS_ALL = "chips_all";
            String MAIN_PANEL = "main_panel";
            String TOP_SELECTED = "top_selected";
            String PANEL = "panel";
        }

        /**
         * Values available for locationValue param
         */
        interface FilterLocation {
            String PANEL = "panel";
            String MAIN_PANEL = "main_panel";
        }

        /**
         * Values available for filter_category param
         */
        interface FilterType {
            /**
             * GENDER's value is "tag", not "gender". Code matching on the string must look for
             * "tag".
             */
            String GENDER = "tag";
            String CATEGORY = "category";
            String SIZE = "size";
            String COLOR = "color";
            String BRAND = "brand";
            String PRICE = "price";
        }

        /**
         * Values available for param access_mode
         */
        interface ViewFilterAccessMode {
            String QUICK_MODE = "quick_mode";
            String STANDARD_MODE = "standard_mode";
        }

    }

    /**
     * Several strings differ from their constant names. REGISTRATION is "Register", ADDRESSES is
     * "AddressList", CHECKOUT_SHIPPING is "AddressShipping" and SUBSCRIPTION_BENEFITS is
     * "NLSubscription".
     */
    public interface Screen {
        String ABOUT_US = "AboutUs";
        String ORDER_HISTORY = "OrderHistory";
        String ORDER_HISTORY_DETAILS = "OrderHistoryDetails";
        String PRODUCT_DETAILS = "ProductDetails";
        String TERMS_OF_SUPPLY = "TermsOfSupply";
        String RETURNS_METHODS = "ReturnMethods";
        String RETURN_ADD = "ReturnAdd";
        String THANK_YOU = "ThankYou";
        String RETURN_SHOWROOM = "ReturnShowroom";
        String GIFT_CARDS = "GiftCards";
        String VOUCHERS = "Vouchers";
        String TERMS_OF_USE = "TermsOfUse";
        String PRIVACY_POLICY = "PrivacyPolicy";
        String REGISTRATION = "Register";
        String LEGAL_INFO = "LegalInfo";
        String ASSISTANT = "Assistant";
        String CHECKOUT = "Checkout";
        String CAMPAIGN = "Campaign";
        String CATALOG = "Catalog";
        String FILTERS = "Filters";
        String SUBSCRIPTION_BENEFITS = "NLSubscription";
        String GENIUS_ONBOARDING_LOGIN_STEP1 = "GeniusOnboardingLoginStepOne";
        String GENIUS_ONBOARDING_LINKEMAG_STEP2 = "GeniusOnboardingLinkEmagStepTwo";
        String GENIUS_ONBOARDING_BUYGENIUS_STEP3 = "GeniusOnboardingBuyGeniusStepThree";
        String GENIUS_ONBOARDING_CONGRATS_STEP4 = "GeniusOnboardingCongratsStepFour";
        String PROFILE = "Profile";
        String LOGIN = "Login";
        String MAINTENANCE = "Maintenance";
        String WISHLIST = "Wishlist";
        String CART = "Cart";
        String ADDRESS_ADD = "AddressAdd";
        String ADDRESS_EDIT = "AddressEdit";
        String ADDRESSES = "AddressList";
        String CARD_LIST = "CardList";
        String CHECKOUT_SHIPPING = "AddressShipping";
        String CHECKOUT_BILLING = "AddressBilling";
        String CHECKOUT_PAYMENT = "CheckoutPayment";
        String TERMS_OF_PAYU = "TermsOfPayU";
    }

    /**
     * Possible string valued for param checkout_option
     */
    public interface CheckoutOption {
        /**
         * LOCALITY_FROM_ADDRESS holds "locality_user_selected_address", which the name does not
         * show. Values come in auto_selected and user_selected variants per step.
         */
        String LOCALITY_AUTO_SELECTED_IP = "locality_auto_selected_ip";
        String LOCALITY_AUTO_SELECTED_ADDRESS = "locality_auto_selected_address";
        String LOCALITY_FROM_ADDRESS = "locality_user_selected_address";
        String LOCALITY_USER_SELECTED = "locality_user_selected";
        String LOCALITY_ADDRESS_UPDATED = "locality_address_updated";
        String LOCALITY_PICKUP_UPDATED = "locality_pickup_updated";
        String BILLING_AUTO_SELECTED = "billing_auto_selected";
        String BILLING_USER_SELECTED = "billing_user_selected";
        String BILLING_USER_UPDATED = "billing_user_updated";
        String PAYMENT_INVALID = "payment_invalid";
        String PAYMENT_LOADED_CONFIRM = "payment_loaded_confirm";
        String PAYMENT_LOADED_CVV = "payment_loaded_cvv";
        String PAYMENT_LOADED_OOPS = "payment_loaded_oops";
    }

    /**
     * Possible int values for param checkout_step
     */
    public interface CheckoutStep {
        int LOCALITY_SELECTED = 2;
        int DELIVERY_METHOD_SELECTED = 3;
        int BILLING_ADDRESS_SELECTED = 4;
        int PAYMENT_METHOD_SELECTED = 5;
    }

    /**
     * "Shop in Shop" contains spaces. "Cart", "Wishlist" and "PDP" equal strings in other groups,
     * while HOME here is "Home" rather than the "HP" used elsewhere.
     */
    public interface PromotionLocationValue {
        String CART = "Cart";
        String WISHLIST = "Wishlist";
        String PDP = "PDP";
        String HOME = "Home";
        String LISTING = "Listing";
        String SHOP_IN_SHOP = "Shop in Shop";
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface ChangePasswordSource {
        String CHECKOUT = "checkout";
        String PROFILE = "profile";
        String DRESSING_ROOM_CANDIDATE = "dressing_room_candidate";
        String CARDS = "cards";
        String UNLINK_SOCIAL = "unlink_social";
        String THANK_YOU = "thank_you";
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {ChangePasswordStep.CHANGE_PASSWORD_SCREEN, ChangePasswordStep.CHANGE_PASSWORD_SUCCESS, ChangePasswordStep.CHANGE_PASSWORD_FAIL, ChangePasswordStep.CHANGE_PASSWORD_CANCEL})
    public @interface ChangePasswordStep {
        int CHANGE_PASSWORD_SCREEN = 1;
        int CHANGE_PASSWORD_SUCCESS = 2;
        int CHANGE_PASSWORD_FAIL = 3;
        int CHANGE_PASSWORD_CANCEL = 4;
    }

}
