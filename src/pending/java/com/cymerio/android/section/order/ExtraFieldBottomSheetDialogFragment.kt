/*
 * Shows a bottom sheet for one payment extra field, found by the payment id and field name in its
 * arguments within the checkout data of an OrderDataFragment. onViewCreated reads any earlier
 * value and, by the field's type, shows either a text input or a list of options. Missing
 * arguments, a missing field or an unknown type dismiss the sheet instead. Either path posts the
 * value as a fragment result under EXTRA_FIELD_REQUEST_KEY, with payment id, field name and value,
 * then dismisses. Create it through newInstance so the arguments exist when the view is created.
 */
package com.cymerio.android.section.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cymerio.android.R
import com.cymerio.android.ViewBindingBottomSheetDialogFragment
import com.cymerio.android.databinding.ExtraFieldsFragmentBottomSheetBinding
import com.cymerio.android.utils.PaymentUtils
import com.cymerio.apicalls.models.PaymentExtraField

class ExtraFieldBottomSheetDialogFragment :
    ViewBindingBottomSheetDialogFragment<ExtraFieldsFragmentBottomSheetBinding>(),
    ExtraFieldOptionsAdapter.ExtraFieldAdapterListener {

    companion object {
        /**
         * These keys are shared by the arguments bundle and the result bundle. A result listener
         * reads PAYMENT_ID, EXTRA_FIELD_NAME and EXTRA_FIELD_VALUE back.
         */
        const val EXTRA_FIELD_REQUEST_KEY = "extra_field"
        const val PAYMENT_ID = "payment_id"
        const val EXTRA_FIELD_NAME = "extra_field_name"
        const val EXTRA_FIELD_VALUE = "extra_field_value"

        fun newInstance(paymentId: Long, extraFieldName: String): ExtraFieldBottomSheetDialogFragment {
            return ExtraFieldBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putLong(PAYMENT_ID, paymentId)
                    putString(EXTRA_FIELD_NAME, extraFieldName)
                }
            }
        }
    }

    /**
     * The cast throws if the data fragment is not an OrderDataFragment; checkoutBo is read from
     * it.
     */
    override fun getDataFragment(): OrderDataFragment = super.getDataFragment() as OrderDataFragment

    private fun submitInput(paymentId: Long, paymentExtraField: PaymentExtraField) {
        // A null editable ends the submit without a message.
        val userInput = viewBinding.inputEditText.text?.toString() ?: return
        // Non-empty input is accepted when the field has no validation pattern, or when the whole
        // input matches it; for example, the pattern \d+ accepts "123" but rejects "12a".
        if (userInput.isNotEmpty() && (paymentExtraField.validation.isNullOrEmpty() || userInput.matches(
                Regex(
                    paymentExtraField.validation
                )
            ))
        ) {
            setFragmentResult(
                EXTRA_FIELD_REQUEST_KEY, Bundle().apply {
                    putLong(PAYMENT_ID, paymentId)
                    putString(EXTRA_FIELD_NAME, paymentExtraField.name)
                    putString(EXTRA_FIELD_VALUE, userInput)
                }
            )
            dismiss()
        } else {
            // Empty or rejected input keeps the sheet open and shows the invalid_cnp message.
            requireBaseActivity().showMessage(getString(R.string.invalid_cnp))
        }
    }

    private fun showInputField(paymentExtraField: PaymentExtraField, paymentId: Long, selectedExtraFieldValue: String?) {
        viewBinding.optionsRecyclerView.isVisible = false
        viewBinding.inputContainerLayout.isVisible = true
        // With no earlier value the text is left untouched.
        if (selectedExtraFieldValue != null) {
            viewBinding.inputEditText.setText(selectedExtraFieldValue)
        }
        viewBinding.inputEditText.requestFocus()
        viewBinding.inputOkButton.setOnClickListener {
            submitInput(paymentId, paymentExtraField)
        }
        // Every editor action submits, whatever its id; returning true marks it as handled.
        viewBinding.inputEditText.setOnEditorActionListener { _, _, _ ->
            submitInput(paymentId, paymentExtraField)
            true
        }
    }

    private fun showOptions(paymentExtraField: PaymentExtraField, paymentId: Long, selectedExtraFieldValue: String?) {
        viewBinding.inputContainerLayout.isVisible = false
        viewBinding.optionsRecyclerView.apply {
            isVisible = true
            // Null options become an empty list and a null name an empty string, so the adapter
            // never gets nulls.
            adapter = ExtraFieldOptionsAdapter(
                paymentExtraField.options ?: ArrayList(),
                paymentId,
                paymentExtraField.name ?: "",
                this@ExtraFieldBottomSheetDialogFragment,
                selectedExtraFieldValue
            )
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }

    }

    /**
     * Runs when an option row is tapped. It posts the same bundle shape as submitInput, with no
     * validation.
     */
    override fun onExtraFieldOptionSelected(paymentId: Long, extraFieldName: String, selectedOption: String) {
        setFragmentResult(
            EXTRA_FIELD_REQUEST_KEY, Bundle().apply {
                putLong(PAYMENT_ID, paymentId)
                putString(EXTRA_FIELD_NAME, extraFieldName)
                putString(EXTRA_FIELD_VALUE, selectedOption)
            }
        )
        dismiss()
    }

    /**
     * Call right after view has been created to populate the views accordingly
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the sheet dismisses at once; getLong gives 0 when PAYMENT_ID was never
        // put.
        arguments?.run {
            val paymentId = getLong(PAYMENT_ID)
            val extraFieldName = getString(EXTRA_FIELD_NAME)
            PaymentUtils.getPaymentExtraField(getDataFragment().checkoutBo.availablePaymentsResponseData, paymentId, extraFieldName)
                ?.run {
                    viewBinding.extraFieldTitleTextView.setTextKey(this.title)
                    // The earlier value is looked up only when a field name exists. A name missing
                    // from selectedExtraFieldsValues gives null.
                    val selectedExtraFieldValue = extraFieldName?.run {
                        if (getDataFragment().checkoutBo.selectedExtraFieldsValues.containsKey(this)) {
                            getDataFragment().checkoutBo.selectedExtraFieldsValues[this]
                        } else {
                            null
                        }
                    }
                    // The type is compared exactly, so any other spelling falls through to
                    // dismiss.
                    if ("input" == this.type) {
                        showInputField(this, paymentId, selectedExtraFieldValue)
                    } else if ("select" == this.type) {
                        showOptions(this, paymentId, selectedExtraFieldValue)
                    } else {
                        dismiss()
                    }
                }
                ?: run { dismiss() }
        } ?: run { dismiss() }
    }

    override fun isSkipCollapsed(): Boolean {
        return true
    }

    override fun forceRoundedCornersWhenExpanded(): Boolean {
        return true
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ExtraFieldsFragmentBottomSheetBinding {
        return ExtraFieldsFragmentBottomSheetBinding::inflate
    }

}
