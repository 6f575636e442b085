/*
 * Shows a message box row with a text, an optional button, an optional background colour and an
 * optional icon, and reports close and main-action taps to a listener. Click handlers are set once
 * in init and read messageBoxElement at tap time, so they always report the element that bind
 * stored most recently. A tap before the first bind, or on a holder built with a null listener,
 * does nothing. bind treats each optional part as present only when the element gives a positive
 * resource value for it.
 */
package com.cymerio.android.ui.home.section

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.ItemHomeSectionMessageBoxBinding
import com.cymerio.android.repositories.home.data.HomeMessageBoxElement
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.setOnClickWithDebounce
import com.cymerio.android.utils.extensions.visible

class HomeSectionMessageBoxViewHolder(
    itemBinding: ItemHomeSectionMessageBoxBinding,
    private val listener: OnHomeSectionMessageBoxListener?,
) :
    RecyclerView.ViewHolder(itemBinding.root) {
    /**
     * Both callbacks receive the bound element so the receiver knows which box was closed or acted
     * on.
     */
    interface OnHomeSectionMessageBoxListener {
        fun onCloseMessageBox(homeMessageBoxElement: HomeMessageBoxElement)
        fun onMessageBoxMainActionClick(homeMessageBoxElement: HomeMessageBoxElement)
    }

    private val binding: ItemHomeSectionMessageBoxBinding = itemBinding

    /**
     * Null until the first bind; this class never resets it afterwards.
     */
    private var messageBoxElement: HomeMessageBoxElement? = null

    init {
        // Attached once per holder rather than on every bind; both handlers go through
        // setOnClickWithDebounce.
        itemBinding.homeMessageBoxCloseIv.setOnClickWithDebounce { view: View? ->
            dispatchCloseMessageBox(
                view
            )
        }
        itemBinding.homeMessageBoxBtn.setOnClickWithDebounce { view: View? ->
            dispatchMessageBoxMainActionClick(
                view
            )
        }
    }

    private fun dispatchCloseMessageBox(view: View?) {
        // The !! depends on the null check just before it.
        if (messageBoxElement != null && listener != null) {
            listener.onCloseMessageBox(messageBoxElement!!)
        }
    }

    private fun dispatchMessageBoxMainActionClick(view: View?) {
        if (messageBoxElement != null && listener != null) {
            listener.onMessageBoxMainActionClick(messageBoxElement!!)
        }
    }

    fun bind(homeMessageBoxElement: HomeMessageBoxElement) {
        this.messageBoxElement = homeMessageBoxElement

        binding.homeMessageBoxTv.setTextKey(homeMessageBoxElement.messageText)

        // A value of zero or less hides the button with gone, so it takes no space in the layout.
        if (homeMessageBoxElement.buttonText > 0) {
            binding.homeMessageBoxBtn.setTextKey(homeMessageBoxElement.buttonText)
            binding.homeMessageBoxBtn.visible()
        } else {
            binding.homeMessageBoxBtn.gone()
        }

        // Only a positive value is resolved as a colour resource. Otherwise the background is left
        // untouched, so a reused holder keeps any colour set by an earlier element.
        if (homeMessageBoxElement.containerBackgroundColor > 0) {
            binding.homeMessageBoxContainer.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    homeMessageBoxElement.containerBackgroundColor
                )
            )
        }

        // Example: iconResource 0 hides the icon, while a positive id shows the view and loads
        // that drawable.
        if (homeMessageBoxElement.iconResource > 0) {
            binding.homeMessageIconView.visible()
            binding.homeMessageIconView.setImageResource(homeMessageBoxElement.iconResource)
        } else {
            binding.homeMessageIconView.gone()
        }
    }

    companion object {
        fun newInstance(
            parent: ViewGroup,
            listener: OnHomeSectionMessageBoxListener,
        ): HomeSectionMessageBoxViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val binding: ItemHomeSectionMessageBoxBinding = ItemHomeSectionMessageBoxBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return HomeSectionMessageBoxViewHolder(binding, listener)
        }
    }
}
