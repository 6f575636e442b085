/*
 * Shows the user's notification preferences and turns push notifications on or off. Push counts as
 * allowed only when three checks pass: the Android notification permission, the state of the
 * "channel_default" channel, and an app-level flag kept by PnUtils. onViewCreated binds the views,
 * registers both result launchers, starts collecting state and events, and then asks the view
 * model to load. Switching the push row goes through the permission request, a confirmation popup
 * or the system settings screen. Each path updates PnUtils and then sends isPushAllowed() to the
 * view model, computed again at the moment of sending.
 */
package com.cymerio.android.ui.notifications

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.controls.LoadingLayout
import com.cymerio.android.databinding.FragmentNotificationsPreferencesBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.pn.PnUtils
import com.cymerio.android.ui.notifications.NotificationsPreferencesViewModel.UiAction
import com.cymerio.android.utils.IntentUtils
import com.cymerio.android.utils.extensions.repeatOnStarted
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NotificationsPreferencesFragment
    : Hilt_NotificationsPreferencesFragment(),
        NotificationsPreferencesListener,
        LoadingLayout.LoadingLayoutRetryListener {

    companion object {
        fun newInstance(): NotificationsPreferencesFragment {
            return NotificationsPreferencesFragment()
        }
    }

    // Scoped to this fragment through viewModels, so the loaded state outlives view recreation.
    private val viewModel by viewModels<NotificationsPreferencesViewModel>()

    // Created with this fragment as its listener, so row clicks come back through
    // onNotificationPreferenceClick.
    private val adapter: NotificationsPreferencesAdapter = NotificationsPreferencesAdapter(this)

    // Both launchers stay null until onViewCreated registers them. The ?.launch calls do nothing
    // before that.
    private var permissionLauncher: ActivityResultLauncher<String>? = null
    private var settingsLauncher: ActivityResultLauncher<Intent>? = null

    // Set only in onViewCreated. renderUiState reads it, and it is called only from the collection
    // started there.
    private lateinit var viewBinding: FragmentNotificationsPreferencesBinding

    // On API 32 and lower the permission check is always true, so the result depends only on the
    // channel and the app flag.
    private fun isPushAllowed(): Boolean {
        val isPushChannelEnabled = PnUtils.isSysPushEnabled(requireContext(), "channel_default")
        val isPnPermissionEnabled = run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return@run ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            } else {
                return@run true
            }
        }
        val isAppPushEnabled = PnUtils.isAppPushEnabled()
        return isPushChannelEnabled && isPnPermissionEnabled && isAppPushEnabled
    }

    override fun onGetActionBarTitle(): String {
        return DataManager.getInstance().getLocalization(R.string.notification_preferences_title_key)
    }

    override fun onGetFragmentLayoutId(): Int {
        return R.layout.fragment_notifications_preferences
    }

    override fun onGetActionBarTitleAutoSize(): Boolean {
        return true
    }

    override fun onGetActionBarMode(): Int {
        return 2
    }

    override fun onGetActionBarFlags(): Int {
        return 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the content root from the base class rather than to the view passed in.
        viewBinding = FragmentNotificationsPreferencesBinding.bind(requireContentRoot())
        viewBinding.notificationPreferencesLl.setErrorListener(this)
        with(viewBinding.notificationsPreferencesRv) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            itemAnimator = DefaultItemAnimator().apply {
                // Rows updated through submitList are redrawn in place without the change fade.
                supportsChangeAnimations = false
            }
            adapter = this@NotificationsPreferencesFragment.adapter
        }

        // The granted value is ignored. enablePush checks the permission again itself, so a denial
        // ends in the open-settings popup 101.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            enablePush()
        }

        // The decision rests on the channel state that handleSystemSettingsResult reads again, not
        // on the returned result code.
        settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleSystemSettingsResult(result.resultCode)
        }

        // State and one-off events are collected in separate blocks, tied to the view lifecycle
        // rather than the fragment's.
        viewLifecycleOwner.repeatOnStarted({
            viewModel.uiState.collect { renderUiState(it) }
        }, {
            viewModel.uiEvents.collect { handleUiEvent(it) }
        })

        // The first load carries the current push status so the push row can be rendered to match.
        viewModel.sendUiAction(NotificationsPreferencesViewModel.UiAction.LoadNotificationsPreferencesUiAction(isPushAllowed()))

    }

    // While loading, only the spinner changes. The list is submitted only once loading ends, so a
    // loading state keeps the rows already shown.
    private fun renderUiState(uiState: NotificationsPreferencesViewModel.NotificationsPreferencesUiState) {
        if (uiState.isLoading) {
            viewBinding.notificationPreferencesLl.startLoading()
        } else {
            viewBinding.notificationPreferencesLl.stopLoading()
            adapter.submitList(uiState.notificationsPreferencesList)
        }
    }

    private fun handleUiEvent(uiEvent: NotificationsPreferencesViewModel.UiEvent) {
        when (uiEvent) {
            is NotificationsPreferencesViewModel.UiEvent.OnShowErrorEvent -> {
                // Blank error messages are dropped without showing anything.
                if (uiEvent.errorMessage.isNotBlank()) {
                    showMessage(uiEvent.errorMessage)
                }
            }
        }
    }

    // Needs both the permission and the channel. The app flag is read before setPushEnabled(true),
    // so the "settings_enabled" event fires only when the flag goes from false to true. For
    // example, permission granted, channel on and flag false leads to saving the token, reporting
    // true and sending analytics.
    private fun enablePush() {
        val isPushChannelEnabled = PnUtils.isSysPushEnabled(requireContext(), "channel_default")
        val isPnPermissionEnabled = run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return@run ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            } else {
                return@run true
            }
        }
        val isAppSettingPushEnabled = PnUtils.isAppPushEnabled()

        if (isPnPermissionEnabled && isPushChannelEnabled) {
            PnUtils.setPushEnabled(true)
            viewModel.sendUiAction(NotificationsPreferencesViewModel.UiAction.SavePushTokenUiAction)
            // Evaluated after the flag is set, so it reports true whenever both system checks
            // passed.
            viewModel.sendUiAction(NotificationsPreferencesViewModel.UiAction.SendSystemPushNotificationSettingUiAction(isPushAllowed()))
            if (!isAppSettingPushEnabled) {
                FdAppAnalytics.sendNotificationChanged("settings_enabled")
            }
        } else {
            // The localized feature name is inserted into the localized prompt format string.
            val text = String.format(dataManager.getLocalization(R.string.Generic_settings_prompt_text_key),
                    dataManager.getLocalization(R.string.Account_push_notifications_text_key))
            showPopUp(101, null, text, true, *arrayOf(R.string.Generic_settings_prompt_button_open_settings_title_key, R.string.Generic_settings_prompt_button_cancel_title_key))
        }
    }

    // Clears the flag first, so the status reported afterwards is always false. Token removal is
    // requested only if PnUtils records that a token was sent.
    private fun disablePush() {
        PnUtils.setPushEnabled(false)
        if (PnUtils.isPushTokenSent()) {
            viewModel.sendUiAction(NotificationsPreferencesViewModel.UiAction.RemovePushTokenUiAction)
        }
        viewModel.sendUiAction(NotificationsPreferencesViewModel.UiAction.SendSystemPushNotificationSettingUiAction(isPushAllowed()))
    }

    // Only the channel is checked here, not the permission. The reported isPushAllowed() can still
    // be false if the permission is missing.
    private fun handleSystemSettingsResult(resultCode: Int) {
        val isPushChannelEnabled = PnUtils.isSysPushEnabled(requireContext(), "channel_default")
        if (isPushChannelEnabled) {
            PnUtils.setPushEnabled(true)
            viewModel.sendUiAction(NotificationsPreferencesViewModel.UiAction.SavePushTokenUiAction)
            viewModel.sendUiAction(NotificationsPreferencesViewModel.UiAction.SendSystemPushNotificationSettingUiAction(isPushAllowed()))
            FdAppAnalytics.sendNotificationChanged("settings_enabled")
        } else {
            PnUtils.setPushEnabled(false)
            viewModel.sendUiAction(NotificationsPreferencesViewModel.UiAction.SendSystemPushNotificationSettingUiAction(isPushAllowed()))
            FdAppAnalytics.sendNotificationChanged("settings_canceled")
        }
    }

    // Dialog 102 comes from switching push off, and 101 comes from enablePush. Returning true
    // marks the click as handled, and other ids go to the base class.
    override fun onPopupButtonClicked(
            dialogId: Int,
            btnIndex: Int,
            info: Bundle?
    ): Boolean {
        when (dialogId) {
            102 -> {
                // Index 0 is the first option, popup_Push_Notifications_OK. Any other button
                // leaves push unchanged and resends the current status.
                if (btnIndex == 0) {
                    FdAppAnalytics.sendNotificationChanged("settings_disabled")
                    disablePush()
                } else {
                    viewModel.sendUiAction(NotificationsPreferencesViewModel.UiAction.SendSystemPushNotificationSettingUiAction(isPushAllowed()))
                }
                return true
            }
            101 -> {
                if (btnIndex == 0) {
                    // Opens the channel's system settings. The outcome arrives in
                    // handleSystemSettingsResult.
                    settingsLauncher?.launch(IntentUtils.getPushSettingsIntent(requireContext(), "channel_default"))
                } else {
                    // Cancelling the settings prompt forces the app flag off, so the reported
                    // status is false.
                    PnUtils.setPushEnabled(false)
                    FdAppAnalytics.sendNotificationChanged("settings_canceled")
                    viewModel.sendUiAction(NotificationsPreferencesViewModel.UiAction.SendSystemPushNotificationSettingUiAction(isPushAllowed()))
                }
                return true
            }
            else -> {
                return super.onPopupButtonClicked(dialogId, btnIndex, info)
            }
        }
    }

    //region NotificationsPreferencesListener
    override fun onNotificationPreferenceClick(isChecked: Boolean, preferenceCode: String) {
        // Only the push row is handled in the fragment. Every other code is forwarded with its new
        // checked value.
        if (preferenceCode == "push_notification") {
            if (isChecked) {
                // On API 33 and higher the permission is requested first, and the launcher
                // callback continues into enablePush whatever the answer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {  // TIRAMISU - Android API 33
                    permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    enablePush()
                }
            } else {
                // Confirmation is asked only when the channel is enabled. Otherwise nothing is
                // sent from here.
                val isPushChannelEnabled = PnUtils.isSysPushEnabled(requireContext(), "channel_default")
                if (isPushChannelEnabled) {
                    val textOptions = arrayOf(R.string.popup_Push_Notifications_OK, R.string.popup_Push_Notifications_Cancel)
                    showPopUp(102, R.string.popup_Push_Notifications_Title, R.string.popup_Push_Notifications_Text, false, *textOptions)
                }
            }
        } else {
            viewModel.sendUiAction(UiAction.SendNotificationPreferenceUiAction(isPushAllowed(), preferenceCode, isChecked))
        }
    }
    //endregion NotificationsPreferencesListener

    //region LoadingLayout.LoadingLayoutRetryListener
    override fun onLoadingRetry(loadingLayoutId: Int) {
        // Reloads with a freshly computed push status, the same as onErrorRetry.
        viewModel.sendUiAction(UiAction.LoadNotificationsPreferencesUiAction(isPushAllowed()))
    }
    //endregion LoadingLayout.LoadingLayoutRetryListener

    override fun onErrorRetry() {
        viewModel.sendUiAction(UiAction.LoadNotificationsPreferencesUiAction(isPushAllowed()))
    }
}
