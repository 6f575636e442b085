/*
 * Shows the customer's saved cards and drives adding, setting a default and deleting through
 * CardsViewModel. onViewCreated subscribes to the view model's four LiveData streams and then
 * builds the views, which starts the first load; the observers then update the loading layout, the
 * list and the messages. A successful set-default or delete reloads the list, and a successful
 * delete or add also invalidates the dressing room data. Removing a card goes through a
 * confirmation popup, with pendingCardId carrying the card between the request and the button
 * click. Navigation to terms, change password and add-new flows goes through the host's
 * CardListFragmentListener.
 */
package com.cymerio.android.ui.customer.cards

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.ErrorLogManager
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.content.DataManager
import com.cymerio.android.controls.LoadingLayout
import com.cymerio.android.databinding.AccountFragmentCardsBinding
import com.cymerio.android.repositories.customer.models.cards.CardDeleteData
import com.cymerio.android.repositories.customer.models.cards.CardItem
import com.cymerio.android.repositories.customer.models.cards.CardOperationStatus
import com.cymerio.android.repositories.customer.models.cards.CardSetDefaultData
import com.cymerio.android.repositories.customer.models.cards.CardsData
import com.cymerio.android.ui.dressingroom.DressingRoomToggleViewModel
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.setInvisible
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.models.CardAddResponseData
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CardsListFragment:
    Hilt_CardsListFragment(),
    LoadingLayout.LoadingLayoutRetryListener,
    CardViewHolder.OnCardItemViewHolderListener {

    companion object {
        fun newInstance() = CardsListFragment()
    }

    private lateinit var viewBinding: AccountFragmentCardsBinding

    private lateinit var cardsAdapter: CardsAdapter

    /**
     * Id of the card awaiting delete confirmation; 0 until the first remove request and
     * overwritten by each later one.
     */
    private var pendingCardId = 0L

    /**
     * Stays null when the host provides no listener, and every call goes through ?. so navigation
     * then does nothing.
     */
    private var listener: CardListFragmentListener? = null
    private val dressingRoomToggleViewModel by viewModels<DressingRoomToggleViewModel>()
    private val cardsViewModel by viewModels<CardsViewModel>()


    override fun onGetFragmentLayoutId() = R.layout.account_fragment_cards

    override fun onGetActionBarTitle(): String = getString(R.string.titleCardList)

    override fun onGetActionBarFlags(): Int = 1

    override fun checkFragmentListenerImplementation(activity: Activity) {
        listener = getFragmentListener<CardListFragmentListener>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData observers fire only once the view lifecycle is started, which is after
        // setupViews has assigned viewBinding and cardsAdapter, so this order does not reach
        // uninitialised lateinit fields.
        observeViewModel()
        setupViews()
    }

    /**
     * Card added.
     */
    fun onCardAdded() {
        // Reloads from the repository, showing the loading state, so the newly added card appears.
        loadCards()
    }

    /**
     * Password changed.
     */
    fun onPasswordChanged() {
        // no op
    }

    /**
     * Card remove requested.
     *
     * @param card the card to remove.
     */
    override fun onCardRemove(card: CardItem) {
        // The popup callback receives only a dialog id and button index, so the card id is kept
        // here until onPopupButtonClicked runs.
        pendingCardId = card.id

        // Dialog id 29 is matched in onPopupButtonClicked, which deletes pendingCardId only for
        // button index 1.
        showPopUp(
            29, 0,
            R.string.popupCardRemoveConfirm,
            false,
            R.string.btnCancel,
            R.string.btnDelete
        )
    }

    /**
     * Card marked default requested.
     *
     * @param card the card.
     */
    override fun onCardSetDefault(card: CardItem) {
        // check if card is already favourite
        if (card.isFavorite) {
            // display message
            showMessage(getString(R.string.cardListSetCardDefaultInfo))
        } else {
            // process set default card
            cardsViewModel.setDefaultCard(card.id)
        }
    }










    private fun handleAddCardClick(view: View) {
        cardsViewModel.addCard()
    }

    private fun handleChangePasswordClick(view: View) {
        listener?.onCardListToChangePassword()
    }

    /**
     * With no arguments it starts loading. setLoadingState(false, "msg") stops with an error
     * message and setLoadingState(false) stops without one; either way the pull-to-refresh spinner
     * is cleared only when loading ends.
     */
    private fun setLoadingState(
        isLoading: Boolean = true,
        error: String? = null
    ) {
        if (isLoading) {
            viewBinding.cardsLl.startLoading()
        } else {
            if (error != null) viewBinding.cardsLl.stopLoading(error) else
                viewBinding.cardsLl.stopLoading()
            viewBinding.cardSrl.isRefreshing = false
        }
    }

    private fun updateContentState(hasCards: Boolean) {
        // Child 0 is shown when there are cards and child 1 otherwise.
        viewBinding.cardsVs.displayedChild = if (hasCards) 0 else 1
    }

    /**
     * Every reload path, including retry, pull-to-refresh, card added, set default and delete,
     * goes through here, so each one shows the loading state before the request.
     */
    private fun loadCards() {
        setLoadingState()

        cardsViewModel.loadCards()
    }

    private fun renderCardsData(cardsData: CardsData) {
        val cardList = cardsData.cards
        // A null card list and an empty one are both treated as having no cards.
        val hasCards = !cardList.isNullOrEmpty()
        updateContentState(hasCards)

        // The add button, terms and description are hidden together whenever adding cards is
        // disabled.
        viewBinding.cardsAddNew.setInvisible(!cardsData.isAddCardsEnabled)
        viewBinding.cardsAddTermsTv.setInvisible(!cardsData.isAddCardsEnabled)
        viewBinding.cardsAddDescriptionTv.setInvisible(!cardsData.isAddCardsEnabled)

        // reset password container
        viewBinding.itemResetPasswordContainer.root.setVisible(
            cardsData.isChangePasswordRequired() ||
                    cardsData.isConfirmAccountAndPasswordRequired()
        )

        // confirm account container
        viewBinding.itemConfirmContainer.root.setVisible(cardsData.isConfirmAccountRequired())
    }

    private fun observeViewModel() {
        cardsViewModel.cards.observe(viewLifecycleOwner, object : FdApiResourceObserver<CardsData>() {
            override fun onAvailable(data: CardsData, updating: Boolean) {
                setLoadingState(false)
                renderCardsData(data)
                Log.d("CardList",
                    "onAvailable: ${data.cards}")
                // submitList(null) clears the adapter, so a null cards list empties the rows as
                // well as switching the content state.
                cardsAdapter.submitList(data.cards)
            }

            override fun onError(error: FdApiError) {
                setLoadingState(false, error.message)
                // After an error the content switches to child 1 even if cards were previously
                // shown.
                updateContentState(false)
            }

            override fun onUnavailable(loading: Boolean) {
                setLoadingState(loading)
                // When loading is true the spinner starts; when false it stops without an error.
                // In both cases the content switches to child 1.
                updateContentState(false)
            }
        })

        // add card data
        cardsViewModel.addCardData.observe(viewLifecycleOwner, object : FdApiResourceObserver<CardAddResponseData>() {
            override fun onAvailable(data: CardAddResponseData, updating: Boolean) {
                // Only the exact lowercase status "ok" counts as success; any other status is
                // logged and answered with a generic provider error message.
                if ("ok" == data.status) {
                    // The full response is passed to the host to continue the add flow, and
                    // dressing room data is invalidated afterwards.
                    listener?.onCardListAddNew(data)
                    dressingRoomToggleViewModel.invalidateLocalData()
                } else {
                    val message = getString(R.string.errorMessageInvalidPaymentProvider)
                    ErrorLogManager.logException("CardList", "Card add invalid status:" + data.status)

                    showMessage(message)
                }
            }

            override fun onError(error: FdApiError) {
                val message = error.message
                ErrorLogManager.logException("CardList", message)

                showMessage(message)
            }

            // Add, set-default and delete show no loading indicator while their requests run.
            override fun onUnavailable(loading: Boolean) {}
        })

        cardsViewModel.setDefaultCard.observe(viewLifecycleOwner, object : FdApiResourceObserver<CardSetDefaultData>() {
            override fun onAvailable(data: CardSetDefaultData, updating: Boolean) {
                // On OK the whole list is reloaded rather than patched locally, so the favourite
                // marker comes from the server state.
                if (CardOperationStatus.OK == data.status) {
                    loadCards()
                } else {
                    val message = getString(R.string.errorMessageInvalidPaymentProvider)
                    ErrorLogManager.logException("CardList", "Card set default invalid status:" + data.status)
                    showMessage(message)
                }
            }

            override fun onError(error: FdApiError) {
                // Unlike the add and set-default failures, this error is shown but not logged.
                showMessage(error.message)
            }

            override fun onUnavailable(loading: Boolean) {}
        })

        cardsViewModel.deleteCard.observe(viewLifecycleOwner, object : FdApiResourceObserver<CardDeleteData>() {
            override fun onAvailable(data: CardDeleteData, updating: Boolean) {
                loadCards()
                dressingRoomToggleViewModel.invalidateLocalData()
            }

            override fun onError(error: FdApiError) {
                // Only CARD_NOT_FOUND triggers a reload; the failure popup below is shown for
                // every error.
                if (error.code == "CARD_NOT_FOUND") {
                    loadCards()
                }
                // DIALOG_FAIL_ID does not match the 29 branch, so its button clicks fall through
                // to the base class handler.
                showPopUp(DIALOG_FAIL_ID, null, error.message, true, R.string.btnContinue)
            }

            override fun onUnavailable(loading: Boolean) {}
        })
    }

    private fun setupViews() {
        // The binding wraps the content root supplied by the base class and must be created before
        // anything else here touches viewBinding.
        viewBinding = AccountFragmentCardsBinding.bind(requireContentRoot())
        setScreenName("CardList")

        // load cards list
        loadCards()

        // create adapter
        cardsAdapter = CardsAdapter(this)

        // setup view
        viewBinding.cardsLl.setErrorListener(this)
        viewBinding.cardsRv.apply {
            adapter = cardsAdapter
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            itemAnimator = DefaultItemAnimator().apply {
                // Turning off change animations stops rows from cross-fading when a changed card
                // is rebound after a reload.
                supportsChangeAnimations = false
            }
        }

        FormattingUtils.changeTermsTextColor(
            requireContext(),
            DataManager.getInstance().getLocalization(R.string.cardListTerms),
            viewBinding.cardsAddTermsTv
        )

        viewBinding.cardsAddTermsTv.setOnClickListener { handleTermsClick(it) }
        // Pull-to-refresh reuses loadCards; its spinner is stopped by setLoadingState(false) when
        // the result or error arrives.
        viewBinding.cardSrl.setOnRefreshListener { handleRefresh() }
        // add card
        viewBinding.cardsAddNew.setOnClickListener { handleAddCardClick(it) }

        // change password
        viewBinding.itemResetPasswordContainer.root.setOnClickListener {
            handleChangePasswordClick(it) }
    }

    /**
     * The loadingLayoutId is ignored: any retry from the loading layout reloads the cards.
     */
    override fun onLoadingRetry(loadingLayoutId: Int) {
        loadCards()
    }

    /**
     * Popup 29 is consumed for every button, so cancelling just closes it without a delete; all
     * other dialogs go to the base class.
     */
    override fun onPopupButtonClicked(dialogId: Int, btnIndex: Int, info: Bundle?): Boolean {
        return when (dialogId) {
            29 -> {
                if (btnIndex == 1) {
                    cardsViewModel.deleteCard(pendingCardId)
                }
                true
            }

            else -> super.onPopupButtonClicked(dialogId, btnIndex, info)
        }
    }

    private fun handleTermsClick(view: View) {
        listener?.onCardListToTerms()
    }

    private fun handleRefresh() {
        loadCards()
    }

    interface CardListFragmentListener {
        fun onCardListToTerms()

        fun onCardListToChangePassword()

        fun onCardListAddNew(response: CardAddResponseData?)
    }
}
