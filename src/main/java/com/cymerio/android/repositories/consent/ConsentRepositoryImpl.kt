/*
 * Keeps the user's tracking permissions in an observable state flow that is filled from the
 * database and re-read after every database write. Save, accept-all and decline-all each run on
 * the IO dispatcher in the same order: write to the database, reload the list, push consent flags
 * to Google Analytics, the Facebook SDK and AppsFlyer, then log which choice was made. Toggling
 * changes only the in-memory tempIsActive value, and only saveTrackingPermissions writes it to the
 * database. The list stays empty until loadTrackingPermissions has run.
 */
package com.cymerio.android.repositories.consent

import com.facebook.FacebookSdk
import com.cymerio.android.arch.DispatcherProvider
import com.cymerio.android.content.DataManager
import com.cymerio.android.content.database.DbManager
import com.cymerio.android.content.preferences.PrefsUtils
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4
import com.cymerio.android.firebase.analytics.appsflyer.FdAppsFlyerAnalytics
import com.cymerio.android.repositories.consent.config.TrackingConsentConfigHelper
import com.cymerio.android.repositories.consent.data.TrackingPermission
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

class ConsentRepositoryImpl(
    private val dispatchers: DispatcherProvider,
    private val dbManager: DbManager,
    private val dataManager: DataManager
) : ConsentRepository {

    /**
     * This list is shared by every method here, and the consent updaters read it after each
     * refresh.
     */
    private val permissionsFlow =
        MutableStateFlow<List<TrackingPermission>>(emptyList())

    override val trackingPermissions: StateFlow<List<TrackingPermission>>
        get() = permissionsFlow

    override suspend fun loadTrackingPermissions() {
        withContext(dispatchers.io()) {
            // Permissions from the config are inserted before the read, so the refreshed list
            // includes them.
            dbManager.insertTrackingPermissionsFromConfig()
            refreshPermissions()
        }
    }

    override suspend fun toggleTrackingPermission(id: String) {
        // If another coroutine replaces the list between the read and the compareAndSet, the
        // toggle is recomputed on the newer list rather than overwriting it. An unknown id leaves
        // the list unchanged, so the loop still returns.
        while (true) {
            val old = permissionsFlow.value
            val updated = old.map {
                if (it.id == id)
                    it.copy(tempIsActive = !it.tempIsActive)
                else it
            }

            if (permissionsFlow.compareAndSet(old, updated))
                return
        }
    }

    override suspend fun saveTrackingPermissions() {
        withContext(dispatchers.io()) {
            // Stores each permission's tempIsActive value, not its isActive value, so toggles that
            // were never saved become the stored state here.
            dbManager.setTrackingPermissions(permissionsFlow.value.map { it to it.tempIsActive })
            refreshPermissions()
            // This must follow refreshPermissions, because the updaters decide from the isActive
            // values in the flow.
            applyConsentSettings()
            FdFirebaseAnalyticsGa4.logTrackingConsentHandled(
                FdAppAnalytics.TrackingConsentTouchPoint.TP_SAVE_PREF,
                permissionsFlow.value
            )
        }
    }

    override suspend fun acceptAllTrackingPermissions() {
        withContext(dispatchers.io()) {
            dbManager.setAllTrackingPermissionsActive(true)
            refreshPermissions()
            applyConsentSettings()
            FdFirebaseAnalyticsGa4.logTrackingConsentHandled(
                FdAppAnalytics.TrackingConsentTouchPoint.TP_ACCEPT_ALL,
                permissionsFlow.value
            )
        }
    }

    override suspend fun declineAllTrackingPermissions() {
        withContext(dispatchers.io()) {
            dbManager.setAllTrackingPermissionsActive(false)
            refreshPermissions()
            applyConsentSettings()
            FdFirebaseAnalyticsGa4.logTrackingConsentHandled(
                FdAppAnalytics.TrackingConsentTouchPoint.TP_DENY_ALL,
                permissionsFlow.value
            )
        }
    }

    private fun refreshPermissions() {
        while (true) {
            val old = permissionsFlow.value
            // The stored isActive value fills two constructor arguments. Localized text is null
            // when it has no translation.
            val fresh = dbManager.getTrackingPermissions().map {
                TrackingPermission(
                    it.id,
                    it.isActive,
                    it.isActive,
                    it.isHidden,
                    it.isReadOnly,
                    it.displayName.localize(),
                    it.purpose.localize(),
                    it.details.localize(),
                    it.lastChange
                )
            }

            if (permissionsFlow.compareAndSet(old, fresh))
                return
        }
    }

    // Returns null when the key is null or has no translation (lookup echoes the key back).
    private fun String?.localize(): String? {
        return this?.let {
            dataManager.getLocalization(it)
                .takeUnless { value -> value == it }
        }
    }

    private fun updateGoogleConsent() {
        // A flag is true only if a permission with exactly that id exists and is active. For
        // example, if no "ad_user_data" entry is present, adUserData is false.
        val adStorage = permissionsFlow.value.any {
            it.id == "ad_storage" && it.isActive
        }
        val analyticsStorage = permissionsFlow.value.any {
            it.id == "analytics_storage" && it.isActive
        }
        val adUserData = permissionsFlow.value.any {
            it.id == "ad_user_data" && it.isActive
        }
        val adPersonalization = permissionsFlow.value.any {
            it.id == "ad_personalization" && it.isActive
        }

        FdFirebaseAnalyticsGa4.setGoogleTrackingConsent(
            adStorage,
            analyticsStorage,
            adUserData,
            adPersonalization
        )
    }

    private fun updateFacebookConsent() {
        // Both default to true, so when Facebook tracking consent is not available both features
        // stay enabled whatever the list says.
        var isAutoTrack = true
        var isAdvCollect = true
        if (TrackingConsentConfigHelper.isFbTrackingConsentAvailable()) {
            isAutoTrack = permissionsFlow.value.any {
                it.id == "fb_auto_log" && it.isActive
            }
            isAdvCollect = permissionsFlow.value.any {
                it.id == "fb_advertiser" && it.isActive
            }
        }

        FacebookSdk.setAutoLogAppEventsEnabled(isAutoTrack)
        FacebookSdk.setAdvertiserIDCollectionEnabled(isAdvCollect)
    }

    private fun updateAppsFlyerState() {
        // When this remote config flag is false, AppsFlyer is not called at all and keeps its
        // current state.
        if (FirebaseRemoteConfig.getInstance().getBoolean("are_enabled_appsflyer_logs")) {
            val isActive = permissionsFlow.value.any {
                it.id == "appsflyer_log" && it.isActive
            }

            FdAppsFlyerAnalytics.setupAndStartOrStop(isActive)
        }
    }

    private fun applyConsentSettings() {
        // Records the helper's show-on-init count in preferences on every consent decision, before
        // the SDK flags are applied.
        PrefsUtils.setIntPreference(
            "prefs_tracking_consent_show_on_init_count",
            TrackingConsentConfigHelper.getShowOnInitCount()
        )
        updateGoogleConsent()
        updateFacebookConsent()
        updateAppsFlyerState()
    }
}
