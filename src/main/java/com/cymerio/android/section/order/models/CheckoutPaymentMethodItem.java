/*
 * Wraps one checkout payment option for display and submission, optionally paired with a
 * saved-card payment so that a PAY_U_NEW_CARD entry can also stand for paying with a stored card.
 * The constructor fixes the selection state from the selected payment id. Most getters choose
 * between the main and the saved-card payment by checking the type, whether a saved-card payment
 * exists, and whether its id matches selectedPaymentId or expectedCardId. Display text comes from
 * localization lookups on DataManager, with Truss building styled multi-part strings. Equality and
 * hashing look only at the two payments.
 */
package com.cymerio.android.section.order.models;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.FdRoundBackgroundSpan;
import com.cymerio.android.controls.Truss;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.android.utils.PaymentUtils;
import com.cymerio.apicalls.models.Card;
import com.cymerio.apicalls.models.Installments;
import com.cymerio.apicalls.models.Payment;
import com.cymerio.apicalls.models.PaymentExtraField;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public class CheckoutPaymentMethodItem extends CheckoutItem {

    @NonNull
    private Payment payment;
    @Nullable
    private Payment savedCardPayment;
    private long selectedPaymentId;
    private long selectedCardId;
    @Nullable
    private Map<String, String> selectedExtraFieldsValues;
    /**
     * Compared against the saved-card payment id in getPaymentId, not against a card id.
     */
    private long expectedCardId;
    private boolean saveCardChecked;
    private boolean mergeNewAndPbc;
    private boolean selected;

    public CheckoutPaymentMethodItem(@NonNull Payment payment,
                                     @Nullable Payment savedCardPayment,
                                     long selectedPaymentId,
                                     long selectedCardId,
                                     long expectedCardId,
                                     boolean mergeNewAndPbc) {
        this.payment = payment;
        this.savedCardPayment = savedCardPayment;
        this.selectedPaymentId = selectedPaymentId;
        this.selectedCardId = selectedCardId;
        this.expectedCardId = expectedCardId;
        this.mergeNewAndPbc = mergeNewAndPbc;
        // A new-card item is also selected when the saved-card payment is the selected one, but
        // only if merging is on. With ids 10 and 20 and selectedPaymentId 20, it is selected when
        // mergeNewAndPbc is true and not when it is false.
        if ("PAY_U_NEW_CARD".equals(payment.type)) {
            setSelected(payment.paymentId == selectedPaymentId
                    || (savedCardPayment != null
                    && savedCardPayment.paymentId == selectedPaymentId
                    && mergeNewAndPbc));
        } else {
            setSelected(payment.paymentId == selectedPaymentId);
        }
    }

    @NonNull
    private CharSequence buildNameWithSuffix(@NonNull Context context,
                                             @Nullable String name,
                                             @ColorRes int suffixColor) {
        // The suffix is trimmed before the emptiness check, so a localization of only spaces adds
        // no badge and no separating space.
        String suffixName = DataManager.getInstance()
                .getLocalization(R.string.payment_name_suffix).trim();
        Truss sb = new Truss();
        if (name != null) {
            sb.append(name);
        }
        if (!TextUtils.isEmpty(suffixName)) {
            sb.append(" ");
            // The span is pushed just before the suffix and popped after it, so only the suffix
            // gets the rounded background in the given colour, not the name or the space.
            sb.pushSpan(new FdRoundBackgroundSpan(
                    context.getResources().getColor(suffixColor),
                    context.getResources().getColor(R.color.grey_00),
                    context.getResources().getDimensionPixelSize(R.dimen.padding_small),
                    2 * context.getResources().getDimensionPixelSize(R.dimen.one_dp)));
            sb.append(suffixName);
            sb.popSpan();
        }
        return sb.build();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CheckoutPaymentMethodItem that = (CheckoutPaymentMethodItem) o;
        // Selection, card ids, extra field values and flags are ignored, so two items over the
        // same payments are equal whatever their state; hashCode uses the same two fields.
        return (payment.equals(that.payment)
                && Objects.equals(savedCardPayment, that.savedCardPayment));
    }

    public @Nullable ArrayList<Card> getCardsAvailable() {
        // A new-card item with a saved-card payment offers the saved payment's cards even when the
        // saved payment is not selected.
        if ("PAY_U_NEW_CARD".equals(payment.type)
                && savedCardPayment != null) {
            return savedCardPayment.cardsAvailable;
        }
        return payment.cardsAvailable;
    }

    public @NonNull String getDisabledReasonTranslatedMessage() {
        String message;
        // The unconfirmed-customer warning takes priority. A disabled payment with a non-empty
        // reason uses that reason as a localization key, and anything else, including enabled
        // status, gets the generic message.
        if ("disabled_for_unconfirmed".equals(payment.paymentStatus)) {
            message = DataManager.getInstance().getLocalization(R.string.label_customer_payment_warning);
        } else if ("disabled".equals(payment.paymentStatus)
                && payment.paymentDisabledReason != null
                && !payment.paymentDisabledReason.isEmpty()) {
            message = DataManager.getInstance().getLocalization(payment.paymentDisabledReason);
        } else {
            message = DataManager.getInstance().getLocalization(R.string.message_payment_disabled);
        }
        return message;
    }

    @NonNull
    public CharSequence getName(@NonNull Context context, @NonNull CheckoutPaymentMethodItem paymentMethod) {
        String paymentKey;
        // Both card types share one card label. COD is looked up by its translation key and other
        // types by their payment name, and a null key gives an empty name.
        if ("PAY_U_NEW_CARD".equals(payment.type)
                || "PAY_BY_CLICK".equals(payment.type)) {
            paymentKey = context.getResources().getString(R.string.label_payment_card);
        } else if ("COD".equals(payment.type)) {
            paymentKey = payment.paymentNameTranslationKey;
        } else {
            paymentKey = payment.paymentName;
        }
        String paymentNameLocalization = (paymentKey != null)
                ? DataManager.getInstance().getLocalization(paymentKey)
                : "";

        // Only SLICE_IT turns on the suffix badge, and its colour follows the disabled state of
        // the paymentMethod argument rather than of this item.
        boolean shouldDrawSuffix = false;
        int colorId = R.color.grey_00;
        if (payment.type != null) {
            switch (payment.type) {
                case "SLICE_IT":
                    shouldDrawSuffix = true;
                    colorId = paymentMethod.isDisabled() ? R.color.bnpl_inactive : R.color.green;
                    break;
                case "BNPL":
                    colorId = paymentMethod.isDisabled() ? R.color.bnpl_inactive : R.color.bnpl_active;
                    break;
            }
        }
        CharSequence text = shouldDrawSuffix
                ? buildNameWithSuffix(context, paymentNameLocalization, colorId)
                : paymentNameLocalization;
        return text;
    }

    public CharSequence getPaymentAsString() {
        // The card is looked up in the saved-card payment only when a new-card item has it
        // selected. For example, with saved payment id 20 and selectedPaymentId 20, the saved
        // payment's cards are searched for selectedCardId; otherwise the main payment's cards are
        // searched.
        Card card = PaymentUtils.getCard("PAY_U_NEW_CARD".equals(payment.type) && savedCardPayment != null
                && selectedPaymentId == savedCardPayment.paymentId ? savedCardPayment : payment, selectedCardId);
        String paymentName = getPaymentName();
        // With a card, the text is the localized payment name, then the card type and masked
        // number on a second line, plus a third info line for BNPL. Without a card, only the name
        // is shown.
        if (card != null) {
            Truss truss = new Truss()
                    .append(DataManager.getInstance().getLocalization(paymentName != null ? paymentName : ""))
                    .append("\n")
                    .append(card.type + " " + FormattingUtils.getCardMask(card.mask));
            if ("BNPL".equals(getPaymentType())) {
                truss.append("\n");
                truss.append(DataManager.getInstance().getLocalization(R.string.bnpl_thank_you_bnpl_info));
            }
            return truss.build();
        } else {
            return DataManager.getInstance().getLocalization(paymentName != null ? paymentName : "");
        }
    }

    public long getPaymentId() {
        // Returns the saved-card payment id when expectedCardId matches it or is -2. With saved id
        // 20, expectedCardId 20 gives 20, and expectedCardId 7 gives the main payment id.
        if ("PAY_U_NEW_CARD".equals(payment.type) && savedCardPayment != null
                && (savedCardPayment.paymentId == expectedCardId || expectedCardId == -2L)) {
            return savedCardPayment.paymentId;
        } else {
            return payment.paymentId;
        }
    }

    public @Nullable String getPaymentName() {
        // Uses the same test as getPaymentAsString, so the name and card shown there always come
        // from the same payment.
        if ("PAY_U_NEW_CARD".equals(payment.type) && savedCardPayment != null
                && selectedPaymentId == savedCardPayment.paymentId) {
            return savedCardPayment.paymentName;
        } else {
            return payment.paymentName;
        }
    }

    public long getSavedCardPaymentId() {
        // Unlike getPaymentId, this ignores selection and expectedCardId, returning the saved-card
        // id whenever one is attached to a new-card item.
        if ("PAY_U_NEW_CARD".equals(payment.type) && savedCardPayment != null) {
            return savedCardPayment.paymentId;
        } else {
            return payment.paymentId;
        }
    }

    public long getSelectedCardId() {
        if ("PAY_U_NEW_CARD".equals(payment.type)){
            // A new-card item reports -1 unless its saved-card payment is the selected one, so the
            // stored card id is passed on only when a saved card is in use.
            return (savedCardPayment == null || selectedPaymentId != savedCardPayment.paymentId)
                    ? -1
                    : selectedCardId;
        } else {
            return selectedCardId;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(payment, savedCardPayment);
    }

    /**
     * Private and called only from the constructor, so selection is fixed for the item's lifetime.
     */
    private void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean canMergeNewAndPbc() {
        return mergeNewAndPbc;
    }

    public int getDisplayErrorMessage() {
        return payment.displayErrorMessage;
    }

    @Nullable
    public Installments getInstallments() {
        return payment.installments;
    }

    public long getNonSavedCardPaymentId() {
        return payment.paymentId;
    }

    @Nullable
    public CharSequence getPaymentDescription() {
        return FormattingUtils.getFormattedPaymentDescription(payment);
    }

    @Nullable
    public ArrayList<PaymentExtraField> getPaymentExtraFields() {
        return payment.extraFields;
    }

    @Nullable
    public String getPaymentTextChooseCardTranslationKey() {
        return payment.paymentTextChooseCardTranslationKey;
    }

    @Nullable
    public String getPaymentTextTermsAndConditionsTranslationKey() {
        return  payment.paymentTextTermsAndConditionsTranslationKey;
    }

    @Nullable
    public String getPaymentTextThresholdInfoTranslationKey() {
        return payment.paymentTextThresholdInfoTranslationKey;
    }

    @Nullable
    public String getPaymentType() {
        return payment.type;
    }

    public int getSavedCard() {
        return payment.saveCard;
    }

    @Nullable
    public Map<String, String> getSelectedExtraFieldsValues() {
        return selectedExtraFieldsValues;
    }

    public long getSelectedPaymentId() {
        return selectedPaymentId;
    }

    public String getTranslatedDescription() {
        return "";
    }

    public boolean isDisabled() {
        // Any status other than exactly enabled, including null, counts as disabled.
        return !"enabled".equals(payment.paymentStatus);
    }

    public boolean isSaveCardChecked() {
        return saveCardChecked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSaveCardChecked(boolean saveCardChecked) {
        this.saveCardChecked = saveCardChecked;
    }

    public void setSelectedExtraFieldsValues(@Nullable Map<String, String> selectedExtraFieldsValues) {
        this.selectedExtraFieldsValues = selectedExtraFieldsValues;
    }

}
