/*
 * Wraps the Android Credential Manager to save, retrieve and clear password credentials for a
 * screen. Retrieve and save run as coroutines in viewModelScope, so they end when the view model
 * is cleared. Each one logs analytics and then calls the supplied listener, except when the user
 * cancels, which stays silent. A separate LiveData holds a credential that the UI sets or clears
 * itself; the retrieve and save calls never write to it.
 */
package com.cymerio.android.smartlock

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPasswordOption
import androidx.credentials.PasswordCredential
import androidx.credentials.exceptions.CreateCredentialCancellationException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import kotlinx.coroutines.launch
import java.net.HttpURLConnection

class SmartLockViewModel(application: Application) : AndroidViewModel(application) {

    private val application: Application
    /**
     * Created once from the application; each get or create call passes its own activity to show
     * the system UI.
     */
    private val credentialManager = CredentialManager.create(application)
    private val mutableCredential = MutableLiveData<PasswordCredential?>()

    init {
        this.application = application
    }

    /**
     * Exposed read-only. Both writers use value rather than postValue, so they must be called on
     * the main thread.
     */
    val credential: LiveData<PasswordCredential?>
        get() = mutableCredential

    fun invalidateCredentialData() {
        mutableCredential.value = null
    }

    fun onLogout() {
        val request = ClearCredentialStateRequest()

        // Launched without waiting, so onLogout returns before the state is cleared.
        viewModelScope.launch {
            try {
                credentialManager.clearCredentialState(request)
            } catch (e: Exception) {
                // Clearing the stored credential state is best-effort.
            }
        }
    }

    fun setCredential(passwordCredential: PasswordCredential?) {
        mutableCredential.value = passwordCredential
    }

    fun startCredentialRetrieve(activity: FragmentActivity, listener: OnSmartLockCredentialResultListener) {
        val credentialGetOption = GetPasswordOption()
        val credentialRequest = GetCredentialRequest(listOf(credentialGetOption))
        viewModelScope.launch {
            try {
                val result = credentialManager.getCredential(activity, credentialRequest)
                val credential = result.credential
                if (credential is PasswordCredential) {
                    // The first analytics argument is true on every retrieve path and false on
                    // every save path; the third is true only when a password credential came
                    // back.
                    FdAppAnalytics.sendSmartLockResult(true, HttpURLConnection.HTTP_OK, true)
                    listener.onSuccessPasswordRetrieve(credential)
                } else {
                    FdAppAnalytics.sendSmartLockResult(true, HttpURLConnection.HTTP_OK, false)
                    listener.onSuccessPasswordRetrieve(null)
                }
            } catch (e: GetCredentialCancellationException) {
                // Do nothing on cancellation.
            } catch (getException: GetCredentialException) {
                // Handles failures other than user cancellation, which the earlier catch takes
                // first because it is a subtype of GetCredentialException; -1 replaces the 200
                // status sent on success.
                FdAppAnalytics.sendSmartLockResult(true, -1, false)
                listener.onError(getException)
            }
        }
    }

    fun startCredentialSave(activity: AppCompatActivity, email: String, password: String, listener: OnSmartLockCredentialResultListener) {
        val createPasswordRequest = CreatePasswordRequest(email, password)

        viewModelScope.launch {
            try {
                credentialManager.createCredential(activity, createPasswordRequest)
                // Analytics and onSuccess run only after createCredential returns without
                // throwing.
                FdAppAnalytics.sendSmartLockResult(false, HttpURLConnection.HTTP_OK, false)
                listener.onSuccess()
            } catch (e: CreateCredentialCancellationException) {
                // Do nothing on cancellation.
            } catch (createException: CreateCredentialException) {
                FdAppAnalytics.sendSmartLockResult(false, -1, false)
                listener.onError(createException)
            }
        }
    }

    /**
     * Called on the main thread through viewModelScope. onSuccess answers saves,
     * onSuccessPasswordRetrieve answers retrieves with null for a non-password credential, and
     * onError gets the exception from either call.
     */
    interface OnSmartLockCredentialResultListener {
        fun onSuccess()

        fun onSuccessPasswordRetrieve(credential: PasswordCredential?)

        fun onError(exception: Exception)
    }
}
