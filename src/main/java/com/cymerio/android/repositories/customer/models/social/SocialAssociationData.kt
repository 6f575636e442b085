package com.cymerio.android.repositories.customer.models.social

import com.cymerio.apicalls.models.CustomerLoginSocialResponseData
import java.io.Serializable

/**
 * Data class containing data required to associate social account with FD account
 * The parameters:
 * @param socialType - social network
 * @param socialAssociationId - social association id
 * @param email - user's email
 * @param associateWithPassword - true if we should try to associate social account with FD account using password
 * @param associateByEmail - true if we should try to associate social account with FD account using email confirmation
 */
data class SocialAssociationData(val socialType: Int,
                                 val socialAssociationId: Long,
                                 val email: String,
                                 val associateWithPassword: Boolean,
                                 val associateByEmail: Boolean): Serializable {

    companion object {
        /**
         * Creates an instance of [SocialAssociationData] using data from the social login API call
         */
        fun fromResponseData(apiResponse: CustomerLoginSocialResponseData): SocialAssociationData {
            // socialType and socialAssociationId come from the nested socialAccount, while the
            // email is taken from fdEmail on the response itself.
            val socialType = apiResponse.socialAccount.socialType
            val socialAssociationId = apiResponse.socialAccount.socialAssocId
            val fdEmail = apiResponse.fdEmail
            val actionRequired = apiResponse.actionRequired
            // Each flag is true only when the API value is exactly 1. Any other number gives
            // false, and both flags can be true or false at the same time.
            val associateWithPassword = actionRequired.linkPassword == 1
            val associateByEmail = actionRequired.linkEmail == 1
            return SocialAssociationData(socialType, socialAssociationId, fdEmail, associateWithPassword, associateByEmail)
        }
    }
}
