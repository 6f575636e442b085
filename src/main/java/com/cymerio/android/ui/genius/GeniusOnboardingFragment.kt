/*
 * Shows a step-by-step onboarding screen where at most one of four panels is visible, and the view
 * model's decided state picks which one. onViewCreated binds the layout, wires every panel's
 * buttons and then observes the view model. On onResume and on each RoleChangedEvent it shows the
 * loader and asks the view model to recompute the state. The state observer then hides the loader
 * and swaps panels. Clicks log analytics and then do one of three things: hand navigation to the
 * host listener, start account linking through EmagManager, or close the screen with a back press.
 */
package com.cymerio.android.ui.genius

import android.graphics.Typeface
import android.os.Bundle
import android.text.style.StyleSpan
import android.view.View
import android.webkit.URLUtil
import androidx.fragment.app.viewModels
import com.cymerio.android.R
import com.cymerio.android.databinding.GeniusOnboardingFragmentBinding
import com.cymerio.android.databinding.GeniusOnboardingViewAssociatedEmagBinding
import com.cymerio.android.databinding.GeniusOnboardingViewBuyGeniusBinding
import com.cymerio.android.databinding.GeniusOnboardingViewEnjoyGeniusBinding
import com.cymerio.android.databinding.GeniusOnboardingViewLoginBinding
import com.cymerio.android.events.RoleChangedEvent
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.section.shop.ShopDataFragment
import com.cymerio.android.social.EmagManager
import com.cymerio.android.ui.genius.config.GeniusOnboardingConfigHelper
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.IntentUtils
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.visible
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The factory takes no arguments, so everything the screen shows comes from the view model, remote
 * config helpers and the host listener.
 */
@AndroidEntryPoint
class GeniusOnboardingFragment : Hilt_GeniusOnboardingFragment() {

    /**
     * Assigned in initViews; onResume and onEvent use it, so they rely on onViewCreated having run
     * first.
     */
    private lateinit var viewBinding: GeniusOnboardingFragmentBinding
    /**
     * The four panel bindings are the included layouts of viewBinding, so they live exactly as
     * long as it does.
     */
    private lateinit var loginViewBinding: GeniusOnboardingViewLoginBinding
    private lateinit var associatedEmagViewBinding: GeniusOnboardingViewAssociatedEmagBinding
    private lateinit var buyGeniusViewBinding: GeniusOnboardingViewBuyGeniusBinding
    private lateinit var enjoyGeniusViewBinding: GeniusOnboardingViewEnjoyGeniusBinding

    private val viewModel: GeniusOnboardingViewModel by viewModels()

    private lateinit var fragmentListener: GeniusOnboardingFragmentListener

    override fun canShowReAssociationWithEmagPrompt(): Boolean = false

    override fun checkFragmentListenerImplementation() {
        // The cast throws if the host supplies no listener or one of another type, so a wrong host
        // fails here rather than on the first click.
        fragmentListener = getFragmentListener() as GeniusOnboardingFragmentListener
    }

    override fun onGetActionBarMode(): Int = 0

    override fun onGetActionBarTitle(): String = getString(R.string.screen_genius_onboarding_title)

    override fun onGetFragmentLayoutId(): Int = R.layout.genius_onboarding_fragment

    override fun getDataFragment(): ShopDataFragment {
        // Narrows the base type; any other data fragment type throws ClassCastException.
        return super.getDataFragment() as ShopDataFragment
    }

    private fun setupLoginButton() {
        // The button is forced enabled and activated; a click only logs and asks the host to open
        // login.
        loginViewBinding.btnLoginAction.run {
            isEnabled = true
            isActivated = true
            setOnClickListener {
                GeniusOnboardingAnalytics.onFirstStepClickLogin()
                fragmentListener.onGeniusOnboardingToLogin()
            }
        }
    }


    private fun initViews() {
        // Binds to the base class's content root rather than the view passed to onViewCreated.
        viewBinding = GeniusOnboardingFragmentBinding.bind(requireContentRoot())

        loginViewBinding = viewBinding.layoutLogin
        associatedEmagViewBinding = viewBinding.layoutAssociateEmag
        buyGeniusViewBinding = viewBinding.layoutBuyGenius
        enjoyGeniusViewBinding = viewBinding.layoutEnjoyGenius
        // Cleared here because nothing is loading yet; onResume starts it again before asking for
        // the state.
        viewBinding.loadingLayout.stopLoading()

        setupLoginButton()
        setupAssociateEmagButtons()
        setupBuyGeniusView()
        setupEnjoyGeniusView()

        viewBinding.closeButton.setOnClickListener {
            // Closing goes through the activity's back handling, the same exit the buy and
            // start-shopping buttons use.
            requireActivity().onBackPressed()
        }
    }

