/*
 * Turns a link into a screen description in one of two ways. getLocalConvertResponse maps a known
 * path to a content type without any request, while onExecute asks FdApi to convert the full URI
 * and forwards that result to postSuccess. Both use the URI as the constructor stored it, which
 * may have been upgraded from http to https by a Remote Config flag. Path lists the recognised
 * paths, ContentType the strings produced for them, and resolveContentType pairs them by exact
 * match.
 */
package com.cymerio.android.section.account.tasks;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.ConvertUriResponseData;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class ConvertUriTask extends Task {

    /**
     * Not final because the constructor may replace it with the https form. getUri and onExecute
     * both see this possibly upgraded value.
     */
    private Uri uri;
    private FdApiRequest mApiRequest;

    public ConvertUriTask(@NonNull Uri uri) {
        super();
        this.uri = uri;
        if (FirebaseRemoteConfig.getInstance().getBoolean("force_https_to_url_from_convert")
                && "http".equals(uri.getScheme())) {
            this.uri = uri.buildUpon().scheme("https").build();
        }
    }

    @SuppressWarnings("StringSwitchCase")
    private static String resolveContentType(Uri uri) {
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // Drops one trailing slash, so /cart/ matches /cart. The length check keeps the root path
        // / intact so it still maps to home, and /cart// only becomes /cart/, which does not
        // match.
        if (path.length() > 1 && path.charAt(path.length() - 1) == '/') {
            path = path.substring(0, path.length() - 1);
        }
        // Matching is exact and case-sensitive, with no prefix rule: /company maps to about-us and
        // /company/contact-us to contact-us, but /company/contact-us/extra gives null.
        switch (path) {
            case Path.ABOUT_US:
                return ContentType.CONTENT_ABOUT_US;

            case Path.CANDIDATE_SAVE_CARD:
                return ContentType.CONTENT_CANDIDATE_SAVE_CARD;

            case Path.CONTACT_US:
                return ContentType.CONTENT_CONTACT_US;

            case Path.HOME:
                return ContentType.CONTENT_HOME;

            case Path.SHOPPING_PROFILE:
                return ContentType.CONTENT_SHOPPING_PROFILE;

            case Path.CUSTOMER_ADDRESSES:
                return ContentType.CONTENT_CUSTOMER_ADDRESS_LISTING;

            case Path.CUSTOMER_ORDERS:
                return ContentType.CONTENT_CUSTOMER_ORDERS;

            case Path.CUSTOMER_BNPL_ORDERS:
                return ContentType.CONTENT_CUSTOMER_BNPL_ORDERS;

            case Path.CUSTOMER_BNPL_LP:
                return ContentType.CONTENT_CUSTOMER_BNPL_LP;

            case Path.CUSTOMER_RETURNS:
                return ContentType.CONTENT_CUSTOMER_RETURN_LISTING;

            case Path.CUSTOMER_SAVED_CARDS:
                return ContentType.CONTENT_CUSTOMER_SAVED_CARDS;

            case Path.CART:
                return ContentType.CONTENT_CART;

            case Path.CUSTOMER_SETTINGS:
                return ContentType.CONTENT_CUSTOMER_SETTINGS;

            case Path.CUSTOMER_VOUCHERS:
                return ContentType.CONTENT_CUSTOMER_VOUCHERS;

            case Path.CUSTOMER_AUTHENTICATION:
                return ContentType.CONTENT_CUSTOMER_AUTHENTICATION;

            case Path.CUSTOMER_PREFERENCES:
                return ContentType.CONTENT_CUSTOMER_PREFERENCES;

            case Path.GENIUS_ONBOARDING:
                return ContentType.CONTENT_GENIUS_ONBOARDING;

            case Path.PAGE_PRODUCT_RECALL:
                return ContentType.CONTENT_PAGE_PRODUCT_RECALL;

            case Path.SEND_US_A_MESSAGE:
                return ContentType.CONTENT_SEND_US_A_MESSAGE;

            case Path.PAGE_TERMS:
                return ContentType.CONTENT_PAGE_TERMS;

            case Path.SHOPPING_ASSISTANT:
                return ContentType.CONTENT_SHOPPING_ASSISTANT;

            case Path.WISHLIST:
                return ContentType.CONTENT_WISHLIST;

            case Path.CUSTOMER_REDIRECT_TO_EMAG:
                return ContentType.CONTENT_REDIRECT_TO_EMAG;

            default:
                return null;
        }
    }

    @Override
    protected void onCancel() {
        if (mApiRequest != null) mApiRequest.cancel();
    }

    @SuppressWarnings("RedundantLocalVariable")
    @Nullable
    public ConvertUriResponseData getLocalConvertResponse() {
        Uri uri = this.uri;
        String contentType = resolveContentType(uri);
        if (contentType == null) {
            return null;
        }
        ConvertUriResponseData cuResponse = new ConvertUriResponseData();
        cuResponse.contentType = contentType;
        // Stores the path as read from the URI, not the trimmed lookup key; /cart/ yields
        // contentType cart but contentUrl /cart/.
        cuResponse.contentUrl = uri.getPath();
        return cuResponse;
    }

    @NonNull
    public Uri getUri() {
        return uri;
    }

    @Override
    protected void onExecute() {
        // Sends the whole stored URI, including any https upgrade and the query, not just the path
        // the local lookup uses.
        mApiRequest = FdApi.convertUri(this.uri, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }
        });
    }

    /**
     * Strings the local lookup puts into contentType. Some values differ from their constant
     * names: CONTENT_SHOPPING_PROFILE is shopping-profiles and CONTENT_CUSTOMER_PREFERENCES is
     * preferences.
     */
    public interface ContentType {
        String CONTENT_ABOUT_US = "about-us";
        String CONTENT_CANDIDATE_SAVE_CARD = "candidate-save-card";
        String CONTENT_CART = "cart";
        String CONTENT_CONTACT_US = "contact-us";
        String CONTENT_CUSTOMER_ADDRESS_LISTING = "customer-address-listing";
        String CONTENT_CUSTOMER_AUTHENTICATION = "authentication";
        String CONTENT_CUSTOMER_BNPL_LP = "customer-bnpl-lp";
        String CONTENT_CUSTOMER_BNPL_ORDERS = "customer-bnpl-orders";
        String CONTENT_CUSTOMER_ORDERS = "customer-orders";
        String CONTENT_CUSTOMER_RETURN_LISTING = "customer-return-listing";
        String CONTENT_CUSTOMER_SAVED_CARDS = "customer-saved-cards";
        String CONTENT_CUSTOMER_SETTINGS = "customer-settings";
        String CONTENT_CUSTOMER_VOUCHERS = "customer-vouchers";
        String CONTENT_CUSTOMER_PREFERENCES = "preferences";
        String CONTENT_GENIUS_ONBOARDING = "genius-onboarding";
        String CONTENT_HOME = "home";
        String CONTENT_PAGE_PRODUCT_RECALL = "product-recall-notices";
        String CONTENT_PAGE_TERMS = "terms";
        String CONTENT_SEND_US_A_MESSAGE = "send-us-a-message";
        String CONTENT_SHOPPING_ASSISTANT = "shopping-assistant";
        String CONTENT_SHOPPING_PROFILE = "shopping-profiles";
        String CONTENT_WISHLIST = "wishlist";
        String CONTENT_REDIRECT_TO_EMAG = "redirect-to-emag";
    }

    /**
     * Paths the local lookup recognises, compared after one trailing slash is removed; HOME is the
     * root path. Each entry has one case in resolveContentType, so a new path needs a case there
     * too, and its value must not repeat an existing one, because duplicate case labels fail to
     * compile.
     */
    public static class Path {
        public static final String ABOUT_US = "/company";
        public static final String CANDIDATE_SAVE_CARD = "/candidate/save-card";
        public static final String CART = "/cart";
        public static final String CONTACT_US = "/company/contact-us";
        public static final String CUSTOMER_ADDRESSES = "/customer/addresses";
        public static final String CUSTOMER_AUTHENTICATION = "/customer/authentication";
        public static final String CUSTOMER_BNPL_LP = "/page/wallet";
        public static final String CUSTOMER_BNPL_ORDERS = "/customer/account/bnpl/order/history";
        public static final String CUSTOMER_ORDERS = "/customer/account/order/history";
        public static final String CUSTOMER_REDIRECT_TO_EMAG = "/customer/redirect-to-emag";
        public static final String CUSTOMER_RETURNS = "/customer/account/return/list";
        public static final String CUSTOMER_SAVED_CARDS = "/customer/account/cards";
        public static final String CUSTOMER_SETTINGS = "/customer/settings";
        public static final String CUSTOMER_VOUCHERS = "/customer/vouchers";
        public static final String CUSTOMER_PREFERENCES = "/customer/preferences";
        public static final String GENIUS_ONBOARDING = "/customer/genius";
        public static final String HOME = "/";
        public static final String PAGE_PRODUCT_RECALL = "/page/product-recall-notices";
        public static final String PAGE_TERMS = "/page/terms";
        public static final String SEND_US_A_MESSAGE = "/page/send-us-a-message";
        public static final String SHOPPING_ASSISTANT = "/shopping-assistant";
        public static final String SHOPPING_PROFILE = "/shopping-profiles";
        public static final String WISHLIST = "/wishlist";
    }
}
