/*
 * Collects an email address, checks it with the fragment's view model, and passes the result to
 * the container flow listener. On view creation it prefills the last saved email and sets the
 * continue button state. It may also request a stored credential, which can fill the field and log
 * in directly. It then binds data, listeners and observers. Edits go through validation to
 * submitEmail, which saves the address and starts loading. View-model results stop loading and
 * route to onEmailExists, onEmailDoesNotExist or onLoginSuccessWithPassword.
 */
package com.cymerio.android.ui.customer.authentication.email

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.credentials.PasswordCredential
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.content.preferences.PrefsUtils
import com.cymerio.android.databinding.AuthenticationEmailInputFragmentBinding
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.smartlock.SmartLockViewModel
import com.cymerio.android.ui.customer.authentication.AuthenticationAnalytics
import com.cymerio.android.ui.customer.authentication.AuthenticationContainerFlowListener
import com.cymerio.android.ui.customer.authentication.config.AuthenticationConfigHelper
import com.cymerio.android.ui.customer.authentication.data.LoginWithEmailData
import com.cymerio.android.ui.customer.authentication.social.AuthenticationEmagSocialNetworkView
import com.cymerio.android.ui.customer.authentication.social.AuthenticationOtherSocialNetworksView
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.SettingsUtils
import com.cymerio.android.utils.extensions.isVisible
import com.cymerio.android.utils.extensions.smoothScrollToFullySeeView
import com.cymerio.apicalls.FdApiError
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AuthenticationEmailInputFragment : Hilt_AuthenticationEmailInputFragment() {

    /**
     * Assigned in checkFragmentListenerImplementation. Being lateinit, reading it before then
     * throws UninitializedPropertyAccessException, so every observer callback depends on that
     * assignment having happened first.
     */
    private lateinit var fragmentListener: AuthenticationContainerFlowListener

    /**
     * Activity-scoped, so the credential it holds is shared with the activity that runs
     * startSmartLockCredentialGet. The email view model below is scoped to this fragment only.
     */
    private val smartLockViewModel: SmartLockViewModel by activityViewModels()
    private val emailInputViewModel: AuthenticationEmailInputViewModel by viewModels()

    private val smartLockViewModelInstance: SmartLockViewModel
        get() = smartLockViewModel

    private val emailInputViewModelInstance: AuthenticationEmailInputViewModel
        get() = emailInputViewModel

    /**
     * Bound in onViewCreated. Every method that touches views, including the social network view
     * getters at the end, requires this to have run first.
     */
    private lateinit var binding: AuthenticationEmailInputFragmentBinding

    /**
     * Reuses the continue button's click path, so the keyboard Go action gets the same validation
     * and submit behaviour as a tap.
     */
    private fun onEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            requireBaseActivity().hideKeyboard()
            binding.btnAuthEmailInputContinue.performClick()
        }
        // Returning false leaves the editor action unconsumed, so default handling still runs.
        return false
    }

    private fun onContinueButtonClick(view: View) {
        // A null text returns without any feedback; only non-null text reaches validation.
        val emailAddress = binding.etAuthEmailInput.text?.toString() ?: return

        if (FormattingUtils.isEmailValid(emailAddress)) {
            submitEmail(emailAddress)
        } else {
            binding.tlAuthEmailInput.setErrorTextKey(getString(R.string.authentication_email_input_validation_error))
        }
    }

    private fun submitEmail(emailAddress: String) {
        AuthenticationAnalytics.onContinueWithEmailClick()

        // The observers below read the address back through SettingsUtils.getLastUsedEmail()
        // instead of receiving this parameter.
        SettingsUtils.saveEmail(emailAddress)

        // Loading is stopped by the onEmailAlreadyRegistered observer once a result is final, or
        // on error.
        binding.btnAuthEmailInputContinue.startLoading()
        emailInputViewModelInstance.checkIfEmailExists(emailAddress)
    }

    private fun trySmartLockAutoFill() {
        if (!PrefsUtils.isSmartLockActive()) {
            return
        }

        // Registered before the request below, so a credential delivered by the activity is
        // caught. Credentials with a null password are ignored entirely.
        smartLockViewModelInstance.credential.observe(viewLifecycleOwner) { credential ->
            if (credential?.password == null) {
                return@observe
            }

            binding.etAuthEmailInput.setText(credential.id)
            // Places the cursor after the filled address.
            binding.etAuthEmailInput.setSelection(credential.id.length)

            // Without this config flag the credential only prefills the field and the user must
            // continue manually.
            if (!AuthenticationConfigHelper.isAuthenticationFlowLoginEmailInputAutoLoginWithSmartlockEnabled()) {
                return@observe
            }

            // This loading state is ended by the onShowLoadingLoginEvent observer.
            binding.btnAuthEmailInputContinue.startLoading()

            credential.id?.let { emailAddress ->
                credential.password?.let { password ->
                    submitCredentials(emailAddress, password)
                }
            }
        }

        requireBaseActivity().startSmartLockCredentialGet(true, "login")
    }

    private fun submitCredentials(
        emailAddress: String,
        password: String
    ) {
        AuthenticationAnalytics.onContinueWithPasswordClick("emailInputScreen")
        // Passes the credential object from the LiveData's current value, not the observer
        // argument, together with the extracted id and password.
        emailInputViewModelInstance.loginWithPassword(
            smartLockViewModelInstance.credential.value as PasswordCredential,
            emailAddress,
            password
        )
    }

    /**
     * Enabled tracks non-emptiness while activated tracks validity. A non-empty but invalid
     * address can therefore still be tapped, and the tap shows the validation error.
     */
    private fun updateContinueButton(emailValid: Boolean, emailInputEmpty: Boolean) {
        binding.btnAuthEmailInputContinue.isEnabled = !emailInputEmpty
        binding.btnAuthEmailInputContinue.isActivated = emailValid
    }

    private fun stopContinueLoading() {
        binding.btnAuthEmailInputContinue.stopLoading()
    }

    override fun onGetFragmentLayoutId(): Int = R.layout.authentication_email_input_fragment

    override fun onGetActionBarMode(): Int = 0

    override fun checkFragmentListenerImplementation() {
        super.checkFragmentListenerImplementation()
        this.fragmentListener = getFragmentListener() as AuthenticationContainerFlowListener
    }

    /**
     * The title is chosen only by the promote config flag; the isVisible argument is only
     * forwarded to super.
     */
    override fun onEmagVisibilityChanged(isVisible: Boolean) {
        super.onEmagVisibilityChanged(isVisible)
        if (AuthenticationConfigHelper.isPromoteEmagEnabled()) binding.tvAuthEmailInputTitle.setTextKey(R.string.authentication_email_input_title_promote_emag)
        else binding.tvAuthEmailInputTitle.setTextKey(R.string.authentication_email_input_title)
    }

    /**
     * Analytics is recorded before the base class handles the login.
     */
    override fun onAppleLoginSelected() {
        AuthenticationAnalytics.onAppleLoginClick("emailInputScreen")
        super.onAppleLoginSelected()
    }

    override fun onEmagLoginSelected() {
        AuthenticationAnalytics.onEmagLoginClick("emailInputScreen")
        super.onEmagLoginSelected()
    }

    override fun onFacebookLoginSelected() {
        AuthenticationAnalytics.onFacebookLoginClick("emailInputScreen")
        super.onFacebookLoginSelected()
    }

    override fun onGoogleLoginSelected() {
        AuthenticationAnalytics.onGoogleLoginClick("emailInputScreen")
        super.onGoogleLoginSelected()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = AuthenticationEmailInputFragmentBinding.bind(requireContentRoot())

        // prefill with the last used email, if any
        val lastUsedEmail = SettingsUtils.getLastUsedEmail()
        // setText here runs before the text watcher is attached in setupListeners, so it does not
        // trigger the watcher.
        if (lastUsedEmail != null) binding.etAuthEmailInput.setText(lastUsedEmail)

        // The button state is computed explicitly here because the watcher that normally updates
        // it does not exist yet.
        val emailValid = FormattingUtils.isEmailValid(binding.etAuthEmailInput)
        updateContinueButton(emailValid, binding.etAuthEmailInput.length() == 0)
        trySmartLockAutoFill()

        setData()

        setupListeners()
        observeViewModel()
    }

    override fun setData() {
        super.setData()
        //logo
        AuthenticationConfigHelper.getAuthenticationFlowImageUrl()?.let { logo ->
            FdImageLoader.with(binding.authEmailInputLogo)
                .load(logo).error(R.drawable.no_image_placeholder_mean)
                .into(binding.authEmailInputLogo)
        }

        // Case-insensitive, so "ro_ro" also matches. That locale gets WITH_OUT_DISCLAMER; every
        // other locale gets FD_EMAG.
        val shouldShowDisclaimer = SettingsUtils.getFdLocale().equals("ro_RO", ignoreCase = true)
        emagSocialNetworkView?.showBenefitsFor(if (shouldShowDisclaimer) AuthenticationEmagSocialNetworkView.BenefitsState.WITH_OUT_DISCLAMER else AuthenticationEmagSocialNetworkView.BenefitsState.FD_EMAG)
    }

    private fun setupListeners() {
        requireBaseActivity().setHideKeyboardOnTouch(binding.authEmailInputNsv, binding.etAuthEmailInput)

        binding.etAuthEmailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Any edit clears an error left by an earlier invalid submit.
                binding.tlAuthEmailInput.error = null

                val emailValid = FormattingUtils.isEmailValid(binding.etAuthEmailInput)

                updateContinueButton(emailValid, binding.etAuthEmailInput.length() == 0)

                //make the continue button visible
                if (binding.btnAuthEmailInputContinue.isVisible) {
                    // The scroll is posted with a 300 ms delay, and each keystroke posts another
                    // one.
                    binding.authEmailInputNsv.postDelayed({
                        binding.authEmailInputNsv.smoothScrollToFullySeeView(binding.btnAuthEmailInputContinue)
                    }, 300)
                }
            }
        }
        )

        binding.etAuthEmailInput.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }

        binding.btnAuthEmailInputContinue.setOnClickListener { view ->
            onContinueButtonClick(view)
        }
    }

    private fun observeViewModel() {
        emailInputViewModelInstance.apply {
            // Loading stops only when the result is not still updating. The listener is called on
            // every available emission, so it can fire more than once.
            onEmailAlreadyRegistered.observe(viewLifecycleOwner, object : FdApiResourceObserver<Boolean>() {
                override fun onAvailable(emailAlreadyRegistered: Boolean, updating: Boolean) {
                    if (!updating) {
                        stopContinueLoading()
                    }
                    if (emailAlreadyRegistered) {
                        val email = SettingsUtils.getLastUsedEmail()
                        // Both branches pass the same stored email; only the listener method
                        // differs.
                        fragmentListener.onEmailExists(email)
                    } else {
                        val email = SettingsUtils.getLastUsedEmail()
                        fragmentListener.onEmailDoesNotExist(email)
                    }
                }

                override fun onError(error: FdApiError) {
                    stopContinueLoading()
                }

                override fun onUnavailable(loading: Boolean) {
                    if (!loading) {
                        stopContinueLoading()
                    }
                }
            }
            )

            onShowErrorEvent.observe(viewLifecycleOwner) { message ->
                requireBaseActivity().showMessage(message)
            }

            // Used only to end the loading started by the auto-login path; the data itself is
            // ignored.
            onShowLoadingLoginEvent.observe(viewLifecycleOwner, object : FdApiResourceObserver<Any>() {
                override fun onAvailable(data: Any, updating: Boolean) {
                    if (!updating) {
                        stopContinueLoading()
                    }
                }

                override fun onUnavailable(loading: Boolean) {
                    if (!loading) {
                        stopContinueLoading()
                    }
                }

                override fun onError(error: FdApiError) {
                    stopContinueLoading()
                }
            }
            )

            // Clears the shared credential before handing the email, merged cart, password and the
            // isFromSmartLock flag to the listener. Errors and unavailable states are left to
            // other observers here.
            onLoginSuccessWithEmailEvent.observe(viewLifecycleOwner, object : FdApiResourceObserver<LoginWithEmailData>() {
                override fun onAvailable(data: LoginWithEmailData, updating: Boolean) {
                    smartLockViewModelInstance.invalidateCredentialData()
                    fragmentListener.onLoginSuccessWithPassword(
                        data.responseData.customer.email,
                        data.responseData.mergedCart,
                        data.password,
                        data.isFromSmartLock
                    )
                }

                override fun onError(error: FdApiError) {
                    //not implemented
                }

                override fun onUnavailable(loading: Boolean) {
                    //not implemented
                }
            }
            )
        }
    }

    /**
     * Both getters read binding on every access, so they are only valid after onViewCreated has
     * bound it.
     */
    override val emagSocialNetworkView: AuthenticationEmagSocialNetworkView get() = binding.authEmailInputEmagSocialNetwork
    override val otherSocialNetworksView: AuthenticationOtherSocialNetworksView get() = binding.authEmailInputOtherSocialNetworks

    companion object {

        /**
         * Takes no arguments; the fragment reads everything it needs from settings and its view
         * models.
         */
        fun newInstance(): AuthenticationEmailInputFragment {
            return AuthenticationEmailInputFragment()
        }
    }
}
