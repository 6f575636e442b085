/*
 * Runs the app start-up sequence behind a splash screen. It loads the general status, settles on a
 * locale, loads translations and checks the app version; for a signed-in user it also loads
 * customer details and, optionally, the wallet. It then loads the catalog and, optionally, the
 * cart, and notifies the host once a minimum display time has passed. Background task results come
 * back through onTaskComplete, which dispatches by task type, while LiveData observers drive the
 * customer, consent, filter-profile and wallet branches. Each step records its progress in
 * DataManager's initStatus string, which onStart reads to resume an upgrade prompt or a finished
 * start-up.
 */
package com.cymerio.android.section.shop;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.cymerio.android.FdApplication;
import com.cymerio.android.R;
import com.cymerio.android.arch.FdApiResourceObserver;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.content.preferences.PrefsUtils;
import com.cymerio.android.ems.EmsUtils;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4;
import com.cymerio.android.repositories.consent.config.TrackingConsentConfigHelper;
import com.cymerio.android.repositories.dressingroom.config.DressingRoomConfigHelper;
import com.cymerio.android.repositories.dressingroom.data.WalletUserStatus;
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterData;
import com.cymerio.android.section.account.SelectCountryFragment;
import com.cymerio.android.section.shop.bo.InitFragmentBo;
import com.cymerio.android.section.shop.tasks.CatalogTask;
import com.cymerio.android.section.shop.tasks.ClearRvpHistoryTask;
import com.cymerio.android.section.shop.tasks.InitTask;
import com.cymerio.android.section.shop.tasks.LoadCartTask;
import com.cymerio.android.section.shop.tasks.LoadCountriesTask;
import com.cymerio.android.section.shop.tasks.LoadTranslationsTask;
import com.cymerio.android.social.EmagManager;
import com.cymerio.android.ui.dressingroom.DressingRoomToggleViewModel;
import com.cymerio.android.ui.widgets.config.AppWidgetsConfigHelper;
import com.cymerio.android.utils.CommonUtils;
import com.cymerio.android.utils.SettingsUtils;
import com.cymerio.android.utils.VersionUtils;
import com.cymerio.android.utils.XExpUtils;
import com.cymerio.apicalls.FdApiError;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CartListResponseData;
import com.cymerio.apicalls.models.CatalogResponseData;
import com.cymerio.apicalls.models.CustomerDetailsResponseData;
import com.cymerio.apicalls.models.GeneralStatusResponseData;
import com.cymerio.apicalls.volley.RequestManager;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tiktok.TikTokBusinessSdk;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@AndroidEntryPoint
public class InitFragment extends Hilt_InitFragment implements TaskManager.TaskListener {

    /**
     * Minimum splash time, measured from startTimeMs. For example, if 300 ms have passed,
     * completion is posted 700 ms later. If 1500 ms have passed, the delay is -500, and the
     * Handler runs the callback without waiting.
     */
    public final static int MIN_LOADING_TIME_MS = 1000;

    /**
     * Callbacks the host must implement; the host is cast to this interface in
     * checkFragmentListenerImplementation.
     */
    public interface InitFragmentListener {

        /**
         * Called from completeRunnable, or directly from onStart when initStatus already reads
         * "init_completed".
         */
        void onInitComplete();

        /**
         * Called only after the countries list has loaded, because no translation key matched any
         * candidate locale.
         */
        void onInitToSelectCountry();
    }

    private InitFragmentListener initListener;
    /**
     * Scoped to this fragment, unlike dressingRoomViewModel, which is scoped to the activity and
     * can therefore emit values this fragment never asked for.
     */
    private InitViewModel viewModel;
    private DressingRoomToggleViewModel dressingRoomViewModel;

    /**
     * Posts completeRunnable. onStop removes that callback, so the host is never notified while
     * this fragment is stopped.
     */
    private final Handler handler = new Handler();

