/*
 * Collects the password for an email handed in through the arguments, checks it, and sends the
 * login request through a fragment-scoped view model, while reading saved Smart Lock credentials
 * from an activity-scoped one. onViewCreated binds the view first, because every later step reads
 * the lateinit binding; it then sets the button state, observes credentials, fills the screen,
 * wires listeners and observes the login view model. The continue button is enabled whenever the
 * field has text, but it is activated only when the password passes FormattingUtils. A click
 * checks the password again before calling the view model. Results come back as events: one drives
 * the button spinner, one hands the login data to the container listener, and one shows a message
 * through the activity.
 */
package com.cymerio.android.ui.customer.authentication.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.cymerio.android.BaseActivity
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.content.preferences.PrefsUtils
import com.cymerio.android.databinding.AuthenticationLoginPasswordInputFragmentBinding
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.smartlock.SmartLockViewModel
import com.cymerio.android.ui.customer.authentication.AuthenticationAnalytics
import com.cymerio.android.ui.customer.authentication.AuthenticationContainerFlowListener
import com.cymerio.android.ui.customer.authentication.config.AuthenticationConfigHelper
import com.cymerio.android.ui.customer.authentication.contactus.AuthenticationContactUsHelpFragment
import com.cymerio.android.ui.customer.authentication.data.LoginWithEmailData
import com.cymerio.android.ui.customer.authentication.social.AuthenticationEmagSocialNetworkView
import com.cymerio.android.ui.customer.authentication.social.AuthenticationOtherSocialNetworksView
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.SettingsUtils
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.android.utils.extensions.smoothScrollToFullySeeView
import com.cymerio.apicalls.FdApiError
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects this fragment; the social login views and the handlers overridden below are
 * declared by its base class.
 */
@AndroidEntryPoint
class AuthenticationLoginPasswordInputFragment : Hilt_AuthenticationLoginPasswordInputFragment() {

