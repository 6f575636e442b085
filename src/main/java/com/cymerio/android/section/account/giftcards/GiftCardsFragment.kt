/*
 * Runs the gift card purchase screen: a list of card values, a pager of card themes, recipient and
 * sender form fields and three collapsible help sections. onViewCreated binds the views, builds
 * the view model around the shopping cart object taken from the data fragment, wires the widgets
 * and then subscribes to the view model's events. Each field edit is pushed to the view model,
 * which answers through live events that fill lists, show field errors, disable the form or hand a
 * cart result to the host listener. onStart and every RoleChangedEvent reset the form to its
 * purchasable state and reload the gift card list. The expanded state of the help sections is
 * saved in the instance bundle and restored by replaying clicks.
 */
package com.cymerio.android.section.account.giftcards

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewpager.widget.ViewPager
import com.cymerio.android.BaseFragment
import com.cymerio.android.R
import com.cymerio.android.databinding.AccountFragmentGiftcardsBinding
import com.cymerio.android.events.RoleChangedEvent
import com.cymerio.android.section.shop.ShopDataFragment
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.ScreenUtils
import com.cymerio.android.utils.extensions.smoothScrollToFullySeeView
import com.cymerio.apicalls.models.Product
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Expects its host listener to implement GiftCardsFragmentListener and its data fragment to be a
 * ShopDataFragment; both are cast without a check, so another host type throws ClassCastException.
 */
class GiftCardsFragment : BaseFragment() {

    private lateinit var fragmentListener: GiftCardsFragmentListener
    private lateinit var viewBinding: AccountFragmentGiftcardsBinding
    private lateinit var viewModel: GiftCardsViewModel
    private lateinit var valuesAdapter: GiftCardsValuesAdapter
    private lateinit var themesAdapter: GiftCardThemesAdapter
    private lateinit var pageChangeListener: ViewPager.OnPageChangeListener
    /**
     * Holds the last form field that received a touch; only onFormFieldTouched writes it.
     */
    private var touchedView: View? = null
    /**
     * These flags are refreshed from the content view's visibility after each toggle and are
     * written to the bundle in onSaveInstanceState.
     */
    private var helpSection1Expanded = false
    private var helpSection2Expanded = false
    private var helpSection3Expanded = false
    /**
     * Set while a scroll is in progress, and cleared 500 ms later on the main looper by
     * scrollToViewIfNeeded.
     */
    private var scrollPending = false

    /**
     * The narrowed type gives access to shoppingCartBo, which onViewCreated passes to the view
     * model factory.
     */
    override fun getDataFragment(): ShopDataFragment {
        return super.getDataFragment() as ShopDataFragment
    }

    private fun getGridSpanCount(): Int {
        val context = requireContext()
        val screenType = ScreenUtils.getScreenType(context)
        // Screen type 3 gives a two column grid; every other value, including unknown ones, gives
        // a single column.
        return when (screenType) {
            1, 2 -> 1
            3 -> 2
            else -> 1
        }
    }

    private fun hideWarningMessage() {
        viewBinding.tvWarningMessage.visibility = View.GONE
    }

    private fun loadGiftCards() {
        // The loading state started here ends when either the list observer or the error observer
        // fires.
        viewBinding.giftCardsLoadingLayout.startLoading()
        viewModel.loadGiftCards()
    }

