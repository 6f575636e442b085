/*
 * Combines the listener interfaces of the products widget, reactions row, recommendations holder,
 * options layout and assistant message holder, so one object can serve every chat view holder.
 */
package com.cymerio.android.ui.aichat

import com.cymerio.android.ui.aichat.messageactions.MessageReactionsLayout
import com.cymerio.android.ui.aichat.messageoptions.MessageOptionsLayout
import com.cymerio.android.ui.home.section.widgets.products.ProductsWidgetLayout

interface ChatAdapterListener: ProductsWidgetLayout.OnProductsWidgetLayoutListener,
    MessageReactionsLayout.MessageReactionsLayoutListener,
    ChatProductsRecommendationsViewHolder.ChatProductsRecommendationsViewHolderListener,
    MessageOptionsLayout.MessageOptionsLayoutListener,
    ChatAssistantMessageViewHolder.ChatAssistantMessageViewHolderListener
