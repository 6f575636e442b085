/*
 * Shows a dialog that cannot be cancelled, built from a fixed layout and sized as a fraction of
 * the screen. newInstance stores the title, message, button keys and info in the arguments and
 * turns off cancelling. onCreateView makes the window transparent, sets a first size from the full
 * display metrics and turns off cancelling again, then lets the base class build the view.
 * onResume resizes the window each time the fragment resumes, this time using
 * ScreenUtils.getDisplaySize instead of the system metrics.
 */
package com.cymerio.android

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.cymerio.android.utils.ScreenUtils
import kotlin.jvm.JvmStatic

class FdDShapeAndLogoDialogFragment : FdDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(dialogId: Int,
                        info: Bundle?,
                        titleKey: String?,
                        messageKey: String?,
                        stackButtons: Boolean,
                        boldButtonIndex: Int,
                        vararg buttonsTextsKeys: String): FdDShapeAndLogoDialogFragment {
            val dlgFragment = FdDShapeAndLogoDialogFragment()
            // A DialogFragment that cannot be cancelled ignores back presses and taps outside the
            // dialog.
            dlgFragment.isCancelable = false
            val args = Bundle()
            args.apply {
                putInt("dialog_id", dialogId)
                putString("title", titleKey)
                putString("message", messageKey)
                putBoolean(("stackButtons"), stackButtons)
                putStringArray("buttons_texts", buttonsTextsKeys)
                putInt("bold_button_index", boldButtonIndex)
                putBundle("info", info)
            }
            dlgFragment.arguments = args
            return dlgFragment
        }
    }

    /**
     * Same fractions as the countdown dialog: 0.7 of each side on a phone, or 0.4 of the width by
     * 0.5 of the height on a tablet.
     */
    private fun dialogHeightFactor(tablet: Boolean): Double {
        return if (tablet) 0.5 else 0.7
    }

    private fun dialogWidthFactor(tablet: Boolean): Double {
        return if (tablet) 0.4 else 0.7
    }

    override fun getDialogLayoutResId(): Int {
        return R.layout.fd_dshape_logo_dialog
    }

    /**
     * Returns the row inside this layout that holds the buttons.
     */
    override fun getButtonsContainer(viewParent: ViewGroup): LinearLayout {
        // buttons container of this dialog's layout
        return (viewParent.findViewById<LinearLayout>(R.id.dialog_buttons_container))
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // calculate the width and height of the dialog based on screen size
        val tablet = ScreenUtils.isTablet(context)
        val widthFactor: Double = dialogWidthFactor(tablet)
        val heightFactor: Double = dialogHeightFactor(tablet)
        // Full display pixels: a 1600x2560 tablet gives a 640x1280 dialog here.
        val window = Rect(0,0, Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels)
        val width: Double = window.width().times(widthFactor)

        val height: Double = window.height().times(heightFactor)
        dialog?.window?.setLayout(width.toInt(), height.toInt())
        // Repeats the newInstance setting, so an instance created without newInstance also cannot
        // be cancelled.
        isCancelable = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    /**
     * Runs on every resume and recomputes the size from ScreenUtils.getDisplaySize with the same
     * factors. For example, a 1080x1920 phone display gives 756x1344.
     */
    override fun onResume() {
        super.onResume()
        val displaySize = ScreenUtils.getDisplaySize(context)
        //resize dialog relative to the display size
        val tablet = ScreenUtils.isTablet(context)
        val widthFactor: Double = dialogWidthFactor(tablet)
        val heightFactor: Double = dialogHeightFactor(tablet)
        val width: Double = displaySize.x.times(widthFactor)
        val height: Double = displaySize.y.times(heightFactor)
        dialog?.window?.setLayout(width.toInt(), height.toInt())
    }
}
