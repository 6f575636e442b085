/*
 * Shows a feedback element in the home list by handing the whole element, not only its widget
 * data, to feedbackWidget together with the listener and promotionLocation. newInstance inflates
 * the row and builds the holder, and bind is the only step after that.
 */
package com.cymerio.android.ui.home.section

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.ItemHomeSectionFeedbackBinding
import com.cymerio.android.repositories.home.data.HomeFeedbackElement
import com.cymerio.android.ui.home.section.widgets.feedback.FeedbackWidgetLayout

class HomeSectionFeedbackViewHolder(
    private val itemBinding: ItemHomeSectionFeedbackBinding,
    private val listener: OnHomeSectionFeedbackListener?,
    private val promotionLocation: String?
) : RecyclerView.ViewHolder(itemBinding.root) {

    companion object {
        /**
         * Requires a non-null listener, although the constructor accepts null, so every holder
         * built through this factory has a listener.
         */
        fun newInstance(
            parent: ViewGroup,
            listener: OnHomeSectionFeedbackListener,
            promotionLocation: String?
        ): HomeSectionFeedbackViewHolder {
            return HomeSectionFeedbackViewHolder(
                ItemHomeSectionFeedbackBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), listener, promotionLocation
            )
        }
    }

    fun bind(item: HomeFeedbackElement) {
        // The element itself is passed, so the widget reads whatever fields it needs from it
        // directly.
        itemBinding.feedbackWidget.setupData(item, listener, promotionLocation)
    }

    interface OnHomeSectionFeedbackListener : FeedbackWidgetLayout.OnFeedbackListener

}
