/*
 * Shows a screen that lets the user log out of all other sessions after confirming in a popup. A
 * click on the button opens the confirmation dialog, and choosing proceed calls the view model.
 * The fragment then observes the view model's LiveData resource and updates the message text and
 * button from it. When data is available the button is hidden and an up-to-date message shows.
 * When it is unavailable or fails, the warning message and button come back, and an error also
 * opens its own popup.
 */
package com.cymerio.android.ui.customer.privacyandsecurity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.databinding.AccountFragmentPrivacyAndSecurityBinding
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.models.LogoutAllSessionsResponseData
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrivacyAndSecurityFragment : Hilt_PrivacyAndSecurityFragment() {
    /**
     * Scoped to this fragment, so the logout state outlives configuration changes and the observer
     * picks it up again.
     */
    private val viewModel: PrivacyAndSecurityViewModel by viewModels()
    /**
     * Assigned in onViewCreated before the observer is registered, so every observer callback can
     * use it.
     */
    private lateinit var viewBinding: AccountFragmentPrivacyAndSecurityBinding

    override fun onGetActionBarTitle(): String = getString(R.string.account_privacy_and_security)

    override fun onGetActionBarFlags(): Int = 1

    override fun onGetFragmentLayoutId(): Int = R.layout.account_fragment_privacy_and_security

    /**
     * Routes popup button presses by dialog id; only the confirmation dialog is handled here.
     */
    override fun onPopupButtonClicked(dialogId: Int, btnIndex: Int, info: Bundle?): Boolean = when (dialogId) {
        DIALOG_LOGOUT_EVERYWHERE_ELSE_CONFIRMATION -> {
            // Only button index 0 (proceed) starts the logout. Any other button just closes the dialog.
            // Returning true keeps the confirmation dialog from reaching super.
            if (btnIndex == 0) viewModel.logoutFromAllSessions()
            true
        }
        else -> {
            // The error popup (DIALOG_LOGOUT_EVERYWHERE_ERROR) is not matched above, so its OK
            // press falls through to the base handling.
            super.onPopupButtonClicked(dialogId, btnIndex, info)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds against requireContentRoot() rather than the view argument.
        viewBinding = AccountFragmentPrivacyAndSecurityBinding.bind(requireContentRoot())
        viewBinding.logoutEverywhereElseButton.setOnClickListener(::onLogoutEverywhereElseClicked)
        // Bound to viewLifecycleOwner so callbacks stop when the view is destroyed. On
        // registration the current value is delivered. Because the view model starts as
        // unavailable, the warning and button show immediately.
        viewModel.logoutFromAllSessionsData
            .observe(viewLifecycleOwner, object : FdApiResourceObserver<LogoutAllSessionsResponseData>() {
                override fun onAvailable(data: LogoutAllSessionsResponseData, updating: Boolean) {
                    viewBinding.apply {
                        accountActivityMessageTextView.setTextKey(R.string.account_up_to_date_message)
                        logoutEverywhereElseButton.setVisible(false)
                    }
                }

                override fun onUnavailable(loading: Boolean) {
                    viewBinding.apply {
                        accountActivityMessageTextView.setTextKey(R.string.account_logout_all_warning_message)
                        logoutEverywhereElseButton.setVisible(true)
                        // The same callback covers both the idle and in-flight states, so the
                        // spinner must be stopped explicitly when loading is false.
                        if (loading) {
                            logoutEverywhereElseButton.startLoading()
                        } else {
                            logoutEverywhereElseButton.stopLoading()
                        }
                    }
                }

                override fun onError(error: FdApiError) {
                    viewBinding.apply {
                        accountActivityMessageTextView.setTextKey(R.string.account_logout_all_warning_message)
                        logoutEverywhereElseButton.setVisible(true)
                        // Clears any spinner left from the loading state before the error popup
                        // opens.
                        logoutEverywhereElseButton.stopLoading()
                    }
                    showPopUp(DIALOG_LOGOUT_EVERYWHERE_ERROR, null, error.message, false, R.string.generic_button_ok)
                }
            })
    }

    private fun onLogoutEverywhereElseClicked(view: View) {
        showPopUp(
            DIALOG_LOGOUT_EVERYWHERE_ELSE_CONFIRMATION,
            R.string.generic_warning_title,
            R.string.logout_everywhere_else_dialog_message,
            false,
            R.string.generic_dialog_button_proceed,
            R.string.generic_button_cancel
        )
    }

    companion object {
        /**
         * Ids let onPopupButtonClicked tell the two popups apart.
         */
        const val DIALOG_LOGOUT_EVERYWHERE_ELSE_CONFIRMATION = 100
        const val DIALOG_LOGOUT_EVERYWHERE_ERROR = 101

        @JvmStatic
        fun newInstance(): PrivacyAndSecurityFragment = PrivacyAndSecurityFragment()
    }
}
