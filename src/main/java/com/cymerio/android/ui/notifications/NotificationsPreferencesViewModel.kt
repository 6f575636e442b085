/*
 * Backs the notification preferences screen: the UI passes UiAction values to sendUiAction, which
 * launches coroutines in viewModelScope that call the customer repository or the push-token
 * helpers. Screen state combines a local loading flag with the repository's
 * notificationPreferencesData flow and is exposed as uiState. Errors from sending a preference go
 * through a buffered channel exposed as uiEvents. Saving a push token uses a Firebase Messaging
 * task callback, not a coroutine.
 */
package com.cymerio.android.ui.notifications

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.cymerio.android.FdApplication
import com.cymerio.android.arch.DispatcherProvider
import com.cymerio.android.di.CustomerModule
import com.cymerio.android.ems.EmsUtils
import com.cymerio.android.pn.FdFirebaseMessagingService
import com.cymerio.android.pn.PnUtils
import com.cymerio.android.repositories.customer.CustomerRepository
import com.cymerio.android.repositories.customer.models.notificationspreferences.NotificationsPreferenceItem
import com.cymerio.android.repositories.customer.models.notificationspreferences.NotificationsPreferencesData
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.android.utils.extensions.handleResource
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Objects
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Hilt supplies the DispatcherProvider and the repository qualified by CustomerRepositoryDefault.
 * The dispatcher is used only to move the state and event flows onto the default dispatcher.
 */
