/*
 * Decides whether an update check or an update retry may go ahead, and publishes each decision as
 * a Boolean LiveData backed by a private counter.
 */
package com.cymerio.android.ui.home.appupdate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cymerio.android.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AppUpdateViewModel @Inject constructor() :
    BaseViewModel() {

    /**
     * Starts at 1 and only grows, so checkForUpdates emits true on its first call and false on
     * every later call.
     */
    private var checkAttempts = 1
    private val mutableCheckForUpdates = MutableLiveData<Boolean>()
    val checkForUpdates: LiveData<Boolean> = mutableCheckForUpdates

    /**
     * The first two retryUpdate calls emit true and later calls emit false, while the counter
     * keeps falling below zero.
     */
    private var retriesLeft = 2
    private val mutableRetryUpdate = MutableLiveData<Boolean>()
    val retryUpdate: LiveData<Boolean> = mutableRetryUpdate

    fun checkForUpdates() {
        viewModelScope.launch {
            mutableCheckForUpdates.value = checkAttempts == 1
            checkAttempts++
        }
    }

    fun retryUpdate() {
        viewModelScope.launch {
            mutableRetryUpdate.value = retriesLeft > 0
            retriesLeft--
        }
    }
}