    private fun hideAllStateViews() {
        loginViewBinding.root.gone()
        associatedEmagViewBinding.root.gone()
        buyGeniusViewBinding.root.gone()
        enjoyGeniusViewBinding.root.gone()
    }

    /**
     * Every call hides all panels first, so exactly one panel shows for the four known states and
     * none for any other. AssociatedAndGenius sets no title, so the title left by the previous
     * state stays.
     */
    private fun showState(currentState: GeniusOnboardingViewModel.PossibleStates) {
        hideAllStateViews()
        when (currentState) {
            GeniusOnboardingViewModel.PossibleStates.NotLoggedIn -> {
                setCurrentScreen("GeniusOnboardingLoginStepOne")
                GeniusOnboardingAnalytics.onFirstStepSeePage()
                viewBinding.tvScreenTitle.setTextKey(R.string.screen_genius_onboarding_login_in_cymerio)
                loginViewBinding.root.visible()
            }

            GeniusOnboardingViewModel.PossibleStates.LoggedInNotAssociated -> {
                setCurrentScreen("GeniusOnboardingLinkEmagStepTwo")
                GeniusOnboardingAnalytics.onSecondStepSeePage()
                viewBinding.tvScreenTitle.setTextKey(R.string.screen_genius_onboarding_associate_with_emag)
                associatedEmagViewBinding.root.visible()
            }

            GeniusOnboardingViewModel.PossibleStates.AssociatedNotGenius -> {
                setCurrentScreen("GeniusOnboardingBuyGeniusStepThree")
                GeniusOnboardingAnalytics.onThirdStepSeePage()
                viewBinding.tvScreenTitle.setTextKey(R.string.screen_genius_onboarding_buy_emag_genius)
                buyGeniusViewBinding.root.visible()
            }

            GeniusOnboardingViewModel.PossibleStates.AssociatedAndGenius -> {
                setCurrentScreen("GeniusOnboardingCongratsStepFour")
                GeniusOnboardingAnalytics.onFourthStepSeePage()
                enjoyGeniusViewBinding.root.visible()
            }

            else -> {
            }
        }
    }

    private fun observeViewModel() {
        // A null, empty or URLUtil-invalid link, such as "not a url", hides the benefits button.
        // Its listener is cleared too, so a link from an earlier valid value cannot still be
        // opened.
        viewModel.onCustomerGeniusUrlReceived.observe(viewLifecycleOwner) { link ->
            if (link.isNullOrEmpty() || !URLUtil.isValidUrl(link)) {
                enjoyGeniusViewBinding.btnSeeGeniusBenefitsAction.gone()
                enjoyGeniusViewBinding.btnSeeGeniusBenefitsAction.setOnClickListener(null)
            } else {
                enjoyGeniusViewBinding.btnSeeGeniusBenefitsAction.visible()
                enjoyGeniusViewBinding.btnSeeGeniusBenefitsAction.setOnClickListener {
                    GeniusOnboardingAnalytics.onFourthStepSeeBenefitsClick()
                    fragmentListener.onGeniusOnboardingToGeniusBenefitsUrl(link)
                }
            }
        }
        // This and the error observer are the only places that stop the loader started by
        // onResume, onEvent or the association buttons.
        viewModel.onStateDecidedEvent.observe(viewLifecycleOwner) { state ->
            viewBinding.loadingLayout.stopLoading()
            showState(state)
        }
        viewModel.onAssociationErrorEvent.observe(viewLifecycleOwner) {
            viewBinding.loadingLayout.stopLoading()
            // The loader stops even for a null error, but a popup with the message and an OK
            // button appears only for a non-null one.
            if (it != null) {
                showPopUp(
                    102,
                    null,
                    it.message,
                    true,
                    R.string.button_ok
                )
            }
        }
    }

