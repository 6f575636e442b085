/*
 * Records when the profile onboarding was last shown by handing the timestamp write to a coroutine
 * in viewModelScope, so the caller returns at once and the work belongs to this view model's
 * lifetime.
 */
package com.cymerio.android.ui.listing.profile.start

import androidx.lifecycle.viewModelScope
import com.cymerio.android.di.ProductsListingRepositoryModule
import com.cymerio.android.repositories.listing.ProductsListingRepository
import com.cymerio.android.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileStartOnboardingViewModel @Inject constructor(
    @ProductsListingRepositoryModule.ProductsListingRepositoryDefault
    private val productsListingRepository: ProductsListingRepository,
) : BaseViewModel() {

    fun saveLastProfileOnboardingTimestamp() {
        viewModelScope.launch {
            ProfileStartOnboardingUtils.setOnboardingLastShownTimestamp()
        }
    }
}
