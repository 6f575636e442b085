/*
 * Collects and confirms a password for registering the email passed in the fragment arguments,
 * then either sends the user to a newsletter opt-in screen or asks the view model to register.
 * onViewCreated binds the views, then fills in data and builds the terms spans, sets the initial
 * button state, attaches listeners and starts observing. Every text or checkbox change re-runs
 * updateButtonState, so the continue button always reflects the current fields. A click on
 * continue runs validateForm and then register. View model events drive the button's loading
 * state, pass a successful registration to flowListener, and show error messages.
 */
package com.cymerio.android.ui.customer.authentication.register

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.cymerio.android.BaseActivity
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.controls.FdClickableSpan
import com.cymerio.android.databinding.AuthenticationRegisterPasswordInputFragmentBinding
import com.cymerio.android.extensions.setOnUserCheckedChangeListener
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.ui.customer.authentication.AuthenticationAnalytics
import com.cymerio.android.ui.customer.authentication.AuthenticationContainerFlowListener
import com.cymerio.android.ui.customer.authentication.config.AuthenticationConfigHelper
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.android.utils.extensions.smoothScrollToFullySeeView
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.models.CustomerRegisterResponseData
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AuthenticationRegisterPasswordInputFragment : Hilt_AuthenticationRegisterPasswordInputFragment() {

    private val viewModel: AuthenticationRegisterPasswordInputViewModel by viewModels()

    /**
     * Both spans are created in setData and read by updateTermsHighlight, so updateTermsHighlight
     * must not run before setData, or the lateinit access throws.
     */
    private lateinit var termsOfUseClickableSpan: FdClickableSpan
    private lateinit var privacyPolicyClickableSpan: FdClickableSpan
    /**
     * Assigned by casting the fragment listener; a listener that is not an
     * AuthenticationContainerFlowListener, or is null, makes the cast throw.
     */
    private lateinit var flowListener: AuthenticationContainerFlowListener

    private lateinit var binding: AuthenticationRegisterPasswordInputFragmentBinding

    override fun checkFragmentListenerImplementation() {
        flowListener = getFragmentListener<Any?>() as AuthenticationContainerFlowListener
    }

    override fun onGetFragmentLayoutId(): Int = R.layout.authentication_register_password_input_fragment

    override fun onGetActionBarMode(): Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to requireContentRoot() rather than the view passed in, so the layout from
        // onGetFragmentLayoutId is expected under that root.
        binding = AuthenticationRegisterPasswordInputFragmentBinding.bind(requireContentRoot())
        setData()
        // Runs before any listener exists to set the first state: both fields start empty, so the
        // continue button starts disabled.
        updateButtonState()
        setupListeners()
        observeViewModel()
    }

    private fun setData() {
        // The logo is loaded only when the config helper returns a URL; if loading fails,
        // img_personal_info is shown instead.
        AuthenticationConfigHelper.getAuthenticationFlowImageUrl()?.let {
            FdImageLoader.with(binding.authRegisterPasswordInputLogo)
                .load(it)
                .error(R.drawable.img_personal_info)
                .into(binding.authRegisterPasswordInputLogo)
        }
        // newInstance always stores this argument, so the email field is normally prefilled.
        requireArguments().getString(EMAIL_ARGUMENT_KEY)?.let {
            binding.tvAuthRegisterPasswordInputEmail.setText(it)
        }
        termsOfUseClickableSpan = object : FdClickableSpan() {
            override fun onClick(widget: View) {
                flowListener.onGoToTermsScreen()
            }
        }
        privacyPolicyClickableSpan = object : FdClickableSpan() {
            override fun onClick(widget: View) {
                flowListener.onGoToPrivacyPolicyScreen()
            }
        }

        updateTermsHighlight(error = false)

        binding.authRegisterPasswordInputNsv.apply {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    // Removing the listener on its first callback means the keyboard is shown
                    // once, not on every later relayout.
                    binding.authRegisterPasswordInputNsv.removeOnLayoutChangeListener(this)
                    requireBaseActivity().showKeyboard(binding.etAuthRegisterPasswordInput)
                    // Once the keyboard is up, make sure the confirm field is fully visible
                    binding.authRegisterPasswordInputNsv.postDelayed(
                        { binding.authRegisterPasswordInputNsv.smoothScrollToFullySeeView(binding.tlAuthRegisterConfirmPasswordInput) },
                        300
                    )
                }
            })
        }
    }

    private fun observeViewModel() {
        // The loading flag comes from the resource state, and an error always stops the loading
        // indicator.
        viewModel.onShowLoadingLoginEvent.observe(viewLifecycleOwner, object :FdApiResourceObserver<Any>(){
            override fun onAvailable(data: Any, loading: Boolean) {
                setLoading(loading)
            }

            override fun onUnavailable(isLoading: Boolean) {
                setLoading(isLoading)
            }

            override fun onError(error: FdApiError) {
                setLoading(false)
            }

        })
        viewModel.onRegisterSuccessWithEmailEvent.observe(viewLifecycleOwner, object: FdApiResourceObserver<Pair<CustomerRegisterResponseData, String>>() {
            override fun onAvailable(
                pair: Pair<CustomerRegisterResponseData, String>,
                loading: Boolean,
            ) {
                // Navigation only happens when the response holds a customer; the customer's
                // email, the merged cart and the second pair value are handed to the flow
                // listener.
                pair.first.customer?.let {
                    flowListener.onRegisterSuccessWithPassword(it.email, pair.first.mergedCart, pair.second)
                }
            }

            // Errors are not shown here; messages reach the user through onShowErrorEvent.
            override fun onError(error: FdApiError) {
            }

            override fun onUnavailable(isLoading: Boolean) {
            }
        })
        viewModel.onShowErrorEvent.observe(viewLifecycleOwner) {
            (requireActivity() as BaseActivity).showMessage(it)
        }
    }

    private fun onTermsCheckedChanged(checked: Boolean) {
        // Any change clears the error color and highlight that validateForm may have set.
        binding.registerTermsTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.last_color))
        updateTermsHighlight(error = false)
        // When the box is checked, Done on the confirm field triggers continue (see its editor
        // listener); when unchecked, Next is offered instead.
        binding.etAuthRegisterConfirmPasswordInput.imeOptions = if (checked) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
        updateButtonState()
    }

    private fun setupListeners() {
        binding.authRegisterPasswordInputNsv.setOnTouchListener { v, event ->
            requireBaseActivity().hideKeyboard(binding.etAuthRegisterPasswordInput)
            requireBaseActivity().hideKeyboard(binding.etAuthRegisterConfirmPasswordInput)
            // Returning false leaves the touch unconsumed, so the scroll view still scrolls after
            // hiding the keyboard.
            false
        }

        binding.etAuthRegisterPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.tlAuthRegisterPasswordInput.error = null
                // The password check view appears only when there is text to check.
                binding.pcvAuthRegisterPasswordCheck.setVisible(!s.isNullOrEmpty())
                updateButtonState()
            }


        })

        // One-shot: on the first typed character, scroll so the password rules are visible
        binding.etAuthRegisterPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Removing itself on the first non-empty text makes this scroll happen once per
                // view, even if the field is cleared and retyped.
                if (!s.isNullOrEmpty()) {
                    binding.etAuthRegisterPasswordInput.removeTextChangedListener(this)
                    binding.authRegisterPasswordInputNsv.postDelayed(
                        { binding.authRegisterPasswordInputNsv.smoothScrollToFullySeeView(binding.pcvAuthRegisterPasswordCheck) },
                        300
                    )
                }
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })
        binding.etAuthRegisterConfirmPasswordInput.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.tlAuthRegisterConfirmPasswordInput.error = null
                updateButtonState()
            }


        })

        binding.registerTermsCb.setOnUserCheckedChangeListener { _, isChecked ->
            onTermsCheckedChanged(isChecked)
        }
        binding.btnAuthRegisterPasswordInputContinue.setOnClickListener {
            // A null text ends the click without validation or feedback.
            val password = binding.etAuthRegisterPasswordInput.text?.toString() ?: return@setOnClickListener
            if (validateForm()) {
                AuthenticationAnalytics.onContinueWithPasswordClick("registerWithPasswordScreen")
                // A missing email argument is sent as an empty string.
                register(requireArguments().getString(EMAIL_ARGUMENT_KEY) ?: "", password, binding.checkboxNewsletter.isChecked)
            }
        }
        // Any editor action on the password field moves focus to the confirm field and is consumed
        // by returning true.
        binding.etAuthRegisterPasswordInput.setOnEditorActionListener { v, actionId, event ->
            binding.etAuthRegisterConfirmPasswordInput.requestFocus()
            requireBaseActivity().showKeyboard(binding.etAuthRegisterConfirmPasswordInput)
            true
        }
        binding.etAuthRegisterConfirmPasswordInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.btnAuthRegisterPasswordInputContinue.performClick()
            }
            requireBaseActivity().hideKeyboard(binding.etAuthRegisterConfirmPasswordInput)
            // The keyboard is hidden for any action, and returning false lets the system also
            // handle the action.
            false
        }
    }

    private fun updateButtonState() {
        // Combines the check view's rules, the formatting rule on the confirm field, equality of
        // both texts and the terms checkbox. For example, with matching passwords that the check
        // view rejects, isValid is false while isEmpty is false.
        val isPasswordValid = binding.pcvAuthRegisterPasswordCheck.isValidPassword(binding.etAuthRegisterPasswordInput.text.toString())
        val isValid = isPasswordValid
                && FormattingUtils.isPasswordValid(binding.etAuthRegisterConfirmPasswordInput)
                && binding.etAuthRegisterPasswordInput.text.toString() == binding.etAuthRegisterConfirmPasswordInput.text.toString()
                && binding.registerTermsCb.isChecked

        val isEmpty =
            binding.etAuthRegisterPasswordInput.length() == 0 || binding.etAuthRegisterConfirmPasswordInput.length() == 0

        updateContinueButton(isValid, isEmpty)
    }

    private fun updateContinueButton(isValid: Boolean, isEmpty: Boolean) {
        // Enabled depends only on both fields being non-empty, so an invalid but complete form
        // stays clickable and the click goes to validateForm, which shows the errors.
        binding.btnAuthRegisterPasswordInputContinue.isEnabled = !isEmpty
        binding.btnAuthRegisterPasswordInputContinue.isActivated = isValid
    }

    private fun updateTermsHighlight(error: Boolean) {
        // Passes the localized terms text and both spans, terms of use first, to the helper; error
        // switches it to its error styling.
        FormattingUtils.highLightBetweenPercent(
            binding.registerTermsTv,
            dataManager.getLocalization(R.string.authentication_register_terms_policy_text),
            listOf(termsOfUseClickableSpan, privacyPolicyClickableSpan),
            error
        )
    }

    /**
     * Every check runs even after one fails, so all invalid fields show their errors at once. The
     * confirm field's FormattingUtils rule is checked only by updateButtonState, not here.
     */
    private fun validateForm(): Boolean {
        var valid = true
        if (!binding.registerTermsCb.isChecked) {
            binding.registerTermsTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.selected_color))
            updateTermsHighlight(true)
            // After the blink duration from resources, resetTermsColor restores the normal color
            // and highlight.
            binding.registerTermsTv.postDelayed({ resetTermsColor() }, resources.getInteger(R.integer.blink_color_anim_duration).toLong())
            val shake = AnimationUtils.loadAnimation(requireContext(), R.anim.shake_anim)
            // Resetting the loaded animation lets repeated taps replay the shake from the start.
            shake.reset()
            binding.registerTermsTv.startAnimation(shake)

            valid = false
        }
        if (!binding.pcvAuthRegisterPasswordCheck.isValidPassword(binding.etAuthRegisterPasswordInput.text.toString())) {
            binding.tlAuthRegisterPasswordInput.setErrorTextKey(getString(R.string.authentication_register_password_input_error_check_password_message_key))
            valid = false
        }
        if (binding.etAuthRegisterPasswordInput.text.toString() != binding.etAuthRegisterConfirmPasswordInput.text.toString()) {
            binding.tlAuthRegisterConfirmPasswordInput.setErrorTextKey(getString(R.string.authentication_register_password_input_error_confirm_password_check_message_key))
            valid = false
        }
        return valid
    }

    private fun resetTermsColor() {
        binding.registerTermsTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.last_color))
        updateTermsHighlight(error = false)
    }

    private fun register(email: String, password: String, receiveNewsletterActive: Boolean) {
        // If the newsletter box is unchecked and the config insists on it, no registration request
        // is made here; the email and password go to the opt-in screen.
        if (!receiveNewsletterActive && AuthenticationConfigHelper.insistOnNewsletter()) {
            flowListener.onRegisterGoToNewsLetterOptInScreen(email, password)
        } else {
            // Loading starts before the call so the button shows progress at once; the loading
            // observer later turns it off.
            setLoading(true)
            viewModel.registerWithPassword(email, password, receiveNewsletterActive)
        }
    }

    private fun setLoading(show: Boolean) {
        if (show) {
            binding.btnAuthRegisterPasswordInputContinue.startLoading()
        } else {
            binding.btnAuthRegisterPasswordInputContinue.stopLoading()
        }
    }

    companion object {
        private const val EMAIL_ARGUMENT_KEY = "argEmail"

        /**
         * The only factory shown; it stores the email under EMAIL_ARGUMENT_KEY, which setData and
         * the continue button read back.
         */
        fun newInstance(email: String): AuthenticationRegisterPasswordInputFragment {
            val fragment = AuthenticationRegisterPasswordInputFragment()
            val args = Bundle()
            args.putString(EMAIL_ARGUMENT_KEY, email)
            fragment.arguments = args
            return fragment
        }
    }
}