    /**
     * Read from the "arg_country" argument in onCreate. It may be null, and it is used as the
     * second fallback when matching a translation locale.
     */
    private String countryCode;
    /**
     * Set only when there is no saved state, so a recreated view does not restart the minimum-time
     * window.
     */
    private long startTimeMs;
    /**
     * Set just before a wallet request and cleared by the first eligibility emission after it, so
     * only that emission starts the catalog load.
     */
    private boolean isWalletRequested;

    /**
     * Created in onCreate, started in onStart and stopped in onStop.
     */
    private Trace initTrace;

    /**
     * A remote config flag chooses which splash is shown; exactly one of the two views ends up
     * visible.
     */
    private void setSplashVariant(final View rootView) {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        if (remoteConfig.getBoolean("splash_screen_show_animation")) {
            rootView.findViewById(R.id.animated_splash).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.init_page_content).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.animated_splash).setVisibility(View.GONE);
            rootView.findViewById(R.id.init_page_content).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts completion for whatever remains of the minimum time. It also marks initStatus as
     * completed, so that if onStop cancels the post, the next onStart notifies the host directly.
     */
    private void scheduleInitComplete() {
        long timePassedMs = (System.currentTimeMillis() - startTimeMs);
        long timeLeftForTransitionMs = MIN_LOADING_TIME_MS - timePassedMs;

        handler.postDelayed(completeRunnable, timeLeftForTransitionMs);
        DataManager.getInstance().initStatus = "init_completed";
    }

    /**
     * Observers are bound to the view lifecycle, so they are dropped when the view is destroyed
     * and attached again on each onViewCreated.
     */
    private void observeViewModels() {
        viewModel.getConsentDataEvent().observe(getViewLifecycleOwner(), FdFirebaseAnalyticsGa4.Companion::setTrackingConsentUserProperties);

        viewModel.getCustomerDetailsEvent().observe(getViewLifecycleOwner(), new FdApiResourceObserver<CustomerDetailsResponseData>() {
            @Override
            public void onAvailable(CustomerDetailsResponseData responseData, boolean isStale) {
                // Only a response that is not stale moves the start-up forward.
                if (!isStale) {
                    // With wallet prefetch enabled, the catalog is started later by
                    // onBnplStatusChanged rather than here.
                    if (DressingRoomConfigHelper.INSTANCE.isPrefetchWalletEnabled()) {
                        loadGlobalWallet();
                    } else {
                        proceedToCatalog();
                    }
                }
            }

            @Override
            public void onError(FdApiError error) {
                showErrorPopup(error);
            }

            @Override
            public void onUnavailable(boolean isStale) {
                // A stale unavailable state is ignored; only a fresh one shows the retry popup.
                if (!isStale) {
                    showErrorPopup(new FdApiError("FD_UNKNOWN_ERROR", getString(R.string.error_something_went_wrong)));
                }
            }
        });

        // Filter profiles feed only an analytics user property and never block start-up.
        viewModel.getCustomerFilterProfilesEvent().observe(getViewLifecycleOwner(), InitFragment::setFilterProfileProperty);

        dressingRoomViewModel.getEligibilityData().observe(getViewLifecycleOwner(), this::onBnplStatusChanged);
    }

    /**
     * A successful catalog is stored in the shared data fragment; a failed one still lets start-up
     * finish. The cart is prefetched only when the remote flag is on, the cart count is above zero
     * and no cart data is held yet. Otherwise completion is scheduled now; onLoadCartTaskComplete
     * schedules it after a prefetch.
     */
    private void onCatalogLoaded(FdApiResult result, long timestamp) {
        if (result.getType() == FdApiResult.TYPE_SUCCESS) {
            ShopDataFragment dataFragment = getDataFragment();
            dataFragment.getCatalogBo().setCatalogResponseData((CatalogResponseData) result.getResponse());
        }

        if (FirebaseRemoteConfig.getInstance().getBoolean("prefetch_cart_enabled") &&
                dataManager.getCartCount() > 0 &&
                getDataFragment().getShoppingCartBo().getCartData() == null) {
            loadCartPrefetch();
        } else {
            scheduleInitComplete();
        }
    }

