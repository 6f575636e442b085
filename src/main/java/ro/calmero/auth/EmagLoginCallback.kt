package ro.calmero.auth

/**
 * Told of the end of a login: the authorization code, or an error code.
 */
interface EmagLoginCallback {
    fun onCompleted(authToken: String)

    fun onError(@AuthErrorCode errorCode: Int)
}
