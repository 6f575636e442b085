/*
 * Shows a bottom sheet where the user types a voucher code and submits it to a VouchersViewModel
 * owned by the hosting activity. The add button and the keyboard's send action both go through
 * submitVoucher. The view model drives the sheet back: errors appear on the input layout, the
 * loading flag turns on the button spinner and locks the field, and a true success flag dismisses
 * the sheet.
 */
package com.cymerio.android.ui.customer.vouchers.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import com.cymerio.android.databinding.FragmentBottomSheetVouchersBinding
import com.cymerio.android.ui.customer.vouchers.VouchersViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddVouchersBottomSheetDialogFragment :
    Hilt_AddVouchersBottomSheetDialogFragment<FragmentBottomSheetVouchersBinding>() {

    /**
     * Scoped to the activity, so its LiveData values outlive each sheet instance and are still
     * there when the sheet is opened again.
     */
    private val viewModel by activityViewModels<VouchersViewModel>()

    override fun forceRoundedCornersWhenExpanded(): Boolean {
        return true
    }

    override fun isSkipCollapsed(): Boolean {
        return true
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBottomSheetVouchersBinding get() {
        return FragmentBottomSheetVouchersBinding::inflate
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewBinding.voucherInputLayout.error = null
        // Clearing the view model error matters because LiveData hands its last value to a new
        // observer, so a stale error would reappear the next time the sheet opens.
        viewModel.setEmptyError()
    }


    private fun observeViewModel() {
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            viewBinding.voucherInputLayout.setErrorTextKey(it)
            // The keyboard is reopened so the user can correct the rejected code straight away.
            requireBaseActivity().showKeyboard(viewBinding.voucherInputEditText)
        }
        viewModel.addVoucherLoading.observe(viewLifecycleOwner) {
            setLoading(it)
        }
        viewModel.successAddedVoucher.observe(viewLifecycleOwner) {
            // Comparing with true also treats a null value as not successful.
            if (it == true) {
                dismiss()
            }
        }
    }

    private fun setupInput() {
        viewBinding.voucherInputEditText.also {
            requireBaseActivity().showKeyboard(it)
            // Returning true consumes the send action; any other action is left to the default
            // handling.
            it.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    submitVoucher()
                    true
                } else {
                    false
                }
            }
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // do nothing
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // do nothing
                }

                override fun afterTextChanged(s: Editable?) {
                    // The button only guards the click path, so submitVoucher repeats the empty
                    // check for the keyboard send action.
                    viewBinding.inputAddButton.isEnabled = !s.isNullOrEmpty()
                    viewBinding.voucherInputLayout.error = null
                }
            })
        }
        viewBinding.inputAddButton.setOnClickListener {
            submitVoucher()
        }
    }

    private fun submitVoucher() {
        val voucherCode = viewBinding.voucherInputEditText.text.toString()
        if (voucherCode.isNotEmpty()) {
            viewModel.addNewVoucher(voucherCode)
        }
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            viewBinding.inputAddButton.startLoading()
        } else {
            viewBinding.inputAddButton.stopLoading()
        }
        // Locking the field stops the code from being edited while it is being submitted.
        viewBinding.voucherInputEditText.isEnabled = !isLoading
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupInput()
    }

    companion object {
        fun newInstance(): AddVouchersBottomSheetDialogFragment {
            return AddVouchersBottomSheetDialogFragment()
        }
    }

}
