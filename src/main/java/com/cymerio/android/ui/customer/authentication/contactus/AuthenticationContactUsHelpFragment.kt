/*
 * Shows a bottom sheet with localized contact-us text rendered as HTML, then turns email addresses
 * into tappable links, and customer-service phone numbers too on devices with telephony. The
 * binding is created through bindingInflater, onViewCreated fills it via setData, and newInstance
 * builds the fragment with no arguments.
 */
package com.cymerio.android.ui.customer.authentication.contactus

import android.content.pm.PackageManager
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.util.LinkifyCompat
import com.cymerio.android.R
import com.cymerio.android.ViewBindingBottomSheetDialogFragment
import com.cymerio.android.content.DataManager
import com.cymerio.android.databinding.AuthenticationContactUsHelperFragmentBinding
import com.cymerio.android.utils.FormattingUtils
import java.util.regex.Pattern

class AuthenticationContactUsHelpFragment :
    ViewBindingBottomSheetDialogFragment<AuthenticationContactUsHelperFragmentBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AuthenticationContactUsHelperFragmentBinding =
        AuthenticationContactUsHelperFragmentBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setData()
    }

    /**
     * The HTML text must be set before linkifying, because the links are added as spans over the
     * text already in the view.
     */
    private fun setData(){
        FormattingUtils.loadHtml(
            viewBinding.tvAuthContactUsHelper,
            DataManager.getInstance()
                .getLocalization(R.string.contact_us_description)
        )

        // Phone links are made only where the device reports telephony, while email links are
        // added in both branches.
        if(requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            LinkifyCompat.addLinks(viewBinding.tvAuthContactUsHelper, Linkify.EMAIL_ADDRESSES)

            // The regex is the three phone resource strings joined in this order with nothing
            // between them. Each match is prefixed with "tel:" to form its link URL.
            val customerServicePhone: Pattern =
                Pattern.compile(getString(R.string.customerServicePhoneWithoutCodeAlt) + getString(R.string.customerServicePhoneWithCode) + getString(R.string.customerServicePhoneWithoutCode))

            LinkifyCompat.addLinks(viewBinding.tvAuthContactUsHelper, customerServicePhone, "tel:")
        }
        else{
            LinkifyCompat.addLinks(viewBinding.tvAuthContactUsHelper, Linkify.EMAIL_ADDRESSES)
        }
    }

    companion object{
        fun newInstance(): AuthenticationContactUsHelpFragment = AuthenticationContactUsHelpFragment()
    }
}
