/*
 * Styles one order status step, so that its text, start icon, background, tint and the divider
 * before it all follow the step's status. Colors are resolved once per holder. Every status branch
 * sets the background, text color, icon tint and divider color, so a recycled row keeps nothing
 * from the step it showed before.
 */
package com.cymerio.android.ui.checkout.section.order

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cymerio.android.R
import com.cymerio.android.databinding.OrderStatusProgressItemBinding
import com.cymerio.android.repositories.customer.models.orders.details.OrderStatusProgressData
import com.cymerio.android.repositories.customer.models.orders.details.OrderStatusProgressType
import com.cymerio.android.repositories.customer.models.orders.details.orderTrackingIconMapping
import com.cymerio.android.utils.extensions.setVisible

class OrderStatusViewHolder(val binding: OrderStatusProgressItemBinding) : RecyclerView.ViewHolder(binding.root) {
    private val context = binding.root.context
    /**
     * Resolved in init once per view holder, not on every bind.
     */
    private val activeColor: Int
    private val completedColor: Int
    private val upcomingColor: Int

    init {
        activeColor = ContextCompat.getColor(context, R.color.order_status_progress_active)
        completedColor = ContextCompat.getColor(context, R.color.order_status_progress_completed)
        upcomingColor = ContextCompat.getColor(context, R.color.order_status_progress_upcoming)
    }

    fun bind(item: OrderStatusProgressData) = binding.run {
        orderStatusText.setTextKey(item.text)
        // A tracking status missing from the mapping gives resource id 0, which leaves the row
        // without a start icon.
        orderStatusText.setCompoundDrawablesWithIntrinsicBounds(orderTrackingIconMapping[item.trackingStatus] ?: 0, 0, 0, 0)
        // The divider only shows from the second step on, so the strip starts without a leading
        // connector.
        orderStatusProgressDivider.setVisible(bindingAdapterPosition > 0)
        // The when is the lambda's result, so it must cover every OrderStatusProgressType value; a
        // new value will not compile until it gets a branch here.
        when (item.status) {
            OrderStatusProgressType.ACTIVE -> {
                orderStatusText.setBackgroundResource(R.drawable.order_status_progress_step_active)
                orderStatusText.setTextColor(activeColor)
                // Tinting has to follow setCompoundDrawablesWithIntrinsicBounds because it acts on
                // the drawables currently set. SRC_IN keeps each icon's shape and paints it in the
                // step's color, and null slots are skipped.
                orderStatusText.compoundDrawables.forEach {
                    it?.colorFilter = PorterDuffColorFilter(activeColor, PorterDuff.Mode.SRC_IN)
                }
                orderStatusProgressDivider.setBackgroundColor(upcomingColor)
            }
            // Completed, disabled and unknown steps share the completed look, divider included.
            OrderStatusProgressType.COMPLETED, OrderStatusProgressType.DISABLED, OrderStatusProgressType.UNKNOWN, -> {
                orderStatusText.setBackgroundResource(R.drawable.order_status_progress_step_completed)
                orderStatusText.setTextColor(completedColor)
                orderStatusText.compoundDrawables.forEach {
                    it?.colorFilter = PorterDuffColorFilter(completedColor, PorterDuff.Mode.SRC_IN)
                }
                orderStatusProgressDivider.setBackgroundColor(completedColor)
            }
            OrderStatusProgressType.UPCOMING -> {
                orderStatusText.setTextColor(upcomingColor)
                orderStatusText.compoundDrawables.forEach {
                    it?.colorFilter = PorterDuffColorFilter(upcomingColor, PorterDuff.Mode.SRC_IN)
                }
                orderStatusText.setBackgroundResource(R.drawable.order_status_progress_step_upcoming)
                orderStatusProgressDivider.setBackgroundColor(upcomingColor)
            }
        }
    }
}
