/*
 * Callbacks through which authentication steps request the next screen or report a finished login,
 * registration or password reset. Each callback carries the email, password or social token that
 * the following step needs.
 */
package com.cymerio.android.ui.customer.authentication

import com.cymerio.android.section.account.social.SocialAssociateFragment
import com.cymerio.apicalls.models.CustomerLoginSocialResponseData

/**
 * Extending AssociateFragmentListener means every implementer must also handle the
 * SocialAssociateFragment callbacks.
 */
interface AuthenticationContainerFlowListener : SocialAssociateFragment.AssociateFragmentListener {
    fun onGoToPrivacyPolicyScreen()
    fun onGoToTermsScreen()

    fun onEmailDoesNotExist(email: String)
    fun onEmailExists(email: String)

    /**
     * Social sign-up carries the token and the integer social type through the terms and
     * newsletter steps, so the following step receives both.
     */
    fun onSocialGoToTermsAndConditionsScreen(socialToken: String, socialType: Int)
    fun onSocialGoToRegisterWithEmagScreen()
    fun onRegisterGoToNewsLetterOptInScreen(email: String, password: String)
    fun onSocialTermsAndConditionsGoToNewsLetterOptInScreen(socialToken: String, socialType: Int)

    /**
     * Email and password are nullable, so implementers must handle their absence. Only password
     * login adds isFromSmartLock, which is also nullable.
     */
    fun onLoginSuccessWithSocial(email: String?, mergedCart: Boolean, password: String?)
    fun onLoginSuccessWithPassword(email: String?, mergedCart: Boolean, password: String?, isFromSmartLock: Boolean?)
    fun onRegisterSuccessWithPassword(email: String?, mergedCart: Boolean, password: String?)

    fun onLoginWithPasswordGoToResetPassword()
    fun onResetPasswordSuccess(email: String)
    fun onSocialGoToSocialAssociationScreen(data: CustomerLoginSocialResponseData)
}