    /**
     * Result types other than success and error are ignored here, so start-up simply waits.
     */
    private void onGeneralStatusResult(FdApiResult result) {
        switch (result.getType()) {
            case FdApiResult.TYPE_SUCCESS:
                handleGeneralStatus((GeneralStatusResponseData) result.getResponse());
                break;

            case FdApiResult.TYPE_ERROR:
                showErrorPopup(result.getError());
                break;
        }
    }

    /**
     * On success the host is sent to country selection; an error shows the retry popup.
     */
    private void onCountriesLoaded(FdApiResult result) {
        switch (result.getType()) {
            case FdApiResult.TYPE_SUCCESS:
                navigateToCountrySelection();
                break;

            case FdApiResult.TYPE_ERROR:
                showErrorPopup(result.getError());
                break;
        }
    }

    /**
     * On success the translation map is applied before the version check. On failure the content
     * is cast to FdApiResult, and the popup appears only for an error type.
     */
    private void onTranslationsLoaded(TaskResult result) {
        if (result.isSuccess()) {
            dataManager.setCurrentTranslation((Map<String, String>) result.getContent());
            checkVersionAndProceed();
        } else {
            FdApiResult apiResult = (FdApiResult) result.getContent();
            if (apiResult.getType() == FdApiResult.TYPE_ERROR) {
                showErrorPopup(apiResult.getError());
            }
        }
    }

    /**
     * Popup id 102 is routed to onErrorPopupAction, where the first button retries from InitTask
     * and the second finishes the activity.
     */
    private void showErrorPopup(FdApiError error) {
        showPopUp(102, null, error.getMessage(), true, R.string.button_related_try_again, R.string.button_cancel);
    }

    /**
     * The forced prompt uses id 103 and the optional one id 101. Recording an upgrade status lets
     * onStart run the version check again when the screen comes back, for example after a visit to
     * the store.
     */
    private void showAppUpgradePopup(boolean isForced) {
        if (isForced) {
            DataManager.getInstance().initStatus = "show_app_upgrade_forced";
            showPopUp(103, null, dataManager.getLocalization(R.string.message_update_app_required), true, R.string.button_general_upgrade_now, R.string.button_cancel);
        } else {
            DataManager.getInstance().initStatus = "show_app_upgrade";
            showPopUp(101, null, dataManager.getLocalization(R.string.message_update_app), true, R.string.button_general_upgrade_now, R.string.button_carousel_later);
        }
    }

    @Override
    public void onTaskProgress(Task task, int progress, Object content) {
        // Progress value 1 from either task carries a translation map, which is applied before the
        // task completes.
        if (task instanceof LoadTranslationsTask) {
            if (progress == 1) {
                dataManager.setCurrentTranslation((Map<String, String>) content);
            }

        } else if (task instanceof InitTask) {
            if (progress == 1) {
                dataManager.setCurrentTranslation((Map<String, String>) content);
            }
        }
    }

    @Override
    public void onTaskComplete(Task task, TaskResult taskResult) {
        // Dispatches results by task type. Completions from any other task, such as
        // ClearRvpHistoryTask, are ignored.
        if (task instanceof InitTask) {
            onGeneralStatusResult((FdApiResult) taskResult.getContent());

        } else if (task instanceof LoadCountriesTask) {
            onCountriesLoaded((FdApiResult) taskResult.getContent());

        } else if (task instanceof LoadTranslationsTask) {
            onTranslationsLoaded(taskResult);

        } else if (task instanceof CatalogTask) {
            onCatalogLoaded((FdApiResult) taskResult.getContent(), taskResult.getTimestamp());

        } else if (task instanceof LoadCartTask) {
            onLoadCartTaskComplete((FdApiResult<CartListResponseData>) taskResult.getContent());
        }
    }

