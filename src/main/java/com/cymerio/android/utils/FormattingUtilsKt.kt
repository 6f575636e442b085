/*
 * Builds styled CharSequences for text views. One helper adds a trimmed suffix either as a small
 * coloured superscript or as a rounded-background tag, one renders HTML into an FdTextView, and
 * one turns inline markers into bold spans and formatted prices. For the marker path,
 * formatTextTags first calls stringsIndexInText, which strips every "<strong>" and "%" marker and
 * returns their positions in the stripped text. It then uses those positions two at a time. All
 * colours and dimensions are read through the FdApplication instance, which must already exist
 * when these run.
 */
package com.cymerio.android.utils

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.controls.FdRoundBackgroundSpan
import com.cymerio.android.controls.FdTextView
import com.cymerio.android.controls.FdTypeFaceSpan
import com.cymerio.android.controls.Truss
import com.cymerio.android.section.shop.PricingUtils
import com.cymerio.core.utils.Logger

object FormattingUtilsKt {

    /**
     * Returns text unchanged when the trimmed suffix is empty; otherwise the suffix follows the
     * text. With isSuffixAsSuperScript, the suffix gets 0.7 relative size, the suffix text colour
     * and a superscript span, and suffixBgColor is not used. Otherwise a space is appended before
     * the rounded background span is pushed, and its corner radius and horizontal padding come
     * from dimension resources. JvmOverloads lets Java callers leave out the last argument, which
     * then defaults to false.
     */
    @JvmOverloads
    fun getTextWithSuffix(text: CharSequence, suffix: String, @ColorRes suffixBgColor: Int, @ColorRes suffixTextColor: Int,
                          isSuffixAsSuperScript: Boolean = false): CharSequence {
        var finalString: CharSequence = text
        val suffix = suffix.trim()
        if (!TextUtils.isEmpty(suffix)) {
            val builder = Truss()
            builder.append(text)
            if (isSuffixAsSuperScript) {
                builder.pushSpan(RelativeSizeSpan(0.7f))
                builder.pushSpan(ForegroundColorSpan(ContextCompat.getColor(FdApplication.getAppInstance()!!.applicationContext,
                    suffixTextColor)))
                builder.pushSpan(SuperscriptSpan())
            } else {
                builder.append(" ")
                builder.pushSpan(FdRoundBackgroundSpan(ContextCompat.getColor(FdApplication.getAppInstance()!!.applicationContext,
                    suffixBgColor),
                    ContextCompat.getColor(FdApplication.getAppInstance()!!.applicationContext,
                    suffixTextColor),
                    FdApplication.getAppInstance()!!.applicationContext.resources.getDimensionPixelSize(R.dimen.rounded_ttag_corner_radius),
                    FdApplication.getAppInstance()!!.applicationContext.resources.getDimensionPixelSize(R.dimen.rounded_tag_horizontal_padding)))
            }
            builder.append(suffix)
            finalString = builder.build()
        }
        return finalString
    }

    fun loadFormattedHtml(textView: FdTextView, htmlString: String?) {
        // Flag 0 is Html.FROM_HTML_MODE_LEGACY, and this two-argument fromHtml overload exists
        // from API level 24.
        textView.text = Html.fromHtml(htmlString, 0)
    }

