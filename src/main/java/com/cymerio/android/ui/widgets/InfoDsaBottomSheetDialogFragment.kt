/*
 * Shows a bottom sheet with optional HTML text and an optional link button, both read from the
 * arguments that newInstance stores. onViewCreated hides each view whose argument is null or
 * empty. Tapping the link passes the URL to the host activity and then closes the sheet, so the
 * host must be a ShopActivity.
 */
package com.cymerio.android.ui.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cymerio.android.ViewBindingBottomSheetDialogFragment
import com.cymerio.android.databinding.InfoBottomSheetFragmentBinding
import com.cymerio.android.section.shop.ShopActivity
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.android.utils.extensions.visible

class InfoDsaBottomSheetDialogFragment : ViewBindingBottomSheetDialogFragment<InfoBottomSheetFragmentBinding>() {

	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> InfoBottomSheetFragmentBinding = InfoBottomSheetFragmentBinding::inflate
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		arguments?.also {
			// Both a missing key and a null passed to newInstance lead here and hide the text.
			if (it.getString(ARG_INFO_TEXT).isNullOrEmpty()) {
				viewBinding.tvText.setVisible(false)
			} else {
				FormattingUtils.loadParsedHtml(viewBinding.tvText, it.getString(ARG_INFO_TEXT))
			}

			if (it.getString(ARG_INFO_URL).isNullOrEmpty()) {
				viewBinding.btnLink.setVisible(false)
			} else {
				viewBinding.btnLink.visible()
				// The click parameter is ignored so that `it` still refers to the arguments
				// Bundle.
				viewBinding.btnLink.setOnClickListener { _ ->
					// The link is handed to the hosting ShopActivity to resolve
					(activity as ShopActivity).handleLink(null, it.getString(ARG_INFO_URL))
					dismiss()
				}
			}
		}
	}

	companion object {
		const val ARG_INFO_TEXT = "ARG_INFO_TEXT"
		const val ARG_INFO_URL = "ARG_INFO_URL"
		/**
		 * Either value may be null, which hides its view.
		 */
		fun newInstance(text: String?, url: String?) = InfoDsaBottomSheetDialogFragment().apply {
			arguments = Bundle().apply {
				putString(ARG_INFO_TEXT, text)
				putString(ARG_INFO_URL, url)
			}
		}
	}

	override fun isSkipCollapsed(): Boolean {
		return true
	}

	override fun forceRoundedCornersWhenExpanded(): Boolean {
		return true
	}
}
