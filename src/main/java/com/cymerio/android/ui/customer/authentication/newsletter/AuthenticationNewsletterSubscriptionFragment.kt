/*
 * Lets a user who is finishing sign-up choose, with a toggle, whether to subscribe to the
 * newsletter, and then completes either an email-and-password registration or a social-network
 * login. One of two factories stores the credentials in the fragment arguments, and the continue
 * button reads them back to pick the matching view model call. The loading events of both view
 * models are merged to drive the button's spinner, and their error events are merged into one
 * popup-or-message stream. Success events go to the container's flow listener, and onViewCreated
 * must create the binding before any setup step touches it.
 */
package com.cymerio.android.ui.customer.authentication.newsletter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.content.DataManager
import com.cymerio.android.databinding.AuthenticationNewsletterSubscriptionFragmentBinding
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.ui.customer.authentication.AuthenticationContainerFlowListener
import com.cymerio.android.ui.customer.authentication.config.AuthenticationConfigHelper
import com.cymerio.android.ui.customer.authentication.register.AuthenticationRegisterPasswordInputViewModel
import com.cymerio.android.ui.customer.authentication.social.AuthenticationSocialNetworksViewModel
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.models.CustomerLoginSocialResponseData
import com.cymerio.apicalls.models.CustomerRegisterResponseData
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AuthenticationNewsletterSubscriptionFragment : Hilt_AuthenticationNewsletterSubscriptionFragment() {

    private lateinit var viewBinding: AuthenticationNewsletterSubscriptionFragmentBinding
    /**
     * Set by checkFragmentListenerImplementation through an `as` cast, which throws
     * ClassCastException if getFragmentListener() returns an object of another type.
     */
    private lateinit var fragmentListener: AuthenticationContainerFlowListener
    /**
     * Both view models are scoped to this fragment by viewModels(), so they are dropped along with
     * it.
     */
    private val passwordInputViewModel: AuthenticationRegisterPasswordInputViewModel by viewModels()
    private val socialNetworksViewModel: AuthenticationSocialNetworksViewModel by viewModels()

    /**
     * Returns the same instance as passwordInputViewModel; the observers and the click handler use
     * this alias.
     */
    private val _passwordInputViewModel: AuthenticationRegisterPasswordInputViewModel
        get() = passwordInputViewModel

    private val _socialNetworkViewModel: AuthenticationSocialNetworksViewModel
        get() = socialNetworksViewModel

    override fun onGetActionBarMode(): Int {
        return 0
    }

    override fun onGetFragmentLayoutId(): Int {
        return R.layout.authentication_newsletter_subscription_fragment
    }

    override fun checkFragmentListenerImplementation() {
        fragmentListener = getFragmentListener() as AuthenticationContainerFlowListener
    }

    private fun bindViewModelObservers() {
        // Whichever view model emitted last sets the merged value, so the button reflects the most
        // recent loading event of either flow.
        val registerDataBindResult = MediatorLiveData<FdApiResource<Any>>().apply {
            addSource(_passwordInputViewModel.onShowLoadingLoginEvent) { setValue(it) }
            addSource(_socialNetworkViewModel.onShowLoadingLoginEvent) { setValue(it) }
        }

        registerDataBindResult.observe(viewLifecycleOwner, object : FdApiResourceObserver<Any>() {
            override fun onAvailable(data: Any, updating: Boolean) {
                // The spinner stays on while data is still updating and stops once the data is
                // final.
                if (updating) viewBinding.btnAuthNewsletterSubscriptionContinue.startLoading()
                else viewBinding.btnAuthNewsletterSubscriptionContinue.stopLoading()
            }

            override fun onUnavailable(loading: Boolean) {
                if (loading) viewBinding.btnAuthNewsletterSubscriptionContinue.startLoading()
                else viewBinding.btnAuthNewsletterSubscriptionContinue.stopLoading()
            }

            // Stopping the spinner on error lets the user press continue again.
            override fun onError(error: FdApiError) {
                viewBinding.btnAuthNewsletterSubscriptionContinue.stopLoading()
            }
        })

        // Errors are normalised to Pair(message, showPopup), and password-flow errors are always
        // marked false, so they never open a popup.
        MediatorLiveData<Pair<String, Boolean>>().apply {
            addSource(_passwordInputViewModel.onShowErrorEvent) { setValue(Pair(it, false)) }
            addSource(_socialNetworkViewModel.onShowErrorEvent) { setValue(Pair(it.errorMessage,
                it.showPopup)) }

        }.observe(
            viewLifecycleOwner
        ) {
            if (it.second) {
                // Only popup errors treat the text as a key for DataManager localization before
                // showing it.
                requireBaseActivity().showPopUp(
                    1001, null, DataManager.getInstance()
                        .getLocalization(
                            it.first
                        ), true, com.cymerio.android.R.string.action_ok
                )
            } else {
                // Inline messages are shown as received, without a localization lookup.
                requireBaseActivity().showMessage(it.first)
            }
        }

        _socialNetworkViewModel.onLoginSuccessWithSocialEvent.observe(
            viewLifecycleOwner,
            object :
                FdApiResourceObserver<CustomerLoginSocialResponseData?>() {
                // Passes the customer email and merged cart, and always null as the third
                // argument.
                override fun onAvailable(data: CustomerLoginSocialResponseData, updating: Boolean) {
                    fragmentListener.onLoginSuccessWithSocial(
                        data.customer.email,
                        data.mergedCart,
                        null
                    )
                }

                // Loading and errors for this flow are already handled by the merged streams
                // above.
                override fun onUnavailable(loading: Boolean) {
                }

                override fun onError(error: FdApiError) {
                }
            })

        _passwordInputViewModel.onRegisterSuccessWithEmailEvent.observe(
            viewLifecycleOwner,
            object :
                FdApiResourceObserver<Pair<CustomerRegisterResponseData, String>>() {
                override fun onAvailable(
                    data: Pair<CustomerRegisterResponseData, String>,
                    updating: Boolean
                ) {
                    val customer = data.first.customer
                    // A response without a customer is ignored, so no navigation happens and the
                    // screen stays as it is.
                    if (customer != null) {
                        // data.second is the string the view model paired with the response,
                        // passed on unchanged as the third argument.
                        fragmentListener.onRegisterSuccessWithPassword(
                            customer.email,
                            data.first.mergedCart,
                            data.second
                        )
                    }
                }

                override fun onUnavailable(loading: Boolean) {
                }

                override fun onError(error: FdApiError) {
                }
            })
    }

    private fun setData() {
        // The image is loaded only when the config returns a non-null URL; a failed load falls
        // back to ic_logo_main, and a null URL keeps the layout's own image.
        AuthenticationConfigHelper.getAuthenticationWelcomeImageUrl()?.also {
            FdImageLoader.with(viewBinding.authNewsletterSubscriptionLogo)
                .load(it)
                .error(R.drawable.ic_logo_main)
                .into(viewBinding.authNewsletterSubscriptionLogo)
        }
    }

    private fun setupContinueClick() {
        // If the arguments hold neither full email credentials nor a social token, a click does
        // nothing.
        viewBinding.btnAuthNewsletterSubscriptionContinue.setOnClickListener {

            // Email and password arguments take precedence; otherwise continue the social login
            if (requireArguments().getString(ARG_EMAIL) != null &&
                requireArguments().getString(ARG_PASSWORD) != null
            ) {
                // The `!!` cannot fail here because both values were just checked for null; the
                // toggle's state is the third argument.
                _passwordInputViewModel.registerWithPassword(
                    requireArguments().getString(ARG_EMAIL)!!,
                    requireArguments().getString(ARG_PASSWORD)!!,
                    viewBinding.swAuthNewsletterSubscriptionToggle.isChecked
                )
            } else if (requireArguments().getString(ARG_SOCIAL_TOKEN) != null) {
                // Passes the token, the type, a literal true, and the toggle's state twice;
                // Bundle.getInt yields 0 if no type was stored.
                _socialNetworkViewModel.loginWithSocialNetwork(
                    requireArguments().getString(
                        ARG_SOCIAL_TOKEN
                    )!!, requireArguments().getInt(ARG_SOCIAL_TYPE), true,
                    viewBinding.swAuthNewsletterSubscriptionToggle.isChecked,
                    viewBinding.swAuthNewsletterSubscriptionToggle.isChecked

                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before setData, setupContinueClick and bindViewModelObservers, because each of
        // them reads the lateinit viewBinding.
        viewBinding = AuthenticationNewsletterSubscriptionFragmentBinding.bind(this.requireContentRoot())

        setData()
        setupContinueClick()
        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // re-added when it is recreated.
        bindViewModelObservers()
    }

    companion object {
        private const val ARG_EMAIL = "argEmail"
        private const val ARG_PASSWORD = "argPassword"
        private const val ARG_SOCIAL_TOKEN = "argSocialToken"
        private const val ARG_SOCIAL_TYPE = "argSocialType"

        /**
         * Stores only email and password, so a click always takes the registration branch.
         */
        fun newInstance(
            email: String,
            password: String
        ): AuthenticationNewsletterSubscriptionFragment {
            val fragment = AuthenticationNewsletterSubscriptionFragment()
            val bundle = Bundle()
            bundle.putString(ARG_EMAIL, email)
            bundle.putString(ARG_PASSWORD, password)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Stores only the social token and type, so a click takes the social-login branch because
         * ARG_EMAIL is absent.
         */
        fun newInstance(
            socialToken: String,
            socialType: Int
        ): AuthenticationNewsletterSubscriptionFragment {
            val fragment = AuthenticationNewsletterSubscriptionFragment()
            val bundle = Bundle()
            bundle.putString(ARG_SOCIAL_TOKEN, socialToken)
            bundle.putInt(ARG_SOCIAL_TYPE, socialType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
