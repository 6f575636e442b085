/*
 * Sets a checked-change listener on a compound button that forwards to the callback only while the
 * button reports itself pressed, so changes made while it is not pressed, such as setChecked calls
 * from code, are skipped.
 */
package com.cymerio.android.extensions

import android.view.View
import android.widget.CompoundButton

/**
 * A button holds one checked-change listener, so this replaces any listener set earlier.
 */
fun CompoundButton.setOnUserCheckedChangeListener(callback: (button: View, isChecked: Boolean) -> Unit) {
    setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) = invokeIfPressed(callback, button, isChecked)
    })
}

private fun invokeIfPressed(callback: (button: View, isChecked: Boolean) -> Unit, button: CompoundButton, isChecked: Boolean) {
    if (button.isPressed) {
        callback(button, isChecked)
    }
}
