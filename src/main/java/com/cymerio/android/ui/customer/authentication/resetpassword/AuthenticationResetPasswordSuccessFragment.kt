/*
 * Shows the confirmation screen after a password reset request. The email given to newInstance
 * travels in the arguments bundle under "argEmail" and is read back in setData to fill the email
 * text. The configured flow image, if any, is loaded into the logo. Tapping the need-help text
 * opens the contact-us help dialog. onViewCreated creates the view binding first, because setData
 * and setupListeners both read it.
 */
package com.cymerio.android.ui.customer.authentication.resetpassword

import android.os.Bundle
import android.view.View
import com.cymerio.android.BaseFragment
import com.cymerio.android.R
import com.cymerio.android.databinding.AuthenticationResetPasswordSuccessFragmentBinding
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.ui.customer.authentication.AuthenticationContainerFlowListener
import com.cymerio.android.ui.customer.authentication.config.AuthenticationConfigHelper
import com.cymerio.android.ui.customer.authentication.contactus.AuthenticationContactUsHelpFragment

class AuthenticationResetPasswordSuccessFragment : BaseFragment() {

    companion object {
        /**
         * Build the fragment through this factory so that setData finds its arguments; without any
         * arguments, requireArguments in setData throws IllegalStateException.
         */
        fun newInstance(email: String) = AuthenticationResetPasswordSuccessFragment().apply {
            arguments = Bundle().apply {
                putString("argEmail", email)
            }
        }
    }

    private lateinit var flowListener: AuthenticationContainerFlowListener
    private lateinit var viewBinding: AuthenticationResetPasswordSuccessFragmentBinding

    override fun onGetFragmentLayoutId() = R.layout.authentication_reset_password_success_fragment
    override fun onGetActionBarMode() = 0

    override fun checkFragmentListenerImplementation() {
        // The cast fails at runtime unless the object returned by getFragmentListener implements
        // AuthenticationContainerFlowListener.
        flowListener = getFragmentListener<Any?>() as AuthenticationContainerFlowListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view from requireContentRoot rather than to the view parameter, and must
        // come before setData and setupListeners.
        viewBinding = AuthenticationResetPasswordSuccessFragmentBinding
            .bind(requireContentRoot())

        setData()
        setupListeners()
    }

    private fun setupListeners() {
        viewBinding.tvAuthResetPasswordSuccessNeedHelp.setOnClickListener { onNeedHelpClicked(it) }
    }

    private fun onNeedHelpClicked(view: View) {
        // Shown through the child fragment manager with an empty tag.
        AuthenticationContactUsHelpFragment.newInstance().show(childFragmentManager, "")
    }

    private fun setData() {

        // The logo is loaded only when a URL is configured, and a failed load falls back to
        // img_brand_logo.
        AuthenticationConfigHelper.getAuthenticationFlowImageUrl()?.let {
            FdImageLoader.with(viewBinding.authResetPasswordSuccessLogo)
                .load(it)
                .error(R.drawable.img_brand_logo)
                .into(viewBinding.authResetPasswordSuccessLogo)
        }

        // A missing "argEmail" key leaves the email text as laid out.
        requireArguments().getString("argEmail")?.let {
            viewBinding.tvAuthResetPasswordSuccessEmail.text = it
        }
    }

}
