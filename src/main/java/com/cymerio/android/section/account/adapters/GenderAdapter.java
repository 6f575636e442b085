/*
 * Feeds a list of gender variants to an FdExpandableSpinner, showing each variant's localized name
 * both in the rows and as the text of the chosen selection. The adapter keeps a reference to the
 * list it is given rather than a copy, so clear() empties that same list object, while
 * setGenderVariants swaps in another list; both then refresh the rows. Each row is a
 * GenderViewHolder whose item view sends its clicks to the holder itself.
 */
package com.cymerio.android.section.account.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.FdExpandableSpinner;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.apicalls.models.GenderVariant;

import java.util.List;

public class GenderAdapter extends FdExpandableSpinner.Adapter<GenderAdapter.GenderViewHolder, GenderVariant> {
    /**
     * Declared as a raw List, so getItem has to cast each element back to GenderVariant.
     */
    private List genderVariants;

    public GenderAdapter(List<GenderVariant> genderVariantsList) {
        this.genderVariants = genderVariantsList;
    }

    @Override
    public void clear() {
        genderVariants.clear();
        notifyDataSetChanged();
    }

    public List<GenderVariant> getGenderVariants() {
        return genderVariants;
    }

    @Override
    public int getItemCount() {
        return genderVariants.size();
    }

    public void setGenderVariants(List<GenderVariant> genderVariants) {
        this.genderVariants = genderVariants;
        notifyDataSetChanged();
    }

    @Override
    public CharSequence convertSelectionToString(GenderVariant selection) {
        // The selection text is the same localized name that onBindViewHolder puts in each row.
        return DataManager.getInstance().getLocalization(selection.name);
    }

    @Override
    public GenderVariant getItem(int position) {
        return (GenderVariant) genderVariants.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull GenderViewHolder viewHolder, int position) {
        GenderVariant genderVariant = getItem(position);
        viewHolder.getTextView().setText(DataManager.getInstance().getLocalization(genderVariant.name));
    }

    @Override
    @NonNull
    protected GenderViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(com.cymerio.android.R.layout.fd_expandable_account_personal_details_row_item, parent, false);
        return new GenderViewHolder(view);
    }

    public static class GenderViewHolder extends FdExpandableSpinner.ViewHolder {
        private final FdTextView textView;

        GenderViewHolder(View itemView) {
            super(itemView);
            this.textView = itemView.findViewById(R.id.spinner_title);
            // The holder registers itself as the click listener, which compiles only because
            // FdExpandableSpinner.ViewHolder is a View.OnClickListener; the tag makes the row
            // view's getTag() return this holder.
            itemView.setOnClickListener(this);
            itemView.setTag(this);
        }

        public FdTextView getTextView() {
            return this.textView;
        }
    }
}
