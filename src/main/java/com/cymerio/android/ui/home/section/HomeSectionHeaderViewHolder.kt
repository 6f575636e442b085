/*
 * Draws the home header row: the app logo and, when inbox messages are enabled, a notification
 * button with an unread-count badge. bind reads the element's flags and count and sets visibility,
 * badge text and the click handler, then loads the logo through Glide. A rotate animation is
 * loaded once per holder and shared across binds, so its started state carries over when the
 * holder is reused. Clicks go to the listener's single callback, which takes no arguments.
 */
package com.cymerio.android.ui.home.section

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.databinding.ItemHomeSectionHeaderBinding
import com.cymerio.android.repositories.home.data.HomeHeaderElement

class HomeSectionHeaderViewHolder(
    private val itemBinding: ItemHomeSectionHeaderBinding,
    private val onHomeSectionHeaderListener: OnHomeSectionHeaderListener
) : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Loaded once when the holder is created, so every bind checks and reuses this same Animation
     * object.
     */
    private val animation: Animation =
        AnimationUtils.loadAnimation(itemView.context, R.anim.notification_rotate)

    companion object {
        fun newInstance(
            parent: ViewGroup,
            onHomeSectionHeaderListener: OnHomeSectionHeaderListener
        ): HomeSectionHeaderViewHolder {
            return HomeSectionHeaderViewHolder(
                ItemHomeSectionHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onHomeSectionHeaderListener
            )
        }
    }

    private fun onNotificationClick(v: View) {
        onHomeSectionHeaderListener.onNotificationClicked()
    }

    fun bind(item: HomeHeaderElement) {

        // When disabled, the block is hidden with INVISIBLE rather than GONE, so it keeps its
        // space in the layout.
        if (item.isInboxMessagesEnabled) {
            itemBinding.clNotification.visibility = View.VISIBLE
            // The description text comes from DataManager localization rather than directly from
            // string resources.
            itemBinding.clNotification.contentDescription =
                DataManager.getInstance().getLocalization(R.string.accessibility_hint_notification)

            // Zero or a negative count hides the badge; for example, 3 shows "3" and starts the
            // bell animation.
            if (item.notificationBadgeCount > 0) {
                itemBinding.tvNotificationBadgeCounter.visibility = View.VISIBLE
                itemBinding.tvNotificationBadgeCounter.setText(
                    item.notificationBadgeCount.toString()
                )
                // Starts only if this Animation object reports it has not started, so rebinding
                // with a new count does not restart it mid-run; reset rewinds it before the start.
                if (!animation.hasStarted()) {
                    animation.reset()
                    itemBinding.ivNotification.startAnimation(animation)
                }
            } else {
                itemBinding.tvNotificationBadgeCounter.visibility = View.GONE
                // Clears the text as well, so a reused holder never keeps an old count behind the
                // hidden view.
                itemBinding.tvNotificationBadgeCounter.setText("")
            }

            // Set again on each bind; it always calls the same listener, so reassigning it is
            // harmless.
            itemBinding.clNotification.setOnClickListener { v -> onNotificationClick(v) }
        } else {
            itemBinding.clNotification.visibility = View.INVISIBLE
        }
        // Loads a resource id through Glide into ivLogo; if the load fails, the no-image drawable
        // is shown instead.
        Glide.with(itemBinding.ivLogo).load(item.appIconResId).error(R.drawable.ic_no_image_4_3)
            .into(itemBinding.ivLogo)

    }

    /**
     * Implemented by the screen that owns the list; it receives notification clicks only when
     * inbox messages are enabled.
     */
    interface OnHomeSectionHeaderListener {
        fun onNotificationClicked()
    }
}
