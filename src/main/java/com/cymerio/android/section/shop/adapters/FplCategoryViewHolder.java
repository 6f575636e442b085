/*
 * Binds one filter category row: a title with a selection count, a rotating arrow, and an
 * expandable container. When the category is expanded, the container holds a filter panel: a seek
 * bar view for slider filters, otherwise a list view. When bindNotAnimated is set, the panel
 * already in the container is asked to refresh instead of being rebuilt.
 */
package com.cymerio.android.section.shop.adapters;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.cymerio.android.BaseActivity;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.section.shop.FplExtRvView;
import com.cymerio.android.section.shop.FplExtSeekBarView;
import com.cymerio.android.section.shop.FplExtView;
import com.cymerio.apicalls.models.ProductFilter;

public class FplCategoryViewHolder extends CategoryViewHolder {

    public FplCategoryViewHolder(View itemView, OnCategoryClickListener onClickListener, int parentHeight) {
        super(itemView, onClickListener, parentHeight);
    }

    /**
     * Slider filters show "(1)" once the temporary range differs from min or max. Other filters
     * show their tempSelectedCount when it is above zero, for example "Brand (3)".
     */
    private String buildTitle(ProductFilter productFilter) {
        DataManager dm = DataManager.getInstance();
        String filterName = dm.getLocalization(productFilter.filterName);

        if ("slider".equals(productFilter.displayType)) {
            if (productFilter.tempStart != productFilter.min || productFilter.tempEnd != productFilter.max)
                filterName = filterName + " (" + 1 + ")";

        } else {
            if (productFilter.tempSelectedCount > 0)
                filterName = filterName + " (" + productFilter.tempSelectedCount + ")";
        }

        return filterName;
    }

    public void bind(ProductFilter productFilter, String key, boolean bindNotAnimated, String shopSource) {
        // The container's context must be a BaseActivity, since it is cast and passed to the panel
        // constructors.
        BaseActivity activity = (BaseActivity) fplExtContainer.getContext();
        isExpanded = productFilter.isExpanded;
        categoryNameTextView.setText(buildTitle(productFilter));

        if (productFilter.isExpanded) {
            fplExtContainer.setVisibility(View.VISIBLE);
            // The arrow points up (180 degrees) when expanded and back to 0 when collapsed.
            ViewCompat.setRotation(arrowImageView, 180f);

            if (bindNotAnimated) {
                // Refresh path: only the first child is treated as the panel, and it is told to
                // update via onChangeRequest.
                if (fplExtContainer.getChildCount() > 0) {
                    FplExtView fplExtView = (FplExtView) fplExtContainer.getChildAt(0);
                    if (fplExtView != null)
                        fplExtView.onChangeRequest();
                }
            } else {
                FplExtView fplExtView;

                // The display type is compared case-insensitively here, while buildTitle compares
                // it exactly.
                if ("slider".equalsIgnoreCase(productFilter.displayType)) {
                    fplExtView = new FplExtSeekBarView(activity, shopSource, key);
                } else {
                    fplExtView = new FplExtRvView(activity, shopSource, key);
                }

                // The old panel is removed without requesting a layout, and the new one is then
                // added as the only child.
                fplExtContainer.removeAllViewsInLayout();
                fplExtContainer.addView(fplExtView);
            }
        } else {
            fplExtContainer.setVisibility(View.GONE);
            ViewCompat.setRotation(arrowImageView, 0f);
        }
    }
}
