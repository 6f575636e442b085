/*
 * Opens the card options popup for a row when its more button is clicked. The holder must have an
 * adapter position and a bound card; otherwise the click is ignored. The menu titles are
 * translated through DataManager, and the position read at open time goes to
 * CardMenuItemClickListener, which reads holder and listener from this object.
 */
package com.cymerio.android.section.account.adapters;

import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.utils.FormattingUtils;

class CardOptionsClickListener implements View.OnClickListener {
    final CardNewItemViewHolder holder;
    /**
     * The row's itemView, used only for its context. The anchor is the clicked view v.
     */
    final View view;
    final CardNewItemViewHolder.OnCardItemViewHolderListener listener;

    CardOptionsClickListener(CardNewItemViewHolder holder, View view, CardNewItemViewHolder.OnCardItemViewHolderListener listener) {
        this.holder = holder;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        final int position = holder.getAdapterPosition();

        if (position != RecyclerView.NO_POSITION && holder.getCard() != null) {
            PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(view.getContext(), R.style.PopupMenu), v);
            popupMenu.inflate(R.menu.card_options);

            DataManager.getInstance().translateMenu(popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new CardMenuItemClickListener(this, position));

            FormattingUtils.insertMenuItemIcons(view.getContext(), popupMenu);
            popupMenu.show();
        }
    }
}
