/*
 * Shows the wallet row for a user without consent and handles its two actions. Tapping the button
 * shows a loading spinner, flags the bound item as loading and notifies the listener. On each
 * bind, the spinner state is restored from that flag. The localized subtitle is then passed to
 * FormattingUtils.highLightBetweenPercent with a bold span and a clickable span. The clickable
 * span opens the privacy policy by posting an ExternalUriEvent on the default EventBus.
 */
package com.cymerio.android.section.account.dressingroomwallet

import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.controls.FdClickableSpan
import com.cymerio.android.databinding.DressingRoomWalletNoConsentItemBinding
import com.cymerio.android.events.ExternalUriEvent
import com.cymerio.android.repositories.dressingroom.config.DressingRoomConfigHelper
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.setOnClickWithDebounce
import org.greenrobot.eventbus.EventBus

class DressingRoomWalletNoConsentViewHolder(
    private val binding: DressingRoomWalletNoConsentItemBinding,
    private val listener: OnDressingRoomNoConsentListener
) : DressingRoomWalletOrdersAdapter.DressingRoomWalletItemViewHolder(binding.root) {

    /**
     * Last bound item, read by the click handler set in init. It is null until bind runs; a click
     * then still starts loading and calls the listener, but flags nothing.
     */
    private var currentItem: DressingRoomWalletItemWrapper? = null

    init {
        binding.giveConsentButton.setOnClickWithDebounce {
            binding.giveConsentButton.startLoading()
            // The flag lives on the item so a rebound holder can show the spinner again.
            currentItem?.noConsentLoading = true
            listener.onGiveConsentClicked()
        }
    }

    private fun getLocalizedString(stringRes: Int): String =
        DataManager.getInstance().getLocalization(stringRes)

    override fun bind(item: DressingRoomWalletItemWrapper) {
        currentItem = item
        // A rebind keeps the spinner only while the item's loading flag is still true.
        if (item.noConsentLoading == true) {
            binding.giveConsentButton.startLoading()
        } else {
            binding.giveConsentButton.stopLoading()
        }

        FormattingUtils.highLightBetweenPercent(
            binding.noConsentSubtitleTv,
            getLocalizedString(R.string.wallet_no_consent_subtitle),
            listOf(StyleSpan(Typeface.BOLD)),
            listOf(object: FdClickableSpan() {
                override fun onClick(widget: View) {
                    openPrivacyPolicy()
                }
            })
        )
    }

    companion object {

        fun newInstance(
            parent: ViewGroup,
            listener: OnDressingRoomNoConsentListener
        ): DressingRoomWalletNoConsentViewHolder {
            // attachToParent is false because the RecyclerView attaches item views itself.
            val binding = DressingRoomWalletNoConsentItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return DressingRoomWalletNoConsentViewHolder(binding, listener)
        }
    }

    private fun openPrivacyPolicy() {
        val url = DressingRoomConfigHelper.getConsentPrivacyPolicyUrl()
        // An empty or null URL posts no event, so the link does nothing.
        if (!TextUtils.isEmpty(url)) {
            val uri = Uri.parse(url)

            EventBus.getDefault().post(ExternalUriEvent(uri))
        }
    }
}
