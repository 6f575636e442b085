/*
 * Binds a chat message carrying recommended products into a compact products widget, with optional
 * reaction buttons below it. Each scroll of the widget's list reports this row's adapter position
 * and the first fully visible product to the listener. Bind restores a saved offset from a
 * SparseIntArray keyed by that same position, so the caller can keep scroll state per row across
 * recycling. The touch point given at construction fixes the analytics labels.
 */
package com.cymerio.android.ui.aichat

import android.util.SparseIntArray
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.ChatItemProductsRecommendationsBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.repositories.aichat.config.AiChatConfigHelper
import com.cymerio.android.repositories.aichat.data.ChatMessage
import com.cymerio.android.ui.aichat.messageactions.MessageReactionsLayout
import com.cymerio.android.ui.home.section.widgets.products.ProductsWidgetLayout
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.android.utils.extensions.visible

class ChatProductsRecommendationsViewHolder(
    itemBinding: ChatItemProductsRecommendationsBinding,
    private val listener: ChatProductsRecommendationsViewHolderListener,
    private val touchPoint: FdAppAnalytics.AssistantTouchPoint?,
    private val promotionLocation: String?,
): ChatMessageViewHolder(itemBinding.root) {
    private val binding: ChatItemProductsRecommendationsBinding = itemBinding
    /**
     * Row position set in bind and read by the scroll listener, so a scroll reported before the
     * first bind carries NO_POSITION.
     */
    private var position: Int = RecyclerView.NO_POSITION

    init {
        // The standalone text view is shown only when the config flag is off; when the flag is on,
        // bind passes the message into the widget instead.
        binding.messageTextView.setVisible(!AiChatConfigHelper.isShowMessageInWidgetComponentEnabled())
        binding.productsCompactWidgetLayout.getRecyclerView().setOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Nothing is reported when the layout manager is not a LinearLayoutManager.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                (recyclerView.layoutManager as? LinearLayoutManager)?.also { layoutManager ->
                    listener.onChatProductsRecommendationsScrolled(
                        position,
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                    )
                }
            }
        })
    }

    /**
     * For example, TP_HOME maps to AssistantHP; null or an unlisted touch point maps to an empty
     * string.
     */
    private fun touchPointLabel(touchPoint: FdAppAnalytics.AssistantTouchPoint?) : String {
        return when (touchPoint) {
            FdAppAnalytics.AssistantTouchPoint.TP_HOME -> "AssistantHP"
            FdAppAnalytics.AssistantTouchPoint.TP_LISTING_GPL -> "AssistantGPL"
            FdAppAnalytics.AssistantTouchPoint.TP_LISTING_MSE -> "AssistantMSE"
            FdAppAnalytics.AssistantTouchPoint.TP_LISTING_SEARCH -> "AssistantSearch"
            FdAppAnalytics.AssistantTouchPoint.TP_LISTING_VRS -> "AssistantVRS"
            FdAppAnalytics.AssistantTouchPoint.TP_LISTING_VENDOR -> "AssistantVENDOR"
            else -> ""
        }
    }

    fun bind(item: ChatMessage, itemPosition: Int, scrollPositions: SparseIntArray?) {
        super.bind(item)
        position = itemPosition
        binding.messageTextView.text = item.message

        binding.productsCompactWidgetLayout.setupData(
            item.recommendedProductsWidgetData,
            listener,
            touchPointLabel(touchPoint),
            "Assistant",
            touchPointLabel(touchPoint),
            "Assistant",
            "",
            if (AiChatConfigHelper.isShowMessageInWidgetComponentEnabled()) item.message else "",
            promotionLocation,
        )

        // A null map gives -1 and skips the restore. Otherwise the scroll happens only if this
        // position has an entry; for example, entry 4 -> 2 scrolls row 4's products to item 2.
        if (scrollPositions?.indexOfKey(position) ?: -1 >= 0) {
            binding.productsCompactWidgetLayout.getRecyclerView().scrollToPosition(scrollPositions?.get(position) ?: 0)
        }

        // Hidden for a null or empty list, so a recycled row never shows reactions from an earlier
        // message.
        if (!item.reactions.isNullOrEmpty()) {
            binding.reactionsLayout.visible()
            binding.reactionsLayout.setData(item, listener)
        } else {
            binding.reactionsLayout.gone()
        }
    }

    interface ChatProductsRecommendationsViewHolderListener:
        ProductsWidgetLayout.OnProductsWidgetLayoutListener,
        MessageReactionsLayout.MessageReactionsLayoutListener {
        fun onChatProductsRecommendationsScrolled(pos: Int, scrollPos: Int)
    }
}
