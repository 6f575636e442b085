/*
 * Shows cancel reasons as a list of radio buttons and keeps a single selected position in
 * checkedPosition, which starts at NO_POSITION. When a button is checked, the holder reports the
 * position to the ItemClickListener; the adapter never changes checkedPosition itself. The
 * listener is expected to call setCheckedItemPosition, which redraws the old and new rows so only
 * one shows as checked. The holder's binding flag keeps the setChecked call made during bind from
 * being reported as a user choice.
 */
package com.cymerio.android.section.account.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.section.account.models.CancelReason;

import java.util.List;

public class CancelOrderReasonsRecyclerAdapter extends RecyclerView.Adapter<CancelOrderReasonsRecyclerAdapter.ViewHolder> {
    private ItemClickListener itemClickListener;
    private int checkedPosition;
    private List reasons;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public CancelOrderReasonsRecyclerAdapter(@NonNull List<CancelReason> reasons, ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
        this.reasons = reasons;
        this.checkedPosition = RecyclerView.NO_POSITION;
    }

    @Nullable
    public CancelReason getCheckedItem() {
        // Returns null while nothing is selected. Otherwise returns the reason at the stored
        // position.
        if (checkedPosition != RecyclerView.NO_POSITION) {
            return ((CancelReason) reasons.get(checkedPosition));
        } else {
            return null;
        }
    }

    public int getCheckedItemPosition() {
        return checkedPosition;
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    /**
     * Example: moving the selection from 2 to 5 redraws rows 2 and 5. Setting 2 again redraws only
     * row 2. Setting NO_POSITION redraws the old row and leaves nothing checked.
     */
    public void setCheckedItemPosition(int position) {
        if (checkedPosition != RecyclerView.NO_POSITION && checkedPosition != position) {
            notifyItemChanged(checkedPosition);
        }
        checkedPosition = position;

        if (position != RecyclerView.NO_POSITION) {
            notifyItemChanged(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int pos) {
        viewHolder.bind(((CancelReason) reasons.get(pos)), pos == checkedPosition);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_cancel_reason, parent, false), itemClickListener);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it identifies a place in the list, not a particular reason.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatRadioButton radioButton;
        private CancelReason cancelReason;
        private boolean binding;

        public ViewHolder(View itemView, ItemClickListener clickListener) {
            super(itemView);
            // The inflated layout's root must be an AppCompatRadioButton, or this cast throws.
            this.radioButton = (AppCompatRadioButton) itemView;
            this.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int position = ViewHolder.this.getAdapterPosition();

                    // Only a change to checked is reported. Unchecking and changes made during
                    // bind are ignored, and so is a holder with no adapter position.
                    if (position != RecyclerView.NO_POSITION && isChecked && !binding) {
                        clickListener.onItemClick(position);
                    }
                }
            });
        }

        public void bind(CancelReason cancelReason, boolean isChecked) {
            this.cancelReason = cancelReason;

            // The flag stays true only while setChecked runs, so the listener can tell a
            // programmatic change from a user tap.
            binding = true;
            radioButton.setChecked(isChecked);
            radioButton.setText(DataManager.getInstance().getLocalization(cancelReason.getDescription()));
            binding = false;
        }
    }
}
