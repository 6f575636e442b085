/*
 * Applies the side effects of API results to app state held by DataManager. handleResult logs
 * errors, fills or replaces the error message by code, and for successes and some codes applies
 * the response header: token, role, cart and favourite counts and timestamps, cache group and the
 * xExp value. isSuccessful takes a lighter path and reduces the result to a boolean. Lost sessions
 * are reported by sticky SessionClosedEvent posts and role changes by RoleChangedEvent, both on
 * the default EventBus.
 */
package com.cymerio.android.apiresults;

import android.text.TextUtils;

import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.events.RoleChangedEvent;
import com.cymerio.android.events.SessionClosedEvent;
import com.cymerio.android.utils.XExpUtils;
import com.cymerio.apicalls.FdApiError;
import com.cymerio.apicalls.FdApiHeader;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.util.FdApiUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.greenrobot.eventbus.EventBus;

abstract class ApiResultHandler {

    static void handleResult(FdApiResult result) {
        if (result.getType() == FdApiResult.TYPE_SUCCESS) {
            applyHeader(result.getHeader());
        } else {
            FdApiError error = result.getError();
            ErrorLogManager.logApiError(error.getCode(), error.getSource(), error.getMessage());
            // Most errors only rewrite the message and skip the header
            switch (error.getCode()) {
                // Auth errors return before the header is applied, so token and role stay as they
                // were.
                case "FD_AUTH_ERROR":
                    String message = DataManager.getInstance().getLocalization(R.string.session_closed);
                    EventBus.getDefault().postSticky(new SessionClosedEvent(true, message));
                    return;
                // Field errors keep the server's message and still apply the header.
                case "FD_FIELD_ERROR":
                    break;
                // Fills the message only when empty, using suffix 5 of error_message, then falls
                // through to the header.
                case "FD_CODE_ERROR":
                    if (TextUtils.isEmpty(error.getMessage())) {
                        String errorMessage = buildErrorMessage(R.string.error_message, 5);
                        error.setMessage(errorMessage);
                    }
                    break;
                // Unlike the other rewritten messages, this one gets no code suffix and is kept
                // when the server sent one.
                case "FD_SERVER_ERROR":
                    if (TextUtils.isEmpty(error.getMessage())) {
                        String errorMessage = DataManager.getInstance().getLocalization(R.string.internal_error);
                        error.setMessage(errorMessage);
                    }
                    return;
                // Connection failures always replace the message; suffixes 1 to 5 tell timeout,
                // network, no connection, SSL and unknown host apart.
                case "FD_TIMEOUT_ERROR":
                    error.setMessage(buildErrorMessage(R.string.error_message_connection, 1));
                    return;
                case "FD_NETWORK_ERROR":
                    error.setMessage(buildErrorMessage(R.string.error_message_connection, 2));
                    return;
                case "FD_NO_CONNECTION_ERROR":
                    error.setMessage(buildErrorMessage(R.string.error_message_connection, 3));
                    return;
                case "FD_NO_CONNECTION_SSL_ERROR":
                    error.setMessage(buildErrorMessage(R.string.error_message_connection, 4));
                    return;
                case "FD_NO_CONNECTION_UNKNOWN_HOST_ERROR":
                    error.setMessage(buildErrorMessage(R.string.error_message_connection, 5));
                    return;
                // Response problems use error_message with suffixes 1 to 4; suffix 5 of the same
                // string belongs to FD_CODE_ERROR.
                case "FD_PARSE_ERROR":
                    error.setMessage(buildErrorMessage(R.string.error_message, 1));
                    return;
                case "FD_RESPONSE_NULL_ERROR":
                    error.setMessage(buildErrorMessage(R.string.error_message, 2));
                    return;
                case "FD_RESPONSE_ERROR":
                    error.setMessage(buildErrorMessage(R.string.error_message, 3));
                    return;
                case "FD_UNKNOWN_ERROR":
                    error.setMessage(buildErrorMessage(R.string.error_message, 4));
                    return;
            }
            // Reached for field errors, code errors and any code not listed above.
            applyHeader(result.getHeader());
        }
    }

    /**
     * Example: localization "Error" with the remote flag on and code 3 gives "Error [3]"; with the
     * flag off, just "Error".
     */
    private static String buildErrorMessage(int messageId, int errorCode) {
        return DataManager.getInstance().getLocalization(messageId) + (FirebaseRemoteConfig.getInstance().getBoolean("append_error_code_to_message_enabled") ? " [" + errorCode + "]" : "");
    }

