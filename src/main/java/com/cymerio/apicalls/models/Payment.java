/*
 * Describes one payment option as Gson builds it from JSON, with nested texts, saved cards,
 * installments and extra input fields. Two fields without @SerializedName, checkedSaveCard and
 * availableCard, hold per-selection state, and the two-argument constructor derives a variant of
 * an existing option that is bound to a single Card. equals and hashCode compare only the
 * annotated fields, so variants built from one option for different cards compare equal.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

public class Payment {

    @SerializedName("payment_id")
    public long paymentId;

    @SerializedName("payment_status")
    @Nullable
    public String paymentStatus;

    @SerializedName("payment_disabled_reason")
    @Nullable
    public String paymentDisabledReason;

    @SerializedName("payment_name_translation_key")
    @Nullable
    public String paymentNameTranslationKey;

    @SerializedName("payment_name")
    @Nullable
    public String paymentName;

    @SerializedName("payment_description")
    @Nullable
    public Description paymentDescription;

    @SerializedName("payment_description_split")
    @Nullable
    public ArrayList<PaymentSplitItem> paymentDescriptionSplit;

    @SerializedName("payment_logo_url")
    @Nullable
    public String paymentLogoUrl;

    @SerializedName("payment_text_threshold_info_translation_key")
    public String paymentTextThresholdInfoTranslationKey;

    @SerializedName("payment_text_choose_card_translation_key")
    public String paymentTextChooseCardTranslationKey;

    @SerializedName("payment_text_terms_and_conditions_translation_key")
    public String paymentTextTermsAndConditionsTranslationKey;

    @SerializedName("save_card")
    public int saveCard;

    @SerializedName("save_card_checked")
    public int saveCardChecked;

    @SerializedName("cards_available")
    @Nullable
    public ArrayList<Card> cardsAvailable;

    @SerializedName("default_card_id")
    public int defaultCardId;

    @SerializedName("subtitle")
    public PaymentInfoText subtitle;

    @SerializedName("info")
    public PaymentInfoText info;

    @SerializedName("display_cards_if_is_disabled")
    public boolean displayCardsIfIsDisabled;

    @SerializedName("display_error_message")
    public int displayErrorMessage;

    @SerializedName("select_card_disclaimer")
    public PaymentInfoText selectCardDisclaimer;

    @SerializedName("footer")
    public PaymentInfoText footer;

    @SerializedName("installments")
    public Installments installments;

    @SerializedName("type")
    @Nullable
    public String type;

    @SerializedName("extra_fields")
    @Nullable
    public ArrayList<PaymentExtraField> extraFields;

    public boolean checkedSaveCard;
    @Nullable
    public Card availableCard;

    /**
     * Gson uses a no-argument constructor when one exists and then sets the fields, so keep this
     * when adding other constructors.
     */
    public Payment() {
    }

    /**
     * Builds a copy of payment that carries card as availableCard. Only the fields assigned below
     * are taken over; the rest, such as subtitle, info, installments, type, extraFields,
     * paymentDisabledReason and the translation-key strings, keep their defaults of null, 0 or
     * false. References are shared rather than cloned, so cardsAvailable and
     * paymentDescriptionSplit are the same list instances as in payment, and edits made through
     * one object show in the other.
     */
    public Payment(@NonNull Payment payment, @NonNull Card card) {
        this.paymentId = payment.paymentId;
        this.paymentStatus = payment.paymentStatus;
        this.paymentName = payment.paymentName;
        this.paymentDescription = payment.paymentDescription;
        this.paymentDescriptionSplit = payment.paymentDescriptionSplit;
        this.paymentLogoUrl = payment.paymentLogoUrl;
        this.saveCard = payment.saveCard;
        this.saveCardChecked = payment.saveCardChecked;
        this.cardsAvailable = payment.cardsAvailable;
        this.defaultCardId = payment.defaultCardId;
        this.checkedSaveCard = payment.checkedSaveCard;
        this.availableCard = card;
    }

    /**
     * Value equality over the JSON-bound fields. Primitives are compared with ==, and objects and
     * lists through Objects.equals, which treats two nulls as equal and compares lists element by
     * element with each element's equals. Because of the exact getClass check, a subclass instance
     * never equals a plain Payment.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Payment payment = (Payment) o;
        return displayCardsIfIsDisabled == payment.displayCardsIfIsDisabled &&
                displayErrorMessage == payment.displayErrorMessage &&
                paymentId == payment.paymentId &&
                saveCard == payment.saveCard &&
                saveCardChecked == payment.saveCardChecked &&
                defaultCardId == payment.defaultCardId &&
                Objects.equals(subtitle, payment.subtitle) &&
                Objects.equals(info, payment.info) &&
                Objects.equals(selectCardDisclaimer, payment.selectCardDisclaimer) &&
                Objects.equals(footer, payment.footer) &&
                Objects.equals(type, payment.type) &&
                Objects.equals(extraFields, payment.extraFields) &&
                Objects.equals(paymentDisabledReason, payment.paymentDisabledReason) &&
                Objects.equals(paymentStatus, payment.paymentStatus) &&
                Objects.equals(paymentName, payment.paymentName) &&
                Objects.equals(paymentNameTranslationKey, payment.paymentNameTranslationKey) &&
                Objects.equals(paymentDescription, payment.paymentDescription) &&
                Objects.equals(paymentDescriptionSplit, payment.paymentDescriptionSplit) &&
                Objects.equals(paymentLogoUrl, payment.paymentLogoUrl) &&
                Objects.equals(cardsAvailable, payment.cardsAvailable) &&
                Objects.equals(installments, payment.installments) &&
                Objects.equals(paymentTextThresholdInfoTranslationKey, payment.paymentTextThresholdInfoTranslationKey) &&
                Objects.equals(paymentTextChooseCardTranslationKey, payment.paymentTextChooseCardTranslationKey) &&
                Objects.equals(paymentTextTermsAndConditionsTranslationKey, payment.paymentTextTermsAndConditionsTranslationKey);
    }

    /**
     * Hashes the same fields that equals compares, so equal payments always get equal hashes,
     * which HashMap and HashSet lookups rely on. Adding a field to one of these methods without
     * the other breaks that rule.
     */
    @Override
    public int hashCode() {
        return Objects.hash(subtitle, info, selectCardDisclaimer, footer, displayCardsIfIsDisabled, type, extraFields,
                paymentDisabledReason, displayErrorMessage, paymentId, paymentStatus, paymentName, paymentNameTranslationKey, paymentDescription, paymentDescriptionSplit,
                paymentLogoUrl, saveCard, saveCardChecked, cardsAvailable, installments, paymentTextThresholdInfoTranslationKey, paymentTextChooseCardTranslationKey, paymentTextTermsAndConditionsTranslationKey, defaultCardId);
    }

}