    /**
     * Checks run in a fixed order: a forced upgrade first, then an optional prompt if one is due,
     * then the signed-in or guest path. Both paths load consent data, but only the guest path
     * clears tracked customer data and goes straight to the catalog. The crash key is set
     * whichever branch runs.
     */
    private void checkVersionAndProceed() {
        final GeneralStatusResponseData generalStatusResponseData = getDataFragment().getInitFragmentBo().getGeneralStatusResponseData();

        final boolean isVersionCodeTooOld = !VersionUtils.isVersionCodeNewer(generalStatusResponseData.minVersionCode);
        final boolean isMustUpdate = isVersionCodeTooOld || VersionUtils.isVersionOnBlackList();
        // A negative prompt interval turns the optional prompt off, as does a missing appVersion.
        final boolean showUpdateNotification = generalStatusResponseData.newAppVersionPromptInterval >= 0 &&
                generalStatusResponseData.appVersion != null &&
                VersionUtils.isVersionNewer(generalStatusResponseData.appVersion);

        if (isMustUpdate) {
            showAppUpgradePopup(true);
        } else if (showUpdateNotification && VersionUtils.getNextUpdatePromptTime() < System.currentTimeMillis()) {
            showAppUpgradePopup(false);
        } else if (dataManager.isAuthenticated()) {
            requestCustomerDetails();
            requestCustomerFilterProfiles();
            viewModel.loadConsentData();
        } else {
            DataManager.trackCustomerData(null);
            proceedToCatalog();
            viewModel.loadConsentData();
        }

        setAlwaysFinishCrashKey();
    }

    /**
     * Clears all recently-viewed history; clearRvpHistoryLimited instead trims it to limits taken
     * from config.
     */
    private void clearRvpHistory() {
        TaskManager taskManager = getTaskManager();
        ClearRvpHistoryTask task = new ClearRvpHistoryTask();
        taskManager.performTaskInBackground(task);
    }

    private void requestCustomerDetails() {
        DataManager.getInstance().initStatus = "loading_customer_details";
        viewModel.loadCustomerDetails();
    }

    private void requestCustomerFilterProfiles() {
        viewModel.loadCustomerFilterProfiles();
    }

    /**
     * Reached from the guest path, from customer details when wallet prefetch is off, or from the
     * first eligibility emission after a wallet request.
     */
    private void proceedToCatalog() {
        setupRvpWidgetCache();
        startCatalogTask();
    }

    private void loadCartPrefetch() {
        // Its result is handled in onLoadCartTaskComplete, which finishes start-up whether or not
        // the load succeeded.
        LoadCartTask task = new LoadCartTask(LoadCartListSource.INIT);
        getTaskManager().performTask(task);
    }

    private void loadCountries() {
        DataManager.getInstance().initStatus = "loading_countries";
        getTaskManager().performTask(new LoadCountriesTask());
    }

    /**
     * Runs in the background. Its progress callback may apply a translation map before the
     * completion result arrives.
     */
    private void loadTranslations(HashMap<String, Long> versions, String locale) {
        DataManager.getInstance().initStatus = "loading_translations";
        LoadTranslationsTask getTranslationsTask = new LoadTranslationsTask(versions, locale);
        getTaskManager().performTaskInBackground(getTranslationsTask);
    }

    private void clearRvpHistoryLimited(int maxItems, long deleteBeforeDays) {
        TaskManager taskManager = getTaskManager();
        ClearRvpHistoryTask task = new ClearRvpHistoryTask(maxItems, deleteBeforeDays);
        taskManager.performTaskInBackground(task);
    }

    private void loadGlobalWallet() {
        // The flag must be set before the request, so the emission it triggers is recognised in
        // onBnplStatusChanged.
        isWalletRequested = true;
        // the status is published even when unchanged, so that this request starts the catalog
        dressingRoomViewModel.invalidateEligibilityLiveData();
        dressingRoomViewModel.loadGlobalWallet(false);
    }