    static boolean isSuccessful(FdApiResult result) {
        boolean successful = true;

        // Unlike handleResult, an auth error here still goes on to process the header.
        if (result.getType() == FdApiResult.TYPE_ERROR) {
            successful = false;
            FdApiError error = result.getError();
            ErrorLogManager.logApiError(error.getCode(), error.getSource(), error.getMessage());
            if ("FD_AUTH_ERROR".equals(error.getCode())) {
                String message = DataManager.getInstance().getLocalization(R.string.session_closed);
                EventBus.getDefault().postSticky(new SessionClosedEvent(true, message));
            }
        }
        FdApiHeader header = result.getHeader();
        if (header != null) {
            if (header.getCacheGroup() != null) {
                if ("cancel".equals(header.getCacheGroup()))
                    DataManager.getInstance().setCacheGroup(null);
                else
                    DataManager.getInstance().setCacheGroup(header.getCacheGroup());
            }
            XExpUtils.updateXExpValue(header.getxExp());
        } else {
            // A missing header makes the result unsuccessful even when its type is success.
            return false;
        }

        // The role is only updated when the token changed
        if (!updateToken(header.getNewAuthHash()) || !updateRole(header.getRoles())) successful = false;

        // With a header, the result is true only if the token changed and then the role changed
        // too; an unchanged token gives false.
        return successful;
    }

    private static void applyHeader(FdApiHeader header) {

        if (header == null) return;

        // True here means no token was stored before this header.
        boolean isExpired = TextUtils.isEmpty(DataManager.getInstance().getToken());
        boolean isNewToken = updateToken(header.getNewAuthHash());
        updateRole(header.getRoles());
        // Now true only when a token was already stored, a different one arrived, and the updated
        // role is anonymous. Example: stored "a", header "b", role maps to ROLE_ANON, so
        // SessionClosedEvent(false) is posted.
        isExpired = !isExpired && isNewToken && FdApiUtils.ROLE_ANON.equals(DataManager.getInstance().getRole());
        // Counts are read before the header's counts are applied, so the message reflects items
        // held before the session ended.
        int cartCount = DataManager.getInstance().getCartCount();
        int favCount = DataManager.getInstance().getFavCount();
        if (isExpired) {
            int messageId;
            // Both kinds held picks the combined message; then cart alone, fav alone, else the
            // plain one.
            if (cartCount > 0 && favCount > 0) {
                messageId = R.string.session_closed_cart_and_fav;
            } else if (cartCount > 0) {
                messageId = R.string.session_closed_with_cart_items;
            } else if (favCount > 0) {
                messageId = R.string.session_closed_with_fav_items;
            } else {
                messageId = R.string.session_closed;
            }

            String message = DataManager.getInstance().getLocalization(messageId);
            EventBus.getDefault().postSticky(new SessionClosedEvent(false, message));
        }
        if (header.getCartTimestamp() != null)
            DataManager.getInstance().setLastCartTimeStamp(header.getCartTimestamp());
        // Counts are written only when present and different from the stored value.
        if (header.getCartCount() != null && DataManager.getInstance().getCartCount() != header.getCartCount())
            DataManager.getInstance().setCartCount(header.getCartCount());
        if (header.getFavTimestamp() != null)
            DataManager.getInstance().setLastFavTimeStamp(header.getFavTimestamp());
        if (header.getFavCount() != null && DataManager.getInstance().getFavCount() != header.getFavCount())
            DataManager.getInstance().setFavCount(header.getFavCount());
        // "cancel" clears the cache group; any other non-null value replaces it.
        if (header.getCacheGroup() != null) {
            if ("cancel".equals(header.getCacheGroup()))
                DataManager.getInstance().setCacheGroup(null);
            else
                DataManager.getInstance().setCacheGroup(header.getCacheGroup());
        }
        XExpUtils.updateXExpValue(header.getxExp());

    }

    private static boolean updateToken(String token) {
        // An empty token never clears the stored one.
        if (!TextUtils.isEmpty(token) && !TextUtils.equals(token, DataManager.getInstance().getToken())) {
            DataManager.getInstance().setToken(token);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores the mapped role even when unchanged, but posts RoleChangedEvent and returns true only
     * when it differs; an empty role leaves state untouched.
     */
    private static boolean updateRole(String role) {
        if (!TextUtils.isEmpty(role)) {
            String previousRole = DataManager.getInstance().getRole();
            String currentRole = FdApiUtils.getRole(role);
            DataManager.getInstance().setRole(currentRole);
            if (!TextUtils.equals(previousRole, currentRole)) {
                EventBus.getDefault().post(new RoleChangedEvent(previousRole, currentRole));
                return true;
            }
        }
        return false;
    }

}
