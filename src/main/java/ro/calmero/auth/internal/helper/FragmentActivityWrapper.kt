/*
 * Gives the login code one way to get a Context and to start an activity for a result, whether it
 * holds an activity, a fragment, a result launcher or a mix of these. Starting prefers the
 * launcher, then the activity, then the fragment. When none of them is present, it throws the
 * shared IllegalStateException.
 */
package ro.calmero.auth.internal.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

class FragmentActivityWrapper(
    private val activity: Activity? = null,
    private val fragment: Fragment? = null,
    private val launcher: ActivityResultLauncher<Intent>? = null,
) {

    /**
     * The exception is created lazily, only when a context or launch target is actually missing.
     */
    private val contextError = lazy {
        IllegalStateException(
            "Fragment not attached to an activity.",
        )
    }

    val context: Context
        get() = activity ?: fragment?.requireContext() ?: throw contextError.value

    /**
     * requestCode is not used on the launcher path, because the launcher has its own result
     * callback.
     */
    fun startActivityForResult(intent: Intent, requestCode: Int) {
        var executed = false
        launcher?.let { l ->
            l.launch(intent)
            executed = true
        }
        if (!executed) {
            activity?.let { a ->
                a.startActivityForResult(intent, requestCode)
                executed = true
            }
        }
        if (!executed) {
            fragment?.let { f ->
                f.startActivityForResult(intent, requestCode)
                executed = true
            }
        }
        if (!executed) {
            throw contextError.value
        }
    }
}
