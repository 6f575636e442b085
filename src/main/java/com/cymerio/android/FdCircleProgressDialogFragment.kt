/*
 * Shows a dialog whose circular indicator and number count down from a time given at creation,
 * then switches the bottom area to its next view. newInstance packs the ids, texts, button
 * settings and the time into the fragment arguments. onCreateView makes the window transparent and
 * sizes it from the full display, then lets the base class build the view. onViewCreated binds the
 * indicator, text, buttons container and switcher before starting the timer, because the timer
 * callbacks write to those views. onDestroy cancels the timer.
 */
package com.cymerio.android

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ViewSwitcher
import com.cymerio.android.controls.FdTextView
import com.cymerio.android.utils.ScreenUtils
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlin.jvm.JvmStatic

class FdCircleProgressDialogFragment : FdDialogFragment() {

    companion object {
        const val DEFAULT_COUNT_DOWN_TIME: Long = 120

        @JvmStatic
        fun newInstance(dialogId: Int,
                        info: Bundle?,
                        titleKey: String?,
                        messageKey: String?,
                        stackButtons: Boolean,
                        boldButtonIndex: Int,
                        maxTime: Long,
                        vararg buttonsTextsKeys: String): FdCircleProgressDialogFragment {
            // Builds the arguments bundle. arg_max_time is the only key this class reads back, in
            // onViewCreated, where it is the countdown length in milliseconds.
            val dlgFragment = FdCircleProgressDialogFragment()
            val args = Bundle()
            args.putInt("dialog_id", dialogId)
            args.putString("title", titleKey)
            args.putString("message", messageKey)
            args.putBoolean(("stackButtons"), stackButtons)
            args.putStringArray("buttons_texts", buttonsTextsKeys)
            args.putInt("bold_button_index", boldButtonIndex)
            args.putLong("arg_max_time", maxTime)
            args.putBundle("info", info)
            dlgFragment.arguments = args
            return dlgFragment
        }
    }

    /**
     * Set in onViewCreated. The timer callbacks write to these fields, so they are only used after
     * that call.
     */
    internal lateinit var progressIndicator: CircularProgressIndicator
    internal lateinit var timerTextView: FdTextView
    private lateinit var buttonsContainer: LinearLayout
    internal lateinit var bottomViewSwitcher: ViewSwitcher
    private lateinit var countDownTimer: CountDownTimer

    /**
     * Fractions of the full display size: 0.7 of each side on a phone, or 0.4 of the width and 0.5
     * of the height on a tablet.
     */
    private fun dialogHeightFactor(tablet: Boolean): Double {
        return if (tablet) 0.5 else 0.7
    }

    private fun dialogWidthFactor(tablet: Boolean): Double {
        return if (tablet) 0.4 else 0.7
    }

    /**
     * The indicator works in milliseconds. Its max and its starting progress are both totalTime,
     * so it starts full and drains toward zero on each tick.
     */
    private fun startCountdown(totalTime: Long) {
        progressIndicator.max = totalTime.toInt()
        progressIndicator.setProgress(totalTime.toInt(), false)

        // Ticks about every 120 ms. start() is chained on, so the stored timer is already running.
        countDownTimer = object : CountDownTimer(totalTime, 120) {
            // Adding 1 rounds the seconds up, so 4500 ms left shows 5 and 999 ms shows 1. The
            // value 0 only appears from onFinish.
            override fun onTick(millisUntilFinished: Long) {
                // Update the progress bar
                progressIndicator.setProgress(millisUntilFinished.toInt(), true)
                // The TextView shows the remaining seconds
                val seconds = (millisUntilFinished / 1000).toInt() + 1
                timerTextView.text = "$seconds"
            }

            // Forces the end state, since the last tick can stop above zero. The switcher moves to
            // its next child 500 ms later, so the zero stays visible for a moment.
            override fun onFinish() {
                // When the timer is finished, reset the progress bar and the text view
                progressIndicator.setProgress(0, true)
                timerTextView.text = "0"
                // Show the next view
                bottomViewSwitcher.postDelayed({
                    bottomViewSwitcher.showNext()
                }, 500)
            }
        }.start()

    }

    override fun getDialogLayoutResId(): Int {
        return R.layout.fd_circle_progress_dialog
    }

    override fun getButtonsContainer(viewParent: ViewGroup): LinearLayout {
        return (viewParent.findViewById<LinearLayout>(R.id.buttons_containter))
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        // A transparent window background lets the layout's own shape show through.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // calculate the width and height of the dialog based on screen size
        val tablet = ScreenUtils.isTablet(context)
        val widthFactor: Double = dialogWidthFactor(tablet)
        val heightFactor: Double = dialogHeightFactor(tablet)
        // Uses the whole display's pixels, not the activity's area. For example, a 1080x2340 phone
        // gives a 756x1638 dialog.
        val window = Rect(0,0, Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels)
        val width: Double = window.width().times(widthFactor)
        val height: Double = window.height().times(heightFactor)
        // toInt drops the fraction, so 1080 × 0.4 = 432.0 becomes 432.
        dialog?.window?.setLayout(width.toInt(), height.toInt())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        // Stops any further ticks or the finish callback from touching the views of a destroyed
        // fragment.
        countDownTimer.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressIndicator = view.findViewById<CircularProgressIndicator>(R.id.countdown_progress_indicator)
        timerTextView = view.findViewById<FdTextView>(R.id.countdown_progress_text_view)
        buttonsContainer = view.findViewById<LinearLayout>(R.id.buttons_containter)
        bottomViewSwitcher = view.findViewById<ViewSwitcher>(R.id.bottom_view_switcher)
        // With no arguments the timer never starts. A missing arg_max_time reads as 0.
        arguments?.let {
            val maxTime = it.getLong("arg_max_time")
            startCountdown(maxTime)
        }

    }
}
