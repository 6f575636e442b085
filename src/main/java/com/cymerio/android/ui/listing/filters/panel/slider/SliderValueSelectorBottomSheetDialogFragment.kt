/*
 * Bottom sheet that lets the user type a new value for one end of a range slider and returns the
 * resulting pair to its caller as a fragment result. newInstance packs the filter's bounds, its
 * current range and which end to edit into the arguments. onViewCreated reads them back, prefills
 * the input with the chosen end, and sends both the keyboard Done action and the OK button to
 * submitNewValue. That method replaces only the chosen end, keeps the other, dismisses the sheet
 * and posts START and END under REQUEST_KEY.
 */
package com.cymerio.android.ui.listing.filters.panel.slider

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.setFragmentResult
import com.cymerio.android.BaseActivity
import com.cymerio.android.R
import com.cymerio.android.ViewBindingBottomSheetDialogFragment
import com.cymerio.android.databinding.FragmentSliderValueBinding
import com.cymerio.android.repositories.listing.data.filters.PLFilter

class SliderValueSelectorBottomSheetDialogFragment : ViewBindingBottomSheetDialogFragment<FragmentSliderValueBinding>() {

    private var minValue: Long = 0
    private var maxValue: Long = 0
    private var startValue: Long = 0
    private var endValue: Long = 0
    /**
     * True means the typed value replaces the start; false means it replaces the end.
     */
    private var selectStart: Boolean = true

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSliderValueBinding = SliderValueBindingInflater

    private object SliderValueBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSliderValueBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentSliderValueBinding.inflate(inflater, parent, attachToParent)
    }

    override fun forceRoundedCornersWhenExpanded() = true
    override fun isSkipCollapsed() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, every value stays 0 and selectStart stays true.
        arguments?.apply {
            minValue = getLong(KEY_MIN)
            maxValue = getLong(KEY_MAX)
            startValue = getLong(KEY_START)
            endValue = getLong(KEY_END)
            selectStart = getBoolean(KEY_SELECT_START, true)
        }

        viewBinding.newValueInputLayout.setHintTextKey(if (selectStart) R.string.slider_value_from_new else R.string.slider_value_to_new)

        viewBinding.newValueInputEditText.also { textView ->
            textView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Only empty text disables OK; non-numeric text still enables it, but
                    // submitting it does nothing.
                    viewBinding.inputOkButton.isEnabled = !s.isNullOrEmpty()
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            // The prefill is set after the watcher is attached, so the non-empty text enables the
            // OK button.
            textView.text = Editable.Factory.getInstance()
                .newEditable((if (selectStart) startValue else endValue).toString())
            textView.text?.let {
                // Puts the caret after the prefilled digits so typing continues from the end.
                textView.setSelection(it.length)
            }
            textView.setOnEditorActionListener { v, actionId, event -> handleEditorAction(v, actionId, event)
            }
            (requireActivity() as? BaseActivity)?.showKeyboard(textView)
        }

        viewBinding.inputOkButton.setOnClickListener { onOkClicked(it) }
    }

    private fun handleEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Any other action returns false and is left to default handling.
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitNewValue()
            true
        } else false
    }

    private fun onOkClicked(view: View?) {
        submitNewValue()
    }

    private fun submitNewValue() {
        // toLongOrNull gives null for empty, non-numeric or out-of-range text, so the block is
        // skipped and the sheet stays open.
        viewBinding.newValueInputEditText.text?.toString()?.toLongOrNull()?.run {
            var start = startValue
            var end = endValue
            // Example: start 10, end 50, selectStart false, typed 80 gives start 10 and end 80.
            if (selectStart) start = this else end = this
            val results = Bundle().apply {
                putLong(START, start)
                putLong(END, end)
            }
            dismiss()
            setFragmentResult(REQUEST_KEY, results)
        }
    }

    companion object {
        const val REQUEST_KEY = "select_slider_value"
        const val START = "start"
        const val END = "end"
        private const val KEY_MIN = "min"
        private const val KEY_MAX = "max"
        /**
         * Same strings as START and END, but these keys are read from the arguments bundle, not
         * from the result bundle.
         */
        private const val KEY_START = "start"
        private const val KEY_END = "end"
        private const val KEY_SELECT_START = "select_start"

        fun newInstance(filter: PLFilter?, selectStart: Boolean): SliderValueSelectorBottomSheetDialogFragment {
            return SliderValueSelectorBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    // A null filter puts 0 in all four values, so the input is prefilled with 0.
                    putLong(KEY_MIN, filter?.min ?: 0)
                    putLong(KEY_MAX, filter?.max ?: 0)
                    putLong(KEY_START, filter?.start ?: 0)
                    putLong(KEY_END, filter?.end ?: 0)
                    putBoolean(KEY_SELECT_START, selectStart)
                }
            }
        }
    }
}
