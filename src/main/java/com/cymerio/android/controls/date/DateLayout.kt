/*
 * Shows a calendar-style badge: a month abbreviation over a day number, inflated into this
 * FrameLayout through view binding. One setupDate counts days from the device's current date; the
 * other parses a timestamp string that must carry a numeric zone offset. Both format through
 * FormattingUtils.getDateTime, drop periods from the month and leading zeros from the day, then
 * color the month background and tint the stroke image. setupBackgroundAndStrokeColors applies
 * colors on its own, including the day background, which neither setupDate touches.
 */
package com.cymerio.android.controls.date

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.cymerio.android.databinding.DateViewLayoutBinding
import com.cymerio.android.utils.FormattingUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

class DateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToParent true, so the badge views become children of this layout as soon
     * as it is constructed.
     */
    private val binding = DateViewLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);

    private fun formatDay(itemDate: String): String? {
        val calendar = GregorianCalendar()
        // The pattern needs date, 'T', time and an offset such as +0100; a string without the
        // offset makes parse throw.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        try {
            calendar.time = sdf.parse(itemDate)
            return FormattingUtils.getDateTime(
                calendar,
                "dd",
                true
            )?.trimStart('0')
        } catch (e: ParseException) {
            // An unparseable string yields null, which leaves the day text empty.
            return null
        }
    }

    private fun formatMonth(itemDate: String): String? {
        val calendar = GregorianCalendar()
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        try {
            calendar.time = sdf.parse(itemDate)
            return FormattingUtils.getDateTime(
                calendar,
                "MMM",
                true
            ).replace(".", "")
        } catch (e: ParseException) {
            return null
        }
    }

    fun setupBackgroundAndStrokeColors(@ColorInt bgMonthColorInt: Int, @ColorInt bgDayColorInt: Int, @ColorInt strokeColor: Int ) {
        binding.monthTv.setBackgroundColor(bgMonthColorInt)
        binding.dayTv.setBackgroundColor(bgDayColorInt)
        // The tint applies only when the stroke view has a background drawable; otherwise nothing
        // happens.
        binding.strokeIv.background?.setTint(strokeColor)
    }

    fun setupDate(daysFromNow: Int, @ColorInt colorInt: Int) {
        val calendar = GregorianCalendar()
        // Negative values move backwards; the calendar carries over month and year boundaries.
        calendar.add(Calendar.DATE, daysFromNow)

        binding.monthTv.text = FormattingUtils.getDateTime(
            calendar,
            "MMM",
            true
        ).replace(".", "")
        binding.dayTv.text = FormattingUtils.getDateTime(
            calendar,
            "dd",
            false
        )?.trimStart('0')
        // Here the month background and stroke share one color, and text colors are left as they
        // were.
        binding.monthTv.setBackgroundColor(colorInt)
        binding.strokeIv.background?.setTint(colorInt)
    }

    fun setupDate(dateString: String, @ColorInt bgColorInt: Int, @ColorInt monthTextColorInt: Int, @ColorInt dayTextColorInt: Int) {

        binding.monthTv.text = formatMonth(dateString)
        binding.monthTv.setTextColor(monthTextColorInt)

        binding.dayTv.text = formatDay(dateString)
        binding.dayTv.setTextColor(dayTextColorInt)
        binding.monthTv.setBackgroundColor(bgColorInt)

        // The stroke takes the month background color, matching the other setupDate variant.
        binding.strokeIv.background?.setTint(bgColorInt)
    }
}
