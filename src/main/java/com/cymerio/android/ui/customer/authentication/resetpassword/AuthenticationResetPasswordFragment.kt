/*
 * Runs a reset-password screen: it takes an email, checks it locally, asks the view model to send
 * a reset request and passes a successful result to the hosting authentication flow. An email may
 * arrive pre-filled through the "argEmail" argument that newInstance writes. onViewCreated binds
 * the layout, then fills data, wires the inputs and subscribes to view-model events, in that
 * order. The continue button's loading spinner is started on submit and then driven by the loading
 * event's observer. flowListener is lateinit, so checkFragmentListenerImplementation must run
 * before a successful result is delivered.
 */
package com.cymerio.android.ui.customer.authentication.resetpassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.cymerio.android.BaseActivity
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.databinding.AuthenticationForgotPasswordFragmentBinding
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.ui.customer.authentication.AuthenticationContainerFlowListener
import com.cymerio.android.ui.customer.authentication.config.AuthenticationConfigHelper
import com.cymerio.android.ui.customer.authentication.contactus.AuthenticationContactUsHelpFragment
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.models.FdError
import com.cymerio.apicalls.models.ForgotPasswordResponseData
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AuthenticationResetPasswordFragment : Hilt_AuthenticationResetPasswordFragment() {
    private val viewModel by viewModels<AuthenticationResetPasswordViewModel>()
    private lateinit var binding: AuthenticationForgotPasswordFragmentBinding
    private lateinit var flowListener: AuthenticationContainerFlowListener

    override fun onGetActionBarMode(): Int = 0

    override fun onGetFragmentLayoutId(): Int = R.layout.authentication_forgot_password_fragment

    override fun checkFragmentListenerImplementation() {
        // The cast throws if the fragment listener is null or does not implement
        // AuthenticationContainerFlowListener, so a wrong host fails here.
        flowListener = getFragmentListener<Any?>() as AuthenticationContainerFlowListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding must be set first because setData, setupInputs and bindObservers all read it.
        binding = AuthenticationForgotPasswordFragmentBinding.bind(requireContentRoot())
        setData()
        setupInputs()
        bindObservers()
    }

    //region Private things
    private fun bindObservers() {
        viewModel.onResetPasswordEvent.observe(viewLifecycleOwner, object : FdApiResourceObserver<Pair<ForgotPasswordResponseData, String>>() {
            public override fun onAvailable(data: Pair<ForgotPasswordResponseData, String>, updating: Boolean) {
                // Only a success value of exactly 1 moves the flow on, passing the pair's second
                // value; any other value leaves the screen unchanged.
                if (data.first.success == 1) {
                    flowListener.onResetPasswordSuccess(data.second)
                }
            }

            // Errors on this event do nothing here; other error paths come through
            // onShowErrorEvent and onShowFieldErrorDialogEvent.
            override fun onError(error: FdApiError) {}

            override fun onUnavailable(loading: Boolean) {}
        })

        // The spinner follows this event: data shows it only while updating, an error hides it,
        // and an unavailable state shows it only while loading.
        viewModel.onShowLoadingLoginEvent.observe(viewLifecycleOwner, object : FdApiResourceObserver<Any>() {
            public override fun onAvailable(data: Any, updating: Boolean) {
                showLoading(updating)
            }

            override fun onError(error: FdApiError) {
                showLoading(false)
            }

            override fun onUnavailable(loading: Boolean) {
                showLoading(loading)
            }
        })

        // Only field errors tagged "email" reach the input; errors for any other field are
        // dropped.
        viewModel.onShowFieldErrorDialogEvent.observe(viewLifecycleOwner) { e: FdError ->
            if ("email" == e.errorField) {
                binding.tlAuthForgotPasswordEmailInput.setErrorTextKey(e.errorMessage)
            }
        }

        viewModel.onShowErrorEvent.observe(viewLifecycleOwner) { s: String -> (requireActivity() as BaseActivity).showMessage(s) }
    }

    private fun submitPasswordReset(email: String) {
        // The spinner starts at once, before the view model reports any loading state.
        showLoading(true)
        viewModel.resetPasswordForEmail(email)
    }

    private fun setData() {
        val authenticationFlowImageUrl = AuthenticationConfigHelper.getAuthenticationFlowImageUrl()
        if (authenticationFlowImageUrl != null) {
            FdImageLoader.with(binding.authForgotPasswordLogo).load(authenticationFlowImageUrl)
                .error(R.drawable.ic_fd_placeholder)
                .into(binding.authForgotPasswordLogo)
        }
        // The key must match the one written in newInstance; if it is missing, the field stays
        // empty.
        val email = requireArguments().getString("argEmail")
        if (email != null) {
            // The TextWatcher is added later in setupInputs, so this pre-filled text does not
            // update the continue button's state.
            binding.etAuthForgotPasswordEmailInput.setText(email)
        }
    }

    /**
     * Enabled means non-empty and activated means valid; for example, "abc" gives an enabled but
     * not activated button, and a click then shows the invalid-email error.
     */
    private fun updateContinueButton(isValid: Boolean, isEmpty: Boolean) {
        binding.btnAuthForgotPasswordContinue.setEnabled(!isEmpty)
        binding.btnAuthForgotPasswordContinue.setActivated(isValid)
    }

    private fun setupInputs() {
        requireBaseActivity().setHideKeyboardOnTouch(
            binding.resetPasswordInputNsv,
            binding.etAuthForgotPasswordEmailInput
        )
        binding.etAuthForgotPasswordEmailInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit clears the previous error before the input is checked again.
                binding.tlAuthForgotPasswordEmailInput.setError(null)
                val isEmpty: Boolean = binding.etAuthForgotPasswordEmailInput.length() == 0
                val isEmailValid = FormattingUtils.isEmailValid(binding.etAuthForgotPasswordEmailInput)
                updateContinueButton(isEmailValid, isEmpty)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Returning false lets the editor's default handling of the action run as well.
        binding.etAuthForgotPasswordEmailInput.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                requireBaseActivity().hideKeyboard()
                // Reusing the button's click path keeps the same validation for the keyboard Done
                // action.
                binding.btnAuthForgotPasswordContinue.performClick()
            }
            false
        }

        binding.tvAuthForgotPasswordNeedHelp.setOnClickListener { v: View? ->
            val fragment = AuthenticationContactUsHelpFragment.newInstance()
            fragment.show(childFragmentManager, "")
        }

        binding.btnAuthForgotPasswordContinue.setOnClickListener { v: View? ->
            val email = binding.etAuthForgotPasswordEmailInput.getText()
            // getText can return null; in that case the click does nothing.
            if (email != null) {
                val emailString = email.toString()
                val emailValid: Boolean = FormattingUtils.isEmailValid(emailString)
                if (emailValid) {
                    submitPasswordReset(emailString)
                } else {
                    // The local check fails here without a request, so no spinner is started.
                    binding.tlAuthForgotPasswordEmailInput.setErrorTextKey(getString(R.string.label_invalid_email))
                }
            }
        }
    }

    private fun showLoading(showLoading: Boolean) {
        if (showLoading) {
            binding.btnAuthForgotPasswordContinue.startLoading()
        } else {
            binding.btnAuthForgotPasswordContinue.stopLoading()
        }
    }
    //endregion

    companion object {
        //region Statics
        fun newInstance(email: String): AuthenticationResetPasswordFragment {
            // Use this factory so the email ends up in the arguments that setData reads.
            val fragment = AuthenticationResetPasswordFragment()
            val args = Bundle()
            args.putString("argEmail", email)
            fragment.setArguments(args)
            return fragment
        }
        //endregion
    }
}
