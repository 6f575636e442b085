/*
 * Shows a copy of the given card list as card rows and passes the default card id to each bind so
 * one row can show the default badge. Menu actions on a row go to the listener given at
 * construction, through CardNewItemViewHolder.
 */
package com.cymerio.android.section.account.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.apicalls.models.Card;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardNewItemViewHolder> {
    private long defaultCardId;
    private List<Card> cards;
    private CardNewItemViewHolder.OnCardItemViewHolderListener cardListener;

    public CardAdapter(@NonNull List<Card> cards, @NonNull CardNewItemViewHolder.OnCardItemViewHolderListener listener) {
        // The list is copied, so later changes to the caller's list do not change what the adapter
        // shows.
        this.cards = new ArrayList<>(cards);
        this.cardListener = listener;
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public long getItemId(int position) {
        Card card = cards.get(position);
        // The card's int hashCode, widened to long, is the stable id, so cards with equal hash
        // codes share an id.
        return card.hashCode();
    }

    public void setDefaultCardId(long defaultId) {
        // No redraw happens here; rows show the new badge only when they are next bound.
        defaultCardId = defaultId;
    }

    @Override
    public void onBindViewHolder(@NonNull CardNewItemViewHolder holder, int position) {
        holder.bind(cards.get(position), defaultCardId);
    }

    @NonNull
    @Override
    public CardNewItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new CardNewItemViewHolder(layoutInflater.inflate(R.layout.item_view_card, parent, false), cardListener);
    }
}
