/*
 * Shows the account menu and switches it between a signed-out layout and a signed-in layout. The
 * signed-out layout has onboarding benefits, an auto-scrolling carousel and inline or sticky
 * sign-in buttons; the signed-in layout has a greeting, account rows and a wallet row.
 * updateAuthState is the central switch, and it runs from initViews, onResumeFragment, the
 * RoleChangedEvent handler and logout. In the signed-in state, wallet data from the
 * activity-scoped DressingRoomToggleViewModel drives the wallet subtitle, the activity theme and
 * where a wallet-row tap leads. Every user action is forwarded to the host through
 * AccountMenuFragmentListener, so the fragment itself does no navigation.
 */
package com.cymerio.android.ui.customer

import android.graphics.Typeface
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.cymerio.android.R
import com.cymerio.android.R.string as LR
import com.cymerio.android.ThemeManager
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.controls.FdImageView
import com.cymerio.android.controls.FdTextView
import com.cymerio.android.controls.FdTypeFaceSpan
import com.cymerio.android.controls.Truss
import com.cymerio.android.databinding.FragmentAccountMenuBinding
import com.cymerio.android.events.CustomerReceivedEvent
import com.cymerio.android.events.RoleChangedEvent
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4
import com.cymerio.android.repositories.customer.config.MyAccountConfigHelper
import com.cymerio.android.repositories.dressingroom.config.DressingRoomConfigHelper
import com.cymerio.android.repositories.dressingroom.data.Wallet
import com.cymerio.android.repositories.dressingroom.data.WalletState
import com.cymerio.android.social.FdSocialAccountUtils
import com.cymerio.android.ui.customer.authentication.AuthenticationAnalytics
import com.cymerio.android.ui.customer.authentication.config.AuthenticationConfigHelper
import com.cymerio.android.ui.dressingroom.DressingRoomToggleViewModel
import com.cymerio.android.ui.genius.config.GeniusOnboardingConfigHelper
import com.cymerio.android.ui.gpsr.GpsrConfigHelper
import com.cymerio.android.ui.listing.profile.config.ProfileFilterConfigHelper
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.SettingsUtils
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.isViewVisible
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.models.ConvertUriResponseData
import com.cymerio.apicalls.models.isGenius
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import kotlin.collections.listOf
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hilt entry point for the account menu; it reads layout and auth state from the inherited
 * dataManager and notifies the host through a nullable listener.
 */
@AndroidEntryPoint
class AccountMenuFragment : Hilt_AccountMenuFragment() {
    /**
     * Bound in initViews from onViewCreated; the lifecycle callbacks and event handlers read it,
     * so they rely on the view having been created first.
     */
    private lateinit var viewBinding: FragmentAccountMenuBinding
    /**
     * Scoped to the activity, so the wallet data and its invalidation are shared with any other
     * fragment of the same activity that uses this model.
     */
    private val dressingRoomViewModel: DressingRoomToggleViewModel by activityViewModels()

    /**
     * Nullable, and every forwarding call uses ?., so a missing host turns clicks into no-ops
     * instead of crashes.
     */
    private var listener: AccountMenuFragmentListener? = null

    override fun onGetFragmentLayoutId(): Int {
        return R.layout.fragment_account_menu
    }

    override fun onGetActionBarMode(): Int {
        return 0
    }

    /**
     * The nullable cast accepts a null host, but a non-null host that does not implement the
     * interface throws ClassCastException here.
     */
    override fun checkFragmentListenerImplementation() {
        listener = getFragmentListener<Any?>() as AccountMenuFragmentListener?
    }

    /**
     * Runs on the main thread, and only between onStart and onStop, because that is when the
     * fragment is registered on the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: RoleChangedEvent?) {
        onResetFragment()
    }

    /**
     * Re-evaluates every visibility rule from the current auth state and scrolls back to the top,
     * so a role change never leaves the menu scrolled partway down.
     */
    override fun onResetFragment() {
        updateAuthState(isUserAuthenticated)
        viewBinding.accountMenuNsv.smoothScrollTo(0, 0)
    }