@HiltViewModel
class NotificationsPreferencesViewModel @Inject constructor(
    dispatchers: DispatcherProvider,
    @CustomerModule.CustomerRepositoryDefault private val customerRepository: CustomerRepository,
) : BaseViewModel() {
    //region Ui State
    data class NotificationsPreferencesUiState(
        val notificationsPreferencesList: List<NotificationsPreferenceItem>?,
        val isLoading: Boolean = false
    )

    /**
     * Starts true, so the screen reads as loading until loadNotificationsPreferences reports
     * otherwise. It is the only source of isLoading in the combined state.
     */
    private val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /**
     * combine emits only after both flows have emitted once, then again whenever either changes.
     * The lambda's first parameter receives the loading flag. WhileSubscribed(5000) keeps the
     * upstream running for 5000 ms after the last subscriber leaves, so resubscribing within that
     * window does not restart it. Until the first combined value arrives, collectors see a null
     * list with isLoading true.
     */
    private val uiStateFlow: StateFlow<NotificationsPreferencesUiState> = loadingState
        .combine(customerRepository.notificationPreferencesData) { arePushNotificationsGrantedAndReady: Boolean, preferencesData: NotificationsPreferencesData ->
            NotificationsPreferencesUiState(
                notificationsPreferencesList = preferencesData.notificationsPreferencesList,
                isLoading = arePushNotificationsGrantedAndReady
            )
        }
        .flowOn(dispatchers.default())
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = NotificationsPreferencesUiState(
                notificationsPreferencesList = null,
                isLoading = true
            )
        )

    val uiState: StateFlow<NotificationsPreferencesUiState>
        get() = uiStateFlow
    //endregion

    //region Ui Event
    sealed interface UiEvent {
        data class OnShowErrorEvent(val errorMessage: String) : UiEvent
    }

    /**
     * With BUFFERED capacity, send suspends only once the buffer is full, so errors raised while
     * nothing collects are held until the screen collects. receiveAsFlow hands each event to just
     * one collector.
     */
    private val uiEventChannel = Channel<UiEvent>(Channel.BUFFERED)

    private val uiEventFlow: Flow<UiEvent> = uiEventChannel
        .receiveAsFlow()
        .flowOn(dispatchers.default())

    val uiEvents: Flow<UiEvent>
        get() = uiEventFlow
    //endregion

    //region Ui Action
    sealed interface UiAction {
        data class LoadNotificationsPreferencesUiAction(
            val arePushNotificationsGrantedOnAndReady: Boolean
        ) : UiAction

        data class SendNotificationPreferenceUiAction(
            val arePushNotificationsGrantedOnAndReady: Boolean,
            val code: String,
            val status: Boolean
        ) : UiAction

        data class SendSystemPushNotificationSettingUiAction(
            val arePushNotificationsGrantedOnAndReady: Boolean
        ) : UiAction

        data object RemovePushTokenUiAction : UiAction

        data object SavePushTokenUiAction : UiAction
    }

    fun sendUiAction(uiAction: UiAction) {
        // The system push setting is sent like a single preference, with code "push_notification"
        // and the permission flag as its status. Turning the permission off therefore sends status
        // false.
        when (uiAction) {
            is UiAction.LoadNotificationsPreferencesUiAction -> loadNotificationsPreferences(
                arePushNotificationsGrantedOnAndReady = uiAction.arePushNotificationsGrantedOnAndReady
            )
            is UiAction.SendNotificationPreferenceUiAction -> sendNotificationPreference(
                arePushNotificationsGrantedOnAndReady = uiAction.arePushNotificationsGrantedOnAndReady,
                code = uiAction.code,
                status = uiAction.status
            )
            is UiAction.SendSystemPushNotificationSettingUiAction -> sendNotificationPreference(
                arePushNotificationsGrantedOnAndReady = uiAction.arePushNotificationsGrantedOnAndReady,
                code = "push_notification",
                status = uiAction.arePushNotificationsGrantedOnAndReady
            )
            UiAction.RemovePushTokenUiAction -> {
                removePushToken()
            }

            UiAction.SavePushTokenUiAction -> {
                savePushToken()
            }
        }
    }
    //endregion

    //region Load Notifications Preferences
    private fun loadNotificationsPreferences(arePushNotificationsGrantedOnAndReady: Boolean) {
        // Each call starts a new collector, and concurrent collectors all write loadingState.
        // Loading mirrors the repository's flag, and both success and error clear it. The fetched
        // data is not read here; the list reaches the screen only through
        // notificationPreferencesData.
        viewModelScope.launch {
            customerRepository
                .loadNotificationsPreferences(arePushNotificationsGrantedOnAndReady = arePushNotificationsGrantedOnAndReady)
                .collect { flowResource ->
                    flowResource.handleResource(
                        onLoading = { isLoading: Boolean, _ ->
                            loadingState.value = isLoading
                        },
                        onSuccess = { _, _, _ ->
                            loadingState.value = false
                        },
                        onError = { _, _ ->
                            loadingState.value = false
                        }
                    )
                }
        }
    }
    //endregion

    //region Send Notifications Preferences
    private fun sendNotificationPreference(
        arePushNotificationsGrantedOnAndReady: Boolean,
        code: String,
        status: Boolean
    ) {
        // Only errors are handled, by queuing their message as an OnShowErrorEvent. Loading and
        // success emissions are ignored.
        viewModelScope.launch {
            customerRepository
                .sendNotificationsPreferences(
                    arePushNotificationsGrantedOnAndReady = arePushNotificationsGrantedOnAndReady,
                    code = code,
                    status = status
                )
                .collect { flowResource ->
                    flowResource.handleResource(
                        onError = { error, _ ->
                            uiEventChannel.send(UiEvent.OnShowErrorEvent(error.message))
                        }
                    )
                }
        }
    }
    //endregion

    //region Push Notifications
    private fun removePushToken() {
        viewModelScope.launch {
            // Nothing is cleared when the stored token is null or empty.
            val token = PnUtils.getPnToken()
            if (!token.isNullOrEmpty()) {
                // Clear the stored push tokens
                PnUtils.setPnToken(null)
                EmsUtils.setToken(null)
            }
        }
    }

    private fun savePushToken() {
        // The listener runs once the token task completes, whether it succeeded or failed.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(::onPushTokenReceived)
    }

    private fun onPushTokenReceived(getTokenTask: Task<String>) {
        // Channels are created before the success check, so they are created even when token
        // retrieval fails.
        FdFirebaseMessagingService.createNotificationChannels(FdApplication.getAppInstance())
        if (getTokenTask.isSuccessful) {
            // requireNonNull throws NullPointerException if a successful task yields a null
            // result.
            val token: String = Objects.requireNonNull(getTokenTask.result)
            EmsUtils.setToken(token)
            // EmsUtils receives the token on every success. PnUtils receives it only while
            // isPushTokenSent is false and the token is non-empty, and setPnToken is called from a
            // coroutine in viewModelScope.
            if (!PnUtils.isPushTokenSent() && !TextUtils.isEmpty(token)) {
                viewModelScope.launch {
                    PnUtils.setPnToken(token)
                }
            }
        }
    }
    //endregion
}
