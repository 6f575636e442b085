/*
 * Binds one vendor info page row: the title, the HTML description (whose link taps go to the
 * listener) and a tap on the container that shows or hides the description with a fade. Collapsing
 * fades the description to transparent and hides it once the fade ends. Expanding makes it visible
 * at zero alpha, fades it in, and tells the listener only after that fade completes. The chevron
 * rotates in step with each direction.
 */
package com.cymerio.android.ui.vendor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cymerio.android.databinding.ItemVendorInfoPageBinding
import com.cymerio.android.repositories.vendor.model.VendorInfoPageData
import com.cymerio.android.utils.FdLinkMovementMethod
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.isVisible
import com.cymerio.android.utils.extensions.visible

class VendorInfoPageViewHolder(
    private val itemBinding: ItemVendorInfoPageBinding,
    private val listener: VendorInfoPageListener
) : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * The platform's short animation time in milliseconds, used by both the fade-out and the
     * fade-in.
     */
    private val animationDuration = itemBinding.root.resources.getInteger(android.R.integer.config_shortAnimTime)

    private fun animateInfoPageView(view: View) {
        // The current visibility decides the direction, so each tap flips the state: collapse
        // turns the chevron back to 0° and expand turns it to -180°.
        if (view.isVisible) {
            itemBinding.itemVendorInfoChevronIv.animate().rotation(0f).start()
            view.animate()
                .alpha(0f)
                .setDuration(animationDuration.toLong())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The view is hidden only after the fade finishes, so the fade-out stays
                        // visible.
                        view.gone()
                    }
                })
        } else {
            // Alpha is reset before the view is shown; otherwise it would appear at full opacity
            // for a moment before fading in.
            view.alpha = 0f
            view.visible()

            view.animate()
                .alpha(1f)
                .setDuration(animationDuration.toLong())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Fires only when an expand fade completes; a collapse never notifies the
                        // listener.
                        listener.onExpandItem(this@VendorInfoPageViewHolder)
                    }
                })

            itemBinding.itemVendorInfoChevronIv.animate().rotation(-180f).start()
        }
    }

    fun bind(item: VendorInfoPageData) {
        itemBinding.itemVendorInfoPageTitleTv.setTextKey(item.title)
        FormattingUtils.loadHtml(itemBinding.itemVendorInfoPageDescriptionTv, item.description)

        // Link taps go to the listener, and returning true marks the click as handled.
        itemBinding.itemVendorInfoPageDescriptionTv.movementMethod = FdLinkMovementMethod { url ->
            listener.onHtmlLinkClicked(url!!)
            return@FdLinkMovementMethod true
        }

        // The click listener is set again on every bind, so a recycled holder toggles its own
        // description.
        itemBinding.itemVendorInfoPageContainerCl.setOnClickListener {
            animateInfoPageView(itemBinding.itemVendorInfoPageDescriptionTv)
        }
    }

    companion object {
        fun newInstance(parent: ViewGroup, listener: VendorInfoPageListener): VendorInfoPageViewHolder {
            val binding = ItemVendorInfoPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VendorInfoPageViewHolder(binding, listener)
        }
    }

    /**
     * Implemented by the host to receive link clicks and finished expansions.
     */
    interface VendorInfoPageListener {
        fun onHtmlLinkClicked(url: String)
        fun onExpandItem(viewHolder: VendorInfoPageViewHolder)
    }
}
