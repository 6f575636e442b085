/*
 * Binds the chat view to AiChatViewModel. User actions such as sending, option taps, reactions,
 * reset and wishlist adds go to the view model. Two flows come back while the view is at least
 * STARTED: uiState refills the list and the sticky options, and uiEvents toggles the send button
 * and the loading layout. Links, product taps and see-more go to the host through
 * AiChatFragmentListener. scrollPositions is a fragment field, not a view field, so it survives
 * view recreation and is cleared only on DeletedEvent.
 */
package com.cymerio.android.ui.aichat

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.databinding.AiChatFragmentBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.repositories.aichat.config.AiChatConfigHelper
import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.products.ProductsWidgetItem
import com.cymerio.android.section.shop.PriceDetailsBottomSheetDialogFragment
import com.cymerio.android.section.shop.PricingData
import com.cymerio.android.ui.OnWidgetActionListener
import com.cymerio.android.ui.aichat.messageactions.MessageReactionItem
import com.cymerio.android.ui.aichat.messageoptions.MessageOptionItem
import com.cymerio.android.ui.listing.wishlist.ProductChildrenSizesBottomSheetFragment
import com.cymerio.android.ui.widgets.InfoDsaBottomSheetDialogFragment
import com.cymerio.android.utils.extensions.setVisible
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The chat screen: the conversation (newest message at the bottom), the sticky reply options, the
 * prompt and its send button, and an action bar button that starts a new conversation.
 */
@AndroidEntryPoint
class AiChatFragment : Hilt_AiChatFragment(), ChatAdapterListener, FragmentResultListener {

    /**
     * Contract the host fulfils: on top of the widget actions from OnWidgetActionListener, it
     * opens recommended products for a product id, name and tag id.
     */
    interface AiChatFragmentListener : OnWidgetActionListener {
        fun onAiChatToRecommendedProducts(productId: Long, productName: String, tagId: Long)
    }

