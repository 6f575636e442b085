/*
 * Adds spacing around each row of a vertical filter list, doubling the outer edges so the list has
 * extra room at its top, bottom and sides. With verticalSpacing 8, the first row gets top 16,
 * middle rows get 8 above and 8 below (16 between two rows), the last row gets bottom 16, and
 * every row gets 16 on the left and right.
 */
package com.cymerio.android.section.account.dressingroomwallet.filters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DressingRoomWalletOrderFilterItemDecoration(
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // A view being removed or animated can report NO_POSITION, so it gets the default offsets
        // instead.
        if (itemPosition != RecyclerView.NO_POSITION) {
            /**
             * add extra spacing to the top and bottom
             */
            if (itemPosition == 0) {
                outRect.top = verticalSpacing * 2
            } else {
                outRect.top = verticalSpacing
            }

            // A single-item list meets both edge cases, so it gets the doubled spacing on both top
            // and bottom.
            if (parent.adapter != null && itemPosition == parent.adapter!!.itemCount - 1) {
                outRect.bottom = verticalSpacing * 2
            } else {
                outRect.bottom = verticalSpacing
            }

            outRect.left = verticalSpacing * 2
            outRect.right = verticalSpacing * 2
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
