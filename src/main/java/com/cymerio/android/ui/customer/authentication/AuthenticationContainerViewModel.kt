/*
 * Hilt-built view model for the authentication container. It holds the CustomerRepository chosen
 * by the CustomerRepositoryDefault qualifier plus the DataManager, and declares no members beyond
 * BaseViewModel's.
 */
package com.cymerio.android.ui.customer.authentication

import com.cymerio.android.content.DataManager
import com.cymerio.android.di.CustomerModule
import com.cymerio.android.repositories.customer.CustomerRepository
import com.cymerio.android.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AuthenticationContainerViewModel @Inject constructor(
    @CustomerModule.CustomerRepositoryDefault private val customerRepository: CustomerRepository,
    private val dataManager: DataManager
) : BaseViewModel()