    private fun observeViewModel() {
        viewModel.dataGiftCardsListLiveEvent.observe(viewLifecycleOwner) { giftsList ->
            viewBinding.giftCardsLoadingLayout.stopLoading()
            valuesAdapter.updateDataSet(giftsList)
        }
        // The pair carries an optional preselected theme id first and the theme list second. With
        // themes [A, B, C] and B preselected, the pager moves to index 1 and the posted call
        // reports index 1, so the view model receives B's id. The report is posted so that it runs
        // after the pager has handled the new data, and it is made directly rather than left to
        // the pager's own callback. If several themes share the id, each match moves the pager
        // again and the last one decides.
        viewModel.dataGiftCardsThemesListLiveEvent.observe(viewLifecycleOwner) { pair ->
            themesAdapter.updateDataSet(pair.second)
            val preSelectedThemeId = pair.first
            if (preSelectedThemeId != null) {
                pair.second.forEachIndexed { index, theme ->
                    if (theme.id == preSelectedThemeId) {
                        viewBinding.vpThemes.currentItem = index
                        viewBinding.vpThemes.post {
                            pageChangeListener.onPageSelected(viewBinding.vpThemes.currentItem)
                        }
                    }
                }
            } else {
                // With no preselection the page currently shown is reported, for example index 0
                // on a first load, so the view model always gets a theme.
                viewBinding.vpThemes.post {
                    pageChangeListener.onPageSelected(viewBinding.vpThemes.currentItem)
                }
            }
        }
        // CART_NOT_EMPTY locks both the form and the button. ANONYMOUS_USER locks the form but
        // keeps the button enabled and turns it into a login action. Other codes are ignored. A
        // null message skips the banner, but the form is still locked.
        viewModel.dataGiftCardsWarningLiveEvent.observe(viewLifecycleOwner) { apiWarning ->
            when (apiWarning.warningCode) {
                "CART_NOT_EMPTY" -> {
                    apiWarning.warningMessage?.let { showWarning(it) }

                    disableForm()
                    disableMainAction()
                }
                "ANONYMOUS_USER" -> {
                    apiWarning.warningMessage?.let { showWarning(it) }

                    disableForm()
                    setupLoginAction()
                }
            }
        }
        // The loading layout shows this message, and its retry goes through onErrorRetry.
        viewModel.dataGiftCardsErrorLiveEvent.observe(viewLifecycleOwner) { errorMessage ->
            viewBinding.giftCardsLoadingLayout.stopLoading(errorMessage)
        }

        viewModel.actionAddGiftCardsToCartLoadingLiveEvent.observe(viewLifecycleOwner) {
            viewBinding.giftCardsLoadingLayout.startLoading()
        }
        // The loading state is not stopped here; the host listener takes over with the cart
        // result.
        viewModel.actionAddGiftCardsToCartLiveEvent.observe(viewLifecycleOwner) { addToCartResult ->
            fragmentListener.onBuyGiftCardToCheckout(addToCartResult)
        }
        viewModel.actionAddGiftCardsToCartErrorLiveEvent.observe(viewLifecycleOwner) { fdError ->
            viewBinding.giftCardsLoadingLayout.stopLoading()
            // Errors flagged isFdError get popup 102 with only an OK button. All other errors get
            // popup 104, whose first button retries the add to cart in onPopupButtonClicked.
            if (fdError.isFdError) {
                showPopUp(
                    102,
                    null,
                    fdError.message,
                    true,
                    R.string.general_ok
                )
            } else {
                showPopUp(
                    104,
                    null,
                    fdError.message,
                    true,
                    R.string.general_try_again,
                    R.string.general_cancel
                )
            }
        }
        // The flag both shows and hides the error line, but only showing it scrolls the view.
        viewModel.errorFormGiftCardValueNotSelected.observe(viewLifecycleOwner) { isShow ->
            viewBinding.tvGiftCardValueNotSelectedError.visibility = if (isShow) View.VISIBLE else View.GONE
            if (isShow) {
                scrollToViewIfNeeded(viewBinding.tvGiftCardValueNotSelectedError)
            }
        }
        // The custom value error is drawn inside the values adapter, so the scroll targets the
        // recipient label instead of the error itself.
        viewModel.errorFormGiftCardCustomValueErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
            valuesAdapter.setCustomValueError(errorMessage)
            scrollToViewIfNeeded(viewBinding.tvRecipientLabel)
        }
        // Each empty-field error sets its text from a string resource and scrolls to the field.
        // The field's text watcher clears the error on the next edit.
        viewModel.errorFormNameFieldEmpty.observe(viewLifecycleOwner) {
            viewBinding.tilRecipientName.setErrorTextKey(getString(R.string.enter_name))
            scrollToViewIfNeeded(viewBinding.tilRecipientName)
        }
        viewModel.errorFormEmailFieldEmpty.observe(viewLifecycleOwner) {
            viewBinding.tilRecipientEmail.setErrorTextKey(getString(R.string.email_address))
            scrollToViewIfNeeded(viewBinding.tilRecipientEmail)
        }
        viewModel.errorFormConfirmEmailNotMatchingEmpty.observe(viewLifecycleOwner) {
            viewBinding.tilRecipientConfirmEmail.setErrorTextKey(getString(R.string.enter_new_email))
            scrollToViewIfNeeded(viewBinding.tilRecipientConfirmEmail)
        }
        viewModel.errorFormSenderNameFieldEmpty.observe(viewLifecycleOwner) {
            viewBinding.tilSenderName.setErrorTextKey(getString(R.string.enter_name))
            scrollToViewIfNeeded(viewBinding.tilSenderName)
        }
        // The character counter is turned off while the error is shown. The message watcher turns
        // it back on at the next edit.
        viewModel.errorFormGiftCardCustomMessageErrorMessage.observe(viewLifecycleOwner) {
            viewBinding.tilSenderMessage.setErrorTextKey(it)
            viewBinding.tilSenderMessage.isCounterEnabled = false
            scrollToViewIfNeeded(viewBinding.tilSenderMessage)
        }