    private fun setupAssociateEmagButtons() {
        // Both buttons differ only in the analytics event. Each passes the view model to
        // EmagManager, and the loader stays up until a state or error event arrives.
        associatedEmagViewBinding.btnFirstAssociateAction.setOnClickListener {
            GeniusOnboardingAnalytics.onSecondStepClickConnectEmag()
            viewBinding.loadingLayout.startLoading()
            EmagManager.connectSocialAccount(requireBaseActivity(), viewModel)
        }

        associatedEmagViewBinding.btnSecondAssociateAction.setOnClickListener {
            GeniusOnboardingAnalytics.onSecondStepClickCreateEmag()
            viewBinding.loadingLayout.startLoading()
            EmagManager.connectSocialAccount(requireBaseActivity(), viewModel)
        }

        // The localized text comes from dataManager, and bold is the only span applied.
        FormattingUtils.highLightBetweenPercent(
            associatedEmagViewBinding.tvSecondAssociateTitle,
            dataManager.getLocalization(R.string.screen_genius_onboarding_associate_with_emag_second_title),
            listOf(StyleSpan(Typeface.BOLD)),
            null
        )
    }

    private fun setupBuyGeniusView() {
        buyGeniusViewBinding.btnBuyGeniusAction.setOnClickListener {
            GeniusOnboardingAnalytics.onThirdStepBuyGeniusClick()
            GeniusRedirectUtils.redirectUserToGenericGeniusLandingPage(requireContext())
            // Firebase Remote Config returns false for a key with no value, so the screen closes
            // unless the flag is set to true. If it stays open, onResume recomputes the state once
            // the user comes back.
            if (!FirebaseRemoteConfig.getInstance()
                    .getBoolean("genius_onboarding_show_congratulation_step")
            ) {
                requireActivity().onBackPressed()
            }
        }
    }

    private fun setupEnjoyGeniusView() = enjoyGeniusViewBinding.run {
        btnEnjoyGeniusAction.run {
            isEnabled = true
            isActivated = true
            setOnClickListener {
                GeniusOnboardingAnalytics.onFourthStepStartShoppingClick()
                requireActivity().onBackPressed()
            }
        }
        btnSeeGeniusBenefitsAction.run {
            isEnabled = true
            isActivated = true
            // Hidden until the URL observer receives a valid link.
            gone()
        }
        val emagLogoFromRc = GeniusOnboardingConfigHelper.getWelcomeImageUrl()
        // With no configured image the logo keeps its layout default; a failed load falls back to
        // the splash drawable.
        emagLogoFromRc?.let {
            FdImageLoader.with(tvScreenLogo)
                .load(emagLogoFromRc)
                .error(R.drawable.ic_splash_static)
                .into(tvScreenLogo)
        }
        val redirectTazzUrl = GeniusOnboardingConfigHelper.getRedirectTazzUrl()
        // Each redirect row follows the same rule: a null or empty configured URL hides the row,
        // otherwise a tap opens that URL externally.
        if (redirectTazzUrl.isNullOrEmpty()) {
            llRedirectTazz.gone()
        } else {
            llRedirectTazz.visible()
            llRedirectTazz.setOnClickListener {
                IntentUtils.startExternalActivity(requireContext(), redirectTazzUrl)
            }
        }

        val redirectFreshfulUrl = GeniusOnboardingConfigHelper.getRedirectFreshfulUrl()
        if (redirectFreshfulUrl.isNullOrEmpty()) {
            llRedirectFreshful.gone()
        } else {
            llRedirectFreshful.visible()
            llRedirectFreshful.setOnClickListener {
                IntentUtils.startExternalActivity(requireContext(), redirectFreshfulUrl)
            }
        }

        val redirectEmagUrl = GeniusOnboardingConfigHelper.getRedirectEmagUrl()
        if (redirectEmagUrl.isNullOrEmpty()) {
            llRedirectEmag.gone()
        } else {
            llRedirectEmag.visible()
            llRedirectEmag.setOnClickListener {
                IntentUtils.startExternalActivity(requireContext(), redirectEmagUrl)
            }
        }
    }

    /**
     * Only delivered between onStart and onStop, after the views exist; a role change reruns the
     * same state check as onResume.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: RoleChangedEvent?) {
        viewBinding.loadingLayout.startLoading()
        viewModel.processCurrentState()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from login or linking moves the screen to the next
        // step.
        viewBinding.loadingLayout.startLoading()
        viewModel.processCurrentState()
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so events are not delivered to a stopped fragment.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregisters before super.onStop, so no event arrives during the stop.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenName(null)
        // initViews must come before observeViewModel because the observers use the bindings it
        // assigns.
        initViews()
        observeViewModel()
    }

    companion object {
        fun newInstance(): GeniusOnboardingFragment = GeniusOnboardingFragment()
    }
}
