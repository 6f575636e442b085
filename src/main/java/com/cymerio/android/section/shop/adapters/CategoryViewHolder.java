package com.cymerio.android.section.shop.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

/**
 * Row of an expandable filter category: name, arrow and a container for the expanded content.
 * A tap on the row reports its position to the click listener; subclasses bind the content.
 */
public class CategoryViewHolder extends RecyclerView.ViewHolder {

    public interface OnCategoryClickListener {
        void onCategoryClick(int position);
    }

    protected final FdTextView categoryNameTextView;
    protected final ImageView arrowImageView;
    protected final FrameLayout fplExtContainer;
    // Height of the list that holds the row, as it was when the row was created.
    protected final int parentHeight;
    protected boolean isExpanded;

    public CategoryViewHolder(View itemView, OnCategoryClickListener onClickListener, int parentHeight) {
        super(itemView);
        this.parentHeight = parentHeight;
        categoryNameTextView = itemView.findViewById(R.id.categoryNameTv);
        arrowImageView = itemView.findViewById(R.id.categoryArrowIv);
        fplExtContainer = itemView.findViewById(R.id.categoryFplExtContainer);

        // The header is the name with its arrow; taps inside the expanded content stay there.
        categoryNameTextView.setOnClickListener(v -> {
            int position = getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && onClickListener != null) {
                onClickListener.onCategoryClick(position);
            }
        });
        arrowImageView.setOnClickListener(v -> categoryNameTextView.performClick());
    }
}