        // Setting this text fires the sender name watcher, so the view model gets the name back
        // through onGiftCardSenderNameChanged.
        viewModel.formDataSenderNameLiveEvent.observe(viewLifecycleOwner) { userFullName ->
            viewBinding.etSenderName.setText(userFullName)
        }
        viewModel.formDataSenderCustomAmountValuesIntervalInfoMessageLiveEvent.observe(viewLifecycleOwner) { customAmountInfoMessage ->
            valuesAdapter.setCustomValueIntervalInfo(customAmountInfoMessage)
        }
        // The same maximum drives the visible counter and a hard length filter. With a max of 200
        // the counter reads n/200, and input past 200 characters is cut off. The assignment
        // replaces any filters the field had before.
        viewModel.formDataSenderCustomMessageCharactersLimitsLiveEvent.observe(viewLifecycleOwner) { customMessage ->
            viewBinding.tilSenderMessage.isCounterEnabled = true
            viewBinding.tilSenderMessage.counterMaxLength = customMessage.max.toInt()
            viewBinding.etSenderMessage.filters = arrayOf(InputFilter.LengthFilter(customMessage.max.toInt()))
        }
        // Help texts are HTML and are rendered through FormattingUtils.
        viewModel.help1ContentTextLiveData.observe(viewLifecycleOwner) { help1Content ->
            FormattingUtils.loadHtml(viewBinding.tvHelp1Content, help1Content)
        }
        viewModel.help2ContentTextLiveData.observe(viewLifecycleOwner) { help2Content ->
            FormattingUtils.loadHtml(viewBinding.tvHelp2Content, help2Content)
        }
        viewModel.help3ContentTextLiveData.observe(viewLifecycleOwner) { help3Content ->
            FormattingUtils.loadHtml(viewBinding.tvHelp3Content, help3Content)
        }
    }

    // Scrolls at most once per 500 ms so that several errors at once don't fight over the scroll position
    private fun scrollToViewIfNeeded(view: View) {
        if (!scrollPending) {
            scrollPending = true
            viewBinding.svContent.smoothScrollToFullySeeView(view)
            // Requests that arrive while the flag is set are dropped, not queued, so the first
            // error reported in a validation pass decides where the view ends up.
            Handler(Looper.getMainLooper()).postDelayed({
                scrollPending = false
            }, 500)
        }
    }

    /**
     * This replaces the click listener set in setupListeners and restores the label after a login
     * action was shown.
     */
    private fun setupAddToCartAction() {
        viewBinding.btnMainAction.setTextKey(R.string.buy_and_send)
        viewBinding.btnMainAction.setOnClickListener { viewModel.onAddToCartClicked() }
    }

    private fun setupThemesPager() {
        // Side padding with clipToPadding off lets the neighbouring theme pages show at the edges,
        // separated by the page margin.
        viewBinding.vpThemes.clipToPadding = false
        viewBinding.vpThemes.setPadding(
            resources.getDimension(R.dimen.spacing_max).toInt(),
            0,
            resources.getDimension(R.dimen.spacing_max).toInt(),
            0
        )
        viewBinding.vpThemes.pageMargin = resources.getDimension(R.dimen.spacing_micro).toInt()


        // Kept in a field so that the theme observer can call onPageSelected directly.
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Maps the page position to the theme at that position and passes its id to the
                // view model.
                viewModel.onGiftCardThemeSelected(themesAdapter.getItemAtPosition(position).id)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        viewBinding.vpThemes.addOnPageChangeListener(pageChangeListener)
        // The pager starts empty and is filled by the theme observer. It must exist before
        // observeViewModel runs, which onViewCreated ensures by its call order.
        themesAdapter = GiftCardThemesAdapter(requireContext(), ArrayList())
        viewBinding.vpThemes.adapter = themesAdapter

        viewBinding.piThemes.attachToPager(viewBinding.vpThemes)
    }

    /**
     * The adapter gets the view model itself, so value selections and custom amounts reach the
     * view model without passing through this fragment. The list starts empty until the first
     * load.
     */
    private fun setupValuesList() {
        val dummyValuesList = ArrayList<Product>()
        valuesAdapter =
            GiftCardsValuesAdapter(dummyValuesList, viewModel)
        viewBinding.rvGiftCardValues.layoutManager =
            StaggeredGridLayoutManager(getGridSpanCount(), StaggeredGridLayoutManager.VERTICAL)
        viewBinding.rvGiftCardValues.adapter = valuesAdapter
        // Custom value holders are told when they are recycled; other holder types are left alone.
        viewBinding.rvGiftCardValues.setRecyclerListener { holder ->
            recycleValueViewHolder(holder)
        }
    }

    private fun recycleValueViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is GiftCardsValuesAdapter.GiftCardCustomValueViewHolder) {
            viewHolder.onViewRecycled()
        }
    }

    /**
     * Used only for the ANONYMOUS_USER warning; updateUiState switches the button back to add to
     * cart.
     */
    private fun setupLoginAction() {
        viewBinding.btnMainAction.setTextKey(R.string.general_log_in_register)
        viewBinding.btnMainAction.setOnClickListener { onLoginClicked() }
    }

    private fun onLoginClicked() {
        fragmentListener.onGiftCardsToLogin()
    }

    /**
     * The values list and themes pager are built first because the observers and disableForm use
     * their adapters. Each watcher clears its field's error before the text changes and sends the
     * new text after it.
     */
    private fun setupListeners(savedInstanceState: Bundle?) {
        viewBinding.svContent.isNestedScrollingEnabled = false
        setupValuesList()
        setupThemesPager()
        // Returning false leaves the touch to the field's normal handling, such as focus and
        // cursor placement.
        val formOnTouchListener = View.OnTouchListener { view, motionEvent ->
            onFormFieldTouched(view, motionEvent)
            false
        }

        viewBinding.etRecipientName.setOnTouchListener(formOnTouchListener)
        viewBinding.etRecipientEmail.setOnTouchListener(formOnTouchListener)
        viewBinding.etRecipientConfirmEmail.setOnTouchListener(formOnTouchListener)
        viewBinding.etSenderName.setOnTouchListener(formOnTouchListener)
        viewBinding.etSenderMessage.setOnTouchListener(formOnTouchListener)

        viewBinding.etRecipientName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                viewBinding.tilRecipientName.setErrorTextKey(null)
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                viewModel.onGiftCardRecipientNameChanged(s.toString())
            }
        })
        // Editing the email also clears the confirm-email error, since a mismatch depends on both
        // fields.
        viewBinding.etRecipientEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                viewBinding.tilRecipientEmail.setErrorTextKey(null)
                viewBinding.tilRecipientConfirmEmail.setErrorTextKey(null)
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                viewModel.onGiftCardRecipientEmailChanged(s.toString())
            }
        })
        viewBinding.etRecipientConfirmEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                viewBinding.tilRecipientConfirmEmail.setErrorTextKey(null)
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                viewModel.onGiftCardRecipientConfirmEmailChanged(s.toString())
            }
        })

        viewBinding.etSenderName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                viewBinding.tilSenderName.setErrorTextKey(null)
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                viewModel.onGiftCardSenderNameChanged(s.toString())
            }
        })
        viewBinding.etSenderMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // The counter is re-enabled here after the message error observer turned it off.
                viewBinding.tilSenderMessage.setErrorTextKey(" ")
                viewBinding.tilSenderMessage.isCounterEnabled = true
                viewBinding.tilSenderMessage.setErrorTextKey(null)
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                viewModel.onGiftCardSenderMessageChanged(s.toString())
            }
        })
        // This default action is replaced by setupAddToCartAction or setupLoginAction once
        // updateUiState or a warning runs.
        viewBinding.btnMainAction.setOnClickListener { onMainActionClicked() }
        viewBinding.clHelp1.setOnClickListener { toggleHelp1Section() }
        viewBinding.clHelp2.setOnClickListener { toggleHelp2Section() }
        viewBinding.clHelp3.setOnClickListener { toggleHelp3Section() }
        // The retry id is not checked; any retry reloads the gift card list.
        viewBinding.giftCardsLoadingLayout.setErrorListener { retryId -> onErrorRetry(retryId) }

        // Each saved true flag replays a click, which goes through the same toggle as a user tap
        // and so sets the matching expanded flag again.
        savedInstanceState?.let { bundle ->
            if (bundle.getBoolean(HELP_SECTION_1, false)) {
                viewBinding.clHelp1.performClick()
            }
            if (bundle.getBoolean(HELP_SECTION_2, false)) {
                viewBinding.clHelp2.performClick()
            }
            if (bundle.getBoolean(HELP_SECTION_3, false)) {
                viewBinding.clHelp3.performClick()
            }
        }
    }

    private fun onFormFieldTouched(
        view: View?,
        motionEvent: MotionEvent?,
    ) {
        touchedView = view
    }

    private fun onMainActionClicked() {
        viewModel.onAddToCartClicked()
    }

    private fun toggleHelp1Section() {
        toggleSection(viewBinding.tvHelp1Content, viewBinding.ivHelp1Arrow)
        // The flag is read back from visibility rather than negated, so it matches what is on
        // screen even if the content started expanded.
        helpSection1Expanded = viewBinding.tvHelp1Content.visibility == View.VISIBLE
    }

    private fun toggleHelp2Section() {
        toggleSection(viewBinding.tvHelp2Content, viewBinding.ivHelp2Arrow)
        helpSection2Expanded = viewBinding.tvHelp2Content.visibility == View.VISIBLE
    }

    private fun toggleHelp3Section() {
        toggleSection(viewBinding.tvHelp3Content, viewBinding.ivHelp3Arrow)
        helpSection3Expanded = viewBinding.tvHelp3Content.visibility == View.VISIBLE
    }

    private fun onErrorRetry(retryId: Int) {
        loadGiftCards()
    }

    private fun showWarning(errorMessage: String) {
        viewBinding.tvWarningMessage.visibility = View.VISIBLE
        viewBinding.tvWarningMessage.setTextKey(errorMessage)
    }

    /**
     * Resets the screen to a purchasable state before reloading. The form is enabled before
     * loadGiftCards so that a warning from the new load can lock it again.
     */
    private fun updateUiState() {
        viewBinding.svContent.scrollTo(0, 0)
        hideWarningMessage()
        setupAddToCartAction()
        enableForm()
        enableMainAction()
        loadGiftCards()
    }

    /**
     * beginDelayedTransition is called before the visibility change, so the parent animates the
     * change over 150 ms. Only GONE counts as collapsed; a content view in any other state is
     * hidden. The arrow turns to -180 degrees when open and back to 0 when closed.
     */
    private fun toggleSection(tvDescription: View, ivArrow: View) {
        val transition: TransitionSet = AutoTransition()
        transition.duration = 150
        TransitionManager.beginDelayedTransition(viewBinding.clParent, transition)
        val isCollapsed = tvDescription.visibility == View.GONE

        if (isCollapsed) {
            tvDescription.visibility = View.VISIBLE
            ivArrow.animate().rotation(-180f).start()
        } else {
            tvDescription.visibility = View.GONE
            ivArrow.animate().rotation(0f).start()
        }
    }

    private fun disableMainAction() {
        viewBinding.btnMainAction.isEnabled = false
    }

    /**
     * Overlays cover both form blocks, the text inputs are disabled and the values adapter is
     * disabled; the main button keeps its state.
     */
    private fun disableForm() {
        viewBinding.vFormRecipientOverlay.visibility = View.VISIBLE
        viewBinding.vFormSenderOverlay.visibility = View.VISIBLE
        viewBinding.tilRecipientName.isEnabled = false
        viewBinding.tilRecipientEmail.isEnabled = false
        viewBinding.tilRecipientConfirmEmail.isEnabled = false
        viewBinding.tilSenderName.isEnabled = false
        viewBinding.tilSenderMessage.isEnabled = false
        valuesAdapter.setIsEnabled(false)
    }

    private fun enableMainAction() {
        viewBinding.btnMainAction.isEnabled = true
    }

    private fun enableForm() {
        viewBinding.vFormRecipientOverlay.visibility = View.GONE
        viewBinding.vFormSenderOverlay.visibility = View.GONE
        viewBinding.tilRecipientName.isEnabled = true
        viewBinding.tilRecipientEmail.isEnabled = true
        viewBinding.tilRecipientConfirmEmail.isEnabled = true
        viewBinding.tilSenderName.isEnabled = true
        viewBinding.tilSenderMessage.isEnabled = true
        valuesAdapter.setIsEnabled(true)
    }

    /*
    Lifecycle
    */
    override fun onGetFragmentLayoutId(): Int {
        return R.layout.account_fragment_giftcards
    }

    override fun checkFragmentListenerImplementation() {
        // Casts the host's listener; called by the base class and required before any listener
        // call in this fragment.
        fragmentListener = getFragmentListener() as GiftCardsFragmentListener
    }

    override fun onGetActionBarTitle(): String {
        return getString(R.string.buy_gift_cards)
    }

    override fun onGetActionBarFlags(): Int {
        return 1
    }

    /**
     * The binding comes first. The view model must exist before setupListeners because the values
     * adapter takes it. Observing comes after setup because the observers use both adapters and
     * pageChangeListener. The gift card list itself is loaded later, from onStart.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenName("GiftCards")
        viewBinding = AccountFragmentGiftcardsBinding.bind(requireContentRoot())

        val factory = GiftCardsViewModelFactory(getDataFragment().shoppingCartBo)
        // The provider is scoped to this fragment, so the same view model survives configuration
        // changes; the factory only runs when none exists yet.
        viewModel = ViewModelProvider(this, factory)[GiftCardsViewModel::class.java]

        setupListeners(savedInstanceState)
        observeViewModel()

        viewModel.loadHelpSectionContent()
        viewModel.loadUserFullName()
    }

    override fun onPopupButtonClicked(
        dialogId: Int,
        btnIndex: Int,
        info: Bundle?,
    ): Boolean {
        // Popups 102, 104 and 109 are consumed here. For 104 only button index 0 retries the add
        // to cart; any other button just closes it. All other ids go to the base class.
        when (dialogId) {
            102 -> {
                return true
            }
            104 -> {
                when (btnIndex) {
                    0 -> {
                        viewModel.onAddToCartClicked()
                    }
                }
                return true
            }
            109 -> return true
            else -> return super.onPopupButtonClicked(dialogId, btnIndex, info)
        }
    }

    /*
    Event Bus
    */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RoleChangedEvent?) {
        updateUiState()
    }

    override fun onStart() {
        super.onStart()
        // Registration runs from onStart to onStop, so role events only arrive while the fragment
        // is started. Each return to the foreground also reloads the list through updateUiState.
        EventBus.getDefault().register(this)
        updateUiState()
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the help flags under the keys that setupListeners reads back on restore.
        outState.putBoolean(HELP_SECTION_1, helpSection1Expanded)
        outState.putBoolean(HELP_SECTION_2, helpSection2Expanded)
        outState.putBoolean(HELP_SECTION_3, helpSection3Expanded)
        super.onSaveInstanceState(outState)
    }

    /*
    factory
    */
    companion object {

        private const val HELP_SECTION_1 = "section1Expanded"
        private const val HELP_SECTION_2 = "section2Expanded"
        private const val HELP_SECTION_3 = "section3Expanded"

        /**
         * Exposed as a static method for Java callers; the fragment takes no arguments.
         */
        @JvmStatic
        fun newInstance(): GiftCardsFragment {
            return GiftCardsFragment()
        }

    }
}
