/*
 * Turns a card popup menu choice into a listener call for the card the owner's holder has bound
 * when the choice is made, with the position read when the menu was opened. Select asks to make
 * the card the default and delete asks to remove it; any other item calls nothing, and false is
 * always returned.
 */
package com.cymerio.android.section.account.adapters;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.cymerio.android.R;

class CardMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final int position;
    final CardOptionsClickListener owner;

    CardMenuItemClickListener(CardOptionsClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        if (item.getItemId() == R.id.action_select) {
            owner.listener.onCardSetDefault(owner.holder.getCard(), position);
        }

        if (item.getItemId() == R.id.action_delete) {
            owner.listener.onCardRemove(owner.holder.getCard(), position);
        }

        return false;
    }
}
