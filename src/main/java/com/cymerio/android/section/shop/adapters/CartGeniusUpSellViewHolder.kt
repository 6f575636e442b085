/*
 * Renders one cart card that upsells a Genius subscription as a three-step progress strip (login,
 * associate, buy), with an action button and an optional info icon. A caller creates it through
 * newInstance and then calls bind for each item. bind fills the texts, wires clicks that are
 * forwarded to the GeniusUpSellListener, and finally calls updateActionIcons, which picks icons
 * and animations from the item's click event. The two icon drawables are loaded once per holder
 * and reused by every later bind.
 */
package com.cymerio.android.section.shop.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.cymerio.android.R
import com.cymerio.android.databinding.CartItemGeniusUpSellBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4
import com.cymerio.android.section.shop.models.CartGeniusUpSellVhItem
import com.cymerio.android.section.shop.models.GeniusUpSellClickEvent
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.setOnClickWithDebounce
import com.cymerio.android.utils.extensions.visible

class CartGeniusUpSellViewHolder(
    itemBinding: CartItemGeniusUpSellBinding,
    private val listener: GeniusUpSellListener
) : CartItemViewHolder(itemBinding.root) {

    private val binding = itemBinding

    /**
     * Both drawables are loaded once, when the holder is built, from the item view's context. In
     * updateActionIcons, steps that are already passed get this one and the remaining steps get
     * defaultIconDrawable.
     */
    private val highlightedIconDrawable = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_completed_24)
    private val defaultIconDrawable = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_enabled_24)

    companion object {
        fun newInstance(parent: ViewGroup, listener: GeniusUpSellListener): CartGeniusUpSellViewHolder {
            // attachToRoot is false because the RecyclerView adds the item view itself.
            val binding = CartItemGeniusUpSellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CartGeniusUpSellViewHolder(binding, listener)
        }
    }

    /**
     * The holder does not act on clicks itself; it only forwards the item's fields to this
     * listener.
     */
    interface GeniusUpSellListener {
        fun onGeniusUpSellButtonClick(
            link: String,
            discountValue: Float?,
            geniusVouchersList: List<Long>,
            clientType: String?,
            analyticsDiscountMessage: String?,
            geniusUpSellClickEvent: GeniusUpSellClickEvent
        )

        fun onGeniusUpSellInfoClick(description: String)
    }

    fun bind(cartGeniusUpSellVhItem: CartGeniusUpSellVhItem) {
        // A null title or label is skipped, so the view keeps whatever text it already had from an
        // earlier bind of this holder.
        cartGeniusUpSellVhItem.cardTitle?.let {
            binding.geniusUpSellTitleTv.setText(it)
        }

        cartGeniusUpSellVhItem.buyGeniusUpsellLabel?.let {
            binding.geniusUpSellBuyLabelTv.setText(it)
        }

        val textButton = cartGeniusUpSellVhItem.textButton
        val link = cartGeniusUpSellVhItem.link
        // The button gets a click action and text only when both the text and the link are
        // present. Otherwise its listener and text are cleared.
        if (textButton != null && link != null) {
            // On click, the STEP_2 analytics event is sent first and the listener is called
            // second. A null voucher list reaches the listener as an empty list.
            binding.geniusUpSellBtn.setOnClickWithDebounce {
                FdFirebaseAnalyticsGa4.sendGeniusFastStep(
                    FdAppAnalytics.GeniusFastStep.STEP_2,
                    cartGeniusUpSellVhItem.clientType,
                    cartGeniusUpSellVhItem.analyticsMessage,
                    cartGeniusUpSellVhItem.discountValue
                )
                listener.onGeniusUpSellButtonClick(
                    link,
                    cartGeniusUpSellVhItem.discountValue,
                    cartGeniusUpSellVhItem.geniusVouchersList ?: emptyList(),
                    cartGeniusUpSellVhItem.clientType,
                    cartGeniusUpSellVhItem.analyticsMessage,
                    cartGeniusUpSellVhItem.geniusUpSellClickEvent
                )
            }
            binding.geniusUpSellBtn.setText(textButton)
        } else {
            binding.geniusUpSellBtn.setOnClickListener(null)
            binding.geniusUpSellBtn.setText("")
        }

        // descriptionUnit is Unit when a description exists and the icon has been shown and wired.
        // It is null otherwise, and the check below relies on that.
        val descriptionUnit = cartGeniusUpSellVhItem.description?.let { description ->
            binding.geniusUpSellInfoIv.visibility = View.VISIBLE
            binding.geniusUpSellInfoIv.setOnClickWithDebounce { listener.onGeniusUpSellInfoClick(description) }
            Unit
        }

        if (descriptionUnit == null) {
            // INVISIBLE rather than GONE keeps the icon's space in the layout, so rows with and
            // without a description line up the same way.
            binding.geniusUpSellInfoIv.visibility = View.INVISIBLE
        }

        updateActionIcons(cartGeniusUpSellVhItem)
    }

    /**
     * Marks progress through the three steps: steps before the current one get the highlighted
     * icon, and the current step gets the animation. For example, the association event highlights
     * login, leaves associate and buy on the default icon, and shows only the associate animation.
     */
    private fun updateActionIcons(genius: CartGeniusUpSellVhItem) {
        // Events not listed below fall into the empty else branch and change nothing. The icons
        // and animation views then keep the state from the previous bind of this view.
        when (genius.geniusUpSellClickEvent) {
            GeniusUpSellClickEvent.OnOpenLoginClickEvent -> {
                binding.geniusUpSellLoginIconIv.setImageDrawable(defaultIconDrawable)
                binding.geniusUpSellAssociateIconIv.setImageDrawable(defaultIconDrawable)
                binding.geniusUpSellBuyIconIv.setImageDrawable(defaultIconDrawable)
                binding.geniusUpSellLoginLottieView.visible()
                binding.geniusUpSellAssociateLottieView.gone()
                binding.geniusUpSellBuyLottieView.gone()
            }

            GeniusUpSellClickEvent.OnOpenEmagAssociationClickEvent -> {
                binding.geniusUpSellLoginIconIv.setImageDrawable(highlightedIconDrawable)
                binding.geniusUpSellAssociateIconIv.setImageDrawable(defaultIconDrawable)
                binding.geniusUpSellBuyIconIv.setImageDrawable(defaultIconDrawable)
                binding.geniusUpSellLoginLottieView.gone()
                binding.geniusUpSellAssociateLottieView.visible()
                binding.geniusUpSellBuyLottieView.gone()
            }

            // Both app events map to the buy step, with login and associate already highlighted.
            GeniusUpSellClickEvent.OnOpenGeniusAppClickEvent,
            GeniusUpSellClickEvent.OnOpenGeniusAppLiteClickEvent -> {
                binding.geniusUpSellLoginIconIv.setImageDrawable(highlightedIconDrawable)
                binding.geniusUpSellAssociateIconIv.setImageDrawable(highlightedIconDrawable)
                binding.geniusUpSellBuyIconIv.setImageDrawable(defaultIconDrawable)
                binding.geniusUpSellLoginLottieView.gone()
                binding.geniusUpSellAssociateLottieView.gone()
                binding.geniusUpSellBuyLottieView.visible()
            }

            else -> {
                //do nothing
            }
        }
    }


}
