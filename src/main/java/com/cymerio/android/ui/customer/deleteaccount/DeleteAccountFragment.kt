/*
 * Shows the delete-account screen and mirrors the ViewModel's state in it. The delete button asks
 * the ViewModel to delete. Each emitted state toggles the button's spinner, shows any non-blank
 * error and, on success, flips the view switcher to its second child. From there the continue
 * button posts an AccountDeletedEvent and leaves, while the keep button leaves without deleting.
 */
package com.cymerio.android.ui.customer.deleteaccount

import android.graphics.Typeface
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.controls.FdClickableSpan
import com.cymerio.android.databinding.AccountFragmentDeleteAccountBinding
import com.cymerio.android.events.AccountDeletedEvent
import com.cymerio.android.ui.customer.authentication.contactus.AuthenticationContactUsHelpFragment
import com.cymerio.android.utils.FormattingUtils
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class DeleteAccountFragment : Hilt_DeleteAccountFragment() {

    /**
     * Assigned in setupViews; any access before that throws, so code that reads it must run after
     * binding.
     */
    private lateinit var viewBinding: AccountFragmentDeleteAccountBinding

    private val viewModel: DeleteAccountViewModel by viewModels()

    override fun onGetActionBarMode(): Int = 0

    @LayoutRes
    override fun onGetFragmentLayoutId(): Int = R.layout.account_fragment_delete_account

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing before binding works because LiveData delivers only once the view lifecycle
        // reaches STARTED, which happens after onViewCreated returns and setupViews has set
        // viewBinding.
        observeUiState()
        setupViews()
    }

    private fun observeUiState() {
        viewModel.deleteAccountLiveData.observe(viewLifecycleOwner) { state ->

            // Loading
            if (state.isLoading) {
                viewBinding.deleteAccountButton.startLoading()
            } else {
                viewBinding.deleteAccountButton.stopLoading()
            }

            // Error message
            state.errorMessage?.takeIf { it.isNotBlank() }?.let { msg ->
                showMessage(msg)
            }

            // Success → swap UI
            if (state.isSuccess) {
                // Nothing sets the switcher back to its first child, so once success arrives the
                // screen stays on this view.
                viewBinding.deleteAccountViewSwitcher.displayedChild = 1
            }
        }
    }

    private fun setupViews() {
        viewBinding = AccountFragmentDeleteAccountBinding.bind(requireContentRoot())

        viewBinding.deleteAccountButton.setOnClickListener {
            viewModel.deleteAccount()
        }

        viewBinding.keepAccountButton.setOnClickListener {
            onActionBarBackPressed()
        }

        val contactText = DataManager.getInstance()
            .getLocalization(R.string.fd_delete_account_not_possible_contact)

        val color = ContextCompat.getColor(viewBinding.root.context, R.color.fd_red)

        // Passes the localized contact text with three style spans and one click span; clicking
        // opens the contact-us dialog in this fragment's child fragment manager.
        FormattingUtils.highLightBetweenPercent(
            viewBinding.deleteAccountContactTv,
            contactText,
            listOf(
                ForegroundColorSpan(color),
                StyleSpan(Typeface.BOLD),
                UnderlineSpan()
            ),
            listOf(object : FdClickableSpan() {
                override fun onClick(widget: View) {
                    AuthenticationContactUsHelpFragment.newInstance()
                        .show(childFragmentManager, "")
                }
            })
        )

        viewBinding.continueButton.setOnClickListener {
            // The event is posted before navigating back, so subscribers learn of the deletion as
            // the screen closes.
            EventBus.getDefault().post(AccountDeletedEvent())
            onActionBarBackPressed()
        }
    }

    companion object {
        fun newInstance(): DeleteAccountFragment = DeleteAccountFragment()
    }
}
