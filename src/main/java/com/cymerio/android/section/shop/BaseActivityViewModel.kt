/*
 * An activity-level view model that Hilt builds from four qualified repositories and a
 * DataManager. It clears the stored customer and order history data when a session closes, and it
 * reports the authentication state held by DataManager.
 */
package com.cymerio.android.section.shop

import androidx.lifecycle.viewModelScope

import com.cymerio.android.content.DataManager
import com.cymerio.android.di.CustomerModule
import com.cymerio.android.di.HomeRepositoryModule
import com.cymerio.android.di.InboxMessageModule
import com.cymerio.android.di.OrderHistoryModule
import com.cymerio.android.repositories.customer.CustomerRepository
import com.cymerio.android.repositories.customer.orderhistory.OrderHistoryRepository
import com.cymerio.android.repositories.home.HomeRepository
import com.cymerio.android.repositories.inbox.InboxMessageRepository
import com.cymerio.android.ui.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class BaseActivityViewModel @Inject constructor
(
    @HomeRepositoryModule.HomeRepositoryDefault
    private val homeRepository: HomeRepository,
    @InboxMessageModule.InboxMessageRepositoryDefault
    private val inboxMessageRepository: InboxMessageRepository,
    @CustomerModule.CustomerRepositoryDefault
    private val customerRepository: CustomerRepository,
    @OrderHistoryModule.OrderHistoryRepositoryDefault
    private val orderHistoryRepository: OrderHistoryRepository,
    private val dataManager: DataManager
) : BaseViewModel() {

    // Both clears run one after the other in a single viewModelScope coroutine, so order history
    // is cleared only after the customer clearAll returns without throwing. This method returns
    // before either clear finishes.
    fun clearDataOnSessionClosed() {
        viewModelScope.launch{
            customerRepository.clearAll()
            orderHistoryRepository.clearAll()
        }

    }

    // Reads DataManager's flag on every call and keeps no copy of it here.
    fun isAuthenticated(): Boolean {
        return dataManager.isAuthenticated
    }

}
