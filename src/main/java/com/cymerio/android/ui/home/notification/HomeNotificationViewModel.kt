/*
 * Publishes inbox messages to observers as LiveData, filling in a localized elapsed-time string on
 * each message before it is published, and forwards opened and seen events to the repository by
 * message id. loadInboxMessages collects the repository flow: mapLatest stamps each message using
 * formatElapsedTime, and onEach writes the resource into loadInboxMessagesResource, the one piece
 * of shared state. Observers of that LiveData get nothing until loadInboxMessages has been called.
 */
package com.cymerio.android.ui.home.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.content.DataManager
import com.cymerio.android.di.InboxMessageModule
import com.cymerio.android.repositories.inbox.InboxMessageRepository
import com.cymerio.android.repositories.inbox.data.InboxMessage
import com.cymerio.android.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Hilt supplies the repository bound under the InboxMessageRepositoryDefault qualifier, and the
 * DataManager that resolves localized string patterns.
 */
@HiltViewModel
class HomeNotificationViewModel @Inject constructor(
    @InboxMessageModule.InboxMessageRepositoryDefault private val inboxMessageRepository: InboxMessageRepository,
    private val dataManager: DataManager
) : BaseViewModel() {

    /**
     * Written only from the flow collected in viewModelScope, whose dispatcher is the main thread,
     * so setting value directly is allowed there.
     */
    private val loadInboxMessagesResource = MutableLiveData<FdApiResource<ArrayList<InboxMessage>>>()

    /**
     * ts is in epoch seconds, since it is compared with currentTimeMillis / 1000. If less than a
     * minute has passed, or ts lies in the future, minute_label is returned as it is: it has no
     * slot, so it reads "1 minute ago" both then and formatted for one minute.
     */
    private fun formatElapsedTime(ts: Long): String {
        var elapsedTime = dataManager.getLocalization(R.string.minute_label)

        // When ts is in the future this is negative, so every count below is zero or less and the
        // default label is kept.
        val elapsedSeconds = (System.currentTimeMillis()/1000) - ts

        // Integer division truncates, so 90000 s gives 1 day (day_label) and 259200 s gives 3 days
        // (days_2_4_label).
        val days = elapsedSeconds / (24 * 3600)
        if (days > 0) {
            val daysString = when {
                days == 1L -> dataManager.getLocalization(R.string.day_label)
                // One day uses day_label, two to four days use days_2_4_label, and five or more
                // use days_5_plus_label.
                days > 4 -> dataManager.getLocalization(R.string.days_5_plus_label)
                else -> dataManager.getLocalization(R.string.days_2_4_label)
            }

            // The count is passed as a String, so each label pattern needs a string placeholder
            // such as %s, because a %d would throw at format time.
            elapsedTime = String.format(daysString, days.toString())
        } else {
            // Only reached for under a day, so hours is between 0 and 23; for example, 7200 s
            // gives 2 and uses hours_label.
            val hours = elapsedSeconds / 3600
            if (hours > 0) {
                val hoursString = when {
                    hours == 1L -> dataManager.getLocalization(R.string.hour_label)
                    else -> dataManager.getLocalization(R.string.hours_label)
                }

                elapsedTime = String.format(hoursString, hours.toString())
            } else {
                // Between 0 and 59 here; 59 s gives 0 and keeps the default, while 150 s gives 2
                // and uses minutes_label.
                val minutes = elapsedSeconds / 60
                if (minutes > 0) {
                    val minutesString = when {
                        minutes == 1L -> dataManager.getLocalization(R.string.minute_label)
                        else -> dataManager.getLocalization(R.string.minutes_label)
                    }

                    elapsedTime = String.format(minutesString, minutes.toString())
                }
            }
        }

        return elapsedTime
    }

    /**
     * Returns the mutable instance itself, so callers observe the same object this class writes
     * to.
     */
    fun getLoadInboxMessagesResource() = loadInboxMessagesResource

    @ExperimentalCoroutinesApi
    fun loadInboxMessages() {
        viewModelScope.launch {
            // If a new emission arrives while an earlier one is still being formatted, mapLatest
            // cancels the earlier block.
            inboxMessageRepository.getInboxMessages().mapLatest { resource ->
                // Format time stamp.
                resource.data?.forEach { inboxMessage ->
                    inboxMessage.receivedAt?.let { receivedAt ->
                        inboxMessage.timeElapsedSinceUpdated = formatElapsedTime(
                            receivedAt.toLong()
                        )
                    }
                }
                // The same resource is returned, with its messages changed in place.
                resource
            }.onEach { resource ->
                loadInboxMessagesResource.value = resource
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Passes only the id; the repository's result is not observed here.
     */
    fun onInboxMessageOpened(inboxMessage: InboxMessage) {
        viewModelScope.launch {
            inboxMessageRepository.markMessageAsOpened(inboxMessage.id)
        }
    }

    /**
     * Same pattern as onInboxMessageOpened, calling the repository's seen call for this message's
     * id.
     */
    fun onInboxMessageSeen(inboxMessage: InboxMessage) {
        viewModelScope.launch {
            inboxMessageRepository.markMessageAsSeen(inboxMessage.id)
        }
    }

    companion object
}
