/*
 * A TextInputLayout whose hint and error are given as localization keys and resolved through
 * DataManager. Inflation reads hintTextKey from XML and passes it to setHintTextKey. Hint keys may
 * carry format arguments, which are filled in after localization. setError turns the error area on
 * or off depending on whether there is error text.
 */
package com.cymerio.android.controls

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.annotation.StringRes
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.core.utils.Logger
import com.google.android.material.textfield.TextInputLayout
import java.util.IllegalFormatException

class FdTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyle) {

    private fun localize(key: String?): String {
        return if (key != null) {
            // A null key or a missing translation gives an empty string, so callers always get
            // non-null text.
            DataManager.getInstance().getLocalization(key) ?: ""
        } else {
            ""
        }
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.FdTextInputLayout).run {
            getString(R.styleable.FdTextInputLayout_hintTextKey)?.let {
                if (!TextUtils.isEmpty(it)) {
                    setHintTextKey(it)
                }
            }

            recycle()
        }
    }

    override fun setError(errorText: CharSequence?) {
        // Passing null clears the message and also turns the error area off.
        isErrorEnabled = errorText != null
        super.setError(errorText)
    }

    fun setErrorTextKey(errorTextKey: String?) {
        // A null or empty key clears the error. A key with no translation sets an empty string,
        // which keeps the error area enabled.
        val errorText = if (errorTextKey.isNullOrEmpty()) null else localize(errorTextKey)

        setError(errorText)
    }

    fun setHintTextKey(@StringRes resId: Int, vararg formatArgs: Any) {
        setHintTextKey(context.getString(resId), *formatArgs)
    }

    fun setHintTextKey(hintTextKey: String?, vararg formatArgs: Any) {
        var hintText = localize(hintTextKey)

        if (formatArgs.isNotEmpty()) {
            try {
                // Text between percent signs becomes %s, so "Min %count% chars" with 8 gives "Min
                // 8 chars". The match is greedy, so "%a% or %b%" collapses into a single %s.
                val pattern = hintText.replace("%.*%".toRegex(), "%s")
                hintText = pattern.format(*formatArgs)
            } catch (e: IllegalFormatException) {
                // If formatting fails, the localized text is kept unformatted as the hint.
                Logger.e(e)
            }
        }

        hint = hintText
    }
}
