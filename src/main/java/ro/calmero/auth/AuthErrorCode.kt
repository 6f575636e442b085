package ro.calmero.auth

import androidx.annotation.IntDef

/**
 * Error codes a login reports: 100 the flow could not start (no app id, deeplink scheme or
 * scope), 200 the user closed the sign-in page, 201 the result had no code, 502 the login was
 * cancelled without a code of its own, 599 the native app is unavailable.
 */
@IntDef(100, 200, 201, 502, 599)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class AuthErrorCode