    /**
     * Null or blank input yields an empty string. Markers work in pairs: each two consecutive
     * "<strong>" positions bound a bold range, and each two consecutive "%" positions bound a
     * number that is replaced by its formatted price. For "a%12%b" the stripped text is "a12b" and
     * the price pair is [1, 3], so "12" is parsed.
     */
    fun formatTextTags(initialString: String?): CharSequence {
        if (initialString == null || initialString.isBlank()) {
            return ""
        }

        val boldIndexList: MutableList<Int> = ArrayList()
        var priceIndexList: MutableList<Int> = ArrayList()

        val builder: SpannableStringBuilder
        val finalString = stringsIndexInText(initialString, boldIndexList, priceIndexList)

        builder = SpannableStringBuilder(finalString)

        // Bold is applied only when the count is even and non-zero; an odd count leaves every bold
        // range unstyled. Pairs are taken from the front of the list and removed after their span
        // is set.
        if (boldIndexList.isNotEmpty() && boldIndexList.size % 2 == 0) {
            while (boldIndexList.isNotEmpty()) {
                try {
                    val dbHolder = FdTypeFaceSpan(FdApplication.getAppInstance()!!, R.font.font_bold)
                    builder.setSpan(dbHolder, boldIndexList[0], boldIndexList[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } catch (e: java.lang.RuntimeException) {
                    Logger.e(e)
                    // Returns the text with the bold spans already set and no prices formatted.
                    return builder
                }
                boldIndexList.removeAt(0)
                boldIndexList.removeAt(0)
            }
        }

        // Bold spans are set before prices are replaced, so the builder moves them with later
        // replacements. An odd price count leaves the bare numbers in place.
        if (priceIndexList.isNotEmpty() && priceIndexList.size % 2 == 0) {
            var subtext: CharSequence
            var currencyText: CharSequence
            var priceTextLength: Int
            while (priceIndexList.isNotEmpty()) {
                try {
                    subtext = builder.subSequence(priceIndexList[0], priceIndexList[1])
                    val priceValue = subtext.toString().toFloat()
                    currencyText = FormattingUtils.getFormattedPrice(priceValue,
                            ContextCompat.getColor(FdApplication.getAppInstance()!!, R.color.fdWhite), false)

                    // Add FX conversion amount to the initial price
                    if (PricingUtils.isFxCurrencyDisplayEnabled()) {
                        // Calculates and formats the FX price value
                        val priceFxValue: Float? = PricingUtils.calculateFxConvertedAmount(priceValue)
                        // When no FX amount is calculated, only a space follows the formatted
                        // price.
                        val fxFormattedPrice: CharSequence = if (priceFxValue != null) FormattingUtils.getColoredText(
                            FormattingUtils.getFormattedFxPrice(priceFxValue),
                            ContextCompat.getColor(FdApplication.getAppInstance()!!, R.color.fdWhite)) else ""

                        // Concatenates initial price value to the FX value
                        currencyText = SpannableStringBuilder().append(currencyText)
                            .append(FdApplication.getAppInstance()!!.getString(R.string.space))
                            .append(fxFormattedPrice)
                    }

                    // Every remaining pair lies after this range, so each is shifted by the length
                    // change. If "12" (2 chars) becomes a 6-char formatted price, later indexes
                    // move right by 4.
                    priceTextLength = currencyText.length - subtext.length
                    builder.replace(priceIndexList[0], priceIndexList[1], currencyText)
                } catch (e: NumberFormatException) {
                  Logger.e(e)
                    // An unparsable number stops the loop, keeping replacements already made and
                    // leaving later numbers as plain text.
                    return builder
                }
                priceIndexList.removeAt(0)
                priceIndexList.removeAt(0)
                // update the indexes
                priceIndexList = priceIndexList.map { i -> i + priceTextLength}.toMutableList()
            }
        }

        return builder
    }
}

/**
 * Repeatedly removes the earliest remaining "<strong>" or "%" and records its position in the text
 * after removal. Each removal happens at or before every remaining marker, so recorded positions
 * stay valid in the returned text and come out in ascending order. Null lists just skip recording.
 */
private fun stringsIndexInText(text: String, boldTextList: MutableList<Int>?, priceValueList: MutableList<Int>?): String {
    var indexBold: Int
    var pricePosition = 0
    var finalText = text
    while (true) {

        val stringsToSearch = listOf("<strong>", "%")

        if (finalText.indexOfAny(stringsToSearch, 0, ignoreCase = false) == -1)
            break

        val first = finalText.indexOfAny(stringsToSearch, 0, ignoreCase = false)
        indexBold = finalText.indexOfAny(listOf("<strong>"), 0, ignoreCase = false)
        pricePosition = finalText.indexOfAny(listOf("%"), 0, ignoreCase = false)
        when {
            first == indexBold -> {

                if (indexBold != -1) {
                    boldTextList?.add(indexBold)
                    finalText = finalText.replaceFirst("<strong>", "")
                }
            }
            first == pricePosition -> {
                if (pricePosition != -1) {
                    priceValueList?.add(pricePosition)
                    finalText = finalText.replaceFirst("%", "")
                }
            }
        }
    }
    return finalText
}
