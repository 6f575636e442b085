package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

/**
 * Manages the callback handlers for an activity or fragment.
 */
interface CallbackManager {
    /**
     * Handles results received from other activities.
     *
     * @param requestCode the request code received by onActivityResult
     * @param resultCode the result code received by onActivityResult
     * @param data the data received by onActivityResult
     * @return true if the activity result was processed; otherwise, false.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    /**
     * Factory to generate a CallbackManager.
     */
    object Factory {
        /**
         * Each call builds a new CallbackManagerImpl, so every activity or fragment gets its own
         * manager.
         */
        @JvmStatic
        fun create(): CallbackManager {
            return CallbackManagerImpl()
        }
    }

    /**
     * Being a data class, two instances are equal when requestCode, resultCode and data are all
     * equal.
     */
    data class ActivityResultParameters(val requestCode: Int, val resultCode: Int, val data: Intent?)
}
