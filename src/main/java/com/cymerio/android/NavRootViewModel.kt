/*
 * A Hilt view model that gets four repositories, each picked by its module's default qualifier,
 * and on a closed session wipes stored customer and order history data. The wipe runs in
 * viewModelScope, so it is cancelled if this view model is cleared before it finishes.
 */
package com.cymerio.android

import androidx.lifecycle.viewModelScope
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
class NavRootViewModel @Inject constructor(
    @HomeRepositoryModule.HomeRepositoryDefault private val homeRepository: HomeRepository,
    @InboxMessageModule.InboxMessageRepositoryDefault private val inboxMessageRepository: InboxMessageRepository,
    @CustomerModule.CustomerRepositoryDefault private val customerRepository: CustomerRepository,
    @OrderHistoryModule.OrderHistoryRepositoryDefault private val orderHistoryRepository: OrderHistoryRepository
) : BaseViewModel() {

    fun clearDataOnSessionClosed() {
        // Both clears run in one coroutine, one after the other: order history is cleared only
        // after the customer clear returns, and an exception from the first skips the second.
        viewModelScope.launch {
            customerRepository.clearAll()
            orderHistoryRepository.clearAll()
        }
    }
}
