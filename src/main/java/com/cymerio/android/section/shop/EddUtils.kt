/*
 * Builds styled CharSequences that describe a delivery fee: an included or shipping label, a plain
 * price with an optional converted-currency amount, or a struck-through original price before the
 * current one. The public functions choose a case from the fee, the original fee and the minimum
 * order value. They then call private builders that append text to a SpannableStringBuilder and
 * add strikethrough, color, typeface and icon spans. Green highlighting always goes through
 * applyGreenHighlight, which lets localized text mark its own highlighted range with two '#'
 * characters and removes them. The interval and minimum-order functions wrap the output of
 * getDeliveryTaxLabel in localized templates.
 */
package com.cymerio.android.section.shop

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import androidx.core.content.ContextCompat
import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.controls.FdTypeFaceSpan
import com.cymerio.android.utils.FormattingUtils

/**
 * Keeps no state of its own; all work happens in companion functions.
 */
class EddUtils {
    companion object {
        /**
         * Produces "original current[separator fx]", with the original grey and struck through and
         * the rest green unless '#' markers pick another range.
         */
        private fun buildStruckPriceFxLabel(
                context: Context,
                deliveryTax: Float,
                originalDeliveryTax: Float,
                useFxConvertedSeparatorNewLine: Boolean
        ): SpannableStringBuilder {
            val popularGreen = ContextCompat.getColor(context, R.color.fdPopularGreen)
            val mediumGrey = ContextCompat.getColor(context, R.color.fdMediumGrey)

            val formattedPriceStr =
                FormattingUtils.getFormattedPrice(deliveryTax, true)

            // A null conversion result leaves out both the separator and the converted amount.
            val fxValue = PricingUtils.calculateFxConvertedAmount(deliveryTax)
            val formattedFxPriceStr =
                fxValue?.let { FormattingUtils.getFormattedFxPrice(it.toFloat(), true) }

            val formattedOriginalPriceStr =
                FormattingUtils.getFormattedPrice(originalDeliveryTax, false)

            val stringBuilder = SpannableStringBuilder().apply {
                append(formattedOriginalPriceStr)
                append(" ")
                append(formattedPriceStr)

                if (!formattedFxPriceStr.isNullOrEmpty()) {
                    append(
                        if (useFxConvertedSeparatorNewLine) {
                            FdApplication.appInstance.getString(R.string.product_fx_separator_new_line)
                        } else {
                            FdApplication.appInstance.getString(R.string.product_fx_separator)
                        }
                    )
                    append(formattedFxPriceStr)
                }
            }

            // Original price styling (strikethrough + grey)
            stringBuilder.setSpan(
                StrikethroughSpan(),
                0,
                formattedOriginalPriceStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            stringBuilder.setSpan(
                ForegroundColorSpan(mediumGrey),
                0,
                formattedOriginalPriceStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Highlight everything after the original price.
            val mainPriceStart = formattedOriginalPriceStr.length + 1
            // The +1 skips the single space appended after the original price; for an original of
            // "5,00" (length 4) the default highlight starts at index 5. Spans set above stay
            // attached to their text if applyGreenHighlight deletes '#' characters.
            return applyGreenHighlight(stringBuilder, popularGreen, mainPriceStart, stringBuilder.length)
        }

        /**
         * Produces "original label", with the original struck and grey and the label green and in
         * the regular font. The label is the shipping text when useInPdp is true and the included
         * text otherwise.
         */
        private fun buildStruckPriceLabel(
            context: Context,
            originalDeliveryTax: Float,
            useInPdp: Boolean
        ): SpannableStringBuilder {
            val popularGreen = ContextCompat.getColor(context, R.color.fdPopularGreenText)
            val steelGrey = ContextCompat.getColor(context, R.color.fdSteelGreyText)

            val label = if (useInPdp) {
                DataManager.getInstance().getLocalization(R.string.product_price_shipping)
            } else {
                DataManager.getInstance().getLocalization(R.string.product_price_included)
            }
            // This length bounds the strikethrough and color spans, so it has to match the text
            // appended below, which comes from the same formatting call.
            val formattedOriginalPriceStr =
                FormattingUtils.getFormattedPrice(originalDeliveryTax, false).toString()

            return SpannableStringBuilder()
                .append(FormattingUtils.getFormattedPrice(originalDeliveryTax, false))
                .append(" ")
                .append(label)
                .apply {
                    // Original price slash + grey
                    setSpan(
                        StrikethroughSpan(),
                        0,
                        formattedOriginalPriceStr.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(steelGrey),
                        0,
                        formattedOriginalPriceStr.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                .let { stringBuilder ->
                    // Highlight the label after the original price
                    val intervalStart = formattedOriginalPriceStr.length + 1
                    // applyGreenHighlight edits this builder in place and returns the same object.
                    // The typeface span below therefore covers the label after any '#' markers are
                    // gone.
                    val highlightedBuilder = applyGreenHighlight(stringBuilder, popularGreen, intervalStart, stringBuilder.length)

                    // Apply the regular typeface to the label portion
                    highlightedBuilder.setSpan(
                        FdTypeFaceSpan(FdApplication.appInstance, R.font.font_regular),
                        intervalStart,
                        highlightedBuilder.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    highlightedBuilder
                }
        }

        /**
         * Returns the first '#' index and the second '#' index measured after the first one is
         * removed, or null when fewer than two exist. For "ab#cd#ef" the result is (2, 4), which
         * matches "abcd#ef".
         */
        private fun findHashPositions(value: String): Pair<Int, Int>? {
            val firstHash = value.indexOf("#")
            if (firstHash == -1) return null

            val secondHash = value
                .replaceFirst("#", "")
                .indexOf("#")
            if (secondHash == -1) return null

            return firstHash to secondHash
        }

        private fun appendIconSpan(
                context: Context,
                spannableStringBuilder: SpannableStringBuilder,
                icon: Int
        ) {
            // The icon is a square of this dimension.
            val sizePx = context.resources.getDimensionPixelSize(R.dimen.delivery_benefit_icon_size)

            val drawable = ContextCompat.getDrawable(context, icon)!!
            // The bounds push the drawable down by 30% of its size: for 40 px the bounds are (0,
            // 12, 40, 52), so the icon sits lower than the text baseline. The icon resource must
            // resolve to a drawable, or the !! throws.
            val iconBottomOverflow = (sizePx * 0.3f).toInt()
            drawable.setBounds(0, iconBottomOverflow, sizePx, sizePx + iconBottomOverflow)

            // The first space is a plain gap; only the second, last character carries the
            // ImageSpan.
            spannableStringBuilder.append(" ")
            spannableStringBuilder.append(" ")
            spannableStringBuilder.setSpan(
                ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),
                spannableStringBuilder.length - 1,
                spannableStringBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        /**
         * Edits the given builder in place and returns that same builder. When two '#' markers
         * exist, the defaults are ignored and the marked range can lie anywhere in the whole text.
         * With a single '#', nothing is removed and the default range is colored.
         */
        private fun applyGreenHighlight(
                spannableStringBuilder: SpannableStringBuilder,
                greenColor: Int,
                defaultStart: Int,
                defaultEnd: Int
        ): SpannableStringBuilder {
            // If the text marks the highlight range with '#' characters, remove them and color that range.
            // If markers are missing, fallback to default range.
            val workingBuilder = spannableStringBuilder
            val strValue = workingBuilder.toString()
            val positions = findHashPositions(strValue)

            var cleanBuilder = workingBuilder
            // Deleting the first '#' shifts the later text left by one, which is why
            // positions.second already points at the second '#' after that deletion.
            if (positions != null) {
                // The second index was computed with the first '#' already removed
                cleanBuilder = cleanBuilder.delete(positions.first, positions.first + 1)
                cleanBuilder = cleanBuilder.delete(positions.second, positions.second + 1)
            }

            // The default bounds were measured before any deletion, but they are used only when
            // nothing was deleted.
            val highlightStart = positions?.first ?: defaultStart
            val highlightEnd = positions?.second ?: defaultEnd
            cleanBuilder.setSpan(
                ForegroundColorSpan(greenColor),
                highlightStart,
                highlightEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return cleanBuilder
        }

        /**
         * Picks one of four layouts. With a zero or null fee and a positive original: struck
         * label. With a zero or null fee and no positive original: green label. With a fee below
         * the original: struck price with conversion. With any other fee: plain price with
         * conversion. It then appends the benefit icon and the light font.
         */
        fun getDeliveryTaxLabel(
            context: Context,
            dataManager: DataManager,
            deliveryTax: Float?,
            originalDeliveryTax: Float?,
            isGeniusBenefit: Boolean?,
            useLightFont: Boolean,
            useInPdp: Boolean,
            useFxConvertedSeparatorNewLine: Boolean = false
        ): CharSequence {
            val stringBuilder = SpannableStringBuilder()

            // A null fee is handled exactly like zero, as free or included delivery.
            if (deliveryTax == null || deliveryTax == 0f) {
                // Example: deliveryTax 0 and originalDeliveryTax 5 take this branch; an original
                // of 0 or null falls to the plain label.
                if (originalDeliveryTax != null && originalDeliveryTax > 0f) {
                    // Show struck original price followed by the delivery label
                    stringBuilder.append(
                        buildStruckPriceLabel(context, originalDeliveryTax, useInPdp)
                    )
                } else {
                    val popularGreen = ContextCompat.getColor(context, R.color.fdPopularGreenText)

                    if (useInPdp) {
                        stringBuilder.append(dataManager.getLocalization(R.string.product_price_shipping))
                    } else {
                        stringBuilder.append(dataManager.getLocalization(R.string.product_price_included))
                    }
                    // The return value can be ignored because the highlight, and any '#' removal,
                    // is applied to stringBuilder itself.
                    applyGreenHighlight(stringBuilder, popularGreen, 0, stringBuilder.length)
                    stringBuilder.setSpan(
                            FdTypeFaceSpan(FdApplication.appInstance, R.font.font_regular),
                            0,
                            stringBuilder.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                // Show struck original price and the actual delivery tax
                if (originalDeliveryTax != null && originalDeliveryTax > deliveryTax) {
                    // Reached only when the original is strictly greater, e.g. 3 against 5. An
                    // equal original of 3 against 3 shows the plain price instead.
                    stringBuilder.append(
                        buildStruckPriceFxLabel(context, deliveryTax, originalDeliveryTax, useFxConvertedSeparatorNewLine)
                    )
                } else {
                    // This plain-price case adds no color spans.
                    val formattedPriceStr =
                        FormattingUtils.getFormattedPrice(deliveryTax, true)

                    val fxValue = PricingUtils.calculateFxConvertedAmount(deliveryTax)
                    val formattedFxPriceStr =
                        fxValue?.let { FormattingUtils.getFormattedFxPrice(it.toFloat(), true) }

                    stringBuilder.append(formattedPriceStr).apply {
                        if (!formattedFxPriceStr.isNullOrEmpty()) {
                            append(
                                if (useFxConvertedSeparatorNewLine) {
                                    FdApplication.appInstance.getString(R.string.product_fx_separator_new_line)
                                } else {
                                    FdApplication.appInstance.getString(R.string.product_fx_separator)
                                }
                            )
                            append(formattedFxPriceStr)
                        }
                    }
                }
            }

            // The icon goes after all text, so the light font span below also covers it.
            if (isGeniusBenefit == true) {
                appendIconSpan(context, stringBuilder, R.drawable.ic_geniuspro)
            }

            // The light span spans the whole text, on top of any regular-font span set on the
            // label earlier.
            if (useLightFont) {
                stringBuilder.setSpan(
                        FdTypeFaceSpan(FdApplication.appInstance, R.font.font_light),
                        0,
                        stringBuilder.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            return stringBuilder
        }

        /**
         * Checkout variant: the label uses the included wording and no light font, and a non-zero
         * fee can take a "from" prefix.
         */
        fun getCheckoutIntervalDeliveryTaxLabel(
            context: Context,
            dataManager: DataManager,
            deliveryTax: Float?,
            originalDeliveryTax: Float?,
            isGeniusBenefit: Boolean?,
            isMinTax: Boolean
        ): CharSequence {
            // A null fee yields an empty string rather than the included label that
            // getDeliveryTaxLabel would build.
            if (deliveryTax == null) return ""

            val stringBuilder = SpannableStringBuilder()

            val intervalString = SpannableStringBuilder(
                getDeliveryTaxLabel(
                    context,
                    dataManager,
                    deliveryTax,
                    originalDeliveryTax,
                    isGeniusBenefit,
                    useLightFont = false,
                    useInPdp = false,
                    useFxConvertedSeparatorNewLine = false
                )
            )

            // A zero fee is shown as the label alone, even when isMinTax is set.
            if (deliveryTax == 0f) {
                stringBuilder.append(intervalString)
            } else {
                // When isMinTax is false, the template is just "%s", so the result is the label
                // unchanged. TextUtils.replace keeps the spans of the inserted label.
                val formattedValue = TextUtils.replace(
                    if (isMinTax) dataManager.getLocalization(R.string.cart_edd_interval_from) else "%s",
                    arrayOf("%s"),
                    arrayOf(intervalString)
                )

                stringBuilder.append(formattedValue)
            }

            return stringBuilder
        }

        /**
         * Same flow as the checkout variant, but with a light font and the product "from"
         * template. useInPdp stays false, so a zero fee shows the included wording.
         */
        fun getPdpIntervalDeliveryTaxLabel(
            context: Context,
            dataManager: DataManager,
            deliveryTax: Float?,
            originalDeliveryTax: Float?,
            isGeniusBenefit: Boolean?,
            isMinTax: Boolean
        ): CharSequence {
            if (deliveryTax == null) return ""

            val stringBuilder = SpannableStringBuilder()

            val intervalString = SpannableStringBuilder(
                getDeliveryTaxLabel(
                    context,
                    dataManager,
                    deliveryTax,
                    originalDeliveryTax,
                    isGeniusBenefit,
                    useLightFont = true,
                    useInPdp = false,
                    useFxConvertedSeparatorNewLine = false
                )
            )

            // As in the checkout variant, a zero fee bypasses the "from" template.
            if (deliveryTax == 0f) {
                stringBuilder.append(intervalString)
            } else {
                val formattedValue = TextUtils.replace(
                    if (isMinTax) dataManager.getLocalization(R.string.product_price_interval_from) else "%s",
                    arrayOf("%s"),
                    arrayOf(intervalString)
                )

                stringBuilder.append(formattedValue)
            }

            return stringBuilder
        }

        /**
         * Shows a minimum-order message only when both the fee and the minimum order value are
         * non-zero and non-null. Otherwise it returns getDeliveryTaxLabel output, which already
         * carries the icon and the font choice.
         */
        fun getMinOrderValueLabel(
            context: Context,
            dataManager: DataManager,
            deliveryTax: Float?,
            originalDeliveryTax: Float?,
            minOrderValue: Float?,
            isGeniusBenefit: Boolean?,
            useLightFont: Boolean,
            useInPdp: Boolean
        ): CharSequence {
            val stringBuilder = SpannableStringBuilder()

            // Null or zero fee: the minimum order value is not shown at all.
            if (deliveryTax == null || deliveryTax == 0f) {
                stringBuilder.append(getDeliveryTaxLabel(context, dataManager, deliveryTax, originalDeliveryTax, isGeniusBenefit, useLightFont, useInPdp))
            } else if (minOrderValue == null || minOrderValue == 0f) {
                stringBuilder.append(getDeliveryTaxLabel(context, dataManager, deliveryTax, originalDeliveryTax, isGeniusBenefit, useLightFont, useInPdp))
            } else {
                // The product text takes both the minimum order value (%1s) and the fee (%2s). The
                // cart text below takes only the minimum order value, so the fee does not appear
                // there.
                if (useInPdp) {
                    val priceStr = FormattingUtils.getFormattedPrice(minOrderValue, true)
                    val taxPriceStr = FormattingUtils.getFormattedPrice(deliveryTax, true)
                    val minOrderValueLabel = dataManager.getLocalization(R.string.product_eligible_applied)
                    stringBuilder.append(
                        TextUtils.replace(
                            minOrderValueLabel,
                            arrayOf("%1s", "%2s"),
                            arrayOf(priceStr, taxPriceStr)
                        )
                    )
                } else {
                    val priceStr = FormattingUtils.getFormattedPrice(minOrderValue, true)
                    val minOrderValueLabel = dataManager.getLocalization(R.string.cart_edd_minimum)
                    stringBuilder.append(
                        TextUtils.replace(
                            minOrderValueLabel,
                            arrayOf("%s"),
                            arrayOf(priceStr)
                        )
                    )
                }
                // The icon is added only in this branch, because the delegating branches above
                // already got it from getDeliveryTaxLabel.
                if (isGeniusBenefit == true) {
                    appendIconSpan(context, stringBuilder, R.drawable.ic_geniuspro)
                }
            }

            // In the delegating branches, getDeliveryTaxLabel has already set a light span, so
            // this adds a second one over the same range.
            if (useLightFont) {
                stringBuilder.setSpan(
                        FdTypeFaceSpan(FdApplication.appInstance, R.font.font_light),
                        0,
                        stringBuilder.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            return stringBuilder
        }
    }
}