    /**
     * Returns the first key whose lower-cased form ends with the lower-cased locale or country, or
     * null for a null map or no match. For example, keys {"de_AT"} with "at" return "de_AT".
     * HashMap order is not fixed, so when several keys share the suffix, which one is returned is
     * not defined.
     */
    @Nullable
    public String getContainedLocale(@Nullable HashMap<String, Long> translationsVersions, String locale) {
        if (translationsVersions != null) {
            for (String key : translationsVersions.keySet()) {
                if (key.toLowerCase(Locale.ENGLISH).endsWith(locale.toLowerCase(Locale.ENGLISH))) {
                    return key;
                }
            }
        }
        return null;
    }

    /**
     * The country code may be null; it is stored under "arg_country" and read back in onCreate.
     */
    public static InitFragment newInstance(@Nullable String countryCode) {
        InitFragment fragment = new InitFragment();

        Bundle args = new Bundle();
        args.putString("arg_country", countryCode);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int onGetActionBarMode() {
        return 0;
    }

    //////////////////////////////////////////////////////////////////////
    ///  Rvp widgets cache
    //////////////////////////////////////////////////////////////////////

    private void setupRvpWidgetCache() {
        // When caching is on, null config values fall back to 25 items and 30 for the
        // deleteBeforeDays argument. When caching is off, the whole history is cleared.
        if (AppWidgetsConfigHelper.INSTANCE.isPdpRvpWidgetCachingEnabled()) {
            int storeLimit = AppWidgetsConfigHelper.INSTANCE.getRvpWidgetCachingStoreLimit() != null ? AppWidgetsConfigHelper.INSTANCE.getRvpWidgetCachingStoreLimit() : 25;
            int timeLimit = AppWidgetsConfigHelper.INSTANCE.getRvpWidgetCachingTimeLimit() != null ? AppWidgetsConfigHelper.INSTANCE.getRvpWidgetCachingTimeLimit() : 30;
            clearRvpHistoryLimited(storeLimit, timeLimit);
        } else {
            clearRvpHistory();
        }
    }

    //////////////////////////////////////////////////////////////////////
    //  Actions
    //////////////////////////////////////////////////////////////////////

    private void handleGeneralStatus(GeneralStatusResponseData responseData) {
        // Stores the response in the data fragment so that a recreated view can reuse it instead
        // of fetching it again.
        getDataFragment().getInitFragmentBo().setGeneralStatusResponseData(responseData);

        HashMap<String, Long> translationVersions = responseData.translationsVersion;

        // Locale candidates are tried in order: the saved locale, then the country argument, then
        // the system locale. Each candidate is replaced by the matching translation key, or by
        // null when none matches.
        String localeCode = SettingsUtils.getFdLocale();
        if (!TextUtils.isEmpty(localeCode)) {
            localeCode = getContainedLocale(translationVersions, localeCode);
        }
        if (TextUtils.isEmpty(localeCode) && !TextUtils.isEmpty(countryCode)) {
            localeCode = getContainedLocale(translationVersions, countryCode);
        }

        // When neither the saved locale nor the country argument matches, auth data and view model
        // data are cleared before the system locale is tried. If that also fails, the countries
        // are loaded so the user can pick one.
        if (TextUtils.isEmpty(localeCode)) {
            dataManager.clearAuthData();
            viewModel.clearData();

            String systemLocale = SettingsUtils.getSystemLocale();
            localeCode = getContainedLocale(translationVersions, systemLocale);
            if (!TextUtils.isEmpty(localeCode)) {
                handleLocaleData(responseData, localeCode);
            } else {
                loadCountries();
            }
        } else {
            handleLocaleData(responseData, localeCode);
        }
    }

    /**
     * Button indices other than 0 and 1 do nothing.
     */
    private void onErrorPopupAction(int buttonIndex) {
        if (buttonIndex == 0) { //Try again
            startInitTask();
        } else if (buttonIndex == 1) { //Cancel
            requireActivity().finish();
        }
    }

    private static void setFilterProfileProperty(ProfileFilterData profileFilterData) {
        // A null profile or an empty element list both report false.
        boolean hasFilterProfile = profileFilterData != null && !profileFilterData.getProfileFilterElementList().isEmpty();
        FdFirebaseAnalyticsGa4.setFilterProfileUserProperty(hasFilterProfile);
    }

    /**
     * Every eligibility emission from the activity-scoped view model records the wallet status.
     * Only the emission that follows a wallet request from this fragment starts the catalog load.
     */
    private void onBnplStatusChanged(WalletUserStatus walletUserStatus) {
        FdAppAnalytics.setBnplStatusUserProperty(walletUserStatus);
        if (isWalletRequested) {
            // Clearing the flag first means any later emission only updates the analytics
            // property.
            isWalletRequested = false;
            proceedToCatalog();
        }
    }

    private void navigateToCountrySelection() {
        // Marks the status before handing control to the host's country selection.
        DataManager.getInstance().initStatus = "selecting_country";
        initListener.onInitToSelectCountry();
    }

    //////////////////////////////////////////////////////////////////////
    //  Input
    //////////////////////////////////////////////////////////////////////

    @Override
    public boolean onPopupButtonClicked(int popupId, int buttonIndex, Bundle params) {
        // Popup 102 is the retry popup. For the upgrade popups 101 and 103, button 0 opens the
        // store using the URL from the status response. Any other button on the forced popup
        // finishes the activity. On the optional popup it sets the next prompt time and runs the
        // check again, which now passes that prompt. For example, an interval of 3 gives now + 3 ×
        // 86,400,000 ms. Other ids fall through to the base class.
        switch (popupId) {
            case 102: {
                onErrorPopupAction(buttonIndex);
                return true;
            }

            case 103:
            case 101: {
                GeneralStatusResponseData generalStatusResponseData = getDataFragment().getInitFragmentBo().getGeneralStatusResponseData();
                if (buttonIndex == 0) {
                    VersionUtils.openPlayStore(requireContext(), generalStatusResponseData.newAppVersionPromptUrl);
                } else {
                    if (popupId == 103) {
                        requireActivity().finish();
                    } else {
                        VersionUtils.setNextUpdatePromptTime(System.currentTimeMillis() + generalStatusResponseData.newAppVersionPromptInterval * DateUtils.DAY_IN_MILLIS);
                        checkVersionAndProceed();
                    }
                }
                return true;
            }
        }

        return super.onPopupButtonClicked(popupId, buttonIndex, params);
    }

    @Override
    public boolean onBackPressed() {
        // The base handling still runs, but the activity is then finished and the press reported
        // as consumed.
        super.onBackPressed();

        requireActivity().finish();
        return true;
    }

    /**
     * Reports the final initStatus to analytics, then tells the host that start-up is complete.
     */
    private final Runnable completeRunnable = new Runnable() {
        @Override
        public void run() {
            FdAppAnalytics.sendAppInit(DataManager.getInstance().initStatus);

            initListener.onInitComplete();
        }
    };

    @Override
    public boolean canShowReAssociationWithEmagPrompt() {
        return false;
    }

    //////////////////////////////////////////////////////////////////////
    //  API calls
    //////////////////////////////////////////////////////////////////////

    public void startCatalogTask() {
        // The result comes back in onCatalogLoaded.
        DataManager.getInstance().initStatus = "loading_catalog";
        CatalogTask catalogTask = new CatalogTask(null);
        getTaskManager().performTask(catalogTask);
    }

    /**
     * Also serves as the retry action from the error popup. It runs in the background, and its
     * result is handled by onGeneralStatusResult.
     */
    public void startInitTask() {
        DataManager.getInstance().initStatus = "loading_general_status";
        String carrier = SettingsUtils.getCarrier();
        String locale = SettingsUtils.getFdOrSystemLocale();
        InitTask initTask = new InitTask(carrier, locale);
        getTaskManager().performTaskInBackground(initTask);
    }

    //////////////////////////////////////////////////////////////////////
    //  LifeCycle
    //////////////////////////////////////////////////////////////////////

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_init;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setSplashVariant(view);
        DataManager.getInstance().initStatus = "view_created";
        // Only a first creation sets the start time; a restored state keeps the previous value of
        // the field.
        if (savedInstanceState == null) {
            startTimeMs = System.currentTimeMillis();
        }

        //Proceed only when no country selection fragment is present
        if (requireFragmentManager().findFragmentByTag(SelectCountryFragment.class.getName()) == null) {
            InitFragmentBo fragmentBo = getDataFragment().getInitFragmentBo();
            // When the data fragment already holds a general status response, it is reused. A
            // saved locale goes straight to handleLocaleData; otherwise the full locale resolution
            // runs again.
            if (!fragmentBo.isGeneralStatusLoaded()) {
                startInitTask();
            } else {
                //General status already loaded, reuse the saved locale if any
                String currentLocale = SettingsUtils.getFdLocale();
                if (!TextUtils.isEmpty(currentLocale)) {
                    handleLocaleData(fragmentBo.getGeneralStatusResponseData(), currentLocale);
                } else {
                    handleGeneralStatus(fragmentBo.getGeneralStatusResponseData());
                }
            }
        }

        // Observers are attached whether or not a country selection fragment is present.
        observeViewModels();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment-scoped and activity-scoped providers give the two view models different
        // lifetimes.
        viewModel = new ViewModelProvider(this).get(InitViewModel.class);
        dressingRoomViewModel = new ViewModelProvider(requireActivity()).get(DressingRoomToggleViewModel.class);

        countryCode = requireArguments().getString("arg_country");
        initTrace = FirebasePerformance.getInstance().newTrace("app_init");
    }

