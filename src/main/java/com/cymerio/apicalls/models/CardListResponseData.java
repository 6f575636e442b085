/*
 * Saved-card listing: the default card id, whether adding cards is allowed, and the cards
 * themselves. The list is null when the key is missing.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardListResponseData {
    @SerializedName("default_card_id")
    public long defaultCardId;

    @SerializedName("is_add_cards_enabled")
    public boolean isAddCardsEnabled;

    @SerializedName("cards_list")
    @Nullable
    public List<Card> cards;

    /**
     * Error display flag kept as an int, so an absent key reads as 0.
     */
    @SerializedName("display_error_message" )
    public int displayErrorMessage;

}
