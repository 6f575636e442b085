/*
 * Drives Play Core in-app updates and leaves all UI work to the constructor callbacks.
 * checkForUpdate registers the install-state listener, requests update info and picks an immediate
 * or flexible flow. The choice depends on the availability state, a stored last-display time
 * checked against a remote-config interval in days, and the update priority. During a flexible
 * download the listener reports progress, and when the download finishes it dismisses the progress
 * and calls completeUpdate. Callers record the display time through setLastAppUpdateDisplayedTime
 * and unregister the listener when they are done.
 */
package com.cymerio.android.ui.home.appupdate

import android.app.Activity
import com.cymerio.android.content.preferences.PrefsUtils
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.math.roundToInt

class FdAppUpdateManager(
    private val appUpdateManager: AppUpdateManager,
    private val startImmediateUpdate: (AppUpdateInfo) -> Unit,
    private val startFlexibleUpdate: (AppUpdateInfo) -> Unit,
    private val showUpdateProgress: (Int) -> Unit,
    private val dismissUpdateProgress: () -> Unit,
    private val completeUpdate: () -> Unit
) {

    fun checkForUpdate() {
        // Registered before the info request; the developer-triggered and immediate branches unregister
        // it before starting, while the flexible branches keep it for download progress.
        registerInstallStateListener()
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            when (appUpdateInfo.updateAvailability()) {
                // An update already in progress is resumed as immediate, skipping both the display
                // interval and the priority check.
                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                    unregisterInstallStateListener()
                    startImmediateUpdate(appUpdateInfo)
                }
                // Only this state and the developer-triggered one start anything; any other
                // availability leaves the listener registered and does nothing.
                UpdateAvailability.UPDATE_AVAILABLE -> {
                    // Check if we can display app updates
                    if (isAppUpdateDisplayAllowed()) {
                        handleUpdatePriority(appUpdateInfo)
                    }
                }
            }
        }
    }

    /**
     * Only the immediate request code is checked. Any result other than RESULT_OK, such as a
     * cancel, triggers onFailedUpdate.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, onFailedUpdate: () -> Unit) {
        if (requestCode == REQUEST_CODE_IMMEDIATE_APP_UPDATE && resultCode != Activity.RESULT_OK) {
            onFailedUpdate()
        }
    }

    /**
     * This writes the key that isAppUpdateDisplayAllowed reads, so the interval limit takes effect
     * only once this has been called.
     */
    fun setLastAppUpdateDisplayedTime() {
        PrefsUtils.setLongPreference(
            "prefs_app_updates_displayed",
            System.currentTimeMillis()
        )
    }

    fun unregisterInstallStateListener() {
        appUpdateManager.unregisterListener(installStateListener)
    }

    private fun handleUpdatePriority(appUpdateInfo: AppUpdateInfo?) {
        appUpdateInfo ?: return

        // Priority 5 maps to HIGH, and every other value, including Play's default of 0, maps to
        // LOW.
        when (AppUpdatePriority.getPriority(appUpdateInfo.updatePriority())) {
            AppUpdatePriority.HIGH -> {
                startHighPriorityUpdate(appUpdateInfo)
            }
            AppUpdatePriority.LOW -> startLowPriorityUpdate(appUpdateInfo)
        }
    }

    private fun startHighPriorityUpdate(appUpdateInfo: AppUpdateInfo) {
        // High priority prefers an immediate update and falls back to flexible; if neither type is
        // allowed, nothing starts.
        when {
            isImmediateUpdateAllowed(appUpdateInfo) -> {
                unregisterInstallStateListener()
                startImmediateUpdate(appUpdateInfo)
            }
            isFlexibleUpdateAllowed(appUpdateInfo) -> startFlexibleUpdate(appUpdateInfo)
        }
    }

    private fun startLowPriorityUpdate(appUpdateInfo: AppUpdateInfo) {
        if (isFlexibleUpdateAllowed(appUpdateInfo)) {
            startFlexibleUpdate(appUpdateInfo)
        }
    }

    private fun isFlexibleUpdateAllowed(appUpdateInfo: AppUpdateInfo) =
        appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)

    private fun isImmediateUpdateAllowed(appUpdateInfo: AppUpdateInfo) =
        appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)

    private fun registerInstallStateListener() {
        appUpdateManager.registerListener(installStateListener)
    }

    /**
     * Only DOWNLOADED and DOWNLOADING are handled, so other statuses leave the progress UI as it
     * is.
     */
    private val installStateListener = InstallStateUpdatedListener { state ->
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                dismissUpdateProgress()
                completeUpdate()
            }
            InstallStatus.DOWNLOADING -> {
                val progress = state.bytesDownloaded()
                val total = state.totalBytesToDownload()
                showUpdateProgress(calculateProgressPercent(progress, total))
            }
        }
    }

    /**
     * For example, 25,000,000 of 100,000,000 bytes gives 25.0, which rounds to 25. A zero on
     * either side returns 0 before any division.
     */
    private fun calculateProgressPercent(bytesDownloaded: Long, totalBytes: Long): Int {
        if (bytesDownloaded == 0L || totalBytes == 0L) {
            return 0
        }
        return try {
            val percentage: Float = bytesDownloaded.toFloat() / totalBytes * 100F
            if (percentage.isInfinite() || percentage.isNaN()) {
                0
            } else {
                percentage.roundToInt()
            }
        } catch (e: Exception) {
            0
        }
    }

    private fun isAppUpdateDisplayAllowed(): Boolean {

        // A stored value of 0 means no display was ever recorded, so the first prompt is allowed
        // without reading remote config.
        val lastDisplayedTime = PrefsUtils.getLongPreference("prefs_app_updates_displayed", 0L)
        if (lastDisplayedTime == 0L) {
            return true
        }

        val config = FirebaseRemoteConfig.getInstance()
        val allowedDays = config.getLong("in_app_updates_display_interval_in_days")

        // Allowed again once the interval has passed since the last display (an interval of 0
        // always allows it). allowedDays is a Long, so the product is computed in Long: 3 days
        // gives 259,200,000 ms without Int overflow.
        return allowedDays == 0L || (lastDisplayedTime + allowedDays * DAY_IN_MS) <= System.currentTimeMillis()
    }

    private enum class AppUpdatePriority {
        HIGH,
        LOW;

        companion object {
            fun getPriority(priority: Int): AppUpdatePriority {
                return if (priority == 5) HIGH else LOW
            }
        }
    }

    companion object {
        /**
         * Callers pass these codes when they start the update flows; onActivityResult acts only on
         * the immediate code.
         */
        const val REQUEST_CODE_IMMEDIATE_APP_UPDATE: Int = 1
        const val REQUEST_CODE_FLEXIBLE_APP_UPDATE: Int = 2
        const val DAY_IN_MS = 86400000
    }
}
