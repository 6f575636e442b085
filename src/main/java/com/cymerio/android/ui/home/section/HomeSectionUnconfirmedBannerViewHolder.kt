/*
 * Shows a banner row that has nothing to bind and reports taps anywhere on it to a listener. Its
 * appearance comes from the inflated layout alone, since bind ignores the element it receives. The
 * click handler is set once in init and sends no data, so every tap gives the same callback
 * whatever element was bound.
 */
package com.cymerio.android.ui.home.section

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.ItemHomeSectionUnconfirmedBannerBinding
import com.cymerio.android.repositories.home.data.HomeUnconfirmedElement

class HomeSectionUnconfirmedBannerViewHolder(
    itemBinding: ItemHomeSectionUnconfirmedBannerBinding,
    private val onHomeSectionUnconfirmedBannerListener: OnHomeSectionUnconfirmedBannerListener
) :
    RecyclerView.ViewHolder(itemBinding.root) {
    /**
     * Takes no arguments; the receiver learns only that the banner was tapped.
     */
    interface OnHomeSectionUnconfirmedBannerListener {
        fun onUnconfirmedBannerClicked()
    }

    private val binding: ItemHomeSectionUnconfirmedBannerBinding = itemBinding

    init {
        // The whole row is the tap target, and this uses a plain click listener, not the debounced
        // helper.
        itemBinding.root.setOnClickListener { view: View? ->
            dispatchUnconfirmedBannerClick(
                view
            )
        }
    }

    /**
     * The view argument is not used, and the listener is non-null by type, so every tap is
     * forwarded.
     */
    private fun dispatchUnconfirmedBannerClick(view: View?) {
        onHomeSectionUnconfirmedBannerListener.onUnconfirmedBannerClicked()
    }

    /**
     * Kept so the adapter can call bind in the same way as for other rows; the element has no
     * effect on the view.
     */
    fun bind(item: HomeUnconfirmedElement) {
    }

    companion object {
        fun newInstance(
            parent: ViewGroup,
            onHomeSectionUnconfirmedBannerListener: OnHomeSectionUnconfirmedBannerListener
        ): HomeSectionUnconfirmedBannerViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val binding = ItemHomeSectionUnconfirmedBannerBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return HomeSectionUnconfirmedBannerViewHolder(
                binding,
                onHomeSectionUnconfirmedBannerListener
            )
        }
    }
}
