/*
 * Links a social login to an existing account, either by checking the account password or by
 * sending a confirmation mail. The social login data travels serialized in the fragment arguments
 * and is handed to the view model in onViewCreated. The view model's events then set the logo, the
 * email text and which confirm groups are visible. Each confirm button starts a view model request
 * and disables the other button until its observer gets a result or an error. Outcomes go to the
 * listener found in checkFragmentListenerImplementation, and popup tags 101 and 102 route dialog
 * buttons back to that listener.
 */
package com.cymerio.android.section.account.social

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.databinding.AccountFragmentAssociateRedesignBinding
import com.cymerio.android.repositories.customer.models.social.SocialAssociationData
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.models.CustomerLoginResponseData
import com.cymerio.apicalls.models.CustomerLoginSocialResponseData
import com.cymerio.apicalls.models.CustomerSocialMailAssociationResponseData
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SocialAssociateFragment : Hilt_SocialAssociateFragment() {
    companion object {
        @JvmStatic
        fun newInstance(customerLoginSocialResponseData: CustomerLoginSocialResponseData): SocialAssociateFragment {
            val fragment = SocialAssociateFragment()
            val bundle = Bundle()
            bundle.putSerializable("argSocialLoginData", SocialAssociationData.fromResponseData(customerLoginSocialResponseData))
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun newInstanceAndHideActionBack(customerLoginSocialResponseData: CustomerLoginSocialResponseData): SocialAssociateFragment {
            val fragment = SocialAssociateFragment()
            val bundle = Bundle()
            bundle.putSerializable("argSocialLoginData", SocialAssociationData.fromResponseData(customerLoginSocialResponseData))
            bundle.putBoolean("hide_action_back", true)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val viewModel: SocialAssociateViewModel by viewModels()

    private lateinit var binding: AccountFragmentAssociateRedesignBinding

    interface AssociateFragmentListener {
        fun onPasswordAssociated(email: String?, mergedCart: Boolean, password: String)
        fun onEmailAssociated()
        fun onCancelAssociation()
    }

    private var listener: AssociateFragmentListener? = null

    /**
     * Password text captured when the password button is clicked. It stays null until the first
     * submit, and the success handler then falls back to the field's current text.
     */
    private var submittedPassword: String? = null

    override fun onGetFragmentLayoutId() = R.layout.account_fragment_associate_redesign
    override fun onGetActionBarTitle(): String = getString(R.string.social_associate_cancel_b)
    /**
     * With hide_action_back true the inherited mode is replaced by 0; when the flag is absent or
     * false the base mode is kept unchanged.
     */
    override fun onGetActionBarMode(): Int {
        val mode = super.onGetActionBarMode()
        return if (arguments?.getBoolean("hide_action_back") == true) 0 else mode
    }
    override fun onGetActionBarFlags(): Int =
        if (arguments?.getBoolean("hide_action_back") == true) 0 else 1

    /**
     * The parent fragment is tried first. Any cast failure, including a missing parent, falls back
     * to getFragmentListener. That cast is nullable, so listener may end up null and every
     * listener?.call is then skipped.
     */
    override fun checkFragmentListenerImplementation() {
        listener = try {
            parentFragment as AssociateFragmentListener
        } catch (exception: Exception) {
            getFragmentListener<Any?>() as AssociateFragmentListener?
        }
    }

    /**
     * Tags 101 and 102 are always reported as consumed; any other tag is left to the base class to
     * decide.
     */
    override fun onPopupButtonClicked(dtag: Int, btnIndex: Int, extras: Bundle?): Boolean {
        var consumed = true
        when (dtag) {
            // association error dialog
            101 -> if (btnIndex == 0) {
                viewModel.disconnectSocialAccount()
                listener?.onCancelAssociation()
            }

            // mail association success dialog
            102 -> {
                viewModel.disconnectSocialAccount()
                listener?.onEmailAssociated()
            }

            else -> consumed = super.onPopupButtonClicked(dtag, btnIndex, extras)
        }

        return consumed
    }

    private fun isPasswordValid(): Boolean = FormattingUtils.isPasswordValid(binding.enterPasswordEt)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding exists only from here on, and the observers and listeners below use it, so
        // this step must come first. The arguments are passed to the view model last, after the
        // observers and listeners are in place.
        binding = AccountFragmentAssociateRedesignBinding.bind(requireContentRoot())
        observeViewModel()
        setupListeners()
        val socialLoginData =
            requireArguments().getSerializable("argSocialLoginData") as SocialAssociationData
        viewModel.initWithSocialLoginData(socialLoginData)
    }

    private fun observeViewModel() {
        viewModel.socialNetworkTypeEvent.observe(viewLifecycleOwner) { t -> updateSocialLogo(t) }
        viewModel.userEmailEvent.observe(viewLifecycleOwner) { s -> binding.accountEmailTv.text = s }
        viewModel.showConfirmWithPasswordActionEvent.observe(viewLifecycleOwner) { b -> binding.confirmPasswordGroup.setVisible(b) }
        viewModel.showConfirmByEmailActionEvent.observe(viewLifecycleOwner) { b -> binding.confirmEmailGroup.setVisible(b) }
        viewModel.showOrElseLayoutEvent.observe(viewLifecycleOwner) { b -> binding.orElseLayout.setVisible(b) }
        viewModel.onAssociationByEmailEvent.observe(viewLifecycleOwner, object : FdApiResourceObserver<CustomerSocialMailAssociationResponseData>() {
            // Re-enables the password button that was disabled on click and shows popup 102 with
            // the email highlighted. Its button is handled in onPopupButtonClicked.
            override fun onAvailable(data: CustomerSocialMailAssociationResponseData, bIsBackground: Boolean) {
                binding.confirmEmailBtn.stopLoading()
                binding.confirmPasswordBtn.isEnabled = true
                val showExtras = Bundle()
                showExtras.putString("highlight_term", data.email)
                val popupText = String.format(dataManager.getLocalization(R.string.social_associate_popup_mail_association_success), data.email)
                showPopUp(102, showExtras, null, popupText, -1, true, R.string.dialog_ok)
            }

            override fun onError(error: FdApiError) {
                binding.confirmEmailBtn.stopLoading()
                binding.confirmPasswordBtn.isEnabled = true
                showPopUp(DIALOG_ERROR_ID, null, error.message, true, R.string.dialog_ok)
            }

            // Loading state is not shown here; the button's spinner is started in the click
            // handler instead.
            override fun onUnavailable(bIsLoading: Boolean) {
            }
        })
        viewModel.onAssociationWithPasswordEvent.observe(viewLifecycleOwner, object : FdApiResourceObserver<CustomerLoginResponseData>() {
            override fun onAvailable(data: CustomerLoginResponseData, bIsBackground: Boolean) {
                binding.confirmPasswordBtn.stopLoading()
                binding.confirmEmailBtn.isEnabled = true
                // The password captured at submit time is passed, so edits made while the request
                // ran are ignored.
                listener?.onPasswordAssociated(data.customer.email, data.mergedCart, submittedPassword ?: binding.enterPasswordEt.text.toString())
            }

            override fun onError(error: FdApiError) {
                binding.confirmPasswordBtn.stopLoading()
                binding.confirmEmailBtn.isEnabled = true
                // Field errors are scanned in order. Non-email fields may show at most one general
                // error, namely the first one showGeneralFieldErrorIfAny reports as shown. The
                // first email error with a message becomes the popup text and stops the scan.
                // Example: [password, email "taken"] may show the password error, then the popup
                // says "taken". With no email message the popup shows main_try_later.
                if (error.isFdFieldError) {
                    var popMessage = getString(R.string.main_try_later)
                    var generalErrorShown = false
                    for (apiFieldError in error.fieldErrors) {
                        if ("email" != apiFieldError.errorField) {
                            if (!generalErrorShown) {
                                generalErrorShown = showGeneralFieldErrorIfAny(apiFieldError)
                            }
                        } else if (!TextUtils.isEmpty(apiFieldError.errorMessage)) {
                            popMessage = apiFieldError.errorMessage
                            break
                        }
                    }
                    showPopUp(DIALOG_ERROR_ID, null, popMessage, true, R.string.dialog_ok)
                } else {
                    showPopUp(DIALOG_ERROR_ID, null, error.message, true, R.string.dialog_ok)
                }
            }

            override fun onUnavailable(bIsLoading: Boolean) {
            }
        })
    }

    private fun setupListeners() {
        binding.enterPasswordEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Any text enables the button, while activated reflects full validity, so a short
                // password can still be clicked to reveal the length error. Editing also clears
                // that error.
                binding.confirmPasswordBtn.isEnabled = !s.isNullOrEmpty()
                binding.confirmPasswordBtn.isActivated = isPasswordValid()
                binding.enterPasswordTil.error = null
            }
        })
        // The GO key runs through the same click handler, so the same validation applies.
        binding.enterPasswordEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                requireBaseActivity().hideKeyboard()
                binding.confirmPasswordBtn.performClick()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Sets the starting state for text that is already in the field, for example restored
        // text, before any edit fires the watcher.
        binding.confirmPasswordBtn.isEnabled = !binding.enterPasswordEt.text.isNullOrEmpty()
        binding.confirmPasswordBtn.isActivated = isPasswordValid()
        binding.confirmPasswordBtn.setOnClickListener {
            // An invalid password shows the length error and sends no request; the email button
            // stays usable.
            if (isPasswordValid()) {
                binding.confirmPasswordBtn.startLoading()
                binding.confirmEmailBtn.isEnabled = false
                val password = binding.enterPasswordEt.text.toString()
                // Kept so the success callback reports the password that was actually sent, not
                // later edits.
                submittedPassword = password
                viewModel.associateWithPassword(password)
            } else {
                binding.enterPasswordTil.setErrorTextKey(getString(R.string.main_password_must_be_8))
            }
        }
        // The email path needs no input, so its button is always shown as activated.
        binding.confirmEmailBtn.isActivated = true
        binding.confirmEmailBtn.setOnClickListener {
            binding.confirmEmailBtn.startLoading()
            binding.confirmPasswordBtn.isEnabled = false
            viewModel.associateByEmail()
        }
    }

    /**
     * Maps network codes 1 to 4 to a logo. Codes 1 to 3 tint the image with a colour resource.
     * Code 4 clears the filter so the drawable keeps its own colours. Any other code leaves the
     * previous image as it was.
     */
    private fun updateSocialLogo(socialNetworkType: Int) {
        when (socialNetworkType) {
            1 -> {
                binding.socialLogoIv.setImageResource(R.drawable.social_logo_facebook)
                binding.socialLogoIv.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(), R.color.facebook
                    )
                )
            }

            2 -> {
                binding.socialLogoIv.setImageResource(R.drawable.social_logo_google)
                binding.socialLogoIv.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(), R.color.google_blue
                    )
                )
            }

            3 -> {
                binding.socialLogoIv.setImageResource(R.drawable.social_apple_black)
                binding.socialLogoIv.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(), R.color.grey_3
                    )
                )
            }

            4 -> {
                binding.socialLogoIv.setImageResource(R.drawable.social_line_color)
                binding.socialLogoIv.clearColorFilter()
            }
        }
    }
}