    /**
     * Registration is paired with unregistration in onStop, so neither subscriber method receives
     * events while the fragment is stopped.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    override fun onResume() {
        super.onResume()
        // The carousel's auto scroll restarts when the fragment resumes.
        if (viewBinding.accountMenuOnboardingCarouselRv.adapter != null && !isUserAuthenticated) {
            viewBinding.accountMenuOnboardingCarouselRv.startAutoScroll()
        }
    }

    /**
     * Stops the carousel even when it was never started, which keeps the pause/resume pair
     * symmetric with the guarded start in onResume.
     */
    override fun onPause() {
        viewBinding.accountMenuOnboardingCarouselRv.stopAutoScroll()
        super.onPause()
    }

    /**
     * Wires every row once and applies the state-independent visibility flags, then finishes with
     * updateAuthState so the auth-dependent parts start out consistent.
     */
    private fun initViews() {
        viewBinding = FragmentAccountMenuBinding.bind(requireContentRoot())

        viewBinding.accountMenuAuthEmagButton.setOnClickListener { onEmagAuthClick() }
        viewBinding.accountMenuAuthExistingAccountButton.setOnClickListener { onExistingAccountClick() }
        viewBinding.accountMenuAuthButton.setOnClickListener { onAuthenticateClick() }
        // The same localized text is formatted for both the inline and the sticky
        // already-have-account buttons, with bold applied to the part between percent markers.
        FormattingUtils.highLightBetweenPercent(
            viewBinding.accountMenuAuthExistingAccountButton,
            dataManager.getLocalization(LR.label_already_have_account),
            listOf(StyleSpan(Typeface.BOLD)),
            null,
        )

        viewBinding.accountMenuAuthEmagButtonSticky.setOnClickListener { onEmagAuthStickyClick() }
        viewBinding.accountMenuAuthExistingAccountButtonSticky.setOnClickListener { onExistingAccountStickyClick() }
        viewBinding.accountMenuAuthButtonSticky.setOnClickListener { onAuthenticateStickyClick() }
        FormattingUtils.highLightBetweenPercent(
            viewBinding.accountMenuAuthExistingAccountButtonSticky,
            dataManager.getLocalization(LR.label_already_have_account),
            listOf(StyleSpan(Typeface.BOLD)),
            null,
        )

        viewBinding.accountMenuProfileFilter.setOnClickListener { onProfileFilterClick() }
        viewBinding.accountMenuProfile.setOnClickListener { onProfileClick() }
        viewBinding.accountMenuGenius.setOnClickListener { onGeniusClick() }
        viewBinding.accountMenuOrders.setOnClickListener { onOrdersClick() }
        viewBinding.accountMenuWallet.setOnClickListener { onWalletRowClick() }
        viewBinding.accountMenuReturns.setOnClickListener { onReturnsClick() }
        viewBinding.accountMenuAddresses.setOnClickListener { onAddressesClick() }
        viewBinding.accountMenuCards.setOnClickListener { onCardsClick() }
        viewBinding.accountMenuVouchers.setOnClickListener { onVouchersClick() }
        viewBinding.accountMenuGiftCards.setOnClickListener { onGiftCardsClick() }
        viewBinding.accountMenuPrivacySecurity.setOnClickListener { onPrivacySecurityClick() }

        // A null dataManager is treated as a non-subscriber here, and setGeniusLogoVisible still
        // hides the logo whenever the feature flag is off.
        setGeniusLogoVisible(dataManager?.isGenius() ?: false)
        updateGeniusBenefits()
        updateWalletLogo()

        // Returns and gift-card rows depend only on settings, not on auth state, so they are set
        // once here and not in updateAuthState.
        viewBinding.accountMenuReturns.setVisible(SettingsUtils.isReturnsEnabled())
        viewBinding.accountMenuGiftCards.setVisible(SettingsUtils.isDisplayBuyGiftCardEnabled())
        viewBinding.accountMenuProfileFilter.setVisible(ProfileFilterConfigHelper.isProfileFilterEnabled())

        viewBinding.accountMenuSettings.setOnClickListener { onSettingsClick() }
        viewBinding.accountMenuContact.setOnClickListener { onContactClick() }
        viewBinding.accountMenuSendMessage.setOnClickListener { onSendMessageClick() }
        viewBinding.accountMenuSendMessage.setVisible(GpsrConfigHelper.isSendMessageEnabled())
        viewBinding.accountMenuRecall.setOnClickListener { onRecallClick() }
        viewBinding.accountMenuRecall.setVisible(GpsrConfigHelper.isRecallEnabled())
        viewBinding.accountMenuLegalInfo.setOnClickListener { onLegalInfoClick() }
        // An exact, case-sensitive match on the locale string, unlike the case-insensitive check
        // in updateWalletLogo.
        viewBinding.accountMenuLegalInfo.setVisible("ro_RO" == SettingsUtils.getFdLocale())
        viewBinding.accountMenuTc.setOnClickListener { onInfoClick() }
        viewBinding.accountMenuLogout.setOnClickListener { onLogoutClick() }

        updateAuthState(isUserAuthenticated)
    }

