/*
 * Adds no behaviour to TextInputEditText; it only defaults defStyleAttr to the editTextStyle theme
 * attribute for XML inflation.
 */
package com.cymerio.android.controls

import android.content.Context
import android.util.AttributeSet
import com.cymerio.android.R
import com.google.android.material.textfield.TextInputEditText

class FdTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {
}
