/*
 * Holds the views of one saved card row. bind fills them from a Card and keeps that card so the
 * options menu can read it through getCard. The constructor hooks the more button to a
 * CardOptionsClickListener, which passes menu choices on to the OnCardItemViewHolderListener.
 */
package com.cymerio.android.section.account.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.android.utils.PaymentUtils;
import com.cymerio.apicalls.models.Card;

public class CardNewItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Null until the first bind. CardOptionsClickListener checks for this before opening the menu.
     */
    private Card card;
    private final FdTextView typeView;
    private FdTextView expirationView;
    private FdTextView maskView;
    private final View defaultBadge;
    private final ImageView cardImageView;
    private ImageButton menuButton;

    public CardNewItemViewHolder(@NonNull View itemView, @NonNull OnCardItemViewHolderListener listener) {
        super(itemView);

        cardImageView = itemView.findViewById(R.id.atom_card_icon);
        typeView = itemView.findViewById(R.id.atom_card_type);
        maskView = itemView.findViewById(R.id.atom_card_mask);
        defaultBadge = itemView.findViewById(R.id.atom_card_default_badge);
        expirationView = itemView.findViewById(R.id.atom_card_expiration);
        menuButton = itemView.findViewById(R.id.atom_card_more);
        menuButton.setOnClickListener(new CardOptionsClickListener(this, itemView, listener));
    }

    Card getCard() {
        return card;
    }

    public void bind(@NonNull Card card, long defaultCardId) {
        this.card = card;

        typeView.setTextKey(card.type);
        maskView.setText(FormattingUtils.getCardMask(card.mask));

        // When the card has no expiration date, the label is hidden and not set.
        boolean hasExpirationDate = !TextUtils.isEmpty(card.expirationDate);
        expirationView.setVisibility(hasExpirationDate ? View.VISIBLE : View.GONE);

        if (hasExpirationDate) {
            expirationView.setTextKey(R.string.card_item_expiration_label, card.expirationDate);
        }

        int cardImageId = PaymentUtils.getCardImageResource(card.type);
        cardImageView.setImageResource(cardImageId);
        // INVISIBLE, not GONE, keeps the badge's space in the layout, so rows line up whether or
        // not a card is the default.
        defaultBadge.setVisibility(card.id == defaultCardId ? View.VISIBLE : View.INVISIBLE);
    }

    public interface OnCardItemViewHolderListener {
        void onCardSetDefault(@NonNull Card card, int position);

        void onCardRemove(@NonNull Card card, int position);
    }
}
