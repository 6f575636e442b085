/*
 * Shows one filter option as a checkable text row and reports taps by adapter position. The
 * constructor fixes per-holder layout once (optional end padding and a click handler), while bind
 * reapplies every state-dependent property from a ProductFilterItem, since a recycled holder keeps
 * whatever the previous item set.
 */
package com.cymerio.android.section.shop.adapters;

import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextViewCheckable;
import com.cymerio.apicalls.models.ProductFilterItem;

public class FplFilterItemViewHolder extends RecyclerView.ViewHolder {

    public interface OnFplFilterItemClickListener {
        void onFplFilterItemClick (int pos);
    }

    private FdTextViewCheckable checkableView;
    /**
     * Set from the constructor flag; bind uses it to decide whether the checkmark drawable is
     * shown.
     */
    private boolean paddingEnabled;

    public FplFilterItemViewHolder(View itemView, boolean leftMarginEnabled, OnFplFilterItemClickListener listener) {
        super(itemView);

        this.paddingEnabled = leftMarginEnabled;
        this.checkableView = itemView.findViewById(R.id.item_filter_fpl_check_tv);

        // Only the right padding changes, to base_keyline_2; the other three sides keep the
        // layout's values.
        if (leftMarginEnabled) {
            itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), itemView.getContext().getResources().getDimensionPixelSize(R.dimen.base_keyline_2)
                    , itemView.getPaddingBottom());
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null) {
                    // getAdapterPosition returns NO_POSITION while the holder is being removed or
                    // its position is not yet laid out, so such taps are dropped.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        listener.onFplFilterItemClick(pos);
                    }
                }
            }
        });
    }

    public void bind(ProductFilterItem item) {

        // disabled and tempSelected are int flags: 0 means enabled and 1 means selected; any other
        // tempSelected value counts as unselected.
        checkableView.setEnabled(item.disabled==0);
        checkableView.setChecked(item.tempSelected==1);

        if (this.paddingEnabled) {
            checkableView.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.tempSelected==1 ? R.drawable.ic_check_24_vector : 0, 0);
        }

        // The strike-through flag is cleared for enabled items because a recycled view may still
        // carry it from a disabled item.
        if(item.disabled==0){
            // enabled
            if((checkableView.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG )>0)
                checkableView.setPaintFlags(checkableView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        else{
            // disabled
            checkableView.setPaintFlags(checkableView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        checkableView.setText(item.itemName);
    }
}
