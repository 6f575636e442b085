/*
 * Gives the shop section actions that reset cached data in the injected repositories. Each action
 * is launched in viewModelScope, so it is cancelled if the view model is cleared. Every method
 * returns at once, and nothing reports to the caller when the repository work has finished.
 */
package com.cymerio.android.section.shop

import androidx.lifecycle.viewModelScope
import com.cymerio.android.di.AiChatModule
import com.cymerio.android.di.CustomerModule
import com.cymerio.android.di.HomeRepositoryModule
import com.cymerio.android.di.InboxMessageModule
import com.cymerio.android.di.OrderHistoryModule
import com.cymerio.android.repositories.aichat.AiChatRepository
import com.cymerio.android.repositories.customer.CustomerRepository
import com.cymerio.android.repositories.customer.orderhistory.OrderHistoryRepository
import com.cymerio.android.repositories.home.HomeRepository
import com.cymerio.android.repositories.inbox.InboxMessageRepository
import com.cymerio.android.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ShopViewModel @Inject constructor(
    @HomeRepositoryModule.HomeRepositoryDefault private val homeRepository: HomeRepository,
    @InboxMessageModule.InboxMessageRepositoryDefault private val inboxMessageRepository: InboxMessageRepository,
    @CustomerModule.CustomerRepositoryDefault private val customerRepository: CustomerRepository,
    @OrderHistoryModule.OrderHistoryRepositoryDefault private val orderHistoryRepository: OrderHistoryRepository,
    @AiChatModule.AiChatRepositoryImpl private val aiChatRepository: AiChatRepository,
) : BaseViewModel() {

    /**
     * Both clears run in order in one coroutine. Order history is cleared only after
     * customerRepository.clearAll returns, and if that call throws, order history is left as it
     * was.
     */
    fun clearDataOnLogout() {
        viewModelScope.launch {
            customerRepository.clearAll()
            orderHistoryRepository.clearAll()
        }
    }

    /**
     * The caller is not told when the conversation has been invalidated.
     */
    fun invalidateAiChatLocalConversation() {
        viewModelScope.launch {
            aiChatRepository.invalidateLocalConversation()
        }
    }

    /**
     * Messages are invalidated before home elements, one after the other in the same coroutine.
     */
    fun invalidateHomeElements() {
        viewModelScope.launch {
            inboxMessageRepository.invalidateMessages()
            homeRepository.invalidateHomeElements()
        }
    }
}
