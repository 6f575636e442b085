/*
 * Hosts the whole sign-in and registration flow inside a bottom sheet, swapping child screens in
 * one container and recording each swap on the child back stack. Child screens report their
 * outcome through the AuthenticationContainerFlowListener callbacks, and each callback either
 * pushes the next screen or ends the sheet. Social sign-in results arrive as events from the
 * social networks view model and are routed into the same callbacks. Every exit posts a fragment
 * result under AUTHENTICATION_REQUEST_KEY, either with the customer data or with only the canceled
 * flag, before the sheet is dismissed.
 */
package com.cymerio.android.ui.customer.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.cymerio.android.BaseFragment
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.content.DataManager
import com.cymerio.android.content.EspressoTestsUtils
import com.cymerio.android.databinding.AuthenticationContainerFragmentBottomSheetBinding
import com.cymerio.android.section.account.InformationFragment
import com.cymerio.android.section.account.social.SocialAssociateFragment
import com.cymerio.android.social.EmagManager
import com.cymerio.android.ui.customer.authentication.config.AuthenticationConfigHelper
import com.cymerio.android.ui.customer.authentication.email.AuthenticationEmailInputFragment
import com.cymerio.android.ui.customer.authentication.login.AuthenticationLoginPasswordInputFragment
import com.cymerio.android.ui.customer.authentication.newsletter.AuthenticationNewsletterSubscriptionFragment
import com.cymerio.android.ui.customer.authentication.register.AuthenticationRegisterPasswordInputFragment
import com.cymerio.android.ui.customer.authentication.register.AuthenticationRegisterPromoteEmagFragment
import com.cymerio.android.ui.customer.authentication.resetpassword.AuthenticationResetPasswordFragment
import com.cymerio.android.ui.customer.authentication.resetpassword.AuthenticationResetPasswordSuccessFragment
import com.cymerio.android.ui.customer.authentication.social.AuthenticationSocialNetworksViewModel
import com.cymerio.android.ui.customer.authentication.termsandcond.AuthenticationTermsAndConditionsFragment
import com.cymerio.android.utils.IntentUtils
import com.cymerio.android.utils.SettingsUtils
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.isVisible
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.android.utils.extensions.visible
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.models.CustomerLoginSocialResponseData
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AuthenticationContainerFragment : Hilt_AuthenticationContainerFragment<AuthenticationContainerFragmentBottomSheetBinding>(),
    AuthenticationContainerFlowListener {

    private val containerViewModel: AuthenticationContainerViewModel by viewModels()
    private val socialViewModel: AuthenticationSocialNetworksViewModel by viewModels()

    override fun forceRoundedCornersWhenExpanded(): Boolean {
        return true
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AuthenticationContainerFragmentBottomSheetBinding get() {
        return AuthenticationContainerFragmentBottomSheetBinding::inflate
    }

    /**
     * Alias for socialViewModel, so all social calls and observers in this fragment share the one
     * view model instance.
     */
    private val socialNetworksViewModel: AuthenticationSocialNetworksViewModel
        get() = this.socialViewModel

    override fun isDimEnabled(): Boolean {
        return false
    }

    override fun isDraggable() = false

    override fun isShowFull(): Boolean {
        return true
    }

    private val isStartEmagLogin: Boolean
        get() {
            // Missing arguments or a missing key both yield false, so only newInstanceForEmagLogin
            // starts the direct eMag path.
            val args = arguments
            return args?.getBoolean(ARG_START_EMAG_LOGIN_KEY) ?: false
        }

    override fun onBackPressed(): Boolean {
        // Gives the top child screen the first chance to consume Back; the container only pops,
        // cancels or closes when that screen returns false. With two or more entries the call
        // always returns true, and the screen below becomes visible again.
        return if (childFragmentManager.backStackEntryCount > 1) {
            (childFragmentManager.fragments.last() as BaseFragment).takeIf {
                !it.onBackPressed()
            }?.let {
                childFragmentManager.popBackStack()
            }

            true
        } else if (childFragmentManager.backStackEntryCount == 1) {
            // On the first screen an unconsumed Back ends the flow, so the canceled result is
            // posted before the sheet's own back handling runs.
            if (!(childFragmentManager.fragments.last() as BaseFragment).onBackPressed()) {
                sendCanceledResult()
                super.onBackPressed()
            } else {
                true
            }
        } else {
            // No entries exist when the sheet was opened on the direct eMag path, because no child
            // screen was pushed.
            sendCanceledResult()
            super.onBackPressed()
        }
    }

    override fun onCancelAssociation() {
        cancelAndDismiss()
    }

    override fun onEmailAssociated() {
        cancelAndDismiss()
    }

    /**
     * Chooses the registration screen for an unknown email. Test runs choose by the
     * EspressoTestsUtils flag alone; otherwise the eMag promotion is shown only when the config
     * enables it and the eMag network is available, and each choice logs its own analytics action.
     */
    override fun onEmailDoesNotExist(email: String) {
        if (EspressoTestsUtils.isTestRunning) {
            if (EspressoTestsUtils.isTestForRegisterWithEmag) {
                showFragment(AuthenticationRegisterPromoteEmagFragment.newInstance())
            } else {
                showFragment(AuthenticationRegisterPasswordInputFragment.newInstance(email))
            }
        } else if (AuthenticationConfigHelper.isPromoteEmagEnabled() && socialNetworksViewModel.isEmagSocialNetworkAvailable()) {
            AuthenticationAnalytics.onRegisterWithEmagAction()
            showFragment(AuthenticationRegisterPromoteEmagFragment.newInstance())
        } else {
            AuthenticationAnalytics.onRegisterWithPasswordAction()
            showFragment(AuthenticationRegisterPasswordInputFragment.newInstance(email))
        }
    }

    override fun onEmailExists(email: String) {
        showFragment(AuthenticationLoginPasswordInputFragment.newInstance(email))
    }

    override fun onGoToPrivacyPolicyScreen() {
        // Tagged through showFragmentWithPadding, so the information screen keeps its top padding
        // after back stack changes.
        val informationFragment = InformationFragment.newInstanceAndHideBackAndTitle(
            false,
            resources.getString(R.string.register_dialog_text_privacy_policy),
            resources.getString(R.string.text_privacy_policy),
            "PrivacyPolicy",
            null
        )
        showFragmentWithPadding(informationFragment)
    }

    override fun onGoToTermsScreen() {
        val informationFragment = InformationFragment.newInstanceAndHideBackAndTitle(
            false,
            resources.getString(R.string.register_dialog_text_terms_service),
            resources.getString(R.string.text_terms_service),
            "TermsOfUse",
            null
        )
        showFragmentWithPadding(informationFragment)
    }

    /**
     * A null isFromSmartLock is stored as false by finishWithResult.
     */
    override fun onLoginSuccessWithPassword(
        email: String?,
        mergedCart: Boolean,
        password: String?,
        isFromSmartLock: Boolean?
    ) {
        finishWithResult(email, mergedCart, password, isFromSmartLock)
    }

    /**
     * Social sign-in never sets the smart lock flag.
     */
    override fun onLoginSuccessWithSocial(
        email: String?,
        mergedCart: Boolean,
        password: String?
    ) {
        finishWithResult(email, mergedCart, password, false)
    }

    override fun onLoginWithPasswordGoToResetPassword() {
        // Prefills the reset screen with the last email kept in SettingsUtils, not the email typed
        // on the current screen.
        val lastUsedEmail = SettingsUtils.getLastUsedEmail()
        showFragment(AuthenticationResetPasswordFragment.newInstance(lastUsedEmail))
    }

    /**
     * Treated as a social sign-in, so the password is passed on and the smart lock flag is false.
     */
    override fun onPasswordAssociated(email: String?, mergedCart: Boolean, password: String) {
        onLoginSuccessWithSocial(email, mergedCart,  password);
    }

    override fun onPopupButtonClicked(dialogId: Int, btnIndex: Int, itemsInfo: Bundle?): Boolean {
        var ret = false

        // Dialog 1003 is always reported as handled, whichever button was pressed; only the first
        // button opens the developer options screen. Any other id goes to the base class.
        when (dialogId) {
            1003 -> {
                if (btnIndex == 0) {
                    IntentUtils.showDeveloperOptionsScreen(requireActivity())
                }
                ret = true
            }
            else -> {
                ret = super.onPopupButtonClicked(dialogId, btnIndex, itemsInfo)
            }
        }

        return ret
    }

    override fun onRegisterGoToNewsLetterOptInScreen(email: String, password: String) {
        showFragment(AuthenticationNewsletterSubscriptionFragment.newInstance(email, password))
    }

    override fun onRegisterSuccessWithPassword(email: String?, mergedCart: Boolean, password: String?) {
        finishWithResult(email, mergedCart, password, false)
    }

    override fun onResetPasswordSuccess(email: String) {
        // The back handling runs first so the reset screen is popped when it does not consume
        // Back, and the success screen then takes its place instead of stacking on top of it.
        this.onBackPressed()
        showFragment(AuthenticationResetPasswordSuccessFragment.newInstance(email))
    }

    override fun onSocialGoToRegisterWithEmagScreen() {
        AuthenticationAnalytics.onRegisterWithEmagAction()
        showFragment(AuthenticationRegisterPromoteEmagFragment.newInstance())
    }

    override fun onSocialGoToSocialAssociationScreen(
        data: CustomerLoginSocialResponseData
    ) {
        showFragment(
            SocialAssociateFragment.newInstanceAndHideActionBack(
                data
            )
        )
    }

    override fun onSocialGoToTermsAndConditionsScreen(socialToken: String, socialType: Int) {
        showFragment(AuthenticationTermsAndConditionsFragment.newInstance(socialToken, socialType))
    }

    override fun onSocialTermsAndConditionsGoToNewsLetterOptInScreen(
        socialToken: String,
        socialType: Int
    ) {
        showFragment(
            AuthenticationNewsletterSubscriptionFragment.newInstance(
                socialToken,
                socialType
            )
        )
    }

    /**
     * Either starts the eMag account connection at once with staticView shown and no child screen
     * pushed, or starts the usual flow at the email input screen. Listeners and observers are
     * registered after this choice.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AuthenticationAnalytics.onAuthenticationStart()

        if(isStartEmagLogin && socialNetworksViewModel.isEmagSocialNetworkAvailable()) {
            EmagManager.connectSocialAccount(this.requireBaseActivity(), socialNetworksViewModel)
            viewBinding.staticView.visible()
        } else {
            viewBinding.staticView.gone()
            showFragment(AuthenticationEmailInputFragment.newInstance())
        }

        setupListeners()
        observeEvents()
    }

    /**
     * Pushes a child screen with no tag and no padding. Each call adds a back stack entry, which
     * also updates the Back and Close buttons through onBackStackChanged.
     */
    private fun showFragment(fragment: BaseFragment) {
        // The first pushed screen hides staticView left visible by the direct eMag path.
        viewBinding.staticView.apply {
            if (this.isVisible) {
                this.gone()
            }
        }

        viewBinding.flAuthenticationFlowContainer.setPadding(0, 0, 0, 0)
        childFragmentManager.beginTransaction()
            .replace(viewBinding.flAuthenticationFlowContainer.id, fragment)
            .addToBackStack("")
            .commit()
    }

    /**
     * The "hasPadding" tag is what onBackStackChanged checks, so this screen gets the top padding
     * again when the user returns to it.
     */
    private fun showFragmentWithPadding(fragment: BaseFragment) {
        viewBinding.staticView.apply {
            if (this.isVisible) {
                this.gone()
            }
        }

        childFragmentManager.beginTransaction()
            .replace(viewBinding.flAuthenticationFlowContainer.id, fragment, "hasPadding")
            .addToBackStack("")
            .commit()
        // Sets the padding right away as well, without waiting for the back stack listener.
        val padding = resources.getDimensionPixelSize(R.dimen.dp_16)
        viewBinding.flAuthenticationFlowContainer.setPadding(0, padding, 0, 0)
    }

    /**
     * Observers use viewLifecycleOwner, so they stop when the view is destroyed and are registered
     * again with a new view.
     */
    private fun observeEvents() {
        // A failed eMag flow ends the sheet with the canceled result.
        socialNetworksViewModel.onEmagFlowFinishedErrorEvent.observe(viewLifecycleOwner) {
            sendCanceledResult()
            dismiss()
        }

        // Only successful responses are acted on; errors and unavailable states are ignored here,
        // and the loading indicator is driven by a separate event.
        socialNetworksViewModel.onLoginSuccessWithSocialEvent.observe(
            viewLifecycleOwner,
            object : FdApiResourceObserver<CustomerLoginSocialResponseData>() {
                override fun onAvailable(data: CustomerLoginSocialResponseData, updating: Boolean) {
                    onLoginSuccessWithSocial(data.customer.email, data.mergedCart,  null)
                }

                override fun onError(error: FdApiError) {
                }

                override fun onUnavailable(loading: Boolean) {
                }
            }
        )

        socialNetworksViewModel.onShowActionRequiredRegisterWithEmagEvent.observe(
            viewLifecycleOwner
        ) {
            onSocialGoToRegisterWithEmagScreen()
        }

        socialNetworksViewModel.onShowActionRequiredTermsAndConditionsEvent.observe(
            viewLifecycleOwner
        ) {
            // The token and network type are passed on so the terms screen and a later newsletter
            // screen can finish the social registration.
            onSocialGoToTermsAndConditionsScreen(it.socialToken, it.socialType)
        }

        socialNetworksViewModel.onShowActionRequiredAssociateEvent.observe(
            viewLifecycleOwner
        ) {
            onSocialGoToSocialAssociationScreen(it.initialCustomerSocialLoginResponseData)
        }

        // Errors show either a popup with id 1004 or a short message, using the localized text
        // from DataManager, and then always cancel and dismiss the sheet.
        socialNetworksViewModel.onShowErrorEvent.observe(viewLifecycleOwner) {
            if (it.showPopup) {
                requireBaseActivity().showPopUp(
                    1004, null,
                    DataManager.getInstance().getLocalization(it.errorMessage), true,
                    R.string.dialog_ok_button
                )
            } else {
                requireBaseActivity().showMessage(
                    DataManager.getInstance().getLocalization(it.errorMessage)
                )
            }

            sendCanceledResult()
            dismiss()
        }

        // The progress bar follows the resource state: available shows it only while updating,
        // unavailable shows it while loading, and an error hides it.
        socialNetworksViewModel.onShowLoadingLoginEvent.observe(
            viewLifecycleOwner,
            object : FdApiResourceObserver<Any>() {
                override fun onAvailable(data: Any, updating: Boolean) {
                    showLoading(updating)
                }

                override fun onUnavailable(loading: Boolean) {
                    showLoading(loading)
                }

                override fun onError(error: FdApiError) {
                    showLoading(false)
                }

            }
        )
    }

    /**
     * The back stack listener is what keeps the Back and Close buttons and the container padding
     * in line with the top screen.
     */
    private fun setupListeners() {
        viewBinding.btnCloseAuthenticationFlow.setOnClickListener { view ->
            handleCloseClick(view)
        }

        viewBinding.btnBackAuthenticationFlow.setOnClickListener { view ->
            handleBackClick(view)
        }

        childFragmentManager.addOnBackStackChangedListener {
            onBackStackChanged()
        }
    }

    private fun handleCloseClick(view: View) {
        // Close and Back both go through the dialog's back handling, and nothing happens when the
        // dialog is null.
        dialog?.onBackPressed()
    }

    private fun handleBackClick(view: View) {
        dialog?.onBackPressed()
    }
    private fun cancelAndDismiss() {
        sendCanceledResult()
        dismiss()
    }

    /**
     * Builds the success result and closes the sheet. The password key is written only when a
     * password is given, so readers must allow it to be missing, and this bundle never holds
     * ARG_CANCELED.
     */
    private fun finishWithResult(
        email: String?,
        mergedCart: Boolean,
        password: String?,
        isFromSmartLock: Boolean?
    ) {
        AuthenticationAnalytics.onAuthenticationSuccess()
        val result = Bundle()
        result.putString(ARG_CUSTOMER_EMAIL, email)
        result.putBoolean(ARG_MERGED_CART_KEY, mergedCart)
        if (password != null) result.putString(ARG_PASSWORD_KEY, password)
        result.putBoolean(ARG_IS_FROM_SMARTLOCK_KEY, isFromSmartLock ?: false)
        setFragmentResult(AUTHENTICATION_REQUEST_KEY, result)
        dismiss()
    }

    /**
     * Runs after each push or pop. A top screen with no tag, as added by showFragment, gets zero
     * padding, and one tagged "hasPadding" gets a 16 dp top padding.
     */
    private fun onBackStackChanged() {
        updateNavigationButtons(childFragmentManager.backStackEntryCount)

        if (childFragmentManager.fragments.lastOrNull()?.tag.isNullOrEmpty()) {
            viewBinding.flAuthenticationFlowContainer.setPadding(0, 0, 0, 0)
        } else {
            val padding = resources.getDimensionPixelSize(R.dimen.dp_16)
            viewBinding.flAuthenticationFlowContainer.setPadding(0, padding, 0, 0)
        }
    }

    /**
     * Posts the same request key as a success, carrying only the canceled flag set to true, so the
     * caller tells the two apart by that flag.
     */
    private fun sendCanceledResult() {
        val bundle = Bundle()
        bundle.putBoolean(ARG_CANCELED, true)
        setFragmentResult(AUTHENTICATION_REQUEST_KEY, bundle)
    }


    /**
     * One entry or fewer shows Close only; two or more show Back only. For example, after email
     * input and then password input the count is 2, so Back is shown.
     */
    private fun updateNavigationButtons(backStackEntryCount: Int) {
        val shouldShowClose = backStackEntryCount <= 1
        viewBinding.btnCloseAuthenticationFlow.setVisible(shouldShowClose)
        viewBinding.btnBackAuthenticationFlow.setVisible(!shouldShowClose)
    }

    private fun showLoading(showLoading: Boolean) {
        viewBinding.pbGeneralLogin.setVisible(showLoading)
    }

    companion object {

        /**
         * Tags for naming this sheet and its fragment; neither is used in the code shown.
         */
        const val TAG: String = "AuthenticationFlowBottomSheetDialog"
        const val AUTH_FRAGMENT_TAG: String = "AuthFragment"

        /**
         * Keys in the success bundle posted under AUTHENTICATION_REQUEST_KEY.
         */
        const val ARG_CUSTOMER_EMAIL: String = "argCustomerEmail"
        const val ARG_MERGED_CART_KEY: String = "argMergedCart"
        const val ARG_PASSWORD_KEY: String = "argPassword"
        const val ARG_IS_FROM_SMARTLOCK_KEY: String = "argIsFromSmartLock"
        /**
         * Read by isStartEmagLogin to pick the direct eMag start in onViewCreated.
         */
        const val ARG_START_EMAG_LOGIN_KEY: String = "argStartEmagLogin"
        const val AUTHENTICATION_REQUEST_KEY: String = "authenticateUser"
        const val ARG_CANCELED = "canceled"

        /**
         * Use this factory method to create a new instance of
         * this fragment in general case
         *
         * @return A new instance of AuthenticationContainerFragment.
         */
        @JvmStatic
        fun newInstance(): AuthenticationContainerFragment {
            return AuthenticationContainerFragment()
        }

        /**
         * Sets the eMag start flag. The direct eMag path still runs only when the eMag network is
         * available, and otherwise the usual email flow starts.
         */
        @JvmStatic
        fun newInstanceForEmagLogin(): AuthenticationContainerFragment {
            val fragment = AuthenticationContainerFragment()
            val args = Bundle().apply {
                putBoolean(ARG_START_EMAG_LOGIN_KEY, true)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
