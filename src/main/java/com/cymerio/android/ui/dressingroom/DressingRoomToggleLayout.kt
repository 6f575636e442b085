/*
 * Shows a dressing-room wallet as a panel with a toggle, a title and subtitle, a card-candidate
 * section and a no-consent section. The init block reads XML attributes once to decide which parts
 * may show and to resolve the title texts. setData then switches on the wallet state to pick
 * title, subtitle, background colour, toggle state and which containers are visible. User actions
 * are forwarded to the listener from setListener; hasWallet, set while handling the candidate
 * state, decides which callback the candidate button fires. The setHas* flags only take effect on
 * the next setData call.
 */
package com.cymerio.android.ui.dressingroom

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.controls.FdClickableSpan
import com.cymerio.android.databinding.DressingRoomToggleLayoutBinding
import com.cymerio.android.events.ExternalUriEvent
import com.cymerio.android.extensions.setOnUserCheckedChangeListener
import com.cymerio.android.repositories.dressingroom.config.DressingRoomConfigHelper
import com.cymerio.android.repositories.dressingroom.data.Wallet
import com.cymerio.android.repositories.dressingroom.data.WalletCandidate
import com.cymerio.android.repositories.dressingroom.data.WalletState
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.getColor
import com.cymerio.android.utils.extensions.setVisible
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus

/**
 * The primary constructor takes both a style attribute and a style resource; the secondary
 * constructors pass 0 for whichever they lack.
 */
class DressingRoomToggleLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Callbacks for user actions in this view; each one is called only if a listener has been set.
     */
    interface DressingRoomToggleLayoutListener {
        fun onActivateDressingRoom(isActive: Boolean)
        fun onDressingRoomInfoClick()
        fun onGoToDressingRoomWallet()
        fun onDressingRoomCandidateAddCard()
        fun onAcceptDressingRoomConsentClick()
    }

    private var binding: DressingRoomToggleLayoutBinding

    private var listener: DressingRoomToggleLayoutListener? = null
    private var hasToggle: Boolean = false
    private var hasSubtitle: Boolean = false
    private var hasTitle: Boolean = false
    /**
     * True only after the candidate state CARD_SAVE_PENDING was shown; updateCandidateState resets
     * it to false before each update.
     */
    private var hasWallet: Boolean = false
    /**
     * The three titles are resolved once at construction; a later change of localization does not
     * reach them.
     */
    private var activeTitle: CharSequence? = null
    private var inactiveTitle: CharSequence? = null
    private var unavailableTitle: CharSequence? = null
    private var placeholderText: CharSequence? = null
    private var hintText: CharSequence? = null
    private var fallbackSubtitle: CharSequence? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : this(context, attrs, defStyleAttr, 0)

    //region INITIALIZING
    init {
        val layoutInflater = LayoutInflater.from(context)
        // Inflates the layout and attaches it to this FrameLayout, so the binding's root is a
        // child of this view.
        binding = DressingRoomToggleLayoutBinding.inflate(layoutInflater, this, true)

        val attributes: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.DressingRoomToggleLayout)
        // By default the toggle and title are shown and the subtitle is hidden unless the
        // attribute turns it on.
        hasToggle = attributes.getBoolean(R.styleable.DressingRoomToggleLayout_hasToggle, true)
        hasSubtitle = attributes.getBoolean(R.styleable.DressingRoomToggleLayout_hasSubtitle, false)
        hasTitle = attributes.getBoolean(R.styleable.DressingRoomToggleLayout_hasTitle, true)
        // An attribute value is treated as a localization key; with no attribute the given string
        // resource is localized instead.
        activeTitle = resolveText(
            attributes.getString(R.styleable.DressingRoomToggleLayout_activeTitle),
            R.string.IntroActive
        )
        inactiveTitle = resolveText(
            attributes.getString(R.styleable.DressingRoomToggleLayout_inactiveTitle),
            R.string.IntroInactive
        )
        unavailableTitle = resolveText(
            attributes.getString(R.styleable.DressingRoomToggleLayout_unavailableTitle),
            R.string.IntroUnavailable
        )
        placeholderText = resolveText(
            attributes.getString(R.styleable.DressingRoomToggleLayout_placeholderText), null
        )
        hintText = resolveText(
            attributes.getString(R.styleable.DressingRoomToggleLayout_hintText), null
        )
        fallbackSubtitle = resolveText(
            attributes.getString(R.styleable.DressingRoomToggleLayout_fallbackSubtitle),
            R.string.IntroShared
        )
        // The TypedArray must not be read after recycle, so every attribute is copied into fields
        // above first.
        attributes.recycle()

        binding.subtitleTextView.setOnClickListener {
            listener?.onDressingRoomInfoClick()
        }

        binding.toggleSwitch.setOnUserCheckedChangeListener { _, isChecked ->
            listener?.onActivateDressingRoom(isChecked)
        }

        binding.toggleSwitch.setContentDescriptionKey(R.string.acc_textlabel_activatedressingroom)

        // With hasWallet true (card save pending) the button opens the wallet; otherwise it asks
        // to add a card.
        binding.candidateReadMoreButton.setOnClickListener {
            listener?.apply {
                if (hasWallet)
                    onGoToDressingRoomWallet()
                else
                    onDressingRoomCandidateAddCard()
            }
        }
    }
    //endregion

    //region HELPERS
    private fun formatSubtitle(rawSubtitle: String?): CharSequence {
        // Null input yields an empty string rather than null, so callers can always set the result
        // as text.
        if (rawSubtitle == null) return ""

        // The non-greedy pattern matches each %...% pair separately. For "Pay %9.99% now", split
        // gives ["Pay ", " now"] and the matcher finds "%9.99%", which becomes 9.99 and is
        // formatted as a price; text that is not a number, such as "%abc%", stays as "abc".
        val pattern = Pattern.compile("%.*?%")
        val matcher = pattern.matcher(rawSubtitle)
        val textItems = pattern.split(rawSubtitle).toMutableList()
        val priceItems: MutableList<CharSequence> = mutableListOf()

        while (matcher.find()) {
            matcher.group().let {
                val priceItem = it.replace("%", "")
                priceItems.add(
                    priceItem.toFloatOrNull()?.let { price -> FormattingUtils.getFormattedPrice(price, true) }
                        ?: priceItem
                )
            }
        }

        // Text and price parts are interleaved as text0, price0, text1, price1 and so on; text
        // parts left over after the last price are appended at the end.
        return SpannableStringBuilder().apply {
            priceItems.forEachIndexed { index, text ->
                textItems.getOrNull(index)?.let { textItem ->
                    val trimmedText = if (text.isEmpty()) textItem.trim() else textItem
                    append(trimmedText)
                }
                append(text)
            }
            textItems.forEachIndexed { index, text ->
                if (index >= priceItems.size) append(text)
            }
        }
    }

    /**
     * The payment reason is first looked up as a localization key. If the lookup returns the same
     * string, it is handled as raw text with %price% markers. With no reason at all, the fallback
     * subtitle is used.
     */
    private fun resolveWalletSubtitle(wallet: Wallet): CharSequence? {
        val slicePaymentReason = wallet.walletData.sliceItPayment?.reason
        return slicePaymentReason?.let {
            val localizedSubtitle = DataManager.getInstance().getLocalization(slicePaymentReason)
            if (slicePaymentReason == localizedSubtitle) formatSubtitle(slicePaymentReason) else localizedSubtitle
        } ?: fallbackSubtitle
    }

    private fun localize(stringRes: Int) =
        DataManager.getInstance().getLocalization(stringRes)

    /**
     * Returns null only when the key is null and no default resource is given.
     */
    private fun resolveText(
        textKey: String?,
        defaultResId: Int?,
    ) = textKey?.let { DataManager.getInstance().getLocalization(it) }
        ?: defaultResId?.let { localize(it) }

    private fun updateCandidateState(wallet: Wallet) {
        hasWallet = false
        // A null candidate state, or any state not listed below, leaves the candidate texts as
        // they were before.
        wallet.walletData.candidateState?.apply {
            when (this) {
                WalletCandidate.CandidateState.CARD_MISSING -> showCardMissingState()

                WalletCandidate.CandidateState.CARD_EXPIRED -> showCardExpiredState()

                WalletCandidate.CandidateState.CARD_SAVE_PENDING -> showCardPendingState()

                else -> {}
            }
        }
    }

    private fun setToggleState(isEnabled: Boolean, isChecked: Boolean) {
        binding.toggleSwitch.apply {
            this.isEnabled = isEnabled
            this.isChecked = isChecked
        }
    }

    /**
     * A null or empty URL posts no event, so the click does nothing.
     */
    private fun openPrivacyPolicy() {
        val privacyPolicyUrl = DressingRoomConfigHelper.getConsentPrivacyPolicyUrl()
        if (!TextUtils.isEmpty(privacyPolicyUrl)) {
            EventBus.getDefault().post(
                ExternalUriEvent(
                    Uri.parse(privacyPolicyUrl)
                )
            )
        }
    }
    //endregion

    //region WALLET STATES
    private fun showCardPendingState() {
        hasWallet = true
        binding.apply {
            candidateReadMoreButton.text = localize(R.string.PayInfoAdded)
            candidateTitleTextView.text = localize(R.string.DressingRoomAddedTitle)
            candidateSubtitleTextView.text =
                localize(R.string.DressingRoomAddedSubtitle)
        }
    }

    private fun showCardMissingState() = binding.apply {
        candidateReadMoreButton.text = localize(R.string.LabelTextAddPayment)
        candidateTitleTextView.text = localize(R.string.LabelTextHowWorks)
        candidateSubtitleTextView.text = localize(R.string.DressingRoomPaymentCardInfo)
    }

    private fun showCardExpiredState() = binding.apply {
        candidateReadMoreButton.text = localize(R.string.LabelAddNewCard)
        candidateTitleTextView.text = localize(R.string.DressingRoomCardExpiredTitle)
        candidateSubtitleTextView.text =
            localize(R.string.DressingRoomCardExpiredSubtitle)
    }
    //endregion

    //region PUBLIC
    fun setData(wallet: Wallet) {
        // Every state except ELIGIBLE_ACTIVE keeps this grey background.
        var colourBackground = getColor(R.color.grayAlpha6)
        var title: CharSequence?
        var subtitle: CharSequence?

        binding.toggleSwitch.setVisible(hasToggle)

        when (wallet.walletState) {
            WalletState.ELIGIBLE_ACTIVE -> {
                colourBackground = getColor(R.color.bnpl_active)
                title = activeTitle
                subtitle = resolveWalletSubtitle(wallet)
                setToggleState(isEnabled = true, isChecked = true)
                // The candidate panels are hidden only when the main container was not yet
                // visible; on repeat calls in this state their visibility is left alone.
                if (binding.dressingRoomContainer.visibility != VISIBLE) {
                    showContainer()
                    hideAllCandidateRelated()
                }
            }

            // Unlike the active and inactive cases, this case always shows the container and hides
            // the candidate panels, and the toggle is left unchecked and disabled.
            WalletState.ELIGIBLE_UNAVAILABLE -> {
                title = unavailableTitle
                subtitle = resolveWalletSubtitle(wallet)
                showContainer()
                hideAllCandidateRelated()
                setToggleState(isEnabled = false, isChecked = false)
            }

            WalletState.ELIGIBLE_INACTIVE -> {
                title = inactiveTitle
                subtitle = resolveWalletSubtitle(wallet)
                setToggleState(isEnabled = true, isChecked = false)
                if (binding.dressingRoomContainer.visibility != View.VISIBLE) {
                    showContainer()
                    hideAllCandidateRelated()
                }
            }

            // Candidate mode swaps the main container for the candidate container and fills its
            // texts from the candidate state.
            WalletState.ELIGIBLE_CANDIDATE -> {
                title = null
                subtitle = null
                hideContainer()
                showCandidateContainer()
                binding.dressingRoomNoConsentContainer.setVisible(false)
                updateCandidateState(wallet)
            }

            // No-consent mode hides both the main and candidate containers; only the consent
            // section stays visible.
            WalletState.ELIGIBLE_NO_CONSENT -> {
                title = null
                subtitle = null
                hideContainer()
                hideCandidateContainer()
                binding.dressingRoomNoConsentContainer.setVisible(true)
                updateCandidateState(wallet)
            }

            else -> {
                title = null
                subtitle = null
            }
        }

        // In the no-consent state the background, title and subtitle views are not updated;
        // instead the consent button and the text spans are set again on each call.
        if (wallet.walletState == WalletState.ELIGIBLE_NO_CONSENT) {
            binding.apply {
                noConsentButton.setOnClickListener {
                    listener?.onAcceptDressingRoomConsentClick()
                }
                // A bold style and a clickable span that opens the privacy policy are passed to
                // the localized consent text.
                FormattingUtils.highLightBetweenPercent(
                    noConsentSubtitleTextView,
                    localize(R.string.DressingRoomTellusMoreSomething),
                    listOf(
                        StyleSpan(Typeface.BOLD)
                    ),
                    listOf(
                        object : FdClickableSpan() {
                            override fun onClick(view: View) {
                                openPrivacyPolicy()
                            }
                        }
                    )
                )
            }
        } else {
            // The background is also set in candidate mode, even though the main container is
            // hidden there.
            binding.dressingRoomContainer.setBackgroundColor(colourBackground)

            // A title is shown only if titles are enabled and the state gave one; in candidate
            // mode title is null, so the view is hidden.
            if (hasTitle && title != null) {
                binding.titleTextView.visibility = VISIBLE
                binding.titleTextView.text = title
            } else binding.titleTextView.visibility = GONE

            if (hasSubtitle && subtitle != null) {
                binding.subtitleTextView.visibility = VISIBLE
                subtitle.let { subtitle -> binding.subtitleTextView.text = subtitle }
            } else binding.subtitleTextView.visibility = GONE
        }
    }

    /**
     * These setters only store the flag; call setData again to apply it.
     */
    fun setHasSubtitle(hasSubtitle: Boolean) {
        this.hasSubtitle = hasSubtitle
    }

    fun setHasTitle(hasTitle: Boolean) {
        this.hasTitle = hasTitle
    }

    fun setHasToggle(hasToggle: Boolean) {
        this.hasToggle = hasToggle
    }

    fun setListener(listener: DressingRoomToggleLayoutListener) {
        this.listener = listener
    }

    /**
     * Shows or stops the loading state of the consent button while the consent request is in
     * progress.
     */
    fun setLoadingConsentButton(isLoading: Boolean) {
        if (isLoading) binding.noConsentButton.startLoading() else binding.noConsentButton.stopLoading()
    }

    private fun showContainer() {
        binding.apply {
            dressingRoomContainer.setVisible(true)
        }
    }

    private fun hideContainer() {
        binding.apply {
            dressingRoomContainer.setVisible(false)
        }
    }

    private fun showCandidateContainer() {
        binding.apply {
            dressingRoomCandidateContainer.setVisible(true)
        }
    }

    private fun hideCandidateContainer() {
        binding.apply {
            dressingRoomCandidateContainer.setVisible(false)
        }
    }

    /**
     * Hides both the candidate and no-consent sections, leaving only the main container for the
     * toggle states.
     */
    private fun hideAllCandidateRelated() {
        hideCandidateContainer()
        binding.dressingRoomNoConsentContainer.setVisible(false)
    }
    //endregion
}