    companion object {
        private const val ASSISTANT_TOUCH_POINT = "assistant_touchpoint"

        @JvmStatic
        fun newInstance(assistantTouchPoint: FdAppAnalytics.AssistantTouchPoint?) = AiChatFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ASSISTANT_TOUCH_POINT, assistantTouchPoint)
            }
        }
    }

    private val viewModel by viewModels<AiChatViewModel>()

    /**
     * Set in checkFragmentListenerImplementation; every link, product and info callback below
     * dereferences it, so it must be set before any row can be tapped.
     */
    private lateinit var aiChatFragmentListener: AiChatFragmentListener

    /**
     * Non-null only between onViewCreated and onDestroyView; onUiState and onUiEvent return early
     * when it is null, so emissions that arrive after the view is gone touch nothing.
     */
    private var binding: AiChatFragmentBinding? = null

    /**
     * Overwritten by every uiState and cleared as soon as more is requested, so reaching the
     * oldest message triggers at most one loadMoreChat until a new state allows paging again.
     */
    private var canLoadMore = false

    /**
     * First fully visible product of each recommendations row, keyed by row position, so a
     * recycled row comes back where it was left.
     */
    private val scrollPositions = SparseIntArray()

    /**
     * Read from the arguments on each access; null when the fragment was built without newInstance
     * or with a null touch point.
     */
    private val assistantTouchPoint: FdAppAnalytics.AssistantTouchPoint?
        get() = arguments?.getParcelable<FdAppAnalytics.AssistantTouchPoint>(ASSISTANT_TOUCH_POINT)

    override fun checkFragmentListenerImplementation() {
        aiChatFragmentListener = getFragmentListener()
    }

    override fun onGetFragmentLayoutId(): Int = R.layout.ai_chat_fragment

    override fun onActionBarCreated() {
        super.onActionBarCreated()
        actionBarFragment?.addRightButton(R.id.actionBarButtonReload, R.drawable.btn_actionbar_reload_selector, false)
    }

    /**
     * Only the reload button added in onActionBarCreated is handled; any other id is ignored.
     */
    override fun onActionBarButtonPressed(buttonId: Int, view: View?) {
        if (buttonId == R.id.actionBarButtonReload) {
            viewModel.onResetChat()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenName(null)
        val binding = AiChatFragmentBinding.bind(requireContentRoot())
        this.binding = binding

        // The adapter shares scrollPositions with this fragment, which is how recommendation rows
        // restore their horizontal position.
        val adapter = AiChatAdapter(this, assistantTouchPoint, scrollPositions)
        // Messages come newest first, so the list is laid out from the bottom up.
        binding.chatRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true)
        binding.chatRecyclerView.adapter = adapter
        binding.chatRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The oldest message is the last item; reaching it asks for older ones.
                if (canLoadMore && !recyclerView.canScrollVertically(-1)) {
                    // Cleared before the call so that further onScrolled callbacks during the same
                    // fling do not request the same page again.
                    canLoadMore = false
                    viewModel.loadMoreChat()
                }
            }
        })

        binding.sendButton.setOnClickListener {
            // The prompt is trimmed: "  hi " is sent as "hi", while an empty or whitespace-only
            // prompt sends nothing and leaves the field as it is.
            val message = binding.promptEditText.text?.toString()?.trim()
            if (!message.isNullOrEmpty()) {
                binding.promptEditText.text = null
                viewModel.onSendChatMessage(message)
            }
        }

        // Registered on parentFragmentManager because the size picker in
        // onOpenProductChildrenForWishlistClick is shown there; its result comes back in
        // onFragmentResult.
        ProductChildrenSizesBottomSheetFragment.registerFragmentResultListener(parentFragmentManager,
            viewLifecycleOwner, this)

        // Each flow is collected in its own child coroutine so that neither blocks the other; both
        // stop below STARTED and restart when the view returns.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { state ->
                        onUiState(adapter, state)
                    }
                }
                launch {
                    viewModel.uiEvents.collect { event ->
                        onUiEvent(event)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onUiState(adapter: AiChatAdapter, state: AiChatUiState) {
        val binding = binding ?: return
        canLoadMore = state.canLoadMore
        // The layout shows its progress until the first messages arrive.
        if (state.messages.isNotEmpty()) {
            binding.loadingLayout.stopLoading()
        }
        // The scroll runs in the commit callback, after the diff has been applied, so position 0
        // (the newest message) already holds the new list; the view model is then told through
        // scrolledToTop.
        adapter.submitList(state.messages) {
            if (state.shouldScrollToFirst) {
                binding.chatRecyclerView.scrollToPosition(0)
                viewModel.scrolledToTop()
            }
        }
        // With sticky options the latest options stay above the conversation instead of inside it.
        val showStickyOptions = AiChatConfigHelper.isStickyOptionsEnabled() && !state.options.isNullOrEmpty()
        // The layout is hidden when the config is off or there are no options, and data is set
        // only while it is shown.
        binding.chatOptionsLayout.setVisible(showStickyOptions)
        if (showStickyOptions) {
            binding.chatOptionsLayout.setData(state.options, this)
        }
    }

    /**
     * The send button stays disabled from SendingEvent until SentEvent or ActionError; an
     * ActionError with an empty message re-enables it without showing anything.
     */
    private fun onUiEvent(event: AiChatViewModel.AiChatEvent) {
        val binding = binding ?: return
        when (event) {
            AiChatViewModel.AiChatEvent.SendingEvent -> {
                binding.sendButton.isEnabled = false
            }

            is AiChatViewModel.AiChatEvent.SentEvent -> {
                binding.sendButton.isEnabled = true
            }

            is AiChatViewModel.AiChatEvent.ActionError -> {
                binding.sendButton.isEnabled = true
                binding.loadingLayout.stopLoading()
                if (event.message.isNotEmpty()) {
                    showMessage(event.message)
                }
            }

            AiChatViewModel.AiChatEvent.DeletingEvent -> {
                binding.loadingLayout.startLoading()
            }

            AiChatViewModel.AiChatEvent.DeletedEvent -> {
                binding.loadingLayout.stopLoading()
                // The old conversation's rows are gone, so their saved carousel positions would
                // only misplace the new rows.
                scrollPositions.clear()
            }
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // The chosen child product and its tag go to the wishlist; matching the request key is
        // left to handleFragmentResult.
        ProductChildrenSizesBottomSheetFragment.handleFragmentResult(requestKey, result) {
            viewModel.addProductToWishlist(it.tagId, it.childProductId)
        }
    }

    // Chat rows

    override fun onMessageLinkClicked(url: String?) {
        // Message links carry no convertUrl, so null takes its place; the product callbacks below
        // pass convertUrl first and url second.
        aiChatFragmentListener.handleWidgetAction(null, url)
    }

    override fun onMessageOptionClicked(item: MessageOptionItem) {
        // Tapping an option sends its text exactly as if the user had typed it.
        viewModel.onSendChatMessage(item.message)
    }

    override fun onSelectReaction(item: MessageReactionItem) {
        // The reaction is sent by its enum name; deselecting needs only the message id.
        viewModel.onReaction(item.messageId, item.chatReaction.name)
    }

    override fun onDeselectReaction(item: MessageReactionItem) {
        viewModel.onDeselectReaction(item.messageId)
    }

    override fun onChatProductsRecommendationsScrolled(pos: Int, scrollPos: Int) {
        scrollPositions.put(pos, scrollPos)
    }

    // Product carousels

    override fun onProductsItemClicked(item: ProductsWidgetItem) {
        // Items without an action do nothing.
        item.action?.apply {
            aiChatFragmentListener.handleWidgetAction(convertUrl, url)
        }
    }

    override fun onProductsSeeMoreClicked(ctaItem: WidgetCtaItemData) {
        aiChatFragmentListener.handleWidgetAction(ctaItem.convertUrl, ctaItem.url)
    }

    override fun onProductsItemRecommendationClick(item: ProductsWidgetItem) {
        item.product?.apply {
            // A missing product name is sent as an empty string.
            aiChatFragmentListener.onAiChatToRecommendedProducts(productId, productName.orEmpty(), productTagId)
        }
    }

    /**
     * The product's tag and the chosen child go to the wishlist, as on the home carousels.
     */
    override fun onProductsItemAddToWishlistClick(
        item: ProductsWidgetItem,
        selectedProductChildAvailabilityId: String?,
        selectedProductChildIsConsignment: Boolean?,
        selectedProductChildId: Long
    ) {
        // Nothing is added when the item has no product.
        item.product?.apply {
            viewModel.addProductToWishlist(productTagId, selectedProductChildId)
        }
    }

    /**
     * Configurable products need a size first; others are added as they are.
     */
    override fun onOpenProductChildrenForWishlistClick(
        item: ProductsWidgetItem,
        currentListType: String,
        currentListDetail: String,
        currentSourceScreenName: String
    ) {
        item.product?.apply {
            // The picker is opened for the parent product id, and its answer arrives in
            // onFragmentResult. Any other product type uses its own id as the child.
            if ("configurable" == productType) {
                ProductChildrenSizesBottomSheetFragment.newInstance(productId, null)
                    .show(parentFragmentManager, null)
            } else {
                viewModel.addProductToWishlist(productTagId, productId)
            }
        }
    }

    override fun onPriceDetailsClicked(pricingData: PricingData) {
        PriceDetailsBottomSheetDialogFragment.newInstance(pricingData)
            .show(parentFragmentManager, null)
    }

    override fun onProductInfoClicked(info: DsaInfoData, source: String) {
        // When the text is null or empty, the link is opened directly; otherwise a sheet shows the
        // text together with the link.
        if (info.text.isNullOrEmpty()) {
            aiChatFragmentListener.handleWidgetAction(null, info.link)
        } else {
            InfoDsaBottomSheetDialogFragment.newInstance(info.text, info.link)
                .show(parentFragmentManager, null)
        }
    }
}