    /**
     * Saves the locale and applies locale-related settings and the request locale before starting
     * the translations task, then sets analytics properties. The Facebook, social network, e-mag
     * and TikTok setup follows, each gated by remote config or response data.
     */
    protected void handleLocaleData(@NonNull GeneralStatusResponseData responseData, @NonNull String locale) {
        FdApplication app = FdApplication.getAppInstance();

        HashMap<String, Long> translationVersions = responseData.translationsVersion;

        SettingsUtils.setFdLocale(locale);
        SettingsUtils.updateLocaleRelatedSettings(responseData);

        EmsUtils.setup(app);

        RequestManager.getInstance().setLocale(locale);

        loadTranslations(translationVersions, locale);

        FdAppAnalytics.setDefaultParams();
        FdAppAnalytics.setUserProperty("fd_locale", locale);
        FdAppAnalytics.setUserProperty("fd_user_role", dataManager.getRole());
        XExpUtils.setXExpUserProperties();

        //Fetch remote config without cache when requested
        if (FdApplication.shouldFetchRemoteConfigWithNoCache) {
            requireBaseActivity().startRemoteConfigFetch(PrefsUtils.getLongPreference("PREFS_REMOTE_CONFIG_VERSION"), 0);
        } else {
            requireBaseActivity().startRemoteConfigFetch(PrefsUtils.getLongPreference("PREFS_REMOTE_CONFIG_VERSION"), 120);
        }
        FdApplication.shouldFetchRemoteConfigWithNoCache = false;

        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // The Facebook SDK starts only when its flag is on. Auto event logging and advertiser ID
        // collection are switched on only when the config reports no Facebook tracking consent;
        // app event activation depends only on the logs flag.
        if (remoteConfig.getBoolean("init_facebook_enabled")) {
            FacebookSdk.setAutoInitEnabled(true);
            FacebookSdk.fullyInitialize();

            if (remoteConfig.getBoolean("are_enabled_facebook_logs")) {
                if (!TrackingConsentConfigHelper.INSTANCE.isFbTrackingConsentAvailable()) {
                    FacebookSdk.setAutoLogAppEventsEnabled(true);
                    FacebookSdk.setAdvertiserIDCollectionEnabled(true);
                }
                AppEventsLogger.activateApp(app);
                FdAppAnalytics.enableFacebookCAPI();
            }
        }

        // A per-locale map, when present, takes precedence over the flat list. If the map has no
        // entry for the locale, null is stored.
        if (responseData.socialNetworksMap != null) {
            DataManager.getInstance().setSocialNetworks(responseData.socialNetworksMap.get(locale));
        } else {
            DataManager.getInstance().setSocialNetworks(responseData.socialNetworks);
        }

        HashMap<String, String> emagMap = responseData.emagAppIdsMap;
        // A null or empty map gives a null app id.
        String emagAppId = (emagMap != null && emagMap.size() > 0) ? emagMap.get(locale) : null;
        EmagManager.INSTANCE.updateAppId(emagAppId);

        // TikTok tracking starts only when its remote flag is on; auto-start is disabled so that
        // tracking begins with the explicit startTrack call.
        if (remoteConfig.getBoolean("are_enabled_tiktok_logs")) {
            TikTokBusinessSdk.TTConfig ttConfig = new TikTokBusinessSdk.TTConfig(app);
            ttConfig.setAppId(app.getPackageName());
            ttConfig.setTTAppId(app.getString(R.string.TT_APP_ID));
            ttConfig.setAccessToken("");
            ttConfig.setLogLevel(TikTokBusinessSdk.LogLevel.NONE);
            ttConfig.disableAutoStart();
            TikTokBusinessSdk.initializeSdk(ttConfig);
            TikTokBusinessSdk.startTrack();
        }
    }

