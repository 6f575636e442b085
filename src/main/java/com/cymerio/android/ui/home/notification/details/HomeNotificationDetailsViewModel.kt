/*
 * Loads one inbox message from the repository on request and publishes the result as a one-shot
 * event for the details screen.
 */
package com.cymerio.android.ui.home.notification.details

import androidx.lifecycle.viewModelScope
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.di.InboxMessageModule
import com.cymerio.android.repositories.inbox.InboxMessageRepository
import com.cymerio.android.repositories.inbox.data.InboxMessage
import com.cymerio.android.ui.BaseViewModel
import com.hadilq.liveevent.LiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class HomeNotificationDetailsViewModel @Inject constructor(
    @InboxMessageModule.InboxMessageRepositoryDefault private val inboxMessageRepository: InboxMessageRepository
) : BaseViewModel() {

    // region LiveData
    val loadInboxMessageResource = LiveEvent<FdApiResource<InboxMessage>>()

    fun loadInboxMessage(messageId: String) {
        // Runs on the main thread in viewModelScope, so setting value is allowed and the load is
        // cancelled when the view model is cleared; each call starts its own load, and the last
        // one to finish is published.
        viewModelScope.launch {
            val result = inboxMessageRepository.getInboxMessage(messageId)
            loadInboxMessageResource.value = result
        }
    }
}
