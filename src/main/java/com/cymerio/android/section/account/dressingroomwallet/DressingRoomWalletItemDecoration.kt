/*
 * Sets spacing around wallet rows. Each row gets half of verticalSpacing above and below, so two
 * neighbours add up to one full gap. The first row's top and the last row's bottom get the full
 * value. DressingRoomWalletUnavailableViewHolder rows get no side inset, and no top inset when
 * they are at position 0.
 */
package com.cymerio.android.section.account.dressingroomwallet

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DressingRoomWalletItemDecoration(private val verticalSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION means the view has no known adapter position. In that case the superclass
        // default is used, which gives zero offsets.
        if (position != RecyclerView.NO_POSITION) {
            if (position == 0) { // First element
                if (parent.getChildViewHolder(view) is DressingRoomWalletUnavailableViewHolder) {
                    outRect.top = 0
                } else {
                    outRect.top = verticalSpacing
                }
            } else {
                // Integer division: with a spacing of 15, each half is 7, so rows end up 14 apart.
                outRect.top = verticalSpacing / 2
            }

            // With a single item, position 0 is both first and last, so it gets a full bottom
            // inset as well as its first-row top.
            if (parent.adapter != null && position == parent.adapter!!.itemCount - 1) { // last element
                outRect.bottom = verticalSpacing
            } else {
                outRect.bottom = verticalSpacing / 2
            }

            if (parent.getChildViewHolder(view) is DressingRoomWalletUnavailableViewHolder) {
                outRect.left = 0
                outRect.right = 0
            } else {
                // The side inset reuses verticalSpacing.
                outRect.right = verticalSpacing
                outRect.left = verticalSpacing
            }
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

}
