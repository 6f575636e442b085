/*
 * Exposes one LiveData stream per card operation: list, add, set default and delete. Each call
 * launches a coroutine in viewModelScope that collects a repository Flow of FdApiResource states
 * and writes each state into the matching MutableLiveData. Public getters expose read-only
 * LiveData, so only this class sets values. Nothing here cancels an earlier collection, so
 * repeated calls run side by side and all write to the same LiveData until viewModelScope is
 * cleared.
 */
package com.cymerio.android.ui.customer.cards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.di.CustomerModule
import com.cymerio.android.repositories.customer.CustomerRepository
import com.cymerio.android.repositories.customer.models.cards.CardDeleteData
import com.cymerio.android.repositories.customer.models.cards.CardSetDefaultData
import com.cymerio.android.repositories.customer.models.cards.CardsData
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.apicalls.models.CardAddResponseData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CardsViewModel @Inject constructor(
    @CustomerModule.CustomerRepositoryDefault
     private val repository: CustomerRepository) : BaseViewModel() {

    private val cardsLiveData: MutableLiveData<FdApiResource<CardsData>> = MutableLiveData()
    /**
     * Each private mutable and read-only pair refers to the same object; the read-only alias is
     * what the public getters return.
     */
    private val cardsResult: LiveData<FdApiResource<CardsData>> = cardsLiveData

    private val addCardLiveData: MutableLiveData<FdApiResource<CardAddResponseData>> = MutableLiveData()
    private val addCardResult: LiveData<FdApiResource<CardAddResponseData>> = addCardLiveData

    private val setDefaultLiveData: MutableLiveData<FdApiResource<CardSetDefaultData>> = MutableLiveData()
    private val setDefaultResult: LiveData<FdApiResource<CardSetDefaultData>> = setDefaultLiveData

    private val deleteLiveData: MutableLiveData<FdApiResource<CardDeleteData>> = MutableLiveData()
    private val deleteResult: LiveData<FdApiResource<CardDeleteData>> = deleteLiveData

    val addCardData: LiveData<FdApiResource<CardAddResponseData>>
        get() = addCardResult

    val cards: LiveData<FdApiResource<CardsData>>
        get() = cardsResult

    val deleteCard: LiveData<FdApiResource<CardDeleteData>>
        get() = deleteResult

    val setDefaultCard: LiveData<FdApiResource<CardSetDefaultData>>
        get() = setDefaultResult

    /**
     * Each emitted state, such as loading then success or error, replaces the previous value.
     * Assigning value directly works because viewModelScope runs on the main dispatcher.
     */
    fun deleteCard(id: Long) {
        viewModelScope.launch {
            repository.deleteCard(id)
                .collect {
                    deleteLiveData.value = it
                }
        }
    }

    fun setDefaultCard(id: Long) {
        viewModelScope.launch {
            repository.setDefaultCard(id)
                .collect {
                    setDefaultLiveData.value = it
                }
        }
    }

    fun addCard() {
        viewModelScope.launch {
            repository.addCard()
                .collect {
                    addCardLiveData.value = it
                }
        }
    }

    fun loadCards() {
        viewModelScope.launch {
            // cards is a property, yet each loadCards call starts a new collection of it.
            repository.cards
                .collect {
                    cardsLiveData.value = it
                }
        }
    }
}