    /**
     * Toggles the onboarding group and the signed-in group together so that only one of them
     * shows. It then picks a scroll listener, loads the wallet or sets up the carousel, and
     * refreshes the auth buttons and the benefits row.
     */
    private fun updateAuthState(isAuthenticated: Boolean) {
        viewBinding.accountMenuAuthOnboardingGroup.setVisible(!isAuthenticated)
        viewBinding.accountMenuOnboardingCarouselRv.setVisible(!isAuthenticated)
        // The indicator needs at least two carousel items. On the first signed-out call the
        // adapter is still null, so ?: 0 hides it; setupOnboardingCarousel later sets it again
        // from the item list.
        viewBinding.accountMenuOnboardingCarouselPageIndicatorContainer.setVisible(
            !isAuthenticated && (viewBinding.accountMenuOnboardingCarouselRv.adapter?.itemCount ?: 0) > 1
        )

        viewBinding.accountMenuTitleUser.setVisible(isAuthenticated)
        val customerName = dataManager?.currentCustomer?.fullName
        setUserTitle(customerName)
        viewBinding.accountMenuAuthContainer.setVisible(isAuthenticated)

        viewBinding.accountMenuLogout.setVisible(isAuthenticated)
        // Reads the data manager's live auth flag rather than the isAuthenticated argument, so
        // during logout it follows whatever the data manager reports at that moment.
        viewBinding.accountMenuPrivacySecurity.setVisible(
            dataManager.isAuthenticated && MyAccountConfigHelper.isLogoutEveryWhereElseEnabled
        )

        viewBinding.accountMenuProfileFilter.setVisible(ProfileFilterConfigHelper.isProfileFilterEnabled())

        // Each signed-in call subscribes to the wallet again with viewLifecycleOwner and asks the
        // model to load it.
        if (isAuthenticated) {
            observeGlobalWallet()

            // A scroll listener is installed only when the buttons are not pinned as sticky; in
            // the sticky mode no listener is set here.
            if (!MyAccountConfigHelper.isAuthButtonSticky) {
                viewBinding.accountMenuNsv.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY) }
            }
        } else {
            // Benefits are bound before the carousel so that the signed-out content is populated
            // before the shared model's local data is invalidated.
            bindOnboardingBenefits()
            setupOnboardingCarousel()
            dressingRoomViewModel.invalidateLocalData()

            // Replaces any listener installed in the signed-in branch, so scrolling again
            // recomputes whether the sticky sign-in button should appear.
            if (!MyAccountConfigHelper.isAuthButtonSticky) {
                viewBinding.accountMenuNsv.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY -> onNsvScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY) }
            }
        }

        // Runs last so the sticky-versus-inline decision sees the visibility set above.
        updateAuthButtons(isAuthenticated, MyAccountConfigHelper.isAuthButtonSticky)
        updateGeniusBenefits()
    }

    // Authenticated users have no auth buttons to update while scrolling
    private fun onScrollChanged(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    }

    /**
     * Passes false for both flags, so each scroll runs the non-sticky branch that compares the
     * inline button's on-screen visibility.
     */
    private fun onNsvScrolled(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        updateAuthButtons(false, false)
    }

    /**
     * Picks which of the four sign-in buttons show. The signed-in case hides them all, the sticky
     * mode pins the matching sticky button, and otherwise a sticky copy appears only once the
     * inline button has scrolled out of the scroll view.
     */
    private fun updateAuthButtons(isAuthenticated: Boolean, isAuthSticky: Boolean) {
        if (isAuthenticated) {
            viewBinding.accountMenuAuthButtonStickyCl.setVisible(false)
            viewBinding.accountMenuAuthButton.setVisible(false)

            viewBinding.accountMenuAuthEmagButtonStickyCl.setVisible(false)
            viewBinding.accountMenuAuthEmagButtonCl.setVisible(false)

            return
        }

        // Needs both the promotion flag and an available connect option among the data manager's
        // social networks; if either is missing, the plain authenticate button is used instead.
        val isEmagConnectAvailable = AuthenticationConfigHelper.isPromoteEmagEnabled() &&
                FdSocialAccountUtils.isEmagConnectAvailable(dataManager.socialNetworks)

        // In sticky mode exactly one sticky container shows and both inline buttons are hidden, so
        // the pinned button is the only entry point.
        if (isAuthSticky) {
            viewBinding.accountMenuAuthButtonStickyCl.setVisible(!isEmagConnectAvailable)
            viewBinding.accountMenuAuthButton.setVisible(false)

            viewBinding.accountMenuAuthEmagButtonStickyCl.setVisible(isEmagConnectAvailable)
            viewBinding.accountMenuAuthEmagButtonCl.setVisible(false)
        } else {
            viewBinding.accountMenuAuthButton.setVisible(!isEmagConnectAvailable)
            viewBinding.accountMenuAuthEmagButtonCl.setVisible(isEmagConnectAvailable)

            // Checks the inline button that is actually in use. For example, when the connect
            // option is available and its inline container has scrolled off, shouldShowSticky is
            // true and only the sticky connect container appears.
            val shouldShowSticky = !isUserAuthenticated &&
                    !(viewBinding.accountMenuNsv.isViewVisible(if (isEmagConnectAvailable) viewBinding.accountMenuAuthEmagButtonCl else viewBinding.accountMenuAuthButton))

            // The two sticky containers are mutually exclusive: the plain one can show only when
            // the connect option is unavailable.
            viewBinding.accountMenuAuthButtonStickyCl.setVisible(if (isEmagConnectAvailable) false else shouldShowSticky)
            viewBinding.accountMenuAuthEmagButtonStickyCl.setVisible(isEmagConnectAvailable && shouldShowSticky)
        }
    }

    /**
     * Reads the data manager on every access, so each caller sees the current auth state rather
     * than a cached value.
     */
    private val isUserAuthenticated: Boolean
        get() = dataManager.isAuthenticated

    /**
     * A null or empty name falls back to the plain greeting; otherwise the name is substituted
     * into the localized greeting pattern, for example a pattern with %s and the name Ana produce
     * the greeting with Ana filled in.
     */
    private fun setUserTitle(customerName: String?) {
        val userTitle = if (!customerName.isNullOrEmpty()) {
            String.format(dataManager.getLocalization(LR.label_hello_user), customerName)
        } else {
            dataManager.getLocalization(LR.label_hello)
        }
        viewBinding.accountMenuTitleUser.setText(userTitle, *emptyArray<Any>())
    }

    /**
     * A null event, or a customer without a name, yields the plain greeting and a hidden
     * subscriber logo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: CustomerReceivedEvent?) {
        val customerName = e?.customer?.fullName
        setUserTitle(customerName)

        val isGeniusCustomer = e?.customer?.isGenius() ?: false
        setGeniusLogoVisible(isGeniusCustomer)
    }

    /**
     * With the feature disabled the logo is always gone, whatever the customer's status.
     */
    private fun setGeniusLogoVisible(isGenius: Boolean) {
        if (GeniusOnboardingConfigHelper.isGeniusEnabled()) {
            viewBinding.accountMenuLogoGenius.setVisible(isGenius)
        } else {
            viewBinding.accountMenuLogoGenius.gone()
        }
    }

    /**
     * The row shows only for signed-in users when both the remote flag and the feature flag are
     * on. A non-empty subscription message from the current customer is shown in pink; otherwise
     * the default discount text is shown in grey.
     */
    private fun updateGeniusBenefits() {
        val isVisible = isUserAuthenticated &&
                FirebaseRemoteConfig.getInstance().getBoolean("account_show_genius_benefits") &&
                GeniusOnboardingConfigHelper.isGeniusEnabled()

        viewBinding.accountMenuGenius.setVisible(isVisible)
        if (isVisible) {
            val message = dataManager.currentCustomer?.geniusSubscriptionMessage
            // The context check skips the colour change if the fragment is detached, and the text
            // is still set.
            if (!message.isNullOrEmpty()) {
                viewBinding.accountMenuGeniusSubtitle.setTextKey(message)
                context?.let {
                    viewBinding.accountMenuGeniusSubtitle.setTextColor(ContextCompat.getColor(it, R.color.fd_pinkish))
                }
            } else {
                viewBinding.accountMenuGeniusSubtitle.setTextKey(LR.label_genius_discount)
                context?.let {
                    viewBinding.accountMenuGeniusSubtitle.setTextColor(ContextCompat.getColor(it, R.color.fd_dark_grey_07))
                }
            }
        }
    }

    /**
     * Sets the wallet row's logo from the rebranding setting and shows the row only for the
     * Romanian locale. updateWallet may hide the row again later when the wallet feature is off.
     */
    private fun updateWalletLogo() {
        val isRomanian = "ro_RO"
            .equals(SettingsUtils.getFdLocale(), ignoreCase = true)
        val isHeyBluRebrand = SettingsUtils.isDisplayHeyBluRebranding() == true

        viewBinding.accountMenuWalletLogo.setImageResource(
            if (isHeyBluRebrand) R.drawable.ic_logo_hey_blu else R.drawable.ic_logo_dressing_room
        )

        viewBinding.accountMenuWallet.setVisible(isRomanian)
    }

    /**
     * Binds five parallel lists by index, so the bullet views, text views and localization keys
     * must stay the same length and in the same order.
     */
    private fun bindOnboardingBenefits() {
        val bullets = listOf(
            viewBinding.accountMenuOnboardingBenefitsBullet1,
            viewBinding.accountMenuOnboardingBenefitsBullet2,
            viewBinding.accountMenuOnboardingBenefitsBullet3,
            viewBinding.accountMenuOnboardingBenefitsBullet4,
            viewBinding.accountMenuOnboardingBenefitsBullet5,
        )
        val benefits = listOf(
            viewBinding.accountMenuOnboardingBenefits1,
            viewBinding.accountMenuOnboardingBenefits2,
            viewBinding.accountMenuOnboardingBenefits3,
            viewBinding.accountMenuOnboardingBenefits4,
            viewBinding.accountMenuOnboardingBenefits5,
        )
        val benefitLocalizationKeys = listOf(
            LR.on_boarding_account_benefits_1,
            LR.on_boarding_account_benefits_2,
            LR.on_boarding_account_benefits_3,
            LR.on_boarding_account_benefits_4,
            LR.on_boarding_account_benefits_5,
        )

        // mapIndexed binds all five before find runs, so every benefit is updated. find then
        // returns true if any benefit is visible and null if none is, never false.
        val showBenefits = benefits.mapIndexed { index, benefit ->
            bindBenefit(benefit, bullets[index], benefitLocalizationKeys[index])
        }.find { it }

        // Comparing to true turns the null from find into a hidden container.
        viewBinding.accountMenuOnboardingBenefits.setVisible(showBenefits == true)
    }

    /**
     * Shows a benefit only when the data manager's localization differs from the bundled string
     * for the same key. For example, a key whose localized text equals the resource text leaves
     * both the text and its bullet hidden. Returns that visibility for the container check.
     */
    private fun bindBenefit(benefitView: FdTextView, bulletView: FdImageView, benefitTextKey: Int): Boolean {
        val benefitTextValue = dataManager.getLocalization(benefitTextKey)
        val shouldBeVisible = getString(benefitTextKey) != benefitTextValue
        benefitView.text = benefitTextValue
        benefitView.setVisible(shouldBeVisible)
        bulletView.setVisible(shouldBeVisible)
        return shouldBeVisible
    }

    /**
     * Builds the carousel once from the configured items, attaches paging and the indicator, and
     * starts auto-scrolling.
     */
    private fun setupOnboardingCarousel() {
        val carouselItems = MyAccountConfigHelper.onboardingCarouselItems
        // With no configured items, both the list and its indicator stay hidden and nothing is
        // attached.
        if (carouselItems.isEmpty()) {
            viewBinding.accountMenuOnboardingCarouselRv.setVisible(false)
            viewBinding.accountMenuOnboardingCarouselPageIndicatorContainer.setVisible(false)
            return
        }

        // Later signed-out refreshes keep the existing adapter. This also avoids attaching a
        // second PagerSnapHelper, which RecyclerView rejects while a fling listener is already
        // set.
        if (viewBinding.accountMenuOnboardingCarouselRv.adapter != null) {
            return
        }

        // A tapped banner passes its action's convertUri and url to the host; either may be null
        // when the banner has no action.
        val adapter = AccountMenuOnboardingCarouselAdapter { banner ->
            listener?.onAccountMenuCarouselItemClick(banner.action?.convertUri, banner.action?.url)
        }
        adapter.submitList(carouselItems)

        viewBinding.accountMenuOnboardingCarouselRv.apply {
            setVisible(true)
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        }

        // The snap helper makes each fling settle on a single page, which the page indicator
        // reflects.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(viewBinding.accountMenuOnboardingCarouselRv)
        viewBinding.accountMenuOnboardingCarouselPageIndicator.attachToRecyclerView(viewBinding.accountMenuOnboardingCarouselRv)
        // One item needs no indicator, so it is shown only for two or more items.
        viewBinding.accountMenuOnboardingCarouselPageIndicatorContainer.setVisibility(
            if (carouselItems.size > 1) View.VISIBLE else View.GONE
        )

        // The first start happens here. After that, onResume restarts auto-scrolling only while
        // the user is signed out.
        viewBinding.accountMenuOnboardingCarouselRv.startAutoScroll()
    }

    private fun onLogoutClick() {
        performLogout()
    }

    /**
     * The host is notified first. The view is switched to signed-out immediately only when the
     * remote flag is off; otherwise this method leaves the view unchanged.
     */
    private fun performLogout() {
        listener?.onAccountMenuLogoutClick()

        if (!FirebaseRemoteConfig.getInstance().getBoolean("logout_process_response_enabled")) {
            updateAuthState(false)
        }
    }

    private fun onEmagAuthClick() {
        AuthenticationAnalytics.onEmagLoginClick("accountMenu")
        listener?.onAccountMenuEmagAuthButtonClick()
    }

    private fun onExistingAccountClick() {
        AuthenticationAnalytics.onAlreadyHaveAnAccountClick()
        listener?.onAccountMenuAuthButtonClick()
    }

    private fun onEmagAuthStickyClick() {
        AuthenticationAnalytics.onEmagLoginClick("accountMenu")
        listener?.onAccountMenuEmagAuthButtonClick()
    }

    private fun onExistingAccountStickyClick() {
        AuthenticationAnalytics.onAlreadyHaveAnAccountClick()
        listener?.onAccountMenuAuthButtonClick()
    }

    private fun onAuthenticateClick() {
        AuthenticationAnalytics.onAuthenticateClick()
        listener?.onAccountMenuAuthButtonClick()
    }

    private fun onAuthenticateStickyClick() {
        AuthenticationAnalytics.onAuthenticateClick()
        listener?.onAccountMenuAuthButtonClick()
    }

    private fun onInfoClick() {
        listener?.onAccountMenuInfoClick()
    }

    private fun onProfileFilterClick() {
        FdFirebaseAnalyticsGa4.sendProfileCreateStep(FdAppAnalytics.MyProfileCreateFlowStep.STEP_0,
            FdAppAnalytics.MyProfileTouchPoint.TP_MY_ACCOUNT)

        listener?.onAccountMenuProfileFilterClick()
    }

    private fun onProfileClick() {
        listener?.onAccountMenuProfileClick()
    }

    private fun onGeniusClick() {
        listener?.onAccountMenuGeniusClick()
    }

    private fun onOrdersClick() {
        listener?.onAccountMenuOrdersClick()
    }

    private fun onWalletRowClick() {
        listener?.onAccountMenuWalletClick()
    }

    /**
     * Swaps the wallet row's click target; updateWallet calls this or setWalletClickToWallet on
     * every wallet update, replacing the initial onWalletRowClick listener.
     */
    private fun setWalletClickToDressingRoom() {
        viewBinding.accountMenuWallet.setOnClickListener { onDressingRoomWalletClick() }
    }

    private fun onDressingRoomWalletClick() {
        // Opens the configured landing page, then invalidates the shared model's local wallet
        // data.
        listener?.onAccountMenuDressingRoomWalletLpClick(DressingRoomConfigHelper.getDressingRoomLandingPageUrl())
        dressingRoomViewModel.invalidateLocalData()
    }

    private fun setWalletClickToWallet() {
        viewBinding.accountMenuWallet.setOnClickListener { onWalletClick() }
    }

    private fun onWalletClick() {
        listener?.onAccountMenuWalletClick()
    }

    private fun onReturnsClick() {
        listener?.onAccountMenuReturnsClick()
    }

    private fun onAddressesClick() {
        listener?.onAccountMenuAddressesClick()
    }

    private fun onCardsClick() {
        listener?.onAccountMenuCardsClick()
    }

    private fun onVouchersClick() {
        listener?.onAccountMenuVouchersClick()
    }

    private fun onGiftCardsClick() {
        listener?.onAccountMenuGiftCardsClick()
    }

    private fun onPrivacySecurityClick() {
        listener?.onAccountMenuPrivacyAndSecurityClick()
    }

    private fun onSettingsClick() {
        listener?.onAccountMenuSettingsClick()
    }

    private fun onContactClick() {
        listener?.onAccountMenuContactClick()
    }

    private fun onSendMessageClick() {
        listener?.onAccountMenuSendMessageClick()
    }

    private fun onRecallClick() {
        listener?.onAccountMenuRecallClick()
    }

    private fun onLegalInfoClick() {
        listener?.onAccountLegalInfoClick()
    }

    /**
     * Unavailable and error results are both reduced to a null wallet, so either one gives the
     * default theme and the landing-page click target. The observer is tied to the view lifecycle.
     */
    private fun observeGlobalWallet() {
        dressingRoomViewModel.getGlobalWallet().observe(
            viewLifecycleOwner,
            object : FdApiResourceObserver<Wallet>() {
                override fun onUnavailable(isUpdating: Boolean) {
                    updateWallet(null)
                }

                override fun onAvailable(data: Wallet, isUpdating: Boolean) {
                    updateWallet(data)
                }

                override fun onError(error: FdApiError) {
                    updateWallet(null)
                }
            }
        )

        // Starts the load after the observer is attached, so the result reaches updateWallet
        // through the observer.
        dressingRoomViewModel.loadGlobalWallet(false)
    }

    /**
     * Shows the credit subtitle, sets the activity theme and chooses the wallet row's click target
     * from one wallet snapshot. A null wallet means no data.
     */
    private fun updateWallet(wallet: Wallet?) {
        // When the feature is off, the row is hidden and the theme and click target are left as
        // they were.
        if (!DressingRoomConfigHelper.isDressingRoomFeatureEnabled()) {
            viewBinding.accountMenuWallet.setVisible(false)
            return
        }

        var hasCredit = false
        if (wallet != null) {
            val credit = wallet.walletData.credit
            // A missing credit object gives 0, which fails the non-zero check below, so no
            // subtitle is built.
            val remain = credit?.remaining ?: 0f
            val total = credit?.total
            // Both remaining and total must be present and non-zero, and consent is also required.
            // For example, remaining 25 of a total of 100 with consent sets hasCredit and shows
            // the subtitle.
            if (remain != null && total != null && remain != 0f && total != 0f) {
                if (wallet.walletData.hasConsent()) {
                    with(viewBinding.accountMenuWalletSubtitle) {
                        hasCredit = true
                        // Builds the label followed by the formatted remaining amount in regular
                        // black, then the from-label and the formatted total in medium black.
                        this.text = Truss()
                            .append("${dataManager.getLocalization(LR.in_payment_methods_label_weebs)}: ")
                            .pushSpan(
                                FdTypeFaceSpan(
                                    this.context,
                                    R.font.sofia_pro_regular
                                )
                            )
                            .pushSpan(
                                ForegroundColorSpan(
                                    this.context.getColor(
                                        R.color.fd_black
                                    )
                                )
                            )
                            .append("${FormattingUtils.getFormattedPrice(remain)}")
                            .popSpan()
                            .popSpan()
                            .append(" ")
                            .append(dataManager.getLocalization(LR.dr_card_add_funds_from_label))
                            .append(" ")
                            .pushSpan(
                                FdTypeFaceSpan(
                                    this.context,
                                    R.font.sofia_pro_medium
                                )
                            )
                            .pushSpan(
                                ForegroundColorSpan(
                                    this.context.getColor(
                                        R.color.fd_black
                                    )
                                )
                            )
                            .append("${FormattingUtils.getFormattedPrice(total)}")
                            .build()
                    }
                }
            }

            // Only ELIGIBLE_ACTIVE gets the dressing-room theme; every other state and a null
            // wallet get the default theme.
            val dressingRoomTheme =
                if (wallet.walletState == WalletState.ELIGIBLE_ACTIVE) ThemeManager.Theme.DRESSING_ROOM
                else ThemeManager.Theme.DEFAULT
            requireBaseActivity().onSelectTheme(dressingRoomTheme)
        } else {
            requireBaseActivity().onSelectTheme(ThemeManager.Theme.DEFAULT)
        }

        // Hidden unless the consented, non-zero credit branch above set hasCredit.
        viewBinding.accountMenuWalletSubtitle.setVisible(hasCredit)

        // A null wallet leads to the landing page. An eligible wallet opens the wallet when it has
        // orders, when the consent-check config is on, or when consent is given, and otherwise the
        // landing page.
        if (wallet == null) {
            setWalletClickToDressingRoom()
        } else if (wallet.walletData.isEligible()) {
            if (wallet.walletData.hasOrders()) {
                setWalletClickToWallet()
            } else if (DressingRoomConfigHelper.shouldCheckForWalletConsentEnabled()) {
                    setWalletClickToWallet()
            } else if (wallet.walletData.hasConsent()) {
                setWalletClickToWallet()
            } else {
                setWalletClickToDressingRoom()
            }
        } else {
            // A non-eligible wallet still opens the wallet when it has orders or is a candidate;
            // otherwise it leads to the landing page.
            if (wallet.walletData.hasOrders()) {
                setWalletClickToWallet()
            } else if (wallet.walletData.isCandidate()) {
                setWalletClickToWallet()
            } else {
                setWalletClickToDressingRoom()
            }
        }
    }

    /**
     * The host implements this interface to receive every menu action; each method corresponds to
     * one row, button or carousel tap in this fragment.
     */
    interface AccountMenuFragmentListener {
        fun onAccountMenuProfileClick()
        fun onAccountMenuGeniusClick()
        fun onAccountMenuOrdersClick()
        fun onAccountMenuWalletClick()
        fun onAccountMenuDressingRoomWalletLpClick(dressingRoomLpUrl: String?)
        fun onAccountMenuReturnsClick()
        fun onAccountMenuAddressesClick()
        fun onAccountMenuProfileFilterClick()
        fun onAccountMenuCardsClick()
        fun onAccountMenuVouchersClick()
        fun onAccountMenuGiftCardsClick()
        fun onAccountMenuPrivacyAndSecurityClick()
        fun onAccountMenuSettingsClick()
        fun onAccountMenuContactClick()
        fun onAccountMenuSendMessageClick()
        fun onAccountMenuAuthButtonClick()
        fun onAccountMenuEmagAuthButtonClick()
        fun onAccountMenuInfoClick()
        fun onAccountMenuRecallClick()
        fun onAccountMenuLogoutClick()
        fun onAccountLegalInfoClick()
        fun onAccountMenuCarouselItemClick(convertUri: ConvertUriResponseData?, url: String?)
    }

    companion object {
        /**
         * Takes no arguments, since all state comes from the data manager, the config helpers and
         * the shared view model.
         */
        fun newInstance(): AccountMenuFragment {
            return AccountMenuFragment()
        }
    }
}
