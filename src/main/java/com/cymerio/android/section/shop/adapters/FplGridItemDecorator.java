/*
 * Gives every grid item the same half_base_keyline_1 offset on all four sides, so two neighbouring
 * items end up separated by twice that value.
 */
package com.cymerio.android.section.shop.adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;

public class FplGridItemDecorator extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent , @NonNull RecyclerView.State state) {

        // Looked up on each call, so it follows the current resources.
        int offset =  parent.getContext().getResources().getDimensionPixelSize(R.dimen.half_base_keyline_1);

        outRect.top = offset;
        outRect.bottom = offset;
        outRect.left = offset;
        outRect.right = offset;
    }
}
