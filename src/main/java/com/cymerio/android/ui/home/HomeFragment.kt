/*
 * Shows the home screen as a swipeable pager of sections, one per tag item, with a tag strip above
 * it and an AI chat button. On view creation it binds the layout, wires listeners, observes the
 * activity-scoped view model's tag items, then asks the view model to load them; each delivery
 * refreshes the tag strip and the pager's adapter and picks a page. Page changes, tag taps and
 * deep links all end in trackTagScreen, which stores the chosen tag in the view model and sets the
 * screen name and slug. The binding exists from setupViews until onDestroyView, and contentBinding
 * throws outside that window.
 */
package com.cymerio.android.ui.home

import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.cymerio.android.BaseFragment
import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.content.DataManager
import com.cymerio.android.controls.LoadingLayout
import com.cymerio.android.controls.navview.FdBottomNavigationViewConfigHelper
import com.cymerio.android.databinding.FragmentHomeBinding
import com.cymerio.android.events.CustomerReceivedEvent
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.repositories.aichat.config.AiChatConfigHelper
import com.cymerio.android.repositories.home.data.tags.TagItem
import com.cymerio.android.ui.home.section.widgets.tags.TagsWidgetLayout
import com.cymerio.android.utils.extensions.setOnClickWithDebounce
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.apicalls.FdApiError
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), LoadingLayout.LoadingLayoutRetryListener {

    /**
     * Implemented by the host and resolved in checkFragmentListenerImplementation; the chat button
     * is its only caller here.
     */
    interface HomeFragmentListener {
        fun onOpenAiChat(assistantTouchPoint: FdAppAnalytics.AssistantTouchPoint)
    }

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    private var binding: FragmentHomeBinding? = null

    /**
     * Scoped to the host activity, so the tag items and current tag are shared with it and outlive
     * this fragment's view.
     */
    private val viewModel: HomeViewModel by activityViewModels()
    /**
     * Created on the first tag delivery, so onResetFragment and onPopupButtonClicked check
     * isInitialized because they can run before that.
     */
    private lateinit var sectionsAdapter: HomeSectionsAdapter
    private lateinit var homeFragmentListener: HomeFragmentListener

    private fun observeLiveData() {
        // data.first is the tag list; data.second, when not null, is the page index to show.
        viewModel.tagItems.observe(viewLifecycleOwner, object : FdApiResourceObserver<Pair<List<TagItem>, Int?>>() {
            override fun onAvailable(data: Pair<List<TagItem>, Int?>, updating: Boolean) {
                contentBinding.tagsWidgetLayout.setWidgetTags(
                    tagItems = data.first,
                    tagItemClickListener = object : TagsWidgetLayout.TagItemClickListener {
                        override fun onTagItemClickListener(tagItem: TagItem) {
                            // Only moves the pager; the tracking is left to the pager's
                            // onPageSelected listener.
                            contentBinding.sectionsViewPager.currentItem = data.first.indexOf(tagItem)
                        }

                    }
                )
                // Reused across deliveries and built on childFragmentManager, so the section
                // fragments are children of this fragment.
                if (!::sectionsAdapter.isInitialized) {
                    sectionsAdapter = HomeSectionsAdapter(childFragmentManager)
                }
                sectionsAdapter.setTags(data.first)
                // Attached once; later deliveries reach the pager through setTags and its
                // notifyDataSetChanged.
                if (contentBinding.sectionsViewPager.adapter == null) {
                    contentBinding.sectionsViewPager.adapter = sectionsAdapter
                }
                // Without a requested index the current page is tracked directly, so the initial
                // page, for which the page listener may not fire, is still recorded.
                data.second?.let {
                    contentBinding.sectionsViewPager.currentItem = it
                } ?: run {
                    selectTagAtPosition(contentBinding.sectionsViewPager.currentItem)
                }
                // The chat button is offered again once content is available.
                updateChatFabVisibility(true)
            }

            override fun onUnavailable(loading: Boolean) {

            }

            // Shows the general error text in the loading layout; its retry lands in
            // onLoadingRetry.
            override fun onError(error: FdApiError) {
                contentBinding.loadingLayout.stopLoading(getString(R.string.error_subtitle_general))
                updateChatFabVisibility(false)
            }

        })
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so customer events arriving while stopped
        // are not seen here.
        EventBus.getDefault().register(this);
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop()
    }

    /**
     * MAIN_ORDERED delivers on the main thread, queued rather than run inside the poster's call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(e: CustomerReceivedEvent) {
        updateChatFabVisibility(true)
    }

    /**
     * Non-null view of binding.
     */
    val contentBinding: FragmentHomeBinding
        get() = binding
            ?: throw IllegalStateException("Fragment $this is trying to use viewBinding after was destroyed")

    private fun setupViews() {
        // Binds to the view BaseFragment reports as content root instead of inflating a new
        // layout.
        binding = FragmentHomeBinding.bind(requireContentRoot())
        contentBinding.loadingLayout.stopLoading()
        contentBinding.loadingLayout.setErrorListener(this)

        // Every page change, by swipe or by setting currentItem, goes through the same tracking
        // path.
        contentBinding.sectionsViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectTagAtPosition(position)
            }
        })

        // After opening the chat, visibility is re-evaluated against the current config.
        contentBinding.chatAiFab.setOnClickWithDebounce {
            homeFragmentListener.onOpenAiChat(FdAppAnalytics.AssistantTouchPoint.TP_HOME)
            updateChatFabVisibility(true)
        }
        contentBinding.chatAiFab.contentDescription =
            DataManager.getInstance().getLocalization(R.string.accessibility_open_ai_chat_button)
    }

    private fun updateChatFabVisibility(isVisible: Boolean) {
        // Shown only when both the caller allows it and the chat feature is enabled. The glow
        // follows the pulsation setting while the button is shown, and is hidden with it.
        val chatAiEnabled = isVisible && AiChatConfigHelper.isEnabled()
        contentBinding.chatAiFab.setVisible(chatAiEnabled)
        if (chatAiEnabled) {
            if (AiChatConfigHelper.isPulsationEnabled()) {
                // The animation starts only if the drawable is an AnimatedVectorDrawable; any
                // other drawable is just shown.
                contentBinding.chatFabGlowImageView.setVisible(true)
                (contentBinding.chatFabGlowImageView.drawable as? AnimatedVectorDrawable)?.start()
            } else {
                contentBinding.chatFabGlowImageView.setVisible(false)
            }
        } else {
            contentBinding.chatFabGlowImageView.setVisible(false)
        }
    }

    /**
     * The position indexes the adapter's tag list directly, so it must be within its bounds.
     */
    private fun selectTagAtPosition(itemPosition: Int) {
        val fragmentAdapter = contentBinding.sectionsViewPager.adapter
        if (fragmentAdapter != null && fragmentAdapter is HomeSectionsAdapter) {
            trackTagScreen(fragmentAdapter.getCurrentTagItem(itemPosition))
        }
    }

    /**
     * An id with no matching tag yields null and nothing is tracked.
     */
    private fun selectTagById(id: Long) {
        (contentBinding.sectionsViewPager.adapter as? HomeSectionsAdapter)
            ?.getCurrentTagItem(id)?.let {
                trackTagScreen(it)
            }
    }

    /**
     * Example: originalName "summer" gives "CampaignSUMMER"; Locale.ENGLISH keeps the uppercasing
     * the same on every device locale.
     */
    private fun trackTagScreen(tagItem: TagItem) {
        viewModel.setCurrentTagItem(tagItem)
        "Campaign${tagItem.originalName?.uppercase(Locale.ENGLISH)}".let {
            setCurrentScreen(it)
            setScreenSlug(it)
        }
    }

    override fun onLoadingRetry(loadingLayoutId: Int) {
        // Retry restarts the app's launch intent instead of reloading the tags.
        FdApplication.getAppInstance().startLaunchIntent(null)
    }

    override fun onGetActionBarMode(): Int = 0
    override fun onGetFragmentLayoutId(): Int = R.layout.fragment_home

    /**
     * Delegated to the section fragment the pager currently shows; a no-op before the adapter
     * exists.
     */
    override fun onResetFragment() {
        if (::sectionsAdapter.isInitialized) (sectionsAdapter.getCurrentFragment())?.onResetFragment()
    }

    /**
     * The current section handles the click first; only when there is no adapter or no current
     * fragment does the base handler run, so a false from the section is returned as is.
     */
    override fun onPopupButtonClicked(dialogId: Int, btnIndex: Int, info: Bundle?): Boolean {
        return if (::sectionsAdapter.isInitialized) (sectionsAdapter.getCurrentFragment())?.onPopupButtonClicked(
            dialogId,
            btnIndex,
            info
        ) ?: super.onPopupButtonClicked(
            dialogId,
            btnIndex,
            info
        ) else super.onPopupButtonClicked(dialogId, btnIndex, info)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so contentBinding fails fast afterwards and the destroyed views are not held.
        binding = null
    }

    override fun isBottomViewNavigationSlideEnabled(): Boolean {
        return FdBottomNavigationViewConfigHelper.isBottomNavigationViewSlideEnabledInHome()
    }

    override fun checkFragmentListenerImplementation() {
        // The cast throws if the host does not implement HomeFragmentListener.
        homeFragmentListener = getFragmentListener() as HomeFragmentListener
    }

    /**
     * Runs 250 ms later on the decor view and only if the fragment is resumed by then; nothing is
     * posted when there is no activity. Two remote config flags independently choose tag tracking
     * and scroll-to-top reset.
     */
    fun handleHomeDeepLink(tagId: Long) {
        activity?.window?.decorView?.postDelayed({
            if (isResumed) {
                if (FirebaseRemoteConfig.getInstance().getBoolean("home_deep_link_use_tag_enabled")) {
                    selectTagById(tagId)
                }
                if (FirebaseRemoteConfig.getInstance().getBoolean("home_deep_link_scroll_top_enabled")) {
                    onResetFragment()
                }
            }
        }, 250)
    }

    /**
     * setupViews creates the binding the observer callbacks use, so it runs before
     * observeLiveData, and loading is requested only after the observer is attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenName(null)

        setupViews()
        observeLiveData()

        viewModel.loadTagItems()
    }
}
