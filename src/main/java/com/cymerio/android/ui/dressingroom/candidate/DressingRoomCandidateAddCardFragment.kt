/*
 * Shows a dressing room candidate screen that asks the customer to add a card. It switches between
 * an add-card panel and two blocking panels (change password, confirm email) according to the
 * account state returned with the card list. The toggle view model supplies the wallet credit for
 * every subtitle, records consent and resends the confirmation email, and the cards view model
 * loads cards and adds the card. The add-card button sends a consent request, consent success
 * calls addCard, and a status of "ok" navigates back and notifies the listener. All results arrive
 * through LiveData observers registered in onViewCreated, which share one full-screen loading
 * layout.
 */
package com.cymerio.android.ui.dressingroom.candidate

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.cymerio.android.ErrorLogManager
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.content.DataManager
import com.cymerio.android.databinding.DressingRoomCandidateAddCardFragmentBinding
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.repositories.customer.models.cards.CardsData
import com.cymerio.android.repositories.dressingroom.config.DressingRoomConfigHelper
import com.cymerio.android.repositories.dressingroom.data.Wallet
import com.cymerio.android.ui.customer.cards.CardsViewModel
import com.cymerio.android.ui.dressingroom.DressingRoomToggleViewModel
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.visible
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.models.CardAddResponseData
import com.cymerio.apicalls.models.DressingRoomAcceptConsentResponse
import com.cymerio.apicalls.models.ResendConfirmationResponseData
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DressingRoomCandidateAddCardFragment : Hilt_DressingRoomCandidateAddCardFragment() {

    private lateinit var viewBinding: DressingRoomCandidateAddCardFragmentBinding
    private var listener: DressingRoomCandidateAddCardFragmentListener? = null
    private val cardsViewModel: CardsViewModel by viewModels()
    private val toggleViewModel: DressingRoomToggleViewModel by viewModels()

    override fun onGetActionBarMode(): Int {
        return 0
    }

    override fun onGetFragmentLayoutId(): Int {
        return R.layout.dressing_room_candidate_add_card_fragment
    }

    override fun checkFragmentListenerImplementation() {
        // The cast throws if the host does not implement the listener interface, so a wrong host
        // fails here rather than silently dropping callbacks.
        listener = getFragmentListener<Any>() as DressingRoomCandidateAddCardFragmentListener
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on creation, so the cards observer picks the panel again
        // each time the screen returns to the foreground, for example after the change-password
        // flow.
        this.cardsViewModel.loadCards()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the content root supplied by the base fragment, and every helper called below
        // relies on viewBinding being set by this line.
        this.viewBinding = DressingRoomCandidateAddCardFragmentBinding.bind(requireContentRoot())

        // Logged on every view creation, so a recreated view counts as another step 2 pageview.
        DressingRoomCandidateAddCardAnalytics.onUserSeeCandidateScreen()
        loadAddCardImage()
        setClickListeners()
        observeViewModels()
    }

    private fun showLoading(enable: Boolean) {
        if (enable) {
            this.viewBinding.loadingLayout.startLoading()
        } else {
            this.viewBinding.loadingLayout.stopLoading()
        }
    }

    private fun loadAddCardImage() {
        // Starts the wallet load before observeViewModels attaches the wallet observer; this still
        // works because LiveData delivers its latest value to an observer when it is added.
        this.toggleViewModel.loadGlobalWallet(false);
        // If the configured image URL fails to load, the generic placeholder image is shown
        // instead.
        FdImageLoader.with(this.viewBinding.addCardImageIv)
            .load(DressingRoomConfigHelper.getDressingRoomCandidateInfoImageUrl())
            .error(R.drawable.placeholder_image)
            .into(this.viewBinding.addCardImageIv)

    }

    private fun setClickListeners() {
        this.viewBinding.closeFab.setOnClickListener { view -> onCloseClicked(view) }
        this.viewBinding.addCardButton.setOnClickListener { view -> onAddCardClicked(view) }
        this.viewBinding.changePasswordErrorButton.setOnClickListener { view -> onChangePasswordClicked(view) }
        this.viewBinding.confirmEmailErrorButton.setOnClickListener { view -> onResendConfirmationClicked(view) }
    }

    private fun onCloseClicked(view: View) {
        // Closing uses the activity back press, the same exit that a successful add takes.
        requireActivity().onBackPressed()
    }

    private fun onAddCardClicked(view: View) {
        // Does not add the card directly: consent comes first and its success observer calls
        // cardsViewModel.addCard(), so a consent failure ends the flow with an error message.
        this.toggleViewModel.acceptDressingRoomConsent()

    }

    private fun onChangePasswordClicked(view: View) {
        // Uses a safe call, so nothing happens if no listener was attached.
        this.listener?.onDressingRoomCandidateChangePassword()
    }

    private fun onResendConfirmationClicked(view: View) {
        this.toggleViewModel.resendConfirmationEmail()
    }

    /**
     * Each of the three show methods leaves exactly one panel visible and hides the other two.
     */
    private fun showAddCardLayout() {
        this.viewBinding.addCardLayout.visible()
        this.viewBinding.confirmEmailErrorLayout.gone()
        this.viewBinding.changePasswordErrorLayout.gone()
    }

    private fun showChangePasswordError() {
        this.viewBinding.addCardLayout.gone()
        this.viewBinding.confirmEmailErrorLayout.gone()
        this.viewBinding.changePasswordErrorLayout.visible()
    }

    private fun showConfirmEmailError() {
        this.viewBinding.addCardLayout.gone()
        this.viewBinding.confirmEmailErrorLayout.visible()
        this.viewBinding.changePasswordErrorLayout.gone()
    }

    private fun observeViewModels() {

        /**
         * Credit amount (from the global wallet)
         */
        this.toggleViewModel.getGlobalWallet().observe(viewLifecycleOwner, object : FdApiResourceObserver<Wallet>() {
            override fun onError(error: FdApiError) {
                showLoading(false)
            }

            override fun onUnavailable(loading: Boolean) {
                showLoading(loading)
            }

            override fun onAvailable(data: Wallet, updating: Boolean) {
                // The shared loader stays on while a refreshed wallet value is still pending.
                showLoading(updating)

                // When the wallet has no credit or no remaining amount, the subtitles are left
                // untouched.
                data.walletData.credit?.remaining?.let { creditAmountRemaining ->

                    val formattedAmount = FormattingUtils.getFormattedPrice(creditAmountRemaining.toFloat(), true)

                    // The same formatted amount goes into all three panels, so whichever panel the
                    // cards observer shows already carries the credit.
                    viewBinding.addCardSubtitleTv.setText(FormattingUtils.formatCharSequence(DataManager.getInstance().getLocalization(R.string.dressing_room_candidate_add_card_subtitle), formattedAmount))
                    viewBinding.confirmEmailErrorSubtitleTv.setText(FormattingUtils.formatCharSequence(DataManager.getInstance().getLocalization(R.string.dressing_room_candidate_confirm_email_error_subtitle), formattedAmount))
                    viewBinding.changePasswordErrorSubtitleTv.setText(FormattingUtils.formatCharSequence(DataManager.getInstance().getLocalization(R.string.dressing_room_candidate_change_password_error_subtitle), formattedAmount))

                }
            }
        })

        /**
         * Accept Consent
         */
        this.toggleViewModel.getAcceptConsent().observe(viewLifecycleOwner, object : FdApiResourceObserver<DressingRoomAcceptConsentResponse>() {
            override fun onError(error: FdApiError) {
                showLoading(false)

                val errorMessage = error.message
                ErrorLogManager.logException("DressingRoomCandidateAddCard", errorMessage)
                // Consent errors are logged and shown to the user, and addCard is never reached.
                showMessage(errorMessage)
            }

            override fun onUnavailable(loading: Boolean) {
                showLoading(loading)
            }

            override fun onAvailable(data: DressingRoomAcceptConsentResponse, updating: Boolean) {
                showLoading(updating)
                // Logged only after consent succeeds, not when the button is tapped.
                DressingRoomCandidateAddCardAnalytics.onUserClickAddCardCandidateScreen()
                cardsViewModel.addCard()
            }
        })

        /**
         * Resend confirmation email (when account confirmation is required)
         */
        toggleViewModel.getCustomerResendConfirmationEmail().observe(viewLifecycleOwner, object : FdApiResourceObserver<ResendConfirmationResponseData>() {
            override fun onError(error: FdApiError) {

                // Resend progress is shown on the button itself rather than on the full-screen
                // loading layout.
                viewBinding.confirmEmailErrorButton.stopLoading()

                val errorMessage = error.message
                ErrorLogManager.logException("DressingRoomCandidateAddCard", errorMessage)
                showMessage(errorMessage)
            }

            override fun onUnavailable(loading: Boolean) {
                if (loading) {
                    viewBinding.confirmEmailErrorButton.startLoading()
                } else {
                    viewBinding.confirmEmailErrorButton.stopLoading()
                }

            }

            override fun onAvailable(data: ResendConfirmationResponseData, updating: Boolean) {
                if (updating) {
                    viewBinding.confirmEmailErrorButton.startLoading()
                } else {
                    viewBinding.confirmEmailErrorButton.stopLoading()
                }

                requireBaseActivity().showMessage(getString(R.string.dressing_room_candidate_confirm_email_error_toast))
                // Disabled after a successful resend so the email cannot be requested again from
                // this view; nothing in this fragment re-enables it.
                viewBinding.confirmEmailErrorButton.isEnabled = false
            }
        })

        /**
         * Add Card
         */
        this.cardsViewModel.addCardData.observe(viewLifecycleOwner, object : FdApiResourceObserver<CardAddResponseData>() {
            override fun onError(error: FdApiError) {
                val errorMessage = error.message
                ErrorLogManager.logException("DressingRoomCandidateAddCard", errorMessage)
                showMessage(errorMessage)
                showLoading(false)
            }

            override fun onUnavailable(loading: Boolean) {
                showLoading(loading)
            }

            override fun onAvailable(data: CardAddResponseData, updating: Boolean) {
                // The literal is on the left, so a null status does not throw and falls into the
                // error branch like any status other than "ok".
                if ("ok" == data.status) {
                    // The screen closes before the listener receives the response, and the toggle
                    // view model's local data is invalidated afterwards.
                    requireActivity().onBackPressed()
                    listener?.onDressingRoomCandidateAddNewCard(data)

                    toggleViewModel.invalidateLocalData()

                } else {
                    ErrorLogManager.logException("DressingRoomCandidateAddCard", "Card add invalid status:" + data.status)
                    showMessage(getString(R.string.error_oops))
                }
                // Runs in both branches, so the loader is always updated whatever the status.
                showLoading(updating)
            }
        })

        /**
         * check states
         */
        this.cardsViewModel.cards.observe(viewLifecycleOwner, object : FdApiResourceObserver<CardsData>() {
            override fun onError(error: FdApiError) {
                val errorMessage = error.message
                ErrorLogManager.logException("DressingRoomCandidateAddCard", errorMessage)
                showMessage(errorMessage)
                // If the card list cannot be loaded, the add-card panel is shown rather than
                // either blocking panel.
                showAddCardLayout()
                showLoading(false)
            }

            override fun onUnavailable(loading: Boolean) {
                showLoading(loading)
            }

            override fun onAvailable(cards: CardsData, updating: Boolean) {
                // The panel is chosen only from a settled value, so a refresh in progress does not
                // switch panels.
                if (!updating) {
                    // Password checks take priority: an account that needs both confirmation and a
                    // password change gets the change-password panel, not the confirm-email one.
                    if (cards.isConfirmAccountAndPasswordRequired() || cards.isChangePasswordRequired()) {
                        showChangePasswordError()
                    } else if (cards.isConfirmAccountRequired()) {
                        showConfirmEmailError()
                    } else {
                        showAddCardLayout()
                    }
                }
                showLoading(updating)
            }
        })
    }
}
