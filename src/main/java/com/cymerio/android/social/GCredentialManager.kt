/*
 * Lazily created singleton that asks androidx CredentialManager for a Google ID token credential.
 * It reports success to the listener with provider code 2 and every failure as
 * onSocialConnectionFail(2, null). init picks the server client id, either a stored override or
 * the config resource, and builds the credential manager and sign-in option. If
 * connectSocialAccount runs before that, requestCredential finds them null and reports a failure
 * straight away. The result reaches handleSignIn through the async callback on the calling thread
 * of the credential manager.
 */
package com.cymerio.android.social

import android.content.Context
import android.os.CancellationSignal
import android.text.TextUtils
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

class GCredentialManager {

    /**
     * This field and signInOption stay null until initCredentials runs.
     */
    private var credentialManager: CredentialManager? = null
    private var signInOption: GetSignInWithGoogleOption? = null
    private var listener: FdSocialAccountListener? = null

    private val appContext: Context
        get() {
            return FdApplication.getAppInstance().applicationContext
        }

    private fun initCredentials(googleServerClientId: String) {
        credentialManager = CredentialManager.create(appContext)
        signInOption = GetSignInWithGoogleOption
            .Builder(googleServerClientId)
            .build()
    }

    companion object {

        private var instance: GCredentialManager? = null

        /**
         * Creates the instance on the first call and returns that same instance afterwards.
         */
        fun getInstance(): GCredentialManager {
            if (instance == null) {
                instance = GCredentialManager()
            }
            return instance!!
        }
    }

    private fun notifyFailure() {
        listener?.onSocialConnectionFail(2, null)
    }

    private fun setListener(listener: FdSocialAccountListener?) {
        if (listener != null) {
            this.listener = listener
        }
    }

    /**
     * Reuses whichever listener was registered last, if any.
     */
    fun connectSocialAccount() {
        connectSocialAccount(listener)
    }

    fun connectSocialAccount(listener: FdSocialAccountListener?) {
        setListener(listener)
        requestCredential()
    }

    /**
     * A null response, or a credential of another type, produces no callback at all. Any exception
     * while parsing the token data is reported as a failure.
     */
    fun handleSignIn(result: GetCredentialResponse?) {
        try {
            val credential = result?.credential

            if (credential is CustomCredential &&
                GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL == credential.type
            ) {
                val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                listener?.onSocialConnectionSuccess(
                    googleIdTokenCredential.idToken,
                    2
                )
            }
        } catch (e: Exception) {
            notifyFailure()
        }
    }

    private fun onCancelled() {
        notifyFailure()
    }

    private fun requestCredential() {
        // Local copies allow smart casts to non-null after the check below.
        val signInOption = signInOption
        val credentialManager = credentialManager
        if (signInOption == null || credentialManager == null) {
            notifyFailure()
            return
        }
        val request: GetCredentialRequest = GetCredentialRequest.Builder()
            .addCredentialOption(signInOption)
            .build()
        val cancellationSignal = CancellationSignal()
        // If this signal is cancelled, the listener gets the same failure as an error would give.
        cancellationSignal.setOnCancelListener {
            onCancelled()
        }

        // The executor lambda runs each callback directly on whichever thread the credential
        // manager delivers it.
        credentialManager.getCredentialAsync(
            appContext,
            request,
            cancellationSignal,
            { runnable -> runnable.run() },
            object : CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
                override fun onResult(result: GetCredentialResponse) {
                    handleSignIn(result)
                }

                override fun onError(e: GetCredentialException) {
                    notifyFailure()
                }
            }
        )
    }

    /**
     * Falls back to the config client id only when updateGoogleServerClientId did not already
     * initialise with an override.
     */
    fun init() {
        if (!updateGoogleServerClientId(null)) {
            val googleServerClientIdFromConfig = appContext.getString(R.string.googleServerClientId)
            initCredentials(googleServerClientIdFromConfig)
        }
    }

    /**
     * An empty newValue, or one equal to the stored value, keeps the stored value; otherwise
     * newValue is saved. Credentials are rebuilt, and true is returned, only when the active id is
     * non-empty and differs from the config id. For example, with config "C",
     * updateGoogleServerClientId("X") saves "X", initialises with it and returns true. With "C" it
     * saves "C" and returns false, leaving any existing credentials unchanged.
     */
    fun updateGoogleServerClientId(newValue: String?): Boolean {
        val googleServerClientIdFromConfig = appContext.getString(R.string.googleServerClientId)
        val localGoogleServerClientId = FdSocialAccountUtils.getGoogleServerClientId()
        var activeGoogleServerClientId: String? = null
        if (TextUtils.isEmpty(newValue) || TextUtils.equals(newValue, localGoogleServerClientId)) {
            activeGoogleServerClientId = localGoogleServerClientId
        } else {
            activeGoogleServerClientId = newValue
            FdSocialAccountUtils.setGoogleServerClientId(newValue)
        }
        if (!activeGoogleServerClientId.isNullOrEmpty() && activeGoogleServerClientId != googleServerClientIdFromConfig) {
            initCredentials(activeGoogleServerClientId)
            return true
        }
        return false
    }
}