    //////////////////////////////////////////////////////////////////////
    //  Internal
    //////////////////////////////////////////////////////////////////////

    @Override
    protected void checkFragmentListenerImplementation() {
        // The host must implement InitFragmentListener; if it does not, this cast throws
        // ClassCastException.
        initListener = (InitFragmentListener) getFragmentListener();
    }

    @Override
    @NonNull
    protected ShopDataFragment getDataFragment() {
        // Narrows the base class result to the shop data fragment that holds the init, catalog and
        // cart business objects.
        return (ShopDataFragment) super.getDataFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered before pending results are posted, so any results held while
        // paused reach this fragment.
        registerTaskListener(this);
        getTaskManager().postPendingResults();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, task completions are not delivered here; they are expected through
        // postPendingResults on the next resume.
        unregisterTaskListener();
    }

    private void setAlwaysFinishCrashKey() {
        // Any non-zero value from the helper counts as enabled.
        boolean enabled = CommonUtils.isAlwaysFinishActivitiesOptionEnabled(requireActivity()) != 0;
        FirebaseCrashlytics.getInstance().setCustomKey("always_finish_activities", enabled);
    }

    @Override
    public void onStart() {
        // The trace is started before the base onStart runs.
        initTrace.start();
        super.onStart();

        String status = DataManager.getInstance().initStatus;
        // With an upgrade prompt outstanding, the version check runs again. With start-up already
        // complete, the host is notified directly, covering a completion post that onStop
        // cancelled. Any other status does nothing here.
        switch (status) {
            case "show_app_upgrade":
            case "show_app_upgrade_forced": {
                checkVersionAndProceed();
                break;
            }
            case "init_completed": {
                initListener.onInitComplete();
                break;
            }
        }
    }

    @Override
    public void onStop() {
        // Cancels the pending completion; onStart picks it up again through the "init_completed"
        // status.
        handler.removeCallbacks(completeRunnable);

        super.onStop();
        initTrace.stop();
    }

    /**
     * A successful load stores the cart with the timestamp from the response header. Completion is
     * scheduled whether or not the load succeeded.
     */
    public void onLoadCartTaskComplete(final FdApiResult<CartListResponseData> result) {
        if (result.getType() == FdApiResult.TYPE_SUCCESS) {
            ShopDataFragment dataFragment = getDataFragment();
            dataFragment.getShoppingCartBo().setCartData(result.getResponse(), result.getHeader().getCartTimestamp());
        }
        scheduleInitComplete();
    }
}
