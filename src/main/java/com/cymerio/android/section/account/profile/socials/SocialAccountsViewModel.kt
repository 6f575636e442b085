/*
 * Builds the list of social networks shown on the account screen and marks which ones the customer
 * has linked. loadSocialAccounts fetches the customer details, pairs each configured network with
 * the customer's matching social account, and posts the rebuilt list. getSocialAccountPosition and
 * setSocialAssociation then look up and change entries in that same in-memory list, so they depend
 * on a completed load.
 */
package com.cymerio.android.section.account.profile.socials

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.content.DataManager
import com.cymerio.android.di.CustomerModule
import com.cymerio.android.repositories.customer.CustomerRepository
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.apicalls.models.CustomerDetailsResponseData
import com.cymerio.apicalls.models.SocialAccount
import com.cymerio.apicalls.models.SocialAccountExtended
import com.cymerio.apicalls.models.SocialNetwork
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SocialAccountsViewModel @Inject constructor(
    private val dataManager: DataManager,
    @CustomerModule.CustomerRepositoryDefault private val customerRepository: CustomerRepository
): BaseViewModel() {
    private var customerDetails: CustomerDetailsResponseData? = null
    /**
     * Is the same list instance each load posts, so it is rebuilt in place rather than replaced.
     */
    private val extendedAccounts = arrayListOf<SocialAccountExtended>()
    val socialNetworks: ArrayList<SocialNetwork>? get() = dataManager.socialNetworks
    private val socialAccountsData = MutableLiveData<List<SocialAccountExtended>>()
    val customerSocialAccounts: LiveData<List<SocialAccountExtended>> get() = socialAccountsData

    public fun hasPassword(): Boolean {
        return this.customerDetails?.customer?.hasPassword == 1;
    }

    public fun hasSavedCards(): Boolean {
        return this.customerDetails?.customer?.hasCards == 1;
    }

    public fun isUnconfirmed(): Boolean {
        return dataManager.isUnconfirmed
    }

    public fun loadSocialAccounts() {
        viewModelScope.launch {
            customerRepository.getCustomerDetails().collect {
                // Loading and error emissions are dropped, so observers receive only successful
                // results and are never told about failures.
                if (it.status != FdApiResource.Status.AVAILABLE) {
                    return@collect
                }

                customerDetails = it.data
                // Clearing before rebuilding stops a repeated load from adding duplicate entries.
                extendedAccounts.clear()
                // If the response carries no data, the list stays empty and an empty list is still
                // posted.
                customerDetails?.let { customerDetail ->
                    for (networkDetail in socialNetworks ?: arrayListOf<SocialNetwork>()) {
                        // Social type 4 is only listed when enabled in remote config
                        if (networkDetail.socialType == 4 &&
                            !FirebaseRemoteConfig.getInstance().getBoolean("sdk_emag_enabled")
                        ) {
                            continue
                        }
                        val extendedAccount = SocialAccountExtended()
                        extendedAccount.socialType = networkDetail.socialType
                        extendedAccount.name = networkDetail.name
                        var account: SocialAccount? = null

                        if (customerDetail.socialAccounts != null) {
                            // Only the first account with a matching type is used. For example,
                            // with networks of types 1 and 2 and one linked account of type 2, the
                            // result is type 1 unassociated followed by type 2 associated.
                            for (detailSocialAccount in customerDetail.socialAccounts!!) {
                                if (detailSocialAccount.socialType == networkDetail.socialType) {
                                    account = detailSocialAccount
                                    break
                                }
                            }
                        }

                        if (account != null) {
                            extendedAccount.associated = 1
                            extendedAccount.socialAssocId = account.socialAssocId
                            extendedAccount.email = account.email
                            extendedAccount.fullName = account.fullName
                        } else {
                            extendedAccount.associated = 0
                        }
                        extendedAccounts.add(extendedAccount)
                    }
                }
                // Posts the field itself, so later changes from setSocialAssociation modify the
                // list observers already hold.
                socialAccountsData.postValue(extendedAccounts)
            }
        }
    }

    public fun getSocialAccountPosition(socialType: Int): Int {
        // With an empty list the range 0..-1 has no elements and the method returns -1. In the
        // example above, type 2 is at position 1 and type 4 returns -1.
        for (position in 0..(this.extendedAccounts.size - 1)) {
            if (this.extendedAccounts[position].socialType == socialType) {
                return position
            }
        }
        return -1
    }

    /**
     * Changes only the first entry of that type and posts nothing, so observers are not notified
     * and must re-render on their own.
     */
    public fun setSocialAssociation(socialType: Int, associated: Int) {
        for (account in this.extendedAccounts) {
            if (account.socialType == socialType) {
                account.associated = associated
                break
            }
        }
    }
}
