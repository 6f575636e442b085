/*
 * Shows a bottom sheet with an optional description text and answers true to both base-class
 * options. The description travels as a fragment argument: newInstance stores it in a Bundle, and
 * onViewCreated reads it back. Because it is an argument, it stays with the fragment when the
 * fragment is recreated.
 */
package com.cymerio.android.ui.shared

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cymerio.android.ViewBindingBottomSheetDialogFragment
import com.cymerio.android.databinding.InfoFragmentBottomSheetBinding

class InfoBottomSheetFragment : ViewBindingBottomSheetDialogFragment<InfoFragmentBottomSheetBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> InfoFragmentBottomSheetBinding =
        InfoFragmentBottomSheetBinding::inflate

    override fun forceRoundedCornersWhenExpanded() = true

    override fun isSkipCollapsed() = true

    companion object {

        private const val ARG_INFO_DESCRIPTION = "arg_info_description"

        fun newInstance(infoDescription: String): InfoBottomSheetFragment {
            val args = Bundle()
            // The String is stored under ARG_INFO_DESCRIPTION and is read back by key with
            // getString in onViewCreated.
            args.putSerializable(ARG_INFO_DESCRIPTION, infoDescription)

            val fragment = InfoBottomSheetFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, or no description, the description view keeps the visibility its
        // layout gives it.
        arguments?.let {
            val infoDescription = it.getString(ARG_INFO_DESCRIPTION)
            infoDescription?.let {
                viewBinding.descriptionTv.setTextKey(it)
                viewBinding.descriptionTv.visibility = View.VISIBLE
            }
        }
    }
}