    companion object {

        private const val ARG_EMAIL = "argEmail"

        /**
         * Stores the email under ARG_EMAIL. The email is read back when the view is created, when
         * continue is clicked and when Smart Lock credentials are matched, so instances should
         * come from here; requireArguments throws if arguments were never set.
         */
        fun newInstance(email: String) = AuthenticationLoginPasswordInputFragment().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putString(ARG_EMAIL, email)
            }
        }
    }

    /**
     * Scoped to the activity, so the credential it holds is shared with other screens of the same
     * activity. It is both observed and read directly when continue is clicked.
     */
    private val smartLockViewModel: SmartLockViewModel by activityViewModels()

    private val loginViewModel: AuthenticationLoginPasswordInputViewModel by viewModels()

    /**
     * Assigned in onViewCreated; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: AuthenticationLoginPasswordInputFragmentBinding
    /**
     * Used to leave this screen, either for password reset or after a successful login.
     */
    private lateinit var fragmentListener: AuthenticationContainerFlowListener

    override fun onGetFragmentLayoutId() = R.layout.authentication_login_password_input_fragment
    override fun onGetActionBarMode(): Int = 0

    override fun checkFragmentListenerImplementation() {
        super.checkFragmentListenerImplementation()
        fragmentListener = getFragmentListener<AuthenticationContainerFlowListener>()
    }

    /**
     * Reads the binding, so it is valid only after onViewCreated has bound the view.
     */
    override val emagSocialNetworkView: AuthenticationEmagSocialNetworkView get() {
        return viewBinding.authPasswordInputEmagSocialNetworks
    }

    override val otherSocialNetworksView: AuthenticationOtherSocialNetworksView get() {
        return viewBinding.authPasswordInputOtherSocialNetworks
    }

    /**
     * Each social handler logs its click with the screen tag "passwordInputScreen" before
     * delegating to the base behaviour.
     */
    override fun onAppleLoginSelected() {
        AuthenticationAnalytics.onAppleLoginClick("passwordInputScreen")
        super.onAppleLoginSelected()
    }

    override fun onEmagLoginSelected() {
        AuthenticationAnalytics.onEmagLoginClick("passwordInputScreen")
        super.onEmagLoginSelected()
    }

    override fun onFacebookLoginSelected() {
        AuthenticationAnalytics.onFacebookLoginClick("passwordInputScreen")
        super.onFacebookLoginSelected()
    }

    override fun onGoogleLoginSelected() {
        AuthenticationAnalytics.onGoogleLoginClick("passwordInputScreen")
        super.onGoogleLoginSelected()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding = AuthenticationLoginPasswordInputFragmentBinding.bind(
            requireContentRoot()
        )

        // If the argument is missing, the label keeps whatever text the layout gives it.
        requireArguments().getString(ARG_EMAIL)?.let {
            viewBinding.tvAuthPasswordInputEmail.setText(it, *arrayOf<Any>())
        }

        // Sets the initial button state before the TextWatcher is attached, since the watcher
        // reacts only to later edits.
        updateContinueButton(
            FormattingUtils.isPasswordValid(viewBinding.etAuthPasswordInput),
            viewBinding.etAuthPasswordInput.length() == 0,
        )

        observeSmartLockCredential()
        setData()
        setupListeners()
        observeViewModel()
    }

    override fun setData() {
        super.setData()

        // The image is loaded only when the config returns a non-null URL; a failed load shows the
        // placeholder drawable.
        AuthenticationConfigHelper.getAuthenticationFlowImageUrl()?.let { imageUrl ->
            FdImageLoader.with(viewBinding.authPasswordInputLogo)
                .load(imageUrl)
                .error(R.drawable.auth_image_placeholder)
                .into(viewBinding.authPasswordInputLogo)
        }

        // One-shot listener: it removes itself first, so the keyboard is shown and the scroll is
        // done after the first layout only, not on every later re-layout.
        viewBinding.authPasswordInputNsv.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                viewBinding.authPasswordInputNsv.removeOnLayoutChangeListener(this)
                requireBaseActivity().showKeyboard(viewBinding.etAuthPasswordInput)

                // Posted 300 ms after the keyboard request, then scrolls until the continue button
                // is fully visible.
                viewBinding.authPasswordInputNsv.postDelayed({
                    viewBinding.authPasswordInputNsv.smoothScrollToFullySeeView(
                        viewBinding.btnAuthPasswordInputContinue
                    )
                }, 300)
            }
        })

        // setup social layouts
        viewBinding.authPasswordInputEmagSocialNetworks
            .setVisible(AuthenticationConfigHelper.isAuthenticationFlowLoginPasswordInputSocialEnabled())

        // Both social groups use the same config flag, so they are shown or hidden together.
        viewBinding.authPasswordInputOtherSocialNetworks
            .setVisible(AuthenticationConfigHelper.isAuthenticationFlowLoginPasswordInputSocialEnabled())

        // show correct benefits
        val isRoLocale = "ro_RO".equals(SettingsUtils.getFdLocale(), ignoreCase = true)

        // The locale check ignores case, so "RO_ro" also selects WITH_OUT_DISCLAMER. Any other
        // value, including null, falls to FD_EMAG.
        emagSocialNetworkView.showBenefitsFor(
            when {
                isRoLocale -> AuthenticationEmagSocialNetworkView.BenefitsState.WITH_OUT_DISCLAMER
                else -> AuthenticationEmagSocialNetworkView.BenefitsState.FD_EMAG
            }
        )
    }

    private fun setupListeners() {
        requireBaseActivity().setHideKeyboardOnTouch(
            viewBinding.authPasswordInputNsv, viewBinding.etAuthPasswordInput
        )

        // Each edit clears the error that validatePassword may have set, then recomputes the
        // button state.
        viewBinding.etAuthPasswordInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                viewBinding.tlAuthPasswordInput.error = null

                updateContinueButton(
                    FormattingUtils.isPasswordValid(viewBinding.etAuthPasswordInput),
                    viewBinding.etAuthPasswordInput.length() == 0,
                )
            }
        })

        // Handles the keyboard action through the same click path, so the same checks run.
        viewBinding.etAuthPasswordInput.setOnEditorActionListener(this::onEditorAction)

        viewBinding.btnAuthPasswordInputContinue.setOnClickListener(this::onContinueClick)
        viewBinding.tvAuthPasswordInputForgotPassword.setOnClickListener(this::onForgotPasswordClick)
        viewBinding.tvAuthPasswordInputNeedHelp.setOnClickListener(this::onNeedHelpClick)
    }

    private fun onNeedHelpClick(view: View) {
        // Shown in the child fragment manager with an empty tag.
        AuthenticationContactUsHelpFragment.newInstance().show(childFragmentManager, "")
    }

    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // On Done, the keyboard is hidden and the button click is simulated. Returning false lets
        // the editor's default handling go on for every action.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            requireBaseActivity().hideKeyboard()
            viewBinding.btnAuthPasswordInputContinue.performClick()
        }
        return false
    }

    private fun onContinueClick(view: View) {
        // A null text does nothing. Otherwise it validates, logs, shows loading and then logs in.
        // The current credential, which may be null, goes along with the call, and a missing email
        // argument is sent as an empty string.
        viewBinding.etAuthPasswordInput.text?.toString()?.let { password ->
            if (validatePassword()) {
                AuthenticationAnalytics.onContinueWithPasswordClick(
                    "passwordInputScreen"
                )

                setLoading(true)

                loginViewModel.loginWithPassword(
                    smartLockViewModel.credential.value,
                    requireArguments().getString(ARG_EMAIL) ?: "",
                    password,
                )
            }
        }
    }

    private fun onForgotPasswordClick(view: View) {
        fragmentListener.onLoginWithPasswordGoToResetPassword()
    }

    private fun observeSmartLockCredential() {
        // Skipped entirely when Smart Lock is inactive in prefs.
        if (!PrefsUtils.isSmartLockActive()) return

        with(smartLockViewModel) {
            credential.observe(viewLifecycleOwner) { credential ->
                if (
                    credential?.password != null
                    && requireArguments().getString(ARG_EMAIL) == credential.id
                    && !AuthenticationConfigHelper.isAuthenticationFlowLoginEmailInputAutoLoginWithSmartlockEnabled()
                ) {
                    viewBinding.etAuthPasswordInput.setText(credential.password)
                    viewBinding.etAuthPasswordInput.setSelection(credential.password!!.length)
                }
            }
        }
    }

    /**
     * Toggles the button's own loading indicator; it is driven both by clicks and by the loading
     * event.
     */
    private fun setLoading(loading: Boolean) {
        if (loading) {
            viewBinding.btnAuthPasswordInputContinue.startLoading()
        } else {
            viewBinding.btnAuthPasswordInputContinue.stopLoading()
        }
    }

    /**
     * Runs the same check as updateContinueButton, and on failure also puts the auth password
     * error text on the input layout.
     */
    private fun validatePassword(): Boolean {
        return when {
            !FormattingUtils.isPasswordValid(viewBinding.etAuthPasswordInput) -> {
                viewBinding.tlAuthPasswordInput.setErrorTextKey(
                    getString(R.string.FD_ERROR_AUTH_PASSWORD)
                )
                false
            }

            else -> true
        }
    }

    private fun observeViewModel() {
        with(loginViewModel) {
            // Loading state follows the event: onAvailable uses its updating flag, onUnavailable
            // uses its loading flag, and onError always stops the spinner.
            onShowLoadingLoginEvent.observe(
                viewLifecycleOwner,
                object : FdApiResourceObserver<Any>() {
                    override fun onAvailable(data: Any, updating: Boolean) {
                        setLoading(updating)
                    }

                    override fun onUnavailable(loading: Boolean) {
                        setLoading(loading)
                    }

                    override fun onError(error: FdApiError) {
                        setLoading(false)
                    }
                })

            onLoginSuccessWithEmailEvent.observe(
                viewLifecycleOwner,
                object : FdApiResourceObserver<LoginWithEmailData>() {
                    override fun onAvailable(data: LoginWithEmailData, updating: Boolean) {
                        // Clears the Smart Lock credential data before handing the customer email,
                        // merged cart, password and Smart Lock flag to the container.
                        smartLockViewModel.invalidateCredentialData()

                        fragmentListener.onLoginSuccessWithPassword(
                            data.responseData.customer.email,
                            data.responseData.mergedCart,
                            data.password,
                            data.isFromSmartLock
                        )
                    }

                    // This observer ignores errors and unavailable states.
                    override fun onError(error: FdApiError) {}

                    override fun onUnavailable(loading: Boolean) {}
                })

            // Casts the host activity to BaseActivity; a host of any other type would throw
            // ClassCastException.
            onShowErrorEvent.observe(viewLifecycleOwner, { messageText ->
                (requireActivity() as BaseActivity).showMessage(
                    messageText
                )
            })
        }
    }

    /**
     * Enabled and activated are set separately. For example, a short non-empty text that fails the
     * check leaves the button enabled but not activated, so it can still be clicked and
     * validatePassword then shows the error. An empty field disables the button.
     */
    private fun updateContinueButton(isPasswordValid: Boolean, isInputEmpty: Boolean) {
        viewBinding.btnAuthPasswordInputContinue.isEnabled = !isInputEmpty
        viewBinding.btnAuthPasswordInputContinue.isActivated = isPasswordValid
    }
}
