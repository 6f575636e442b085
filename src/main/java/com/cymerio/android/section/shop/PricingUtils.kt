/*
 * Turns a PricingData into visible or hidden, formatted states for a product's price views, then
 * applies them. Each get*State method reads the priceOptions flags and the prices that pass
 * validOrNull, and returns a PricingItemState carrying visibility, label text and a strike-through
 * flag. setupPriceLabelsFor hands off to applyPriceLabels, which runs these methods in a fixed
 * order and writes each result to whichever views the PriceViewsWrapper supplies. Foreign-currency
 * amounts divide the price by a rate held in DataManager, gated by FxCurrencyInfoConfigHelper. The
 * info icon is then re-anchored with a ConstraintSet to the RRP label or the cmmp30 label.
 */
package com.cymerio.android.section.shop

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.controls.FdTextView
import com.cymerio.android.controls.FdTypeFaceSpan
import com.cymerio.android.repositories.fxcurrency.FxCurrencyInfoConfigHelper
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.android.utils.extensions.validOrNull
import com.cymerio.android.utils.fontutils.FdFont
import com.cymerio.android.utils.fontutils.FdFontFamily
import com.cymerio.android.utils.fontutils.FdFontStyle
import com.cymerio.apicalls.models.ProductPriceInfoDetails
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.jvm.JvmOverloads

class PricingUtils {

    /**
     * Slots for the views one price layout may show; any slot can be null, and every use below
     * goes through a safe call, so a missing view is skipped rather than failing.
     */
    interface PriceViewsWrapper {

        val originalPriceLabel: FdTextView?
        val originalPriceGroup: Group?

        val cmmp30PriceLabel: FdTextView?
        val cmmp30PriceGroup: Group?

        val promoSellingPriceLabel: FdTextView?
        val promoSellingPriceGroup: Group?

        val promoSellingPriceFxCurrencyLabel: FdTextView?
        val promoSellingPriceFxCurrencyGroup: Group?

        val discountLabel: FdTextView?
        val discountGroup: Group?

        val priceInfoIcon: View?

        val campaignStartLabel: FdTextView?
    }

    /**
     * Returns null for every slot, so a subclass overrides only the views its layout actually has.
     */
    open class PriceViewsWrapperImpl : PriceViewsWrapper {
        override val originalPriceLabel: FdTextView? get() = null
        override val originalPriceGroup: Group? get() = null
        override val cmmp30PriceLabel: FdTextView? get() = null
        override val cmmp30PriceGroup: Group? get() = null
        override val promoSellingPriceLabel: FdTextView? get() = null
        override val promoSellingPriceGroup: Group? get() = null
        override val promoSellingPriceFxCurrencyLabel: FdTextView? get() = null
        override val promoSellingPriceFxCurrencyGroup: Group? get() = null
        override val discountLabel: FdTextView? get() = null
        override val discountGroup: Group? get() = null
        override val priceInfoIcon: View? get() = null
        override val campaignStartLabel: FdTextView? get() = null
    }

