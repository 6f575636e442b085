/*
 * Shows the terms-and-conditions step after a social sign-in: the user must accept the terms to
 * continue and may also opt into a newsletter. onViewCreated binds the layout, loads the logo and
 * the clickable terms and policy subtitle, wires the two toggles and the continue button, then
 * observes the view model's login, loading and error events. Continue reads the social token and
 * type that newInstance stored in the arguments, then either opens a newsletter opt-in screen or
 * asks the view model to log in. A successful login is reported to the flow listener.
 */
package com.cymerio.android.ui.customer.authentication.termsandcond

import android.os.Bundle
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.viewModels
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.content.DataManager
import com.cymerio.android.databinding.AuthenticationTermsAndConditionsFragmentBinding
import com.cymerio.android.extensions.setOnUserCheckedChangeListener
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.ui.customer.authentication.AuthenticationContainerFlowListener
import com.cymerio.android.ui.customer.authentication.config.AuthenticationConfigHelper
import com.cymerio.android.ui.customer.authentication.social.AuthenticationSocialNetworksViewModel
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.models.CustomerLoginSocialResponseData
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AuthenticationTermsAndConditionsFragment : Hilt_AuthenticationTermsAndConditionsFragment() {

    private val viewModel: AuthenticationSocialNetworksViewModel by viewModels()
    /**
     * Every view model call in this class goes through this getter, which just returns the lazily
     * created viewModel.
     */
    private val getViewModel: AuthenticationSocialNetworksViewModel get() = viewModel
    private lateinit var viewBinding: AuthenticationTermsAndConditionsFragmentBinding
    /**
     * Assigned only in checkFragmentListenerImplementation; the click spans, the continue button
     * and the login observer all read it, so that hook must run before any of them fire.
     */
    private lateinit var fragmentListener: AuthenticationContainerFlowListener

    override fun onGetFragmentLayoutId(): Int {
        return R.layout.authentication_terms_and_conditions_fragment
    }

    override fun checkFragmentListenerImplementation() {
        // The cast throws ClassCastException if the host listener does not implement
        // AuthenticationContainerFlowListener.
        this.fragmentListener = getFragmentListener() as AuthenticationContainerFlowListener
    }

    override fun onGetActionBarMode(): Int {
        return 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to requireContentRoot() rather than the view parameter, and must run before the
        // three setup calls, which all read viewBinding.
        this.viewBinding = AuthenticationTermsAndConditionsFragmentBinding.bind(requireContentRoot())
        setData()
        setupListeners()
        observeViewModel()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Android calls this after onViewCreated, once the toggles have their restored checked
        // states, so the button's enabled state and label are set again from those toggles.
        updateContinueButton(viewBinding.swAuthTermsAndConditionsAcceptTermsToggle.isChecked())
        updateContinueButtonText(viewBinding.swAuthTermsAndConditionsActivateNewsletterToggle.isChecked())
    }

    private fun observeViewModel() {
        getViewModel.onLoginSuccessWithSocialEvent.observe(viewLifecycleOwner, object : FdApiResourceObserver<CustomerLoginSocialResponseData>() {
            override fun onAvailable(data: CustomerLoginSocialResponseData, updating: Boolean) {
                // Passes the customer's email and the merged cart to the flow listener; the third
                // argument is always null here.
                fragmentListener.onLoginSuccessWithSocial(data.customer.email, data.mergedCart, null)
            }

            override fun onUnavailable(loading: Boolean) {
            }

            override fun onError(error: FdApiError) {
            }
        })
        getViewModel.onShowLoadingLoginEvent.observe(viewLifecycleOwner, object : FdApiResourceObserver<Any>() {
            override fun onAvailable(data: Any, updating: Boolean) {
                // Even when data is present, the updating flag decides whether the button shows
                // its loading state.
                if (updating) {
                    viewBinding.btnAuthTermsAndConditionsContinue.startLoading()
                } else {
                    viewBinding.btnAuthTermsAndConditionsContinue.stopLoading()
                }
            }

            override fun onUnavailable(loading: Boolean) {
                if (loading) {
                    viewBinding.btnAuthTermsAndConditionsContinue.startLoading()
                } else {
                    viewBinding.btnAuthTermsAndConditionsContinue.stopLoading()
                }
            }

            // An error only stops the button's loading state; any message comes from
            // onShowErrorEvent below.
            override fun onError(error: FdApiError) {
                viewBinding.btnAuthTermsAndConditionsContinue.stopLoading()
            }
        })
        // showPopup decides between a modal popup with an OK button and a plain message; both show
        // the localized errorMessage.
        getViewModel.onShowErrorEvent.observe(viewLifecycleOwner) { errorInfoWrapper ->
            if (errorInfoWrapper.showPopup) {
                requireBaseActivity().showPopUp(
                    1001,
                    null,
                    DataManager.getInstance().getLocalization(errorInfoWrapper.errorMessage),
                    true,
                    R.string.popup_button_ok
                )
            } else {
                requireBaseActivity().showMessage(DataManager.getInstance().getLocalization(errorInfoWrapper.errorMessage))
            }
        }
    }

    private fun updateContinueButton(isEnabled: Boolean) {
        viewBinding.btnAuthTermsAndConditionsContinue.setEnabled(isEnabled)
    }

    private fun updateContinueButtonText(toggleActivateNewsletterChecked: Boolean) {
        // For example, with insistOnNewsletter() true and the newsletter toggle off, the label
        // becomes continue-without-newsletter; every other combination shows the plain continue
        // label.
        if (toggleActivateNewsletterChecked || !AuthenticationConfigHelper.insistOnNewsletter()) viewBinding.btnAuthTermsAndConditionsContinue.setTextKey(R.string.auth_terms_continue) else viewBinding.btnAuthTermsAndConditionsContinue.setTextKey(R.string.auth_terms_continue_without_newsletter)
    }

    private fun setupListeners() {
        viewBinding.swAuthTermsAndConditionsActivateNewsletterToggle.setOnUserCheckedChangeListener { _, isChecked -> updateContinueButtonText(isChecked) }
        viewBinding.swAuthTermsAndConditionsAcceptTermsToggle.setOnUserCheckedChangeListener { _, isChecked -> updateContinueButton(isChecked) }
        viewBinding.btnAuthTermsAndConditionsContinue.setOnClickListener { v -> onContinueClicked(v) }
    }

    private fun setData() {
        // The logo is loaded only when the config gives a URL; if loading fails,
        // customer_ic_account_logo is shown instead.
        val imageUrl: String? = AuthenticationConfigHelper.getAuthenticationWelcomeImageUrl()
        if (imageUrl != null) {
            FdImageLoader.with(viewBinding.authTermsAndConditionsLogo)
                .load(imageUrl)
                .error(R.drawable.customer_ic_account_logo).into(viewBinding.authTermsAndConditionsLogo)
        }
        val termsListener: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                fragmentListener.onGoToTermsScreen()
            }
        }
        val policyListener: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                fragmentListener.onGoToPrivacyPolicyScreen()
            }
        }
        // The localized subtitle and the two spans go to highLightBetweenPercent, terms span first
        // and policy span second.
        FormattingUtils.highLightBetweenPercent(
            viewBinding.tvSwAuthTermsAndConditionsAcceptTermsToggleSubtitle,
            dataManager.getLocalization(R.string.auth_terms_accept_subtitle),
            listOf<CharacterStyle>(termsListener, policyListener), false
        )
    }

    private fun onContinueClicked(view: View) {
        // This check holds even though the button is disabled while the terms toggle is off.
        if (!viewBinding.swAuthTermsAndConditionsAcceptTermsToggle.isChecked()) return
        val accessToken = requireArguments().getString(ARGUMENT_SOCIAL_TOKEN)
        // If the arguments hold no token, the click does nothing.
        if (accessToken != null) {
            // Bundle.getInt returns 0 when the key is absent.
            val socialType: Int = requireArguments().getInt(ARGUMENT_SOCIAL_TYPE)
            val isNewsletterActivated = viewBinding.swAuthTermsAndConditionsActivateNewsletterToggle.isChecked()
            // For example, with the newsletter toggle off and insistOnNewsletter() true, the token
            // and type go to the opt-in screen and no login is started here.
            if (!isNewsletterActivated && AuthenticationConfigHelper.insistOnNewsletter()) {
                fragmentListener.onSocialTermsAndConditionsGoToNewsLetterOptInScreen(accessToken, socialType)
            } else {
                // The third argument is always true on this path, since the terms toggle was
                // checked above; the newsletter choice is passed as both the fourth and the fifth
                // argument.
                getViewModel.loginWithSocialNetwork(accessToken, socialType, true, isNewsletterActivated, isNewsletterActivated)
            }
        }
    }

    companion object {
        private const val ARGUMENT_SOCIAL_TOKEN = "argSocialToken"
        private const val ARGUMENT_SOCIAL_TYPE = "argSocialType"
        /**
         * Stores the token and type in the arguments Bundle, which onContinueClicked reads back
         * when continue is pressed.
         */
        fun newInstance(socialToken: String, socialType: Int): AuthenticationTermsAndConditionsFragment {
            val fragment = AuthenticationTermsAndConditionsFragment()
            val bundle = Bundle()
            bundle.putString(ARGUMENT_SOCIAL_TOKEN, socialToken)
            bundle.putInt(ARGUMENT_SOCIAL_TYPE, socialType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
