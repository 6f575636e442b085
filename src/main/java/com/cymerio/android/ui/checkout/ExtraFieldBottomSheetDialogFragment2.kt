/*
 * Shows a bottom sheet for one extra field of a payment method and reports the value the user
 * picks or types. newInstance puts the payment id and field name into the arguments. onViewCreated
 * looks the field up in the order data fragment's payments state holder and shows either a text
 * input or an option list. It closes the sheet when the arguments, the field or a handled type are
 * missing. Both paths post a fragment result under EXTRA_FIELD_REQUEST_KEY with the payment id,
 * field name and value, then dismiss; option taps arrive through ExtraFieldOptionsAdapter, which
 * this fragment listens to.
 */
package com.cymerio.android.ui.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cymerio.android.R
import com.cymerio.android.databinding.ExtraFieldsFragmentBottomSheetBinding
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethodExtraField
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethodExtraFieldType
import com.cymerio.android.section.order.OrderDataFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExtraFieldBottomSheetDialogFragment2 :
    Hilt_ExtraFieldBottomSheetDialogFragment2<ExtraFieldsFragmentBottomSheetBinding>(),
    ExtraFieldOptionsAdapter.ExtraFieldAdapterListener {

    companion object {
        /**
         * The same keys are used in the arguments bundle and in the result bundle, so a result
         * listener reads the payment id and field name back under the names the sheet was opened
         * with.
         */
        const val PAYMENT_ID = "payment_id"
        const val EXTRA_FIELD_NAME = "extra_field_name"

        /**
         * The parent must register a fragment result listener for this key, and EXTRA_FIELD_VALUE
         * carries the chosen or typed text.
         */
        const val EXTRA_FIELD_REQUEST_KEY = "extra_field"
        const val EXTRA_FIELD_VALUE = "extra_field_value"

        fun newInstance(paymentId: Long, extraFieldName: String): ExtraFieldBottomSheetDialogFragment2 {
            val fragment = ExtraFieldBottomSheetDialogFragment2()
            fragment.arguments = Bundle().apply {
                putLong(PAYMENT_ID, paymentId)
                putString(EXTRA_FIELD_NAME, extraFieldName)
            }
            return fragment
        }
    }

    /**
     * Narrows the data fragment so checkoutBo can be reached. The cast throws if the sheet sits
     * under a data fragment of any other type.
     */
    override fun getDataFragment(): OrderDataFragment {
        return super.getDataFragment() as OrderDataFragment
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ExtraFieldsFragmentBottomSheetBinding get() {
        return ExtraFieldsFragmentBottomSheetBinding::inflate
    }

    /**
     * Reached from an option row through the adapter. It sends the option as the result and then
     * closes the sheet, so one opening reports at most one selection.
     */
    override fun onExtraFieldOptionSelected(
        paymentId: Long,
        extraFieldName: String,
        selectedOption: String
    ) {
        setFragmentResult(
            EXTRA_FIELD_REQUEST_KEY,
            Bundle().apply {
                putLong(PAYMENT_ID, paymentId)
                putString(EXTRA_FIELD_NAME, extraFieldName)
                putString(EXTRA_FIELD_VALUE, selectedOption)
            }
        )
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getLong returns 0 for an absent key, so arguments without a payment id look up
        // the extra fields stored for payment 0.
        arguments?.let { bundle ->
            val paymentId = bundle.getLong(PAYMENT_ID)
            val name = bundle.getString(EXTRA_FIELD_NAME)

            // A payment with no stored extra fields becomes an empty list, so an unknown payment
            // or field name ends in dismiss rather than an exception.
            val extraField =
                dataFragment.checkoutBo.paymentsStateHolder.extraFields[paymentId].orEmpty()
                    .find { it.name == name }

            extraField?.let { field ->
                with(viewBinding) {
                    extraFieldTitleTextView.setTextKey(field.title)
                    // Only INPUT and SELECT have a layout here, and any other type closes the
                    // sheet without posting a result.
                    when (field.type) {
                        PaymentMethodExtraFieldType.INPUT -> showInputField(field, paymentId, field.currentValue)
                        PaymentMethodExtraFieldType.SELECT -> showOptionsList(field, paymentId, field.currentValue)
                        else -> dismiss()
                    }
                }
            } ?: run {
                dismiss()
            }
        } ?: run {
            dismiss()
        }
    }

    /**
     * Hides the input area and lists the field's options, passing the current value so that its
     * row shows the selected mark. Null options give an empty list, and a null field name is
     * reported back as an empty string.
     */
    private fun showOptionsList(
        optionsExtraField: PaymentMethodExtraField,
        paymentId: Long,
        selectedExtraFieldValue: String?
    ) {
        with(viewBinding) {
            inputContainerLayout.visibility = View.GONE
            optionsRecyclerView.visibility = View.VISIBLE

            val adapter = ExtraFieldOptionsAdapter(
                optionsExtraField.options.orEmpty(),
                paymentId,
                optionsExtraField.name.orEmpty(),
                this@ExtraFieldBottomSheetDialogFragment2,
                selectedExtraFieldValue
            )

            optionsRecyclerView.adapter = adapter
            optionsRecyclerView.layoutManager =
                LinearLayoutManager(requireContext())
            optionsRecyclerView.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
        }
    }

    /**
     * Hides the option list and shows the text input, prefilled with the current value when there
     * is one. The OK button and the keyboard action both call submitInputValue, and the editor
     * listener returns true for every action id, so each action counts as handled.
     */
    private fun showInputField(
        inputExtraField: PaymentMethodExtraField,
        paymentId: Long,
        selectedExtraFieldValue: String?
    ) {
        with(viewBinding) {
            optionsRecyclerView.visibility = View.GONE
            inputContainerLayout.visibility = View.VISIBLE

            selectedExtraFieldValue?.let {
                inputEditText.setText(it)
            }

            inputEditText.requestFocus()
            inputOkButton.setOnClickListener {
                submitInputValue(paymentId, inputExtraField)
            }

            inputEditText.setOnEditorActionListener { v, actionId, keyEvent ->
                submitInputValue(paymentId, inputExtraField)
                true
            }
        }
    }

    /**
     * The sheet stays open after a failed check so the user can correct the text, and it is only
     * dismissed after a result is posted.
     */
    private fun submitInputValue(
        paymentId: Long,
        extraField: PaymentMethodExtraField
    ) {
        // Without any text in the field there is nothing to submit or report
        val inputText = viewBinding.inputEditText.text?.toString() ?: return
        // A null or empty pattern lets any non-empty text pass. Otherwise matches needs the whole
        // text to fit the pattern: with [0-9]+, the text 123 passes, while 12a shows the message.
        val validation = extraField.validation.orEmpty()

        // && binds tighter than ||, so this reads as: empty text, or a pattern that is set and not
        // matched.
        if (inputText.isEmpty() || validation.isNotEmpty() && !inputText.matches(Regex(validation))) {
            requireBaseActivity().showMessage(getString(R.string.extra_field_validation_failed))
        } else {
            setFragmentResult(
                EXTRA_FIELD_REQUEST_KEY,
                Bundle().apply {
                    putLong(PAYMENT_ID, paymentId)
                    putString(EXTRA_FIELD_NAME, extraField.name)
                    putString(EXTRA_FIELD_VALUE, inputText)
                }
            )
            dismiss()
        }
    }

    override fun forceRoundedCornersWhenExpanded(): Boolean = true

    override fun isSkipCollapsed(): Boolean = true
}
