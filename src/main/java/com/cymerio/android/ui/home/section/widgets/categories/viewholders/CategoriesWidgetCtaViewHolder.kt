/*
 * Shows the trailing CTA row of the categories widget and reports taps to the listener as a
 * see-more click. The constructor can force the row's width. bindWidgetCta looks up the views and
 * sets the label and corners from WidgetCtaItemData. It then chooses which view receives the click
 * according to the type of the cta_action view found in the inflated layout.
 */
package com.cymerio.android.ui.home.section.widgets.categories.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.cymerio.android.R
import com.cymerio.android.controls.FdButton
import com.cymerio.android.controls.FdImageView
import com.cymerio.android.controls.FdTextView
import com.cymerio.android.controls.RoundedView
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.ui.home.section.widgets.categories.CategoriesWidgetLayout.OnCategoriesWidgetLayoutListener
import com.cymerio.android.ui.home.section.widgets.setupItemCorners
import com.cymerio.android.ui.home.section.widgets.setupLabel

class CategoriesWidgetCtaViewHolder(
    itemView: View,
    private val forcedWidth: Int?
) : ViewHolder(itemView) {

    var tvCtaAction: View? = null
    var ivCta: FdImageView? = null
    var roundedView: RoundedView? = null

    /**
     * The cast relies on the view being inflated with the RecyclerView as parent, which gives it
     * RecyclerView.LayoutParams. Reassigning the params makes the view request a new layout with
     * the forced width.
     */
    init {
        if (forcedWidth != null) {
            val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.width = forcedWidth
            itemView.layoutParams = layoutParams
        }
    }

    fun bindWidgetCta(
        ctaItemData: WidgetCtaItemData,
        listener: OnCategoriesWidgetLayoutListener? = null
    ) {
        // Views are looked up again on every bind, so these fields always reflect whichever layout
        // variant this holder inflated.
        tvCtaAction = itemView.findViewById(R.id.cta_action)
        ivCta = itemView.findViewById(R.id.iv_image)
        roundedView = itemView.findViewById(R.id.categories_item_view_container)

        // A text label makes the whole item clickable, a button handles the click itself
        if (tvCtaAction != null) {
            // A cta_action of any other view type gets no label and no click listener.
            if (tvCtaAction is FdTextView) {
                (tvCtaAction as FdTextView).setupLabel(ctaItemData.actionLabelData)
                itemView.setOnClickListener {
                    handleContainerClick(listener, ctaItemData, it)
                }
            } else if (tvCtaAction is FdButton) {
                (tvCtaAction as FdButton).setupLabel(ctaItemData.actionLabelData)
                tvCtaAction!!.setOnClickListener {
                    handleActionClick(listener, ctaItemData, it)
                }
            }
        } else {
            // Layouts without a cta_action view make the whole row clickable.
            itemView.setOnClickListener {
                handleDefaultClick(listener, ctaItemData, it)
            }
        }

        roundedView?.setupItemCorners(ctaItemData.cornersData)
    }

    companion object {
        /**
         * All three handlers report the same onCategoriesSeeMoreClicked event and do nothing when
         * no listener was passed.
         */
        private fun handleContainerClick(
            listener: OnCategoriesWidgetLayoutListener?,
            carouselItemData: WidgetCtaItemData,
            view: View
        ) {
            listener?.onCategoriesSeeMoreClicked(carouselItemData)
        }

        private fun handleActionClick(
            listener: OnCategoriesWidgetLayoutListener?,
            carouselItemData: WidgetCtaItemData,
            view: View
        ) {
            listener?.onCategoriesSeeMoreClicked(carouselItemData)
        }

        private fun handleDefaultClick(
            listener: OnCategoriesWidgetLayoutListener?,
            carouselItemData: WidgetCtaItemData,
            view: View
        ) {
            listener?.onCategoriesSeeMoreClicked(carouselItemData)
        }
    }
}
