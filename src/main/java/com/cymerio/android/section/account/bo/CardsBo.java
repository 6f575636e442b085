/*
 * Holds the customer's saved cards and account-state flags from the last card list response.
 * setCardListResponseData replaces the list and derives three exclusive flags from one code;
 * removeCard and setDefaultCardId then adjust this local state. generateCard builds placeholder
 * cards.
 */
package com.cymerio.android.section.account.bo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.BaseBo;
import com.cymerio.apicalls.models.Card;
import com.cymerio.apicalls.models.CardListResponseData;

import java.util.ArrayList;
import java.util.List;

public class CardsBo extends BaseBo {

    public interface CardType {
        String VISA = "Visa";
        String MASTER_CARD = "MasterCard";
        String VISA_ELECTRON = "Visa Electron";
        String MAESTRO = "Maestro";
        String AMERICAN_EXPRESS = "American Express";
    }

    @NonNull
    public static Card generateCard(int type) {
        final Card card = new Card();
        card.id = type;
        switch (type) {
            default:
                break;
            case 1:
                card.type = CardType.VISA;
                break;
            case 2:
                card.type = CardType.MASTER_CARD;
                break;
            case 3:
                card.type = CardType.VISA_ELECTRON;
                break;
            case 4:
                card.type = CardType.MAESTRO;
                break;
            case 5:
                card.type = CardType.AMERICAN_EXPRESS;
                break;
            case 6:
                card.type = "vssa";
                break;
        }
        card.mask = "xxxx-xxxx-xxxx-2938";
        return card;
    }

    public static final boolean DEBUG_CARD_LIST = false;

    private List<Card> cards = new ArrayList<>();

    /**
     * Stays 0 until a response with a card list, or setDefaultCardId, sets it.
     */
    private long defaultCardId;

    private boolean addCardsEnabled;
    private boolean changePasswordRequired;
    private boolean confirmAccountRequired;
    private boolean confirmAccountAndPasswordRequired;

    public CardsBo() {
        super();
    }

    @NonNull
    public List<Card> getCards() {
        return this.cards;
    }

    public long getDefaultCardId() {
        return this.defaultCardId;
    }

    public boolean isAddCardsEnabled() {
        return addCardsEnabled;
    }

    public boolean isChangePasswordRequired() {
        return changePasswordRequired;
    }

    public boolean isConfirmAccountAndPasswordRequired() {
        return confirmAccountAndPasswordRequired;
    }

    public boolean isConfirmAccountRequired() {
        return confirmAccountRequired;
    }

    public boolean removeCard(final long cardId) {
        // Removes only the first card with a matching id, skipping null entries. The loop breaks
        // right after remove(i), so the shifted indices are never read; the result says whether a
        // card was removed.
        boolean removed = false;
        if (cards != null) {
            for (int i = 0; i < cards.size(); ++i) {
                final Card card = cards.get(i);
                if (card != null && card.id == cardId) {
                    cards.remove(i);
                    removed = true;
                    break;
                }
            }
        }
        return removed;
    }

    public void setCardListResponseData(@Nullable CardListResponseData responseData) {
        // The list is always cleared, but the default id and flags change only when the response
        // and its cards are non-null, so a null response keeps their old values.
        // displayErrorMessage 2 sets only confirmAccountRequired, while 0 or any value above 3
        // leaves all three flags false.
        this.cards.clear();
        if (responseData != null && responseData.cards != null) {
            this.cards.addAll(responseData.cards);
            this.defaultCardId = responseData.defaultCardId;

            this.addCardsEnabled = responseData.isAddCardsEnabled;
            this.changePasswordRequired = (responseData.displayErrorMessage == 1);
            this.confirmAccountRequired = (responseData.displayErrorMessage == 2);
            this.confirmAccountAndPasswordRequired = (responseData.displayErrorMessage == 3);
        }
    }

    public void setDefaultCardId(long defaultCardId) {
        this.defaultCardId = defaultCardId;
    }

}
