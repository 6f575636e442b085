/*
 * Turns the outcome of a login attempt into exactly one call on the login callback: onCompleted
 * with the authorization code, or onError with a numeric code. One overload reads an activity
 * result intent and the other reads a bare code string. getCodeFrom pulls the code out of a
 * redirect URL. Error 599 in a cancelled result is the only case that throws instead of calling
 * back, which leaves the fallback choice to the caller.
 */
package ro.calmero.auth.internal.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import ro.calmero.auth.AuthSettings
import ro.calmero.auth.EmagLoginCallback

internal val Uri.code: String?
    get() = getQueryParameter("code")

@Throws(IllegalAccessException::class)
internal fun deliverParsedResponse(
    resultCode: Int,
    data: Intent?,
    callback: EmagLoginCallback,
    settings: AuthSettings,
) {
    // Result codes other than OK and CANCELED match no branch, so no callback is called at all.
    when (resultCode) {
        // Success needs a non-empty result_code extra, so the non-null assertion below cannot
        // fail. A missing, null or empty extra becomes error 201.
        Activity.RESULT_OK ->
            if (data != null && data.getStringExtra("result_code")?.isNotEmpty() == true) {
                val code = data.getStringExtra("result_code")
                log("Valid result code = $code", settings)
                callback.onCompleted(code!!)
            } else {
                log("Invalid result code, error = 201", settings)
                callback.onError(201)
            }

        Activity.RESULT_CANCELED ->
            data?.let {
                // A cancelled result that has data but no error_code extra defaults to 502, the
                // same code used when data is null.
                val error = it.getIntExtra("error_code", 502)
                log("Result canceled - Invalid result code, error = $error", settings)
                // 599 signals the native app is unavailable; callers fall back on the browser
                if (error == 599) {
                    throw IllegalAccessException("Native app is in blackout, cannot login")
                } else {
                    callback.onError(error)
                }
            } ?: run {
                log("Result canceled - Invalid result code, error = 502", settings)
                callback.onError(502)
            }
    }
}

/**
 * Follows the same success rule as the intent overload: a null or empty code gives error 201.
 */
internal fun deliverParsedResponse(code: String?, callback: EmagLoginCallback, settings: AuthSettings) {
    if (code?.isNotEmpty() == true) {
        log("Valid result code = $code", settings)
        callback.onCompleted(code)
    } else {
        log("Invalid result code, error = 201", settings)
        callback.onError(201)
    }
}

/**
 * The "code" query parameter of a redirect URL, or null when it has none.
 */
internal fun getCodeFrom(url: String): String? = Uri.parse(url).code
