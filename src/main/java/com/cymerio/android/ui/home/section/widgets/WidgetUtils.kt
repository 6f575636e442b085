/*
 * Applies widget item data to views: corner rounding on a RoundedView, and text, visibility and
 * colors on labels and buttons. Each label helper hides its view with GONE when the data or its
 * text is null or empty. Otherwise it makes the view VISIBLE before setting the text, so a view
 * given empty data does not keep showing old content. Corner setup tries a percentage radius
 * first, then an absolute radius, then falls back to square corners. The receiver-form extensions
 * at the end only forward to the plain functions, passing the view as the first argument.
 */
package com.cymerio.android.ui.home.section.widgets

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cymerio.android.R
import com.cymerio.android.controls.FdButton
import com.cymerio.android.controls.FdTextView
import com.cymerio.android.controls.RoundedView
import com.cymerio.android.repositories.home.data.WidgetItemCornersData
import com.cymerio.android.repositories.home.data.WidgetLabelData

/**
 * Utility functions to help with setting up the different states for the widget items
 */
fun setupItemCorners(roundedView: RoundedView, cornersData: WidgetItemCornersData?) {
    // A percentage is used only when its integer value lies in 0..100. Any fraction is dropped
    // before the check, and any other value, such as 150, falls through to the absolute radius
    // below.
    val cornerRadiusPercentage = cornersData?.cornerRadiusPercentage
    if (cornersData != null && cornerRadiusPercentage != null && cornerRadiusPercentage.toInt() in 0..100) {
        roundedView.setCorners(
            cornersData.isTopLeftCornerRounded,
            cornersData.isTopRightCornerRounded,
            cornersData.isBottomLeftCornerRounded,
            cornersData.isBottomRightCornerRounded,
            cornerRadiusPercentage.toInt()
        )
    } else {
        // Every corner flagged as rounded gets the same absolute radius and the others get 0; for
        // radius 12 with only the two top flags set, the call receives 12, 12, 0, 0.
        val cornerRadius = cornersData?.cornerRadius
        if (cornersData != null && cornerRadius != null) {
            val cornerRadiusTopLeft = if (cornersData.isTopLeftCornerRounded) cornerRadius else 0f
            val cornerRadiusTopRight = if (cornersData.isTopRightCornerRounded) cornerRadius else 0f
            val cornerRadiusBottomRight = if (cornersData.isBottomRightCornerRounded) cornerRadius else 0f
            val cornerRadiusBottomLeft = if (cornersData.isBottomLeftCornerRounded) cornerRadius else 0f
            // Arguments go in the order top-left, top-right, bottom-left, bottom-right, which
            // differs from the order the locals were computed in.
            roundedView.setCorners(
                cornerRadiusTopLeft,
                cornerRadiusTopRight,
                cornerRadiusBottomLeft,
                cornerRadiusBottomRight
            )
        } else {
            // Null data, or data with neither kind of radius, squares all four corners instead of
            // leaving the earlier corners in place.
            roundedView.setCorners(0f, 0f, 0f, 0f)
        }
    }
}

/**
 * Uses the caller's radius and only the four flags from the data, so any radius or percentage held
 * in the data is ignored here.
 */
fun setupItemCorners(roundedView: RoundedView, cornerRadius: Float, cornersData: WidgetItemCornersData) {
    val cornerRadiusTopLeft = if (cornersData.isTopLeftCornerRounded) cornerRadius else 0f
    val cornerRadiusTopRight = if (cornersData.isTopRightCornerRounded) cornerRadius else 0f
    val cornerRadiusBottomRight = if (cornersData.isBottomRightCornerRounded) cornerRadius else 0f
    val cornerRadiusBottomLeft = if (cornersData.isBottomLeftCornerRounded) cornerRadius else 0f

    roundedView.setCorners(
        cornerRadiusTopLeft,
        cornerRadiusTopRight,
        cornerRadiusBottomLeft,
        cornerRadiusBottomRight
    )
}

fun setupLabel(textView: FdTextView, labelData: String?) {
    // Only a null or empty string hides the view; blank text such as spaces is still shown.
    if (labelData.isNullOrEmpty()) {
        textView.visibility = View.GONE
    } else {
        textView.visibility = View.VISIBLE
        textView.text = labelData
    }
}

fun setupLabel(textView: FdTextView, labelData: WidgetLabelData?) {
    if (labelData == null || TextUtils.isEmpty(labelData.text)) {
        textView.visibility = View.GONE
    } else {
        textView.visibility = View.VISIBLE
        // SPANNABLE keeps the text as a Spannable so spans can be attached to it after it is set.
        textView.setText(labelData.text, TextView.BufferType.SPANNABLE)
    }
}

fun setupLabel(button: FdButton, labelData: WidgetLabelData?) {
    if (labelData == null || TextUtils.isEmpty(labelData.text)) {
        button.visibility = View.GONE
    } else {
        button.visibility = View.VISIBLE
        button.setText(labelData.text, TextView.BufferType.SPANNABLE)
    }
}

fun setupLabelWithColor(textView: FdTextView, labelData: WidgetLabelData?) {
    if (labelData == null || TextUtils.isEmpty(labelData.text)) {
        textView.visibility = View.GONE
    } else {
        textView.visibility = View.VISIBLE
        textView.setText(labelData.text, TextView.BufferType.SPANNABLE)
        // The color is always the fixed pink resource; the label data's own color is not read
        // here.
        textView.setTextColor(
            ContextCompat.getColor(
                textView.context,
                R.color.fd_pink
            )
        )
    }
}

fun setupLabelAndStrokeTint(button: FdButton, labelData: WidgetLabelData?) {
    if (labelData == null || TextUtils.isEmpty(labelData.text)) {
        button.visibility = View.GONE
    } else {
        button.visibility = View.VISIBLE
        button.setText(labelData.text, TextView.BufferType.SPANNABLE)

        // The color is turned into an ARGB int with toInt; when it is null the button keeps
        // whatever stroke color it already had.
        labelData.color?.let {
            button.setStrokeColor(ColorStateList.valueOf(it.toInt()))
        }
    }
}

// The same helpers in the receiver form that most widgets call them in.
@JvmName("setupItemCornersOf")
fun RoundedView.setupItemCorners(cornersData: WidgetItemCornersData?) = setupItemCorners(this, cornersData)

@JvmName("setupItemCornersOf")
fun RoundedView.setupItemCorners(cornerRadius: Float, cornersData: WidgetItemCornersData) = setupItemCorners(this, cornerRadius, cornersData)

@JvmName("setupLabelOf")
fun FdTextView.setupLabel(labelData: String?) = setupLabel(this, labelData)

@JvmName("setupLabelOf")
fun FdTextView.setupLabel(labelData: WidgetLabelData?) = setupLabel(this, labelData)

@JvmName("setupLabelOf")
fun FdButton.setupLabel(labelData: WidgetLabelData?) = setupLabel(this, labelData)

@JvmName("setupLabelWithColorOf")
fun FdTextView.setupLabelWithColor(labelData: WidgetLabelData?) = setupLabelWithColor(this, labelData)

@JvmName("setupLabelAndStrokeTintOf")
fun FdButton.setupLabelAndStrokeTint(labelData: WidgetLabelData?) = setupLabelAndStrokeTint(this, labelData)
