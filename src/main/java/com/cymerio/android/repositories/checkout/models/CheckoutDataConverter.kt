/*
 * Converts API checkout models into the app's checkout models. Cart product items become order
 * product items, and the available-payments response becomes a PaymentsResponseData with one
 * PaymentMethod per payment, kept in source order. For each payment, getPaymentsResponseData calls
 * the private helpers to derive a display name, a styled description, styled info texts and an
 * installment label. The description path reads a remote config flag on every call. The text
 * helpers build spans with Truss, pushing a span before the text it covers and popping it
 * afterwards. The object keeps no state of its own.
 */
package com.cymerio.android.repositories.checkout.models

import android.graphics.Color
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.controls.FdTypeFaceSpan
import com.cymerio.android.controls.Truss
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethod
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethodErrorType
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethodExtraField
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethodExtraFieldType
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethodInstallment
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethodStatus
import com.cymerio.android.repositories.checkout.models.payments.PaymentMethodType
import com.cymerio.android.repositories.checkout.models.payments.PaymentsResponseData
import com.cymerio.android.repositories.customer.models.cards.CardItem
import com.cymerio.android.repositories.customer.models.cards.CardKind
import com.cymerio.android.repositories.customer.models.cards.CardType
import com.cymerio.android.utils.ScreenUtils
import com.cymerio.apicalls.models.AvailablePaymentsResponseData
import com.cymerio.apicalls.models.CartProductItem
import com.cymerio.apicalls.models.Payment
import com.cymerio.apicalls.models.PaymentInfoText
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object CheckoutDataConverter {

    /**
     * Returns null for null input and an empty list for an empty input. Otherwise it returns one
     * converted item per cart item, in the same order, in a list presized to the input size.
     */
    fun convertToCheckoutOrderProductItemList(cartProductItemList: List<CartProductItem>?): List<CheckoutOrderProductItem>? {
        var checkoutOrderProductItemList: ArrayList<CheckoutOrderProductItem>? = null
        if (cartProductItemList != null) {
            checkoutOrderProductItemList = ArrayList<CheckoutOrderProductItem>(cartProductItemList.size)
            for (cartProductItem in cartProductItemList) {
                checkoutOrderProductItemList.add(toCheckoutOrderProductItem(cartProductItem))
            }
        }
        return checkoutOrderProductItemList
    }

    /**
     * Copies fields one to one, in constructor order. The gift-card flag is passed twice, first
     * negated and then as is, with a literal 0 between them. The source cart item itself is also
     * passed along.
     */
    private fun toCheckoutOrderProductItem(cartProductItem: com.cymerio.apicalls.models.CartProductItem): CheckoutOrderProductItem {
        return CheckoutOrderProductItem(
            cartProductItem.productId,
            cartProductItem.parentProductId,
            cartProductItem.productTag,
            cartProductItem.productImage,
            cartProductItem.productBrand,
            cartProductItem.productName,
            cartProductItem.productOriginalPrice,
            cartProductItem.productCmmp30Price,
            cartProductItem.productCmmp30PriceStartDate,
            cartProductItem.productPrice,
            cartProductItem.productPriceOptions,
            cartProductItem.productQuantity,
            cartProductItem.productSize,
            cartProductItem.screenTitle,
            !cartProductItem.isGiftcard,
            0,
            cartProductItem.isGiftcard,
            cartProductItem,
            cartProductItem.availabilityId,
            cartProductItem.vendorId,
            cartProductItem.isConsignment
        )
    }

    /**
     * Returns null when the response or its availablePayments list is null. An empty list still
     * yields a PaymentsResponseData, with no methods in it.
     */
    fun getPaymentsResponseData(availablePaymentsResponseData: com.cymerio.apicalls.models.AvailablePaymentsResponseData?): PaymentsResponseData? {
        val availablePayments = availablePaymentsResponseData?.availablePayments
        if (availablePaymentsResponseData == null || availablePayments == null) {
            return null
        }
        val paymentMethods = ArrayList<PaymentMethod>()
        for (payment in availablePayments) {
            // In this PaymentMethod, a card counts as disabled when its disableReason is
            // non-empty. Installments stay null when either the installments object or its inner
            // list is null. hasSaveCard and isSaveCardChecked are true only for the value 1, so 0
            // or any other number gives false. termsTextKey comes from getInstallmentLabel for the
            // same type.
            paymentMethods.add(
                PaymentMethod(
                    /* paymentId = */ payment.paymentId,
                    /* paymentMethodType = */ PaymentMethodType.getFromType(payment.type),
                    /* paymentMethodStatus = */ PaymentMethodStatus.getFromStatus(payment.paymentStatus),
                    /* cardsAvailable = */
                    payment.cardsAvailable?.let { cards ->
                        cards.mapNotNull { card ->
                            CardItem(
                                card.id, CardType.getByKey(card.type),
                                card.mask, null, false, false,
                                !card.disableReason.isNullOrEmpty(),
                                card.disableReason,
                                kind = CardKind.getByIsDebit(card.isDebit)
                            )
                        }
                    },
                    /* defaultCardId = */ payment.defaultCardId.toLong(),
                    /* extraFields = */
                    payment.extraFields?.mapNotNull { extraField ->
                        val type = extraField.type ?: return@mapNotNull null
                        // Extra fields missing either a type or a name are dropped, so this list
                        // can be shorter than the source list.
                        val name = extraField.name ?: return@mapNotNull null
                        PaymentMethodExtraField(
                            PaymentMethodExtraFieldType.getFromType(type),
                            name, extraField.title, extraField.validation, extraField.options
                        )
                    },
                    /* installments = */
                    payment.installments?.let { installments ->
                        installments.installments?.map { installment ->
                            PaymentMethodInstallment(installment.date, installment.amount)
                        }
                    },
                    disabledReason = payment.paymentDisabledReason,
                    name = getPaymentDisplayName(payment),
                    originalName = payment.paymentName,
                    hasSaveCard = payment.saveCard == 1,
                    isSaveCardChecked = payment.saveCardChecked == 1,
                    description = buildPaymentDescription(payment),
                    cardsTitleKey = payment.paymentTextChooseCardTranslationKey,
                    extraFieldsTitle = payment.paymentTextThresholdInfoTranslationKey,
                    termsKey = payment.paymentTextTermsAndConditionsTranslationKey,
                    errorType = PaymentMethodErrorType.getFromErrorCode(payment.displayErrorMessage),
                    displayCardsIfIsDisabled = payment.displayCardsIfIsDisabled,
                    subtitleInfo = buildInfoText(payment.subtitle),
                    installmentsInfo = buildInfoText(payment.info),
                    cardsInfo = buildInfoText(payment.selectCardDisclaimer),
                    footerInfo = buildInfoText(payment.footer),
                    termsTextKey = getInstallmentLabel(PaymentMethodType.getFromType(payment.type))
                )
            )
        }
        // The last and default method ids are passed through unchanged and are not checked against
        // the built methods.
        val lastPaymentMethodId = availablePaymentsResponseData.lastPaymentMethodId
        val defaultPaymentMethodId = availablePaymentsResponseData.defaultPaymentMethodId

        return PaymentsResponseData(paymentMethods, lastPaymentMethodId, defaultPaymentMethodId)
    }

    // -------------------------------------------------------------------------------------------------------------

    private fun buildPaymentDescription(payment: Payment): CharSequence? {
        // The flag is read from FirebaseRemoteConfig each time a description is built. When it is
        // false, the split list is ignored entirely.
        val usePaymentDescriptionSplit =
            FirebaseRemoteConfig.getInstance().getBoolean("use_payment_description_split")
        if (usePaymentDescriptionSplit) {
            val paymentDescriptionSplitListData = payment.paymentDescriptionSplit
            // A null or empty split list falls through to the single translated description below.
            if (paymentDescriptionSplitListData != null && paymentDescriptionSplitListData.isNotEmpty()) {
                val trussPaymentDescription = Truss()
                for (paymentDescriptionSplitData in paymentDescriptionSplitListData) {
                    // Entries with empty text are skipped and add no line break.
                    if (TextUtils.isEmpty(paymentDescriptionSplitData.translatedKey)) {
                        continue
                    }
                    // A newline goes in only once something has been appended, so entries "A", ""
                    // and "B" give "A\nB" with no leading or doubled break.
                    if (trussPaymentDescription.length() > 0) {
                        trussPaymentDescription.append("\n")
                    }
                    var oppositeColorParsed = false
                    // The entry color is first inverted through ScreenUtils.getOppositeColor and
                    // then parsed. If either step throws, the entry is still appended, just
                    // without a color span.
                    try {
                        trussPaymentDescription.pushSpan(
                            ForegroundColorSpan(
                                Color.parseColor(
                                    ScreenUtils.getOppositeColor(
                                        paymentDescriptionSplitData.color
                                    )
                                )
                            )
                        )
                        oppositeColorParsed = true
                    } catch (e: Exception) {
                        //Ignore
                    }
                    trussPaymentDescription.append(paymentDescriptionSplitData.translatedKey)
                    // The span is popped only when it was pushed, which keeps pushes and pops
                    // paired across entries.
                    if (oppositeColorParsed) {
                        trussPaymentDescription.popSpan()
                    }
                }
                // If every entry was skipped, this returns an empty text rather than falling back
                // to paymentDescription.
                return trussPaymentDescription.build()
            }
        }
        val paymentDescriptionModel = payment.paymentDescription
        if (paymentDescriptionModel != null) {
            // Each placeholder key K replaces every occurrence of %K% in the localized string. For
            // example, "Pay %amount% today" with {amount=10} becomes "Pay 10 today".
            var paymentDescription: String =
                DataManager.getInstance().getLocalization(paymentDescriptionModel.translationKey)
            val paymentDescriptionReplacementArrayMap =
                paymentDescriptionModel.placeholders
            for (key in paymentDescriptionReplacementArrayMap.keys) {
                val replacementValue = paymentDescriptionReplacementArrayMap[key]!!
                val replacementKey = "%$key%"
                paymentDescription = paymentDescription.replace(replacementKey, replacementValue)
            }
            return paymentDescription
        }
        // Null is returned when neither the split path nor paymentDescription produced text.
        return null
    }

    private fun buildInfoText(paymentInfoText: PaymentInfoText?): CharSequence? {
        // A null or empty text yields null, so callers get either real text or nothing.
        if (paymentInfoText == null ||
            paymentInfoText.text == null ||
            paymentInfoText.text!!.isEmpty()
        ) {
            return null
        }

        val trussInfoText = Truss()

        //color all
        var color = paymentInfoText.color
        // An empty color string is treated as no color, and an unparseable one leaves the text
        // uncolored. The span is pushed before any text is appended, so it covers everything that
        // follows.
        if (color != null) {
            if (color.isEmpty()) color = null
            if (color != null) {
                try {
                    trussInfoText.pushSpan(
                        ForegroundColorSpan(
                            Color.parseColor(color)
                        )
                    )
                } catch (e: Exception) {
                    //Ignore
                }
            }
        }

        //get all matches
        val regex = Regex("<strong>(.*?)<strong>")
        // The same <strong> tag marks both ends of a bold part, and the lazy group stops at the
        // next tag, so tags pair up in order. An unpaired tag stays as literal text.
        // processedSubText is the index in infoText up to which text has already been appended.
        var processedSubText = 0
        val infoText = paymentInfoText.text!!
        val allMatchResults = regex.findAll(infoText)
        // For "Pay <strong>3x<strong> now", the only match spans 4..21. So "Pay " is appended
        // plain, "3x" in the font span, processedSubText becomes 22, and " now" is appended after
        // the loop.
        for (matchResult in allMatchResults) {
            val startIndex = matchResult.range.first
            // range.last is inclusive, so adding 1 gives the exclusive end used for the next
            // substring.
            val endIndex = matchResult.range.last + 1
            val subText = matchResult.groupValues[1]

            //plain text before the match
            if (startIndex > processedSubText) {
                // Text between the previous match, or the start, and this match is appended
                // without the font span.
                trussInfoText.append(infoText.substring(processedSubText, startIndex))
            }

            //append
            trussInfoText.pushSpan(
                FdTypeFaceSpan(
                    FdApplication.getAppInstance().applicationContext,
                    R.font.courgette_regular
                )
            )
            // Only the captured group is appended, so the tags never reach the output.
            trussInfoText.append(subText)
            trussInfoText.popSpan()
            // Advancing past the whole match, closing tag included, keeps the tag out of the next
            // plain substring.
            processedSubText = endIndex
        }

        //plain text after the last match
        if (processedSubText < infoText.length) {
            trussInfoText.append(infoText.substring(processedSubText))
        }

        return trussInfoText.build()
    }

    /**
     * PAY_U_NEW_CARD and PAY_BY_CLICK share one fixed localized label. COD returns its translation
     * key as is, without looking it up. Every other type uses paymentName.
     */
    private fun getPaymentDisplayName(payment: Payment): String? {
        val appContext = FdApplication.getAppInstance()
        return when (PaymentMethodType.getFromType(payment.type)) {
            PaymentMethodType.PAY_U_NEW_CARD, PaymentMethodType.PAY_BY_CLICK -> appContext.resources.getString(
                R.string.paymentMethodNewCardText
            )
            PaymentMethodType.COD -> payment.paymentNameTranslationKey
            else -> payment.paymentName
        }
    }

    /**
     * Only BNPL, SLICE_IT and SLICE_IT_6 get a label from resources. Every other type gets null.
     */
    private fun getInstallmentLabel(paymentMethodType: PaymentMethodType): String? {
        return when (paymentMethodType) {
            PaymentMethodType.BNPL -> FdApplication.getAppInstance()
                .getString(R.string.installmentsLabelBuyNowPayLater)
            PaymentMethodType.SLICE_IT -> FdApplication.getAppInstance()
                .getString(R.string.installmentsLabelSliceIt)
            PaymentMethodType.SLICE_IT_6 -> FdApplication.getAppInstance()
                .getString(R.string.installmentsLabelSliceIt6)
            else -> null
        }
    }
}