    companion object {
        /**
         * Read once, when the companion object is first initialised, so a remote-config value
         * fetched later is not seen by this process.
         */
        private val startingFromEnabled: Boolean =
            FirebaseRemoteConfig.getInstance().getBoolean("display_product_price_starting_from")

        /**
         * Empties the price labels, for a bind that has no product to price.
         */
        fun clearPriceLabels(priceViewsWrapper: PriceViewsWrapper) = with(priceViewsWrapper) {
            // Only text is cleared: visibility of labels and groups is left as it was, and
            // campaignStartLabel and priceInfoIcon are not touched.
            listOf(cmmp30PriceLabel, discountLabel, originalPriceLabel, promoSellingPriceFxCurrencyLabel, promoSellingPriceLabel)
                .forEach { it?.text = null }
        }

        /**
         * JvmOverloads generates the shorter Java overloads, with both booleans defaulting to
         * false.
         */
        @JvmOverloads
        fun setupPriceLabelsFor(
            priceViewsWrapper: PriceViewsWrapper,
            pricingData: PricingData,
            showDiscountLabel: Boolean = false,
            enforceCurrency: Boolean = false,
        ) = applyPriceLabels(priceViewsWrapper, pricingData, showDiscountLabel, enforceCurrency)

        /**
         * Null when no usable rate exists; otherwise amount divided by the rate, for example 100
         * with rate 4 gives 25.
         */
        fun calculateFxConvertedAmount(amount: Float): Float? = convertWithFxRate(amount, getFxCurrencyRate())

        /**
         * Visible only when displayOriginalPrice is true and originalPrice passes validOrNull; the
         * label is the localized RRP text, a space, then the formatted price.
         */
        fun getRrpPriceState(pricingData: PricingData): PricingItemState {
            val price = pricingData.originalPrice.validOrNull()
            val options = pricingData.priceOptions
            if (options?.displayOriginalPrice == true && price != null) {
                val baseLabel = DataManager.getInstance().getLocalization(R.string.price_rrp)
                return PricingItemState(
                    true,
                    FormattingUtils.formatCharSequence(
                        StringBuilder(baseLabel).append(" %s"),
                        FormattingUtils.getFormattedPrice(price),
                    ),
                )
            }
            return PricingItemState()
        }

        /**
         * Shown only when displayCmmp30Price is true and cmmp30Price passes validOrNull; the third
         * argument marks the state for strike-through, which applyPriceLabels then applies.
         */
        fun getCmmp30PriceState(
            pricingData: PricingData,
            enforceCurrency: Boolean,
        ): PricingItemState {
            val price = pricingData.cmmp30Price.validOrNull()
            val options = pricingData.priceOptions
            return if (options?.displayCmmp30Price == true && price != null) {
                PricingItemState(
                    true,
                    FormattingUtils.formatCharSequence("%s", formatPriceText(options, price, enforceCurrency)),
                    true,
                )
            } else {
                PricingItemState()
            }
        }

        fun getDiscountState(
            priceOptions: ProductPriceInfoDetails?,
            showDiscountLabel: Boolean,
        ): PricingItemState {
            val discountValue = priceOptions?.discountValue.validOrNull()
            // The discount is tied to the cmmp30 flag, not to a flag of its own, and also needs a
            // non-null displayDiscountAs and a valid discountValue.
            if (priceOptions?.displayCmmp30Price == true &&
                priceOptions.displayDiscountAs != null &&
                discountValue != null
            ) {
                val label = formatDiscountLabel(priceOptions, discountValue, showDiscountLabel)
                // A null formatted label is shown as an empty string, but the state stays visible.
                return PricingItemState(true, label ?: "")
            }
            return PricingItemState()
        }

        fun getPriceInfoIconState(
            pricingData: PricingData
        ): PricingItemState {
            val priceOptions = pricingData.priceOptions
            // && binds tighter than ||, so the icon shows when displayPriceInfo is true and at
            // least one of these holds: the cmmp30 flag is on with a valid cmmp30 price, or the
            // original flag is on with a valid original price.
            val shouldShow =
                priceOptions?.displayPriceInfo == true &&
                    (
                        priceOptions.displayCmmp30Price == true &&
                            pricingData.cmmp30Price.validOrNull() != null ||
                            priceOptions.displayOriginalPrice == true &&
                            pricingData.originalPrice.validOrNull() != null
                        )

            return PricingItemState(shouldShow)
        }

        fun getCampaignStartState(pricingData: PricingData): PricingItemState {
            val startDate = pricingData.cmmp30StartDate
            // A null or empty start date hides the label regardless of the flags.
            if (startDate.isNullOrEmpty()) return PricingItemState()

            val priceOptions = pricingData.priceOptions
            // The date string is passed through as-is; only displayCmmp30Price decides visibility.
            return if (priceOptions?.displayCmmp30Price == true) {
                PricingItemState(true, startDate)
            } else {
                PricingItemState()
            }
        }

        fun getPromoSellingPriceState(pricingData: PricingData): PricingItemState {
            // Without a valid current price the selling price is hidden entirely.
            val currentPrice = pricingData.currentPrice.validOrNull() ?: return PricingItemState()
            val priceText: CharSequence =
                if (startingFromEnabled && pricingData.productPriceDisplayStartingFrom) {
                    val baseText = SpannableString(DataManager.getInstance().getLocalization(R.string.price_starting_from))
                    // The font span covers the whole localized template; TextUtils.replace then
                    // puts the formatted price in place of "%s" and returns a new spanned
                    // sequence.
                    baseText.setSpan(
                        FdTypeFaceSpan(
                            FdApplication.getAppInstance().applicationContext,
                            FdFont(FdFontFamily.NOTO_SERIF, FdFontStyle.REGULAR).getFontNameResId(),
                        ),
                        0,
                        baseText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    TextUtils.replace(
                        baseText,
                        arrayOf("%s"),
                        arrayOf(FormattingUtils.getFormattedPrice(currentPrice)),
                    )
                } else {
                    FormattingUtils.getFormattedPrice(currentPrice)
                }
            return PricingItemState(true, priceText)
        }

        fun getPromoSellingPriceFxCurrencyState(pricingData: PricingData): PricingItemState {
            // Checked first so no text is built when FX display is off or no rate parses.
            if (!isFxCurrencyDisplayEnabled()) return PricingItemState()
            val currentPrice = pricingData.currentPrice.validOrNull() ?: return PricingItemState()
            // The 0 fallback only applies if the conversion yields null after the check above has
            // passed.
            val convertedAmount = calculateFxConvertedAmount(currentPrice) ?: 0f
            val priceText: CharSequence =
                if (startingFromEnabled && pricingData.productPriceDisplayStartingFrom) {
                    val baseText = SpannableString(DataManager.getInstance().getLocalization(R.string.price_starting_from))
                    baseText.setSpan(
                        FdTypeFaceSpan(
                            FdApplication.getAppInstance().applicationContext,
                            FdFont(FdFontFamily.NOTO_SERIF, FdFontStyle.REGULAR).getFontNameResId(),
                        ),
                        0,
                        baseText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    TextUtils.replace(
                        baseText,
                        arrayOf("%s"),
                        arrayOf(FormattingUtils.getFormattedFxPrice(convertedAmount)),
                    )
                } else {
                    FormattingUtils.getFormattedFxPrice(convertedAmount)
                }
            return PricingItemState(true, priceText)
        }

        fun isFxCurrencyDisplayEnabled(): Boolean {
            // getFxCurrencyRate already returns null when FX is disabled, so the second check
            // repeats that gate.
            return getFxCurrencyRate() != null && FxCurrencyInfoConfigHelper.isFxCurrencyEnabled
        }

        private fun convertWithFxRate(amount: Float, fxCurrencyRate: Float?): Float? =
            fxCurrencyRate?.let { amount / it }

        private fun formatPriceText(
            priceDisplayRules: ProductPriceInfoDetails,
            price: Float,
            enforceCurrency: Boolean,
        ): CharSequence =
            if (priceDisplayRules.showAbsoluteDiscount() && !enforceCurrency) {
                FormattingUtils.getFormattedPriceWithoutCurrency(price)
            } else {
                FormattingUtils.getFormattedPrice(price)
            }

        private fun formatDiscountValue(
            priceDisplayRules: ProductPriceInfoDetails,
            discountValue: Float,
        ): CharSequence = if (priceDisplayRules.showAbsoluteDiscount()) {
            // An absolute discount is formatted like a price.
            FormattingUtils.getFormattedPrice(discountValue)
        } else {
            // A percentage discount is truncated by toInt, so 25.9 is shown as 25 in the localized
            // percent template.
            String.format(
                FdApplication.getAppInstance().applicationContext.getString(R.string.hub_category_campaign_percent),
                discountValue.toInt(),
            )
        }

        private fun formatDiscountLabel(
            priceDisplayRules: ProductPriceInfoDetails,
            discountValue: Float,
            showDiscountLabel: Boolean,
        ): CharSequence? {
            val value = formatDiscountValue(priceDisplayRules, discountValue)
            // With showDiscountLabel the value goes into the localized sale_off_percent template;
            // otherwise it is prefixed with "-", giving "-" followed by the formatted amount or
            // percent.
            return if (showDiscountLabel) {
                val discountOffPercent = DataManager.getInstance().getLocalization(R.string.sale_off_percent)
                FormattingUtils.formatCharSequence(discountOffPercent, value)
            } else {
                FormattingUtils.formatCharSequence("-%s", value)
            }
        }

        private fun getFxCurrencyRate(): Float? {
            if (!FxCurrencyInfoConfigHelper.isFxCurrencyEnabled) return null
            val rate = DataManager.getInstance().currentFxCurrencyRate?.fxCurrencyRate
            // The rate is stored as a string; a missing or non-numeric value yields null, which
            // disables conversion.
            return rate?.toFloatOrNull()
        }

        private fun applyPriceLabels(
            priceViewsWrapper: PriceViewsWrapper,
            pricingData: PricingData,
            showDiscountLabel: Boolean,
            enforceCurrency: Boolean,
        ) {
            // Each block computes one state, then sets the label's visibility and text, then the
            // visibility of its group, so a group and its label always agree.
            val rrpPriceState = getRrpPriceState(pricingData)
            priceViewsWrapper.originalPriceLabel?.apply {
                setVisible(rrpPriceState.isVisible)
                text = rrpPriceState.label
            }
            priceViewsWrapper.originalPriceGroup?.setVisible(rrpPriceState.isVisible)

            val cmmp30PriceState = getCmmp30PriceState(pricingData, enforceCurrency)
            priceViewsWrapper.cmmp30PriceLabel?.apply {
                setVisible(cmmp30PriceState.isVisible)
                text = cmmp30PriceState.label
                // The strike-through is only switched on here; this block never calls
                // setStrikeThrough with false.
                if (cmmp30PriceState.isStrikeThrough) {
                    FormattingUtils.setStrikeThrough(this, true)
                }
            }
            priceViewsWrapper.cmmp30PriceGroup?.setVisible(cmmp30PriceState.isVisible)

            val promoSellingPriceState = getPromoSellingPriceState(pricingData)
            priceViewsWrapper.promoSellingPriceLabel?.apply {
                setVisible(promoSellingPriceState.isVisible)
                text = promoSellingPriceState.label
            }
            priceViewsWrapper.promoSellingPriceGroup?.setVisible(promoSellingPriceState.isVisible)

            val promoSellingPriceFxCurrencyState = getPromoSellingPriceFxCurrencyState(pricingData)
            priceViewsWrapper.promoSellingPriceFxCurrencyLabel?.apply {
                setVisible(promoSellingPriceFxCurrencyState.isVisible)
                text = promoSellingPriceFxCurrencyState.label
            }
            priceViewsWrapper.promoSellingPriceFxCurrencyGroup?.setVisible(promoSellingPriceFxCurrencyState.isVisible)

            val discountState = getDiscountState(pricingData.priceOptions, showDiscountLabel)
            priceViewsWrapper.discountLabel?.apply {
                setVisible(discountState.isVisible)
                text = discountState.label
            }
            priceViewsWrapper.discountGroup?.setVisible(discountState.isVisible)

            val priceInfoIconState = getPriceInfoIconState(pricingData)
            priceViewsWrapper.priceInfoIcon?.setVisible(priceInfoIconState.isVisible)
            val priceOptions = pricingData.priceOptions
            // The icon is re-anchored only when it is visible, priceOptions exists, and the icon,
            // the RRP label and the cmmp30 label are all present.
            if (priceOptions != null && priceInfoIconState.isVisible) {
                priceViewsWrapper.priceInfoIcon?.let { icon ->
                    priceViewsWrapper.originalPriceLabel?.let { rrpLabel ->
                        priceViewsWrapper.cmmp30PriceLabel?.let { cmmp30Label ->
                            positionPriceInfoIcon(
                                priceInfoIcon = icon,
                                rrpTextView = rrpLabel,
                                cmmp30TextView = cmmp30Label,
                                rules = priceOptions,
                            )
                        }
                    }
                }
            }

            val campaignStartState = getCampaignStartState(pricingData)
            priceViewsWrapper.campaignStartLabel?.apply {
                setVisible(campaignStartState.isVisible)
                // The date goes in as the argument of the localized key and is set even when the
                // label is hidden.
                setTextKey(R.string.product_campaign_starting_date, campaignStartState.label)
            }
        }

        private fun positionPriceInfoIcon(
            priceInfoIcon: View,
            rrpTextView: FdTextView,
            cmmp30TextView: FdTextView,
            rules: ProductPriceInfoDetails,
        ) {
            // Returns without change when the icon's parent is not a ConstraintLayout, since
            // ConstraintSet only applies there.
            val parentLayout = priceInfoIcon.parent as? ConstraintLayout ?: return
            val set = ConstraintSet()
            // clone copies the parent's current constraints, so applying the set later changes
            // only the two connections made below.
            set.clone(parentLayout)
            // The RRP label is chosen only when the original price is shown and displayCmmp30Price
            // is explicitly false; a null cmmp30 flag falls through to the cmmp30 label.
            if (rules.displayOriginalPrice == true && rules.displayCmmp30Price == false) {
                constrainIconToLabel(set, parentLayout, priceInfoIcon, rrpTextView)
            } else {
                constrainIconToLabel(set, parentLayout, priceInfoIcon, cmmp30TextView)
            }
        }

        private fun constrainIconToLabel(
            constraintSet: ConstraintSet,
            parentLayout: ConstraintLayout,
            icon: View,
            endID: FdTextView,
        ) {
            // Tying the icon's top and bottom to those of the label centres it vertically on that
            // label; applyTo writes the whole set back to the parent layout.
            constraintSet.connect(icon.id, ConstraintSet.BOTTOM, endID.id, ConstraintSet.BOTTOM)
            constraintSet.connect(icon.id, ConstraintSet.TOP, endID.id, ConstraintSet.TOP)
            constraintSet.applyTo(parentLayout)
        }
    }
}
