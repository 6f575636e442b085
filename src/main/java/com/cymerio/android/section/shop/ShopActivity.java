/*
 * Runs the shop's main screen: a bottom navigation bar with one NavRootFragment per tab, plus a
 * full-screen container above the tabs for payment, terms, media and onboarding screens. It also
 * routes deep links, notifications, app shortcuts and dynamic links. On a fresh start, an incoming
 * intent either goes straight to link handling or starts InitFragment. When init completes, terms
 * acceptance, notification onboarding and tracking consent run in that order before
 * continueStartup selects Home and replays the intent. A link becomes ConvertUriResponseData,
 * built locally for known hosts or fetched by ConvertUriTask, and handleConvertData picks a tab
 * and posts a sticky DeepEvent.
 */
package com.cymerio.android.section.shop;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.cymerio.android.BaseBottomSheetDialogFragment;
import com.cymerio.android.BaseFragment;
import com.cymerio.android.DataFragment;
import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.FdApplication;
import com.cymerio.android.NavRootFragment;
import com.cymerio.android.R;
import com.cymerio.android.ThemeManager;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.content.EspressoTestsUtils;
import com.cymerio.android.content.preferences.PrefsUtils;
import com.cymerio.android.controls.navview.FdBottomNavigationView;
import com.cymerio.android.controls.navview.FdBottomNavigationViewConfigHelper;
import com.cymerio.android.controls.navview.FdHideBottomViewOnScrollBehavior;
import com.cymerio.android.controls.navview.FdHideBottomViewOnScrollBehaviorListener;
import com.cymerio.android.databinding.SnackbarProgressBinding;
import com.cymerio.android.ems.ZenvotoConfigHelper;
import com.cymerio.android.events.AuthCanceledEvent;
import com.cymerio.android.events.CartCountChangedEvent;
import com.cymerio.android.events.CustomerReceivedEvent;
import com.cymerio.android.events.DeepEvent;
import com.cymerio.android.events.ExternalUriEvent;
import com.cymerio.android.events.FavCountChangedEvent;
import com.cymerio.android.events.ForceListCampaignsEvent;
import com.cymerio.android.events.PagedChangedInPdpFullEvent;
import com.cymerio.android.events.PaymentCompleteEvent;
import com.cymerio.android.events.ReloadProductDetailsEvent;
import com.cymerio.android.events.RoleChangedEvent;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4;
import com.cymerio.android.firebase.analytics.appsflyer.FdAppsFlyerAnalytics;
import com.cymerio.android.firebase.config.TrackingConfigHelper;
import com.cymerio.android.home.HomeConfigHelper;
import com.cymerio.android.pn.PnUtils;
import com.cymerio.android.repositories.aichat.config.AiChatConfigHelper;
import com.cymerio.android.repositories.checkout.config.CheckoutConfigHelper;
import com.cymerio.android.repositories.consent.config.TrackingConsentConfigHelper;
import com.cymerio.android.repositories.customer.OnboardingConfigHelper;
import com.cymerio.android.repositories.customer.config.MyAccountConfigHelper;
import com.cymerio.android.repositories.dressingroom.config.DressingRoomConfigHelper;
import com.cymerio.android.repositories.fxcurrency.FxCurrencyInfoConfigHelper;
import com.cymerio.android.repositories.home.data.gallery.GalleryWidgetMediaItem;
import com.cymerio.android.repositories.listing.config.ListingConfigHelper;
import com.cymerio.android.repositories.listing.config.PlfConfigHelper;
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterData;
import com.cymerio.android.repositories.pdp.config.PdpConfigHelper;
import com.cymerio.android.repositories.returns.config.ReturnsConfigHelper;
import com.cymerio.android.section.account.ForgotPasswordFragment;
import com.cymerio.android.section.account.InformationFragment;
import com.cymerio.android.section.account.OrderQrFragment;
import com.cymerio.android.section.account.SelectCountryFragment;
import com.cymerio.android.section.account.social.SocialAssociateFragment;
import com.cymerio.android.section.account.tasks.AppDecorationTask;
import com.cymerio.android.section.account.tasks.ConvertUriTask;
import com.cymerio.android.section.account.tasks.RegisterPushTokenTask;
import com.cymerio.android.section.order.PaymentFragment;
import com.cymerio.android.section.shop.bo.InitFragmentBo;
import com.cymerio.android.section.shop.models.AppDecorationConfig;
import com.cymerio.android.section.shop.tasks.LogoutTask;
import com.cymerio.android.ui.cart.config.CartConfigHelper;
import com.cymerio.android.ui.consent.main.ConsentMainFragment;
import com.cymerio.android.ui.consent.notification.NotificationMainFragment;
import com.cymerio.android.ui.consent.permissions.ConsentPermissionsFragment;
import com.cymerio.android.ui.consent.silent.SilentConsentViewModel;
import com.cymerio.android.ui.customer.authentication.AuthenticationAnalytics;
import com.cymerio.android.ui.customer.authentication.AuthenticationContainerFragment;
import com.cymerio.android.ui.customer.authentication.config.AuthenticationConfigHelper;
import com.cymerio.android.ui.customer.authentication.reassociation.emag.ReAssociationWithEmagPromptDialogFragment;
import com.cymerio.android.ui.customer.authentication.reassociation.emag.ReAssociationWithEmagPromptUtils;
import com.cymerio.android.ui.customer.authentication.reassociation.emag.config.ReAssociationWithEmagConfigHelper;
import com.cymerio.android.ui.customer.deleteaccount.DeleteAccountFragment;
import com.cymerio.android.ui.dressingroom.DressingRoomInfoFragment;
import com.cymerio.android.ui.dressingroom.DressingRoomToggleViewModel;
import com.cymerio.android.ui.gallery.MediaGalleryFragment;
import com.cymerio.android.ui.genius.GeniusAppFragment;
import com.cymerio.android.ui.genius.config.GeniusOnboardingConfigHelper;
import com.cymerio.android.ui.gpsr.GpsrConfigHelper;
import com.cymerio.android.ui.home.appupdate.AppUpdateViewModel;
import com.cymerio.android.ui.home.appupdate.FdAppUpdateManager;
import com.cymerio.android.ui.listing.profile.config.ProfileFilterConfigHelper;
import com.cymerio.android.ui.widgets.config.AppWidgetsConfigHelper;
import com.cymerio.android.utils.CommonUtils;
import com.cymerio.android.utils.IntentUtils;
import com.cymerio.android.utils.SettingsUtils;
import com.cymerio.android.utils.password.PasswordStrengthConfigHelper;
import com.cymerio.apicalls.FdApiError;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CardAddResponseData;
import com.cymerio.apicalls.models.ConvertUriResponseData;
import com.cymerio.apicalls.models.Hls;
import com.cymerio.apicalls.models.Mp4;
import com.cymerio.apicalls.volley.RequestManager;
import com.cymerio.core.tasks.TaskResult;
import com.cymerio.core.utils.Logger;
import com.cymerio.snowfall.SnowfallView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.wrappers.InstantApps;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the listener interface of each hosted fragment, so those screens call back here
 * instead of navigating on their own. The dialog cancel and dismiss listeners serve the Play
 * services error dialog created in checkPlayServices.
 */
@AndroidEntryPoint
public class ShopActivity extends ShopBaseActivity implements
		NavRootFragment.NavRootFragmentListener,
        InitFragment.InitFragmentListener,
        SelectCountryFragment.SelectCountryFragmentListener,
        InformationFragment.InformationFragmentListener,
        ForgotPasswordFragment.ForgotPasswordFragmentListener,
        DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener,
        SocialAssociateFragment.AssociateFragmentListener,
		PaymentFragment.PaymentFragmentListener,
		ProductDetailsFullScreenFragment.ProductDetailsFullScreenFragmentListener,
		FdHideBottomViewOnScrollBehaviorListener,
		GeniusAppFragment.GeniusAppFragmentListener,
		DefaultWebFragment.DefaultWebFragmentListener,
		FragmentResultListener,
		ConsentMainFragment.ConsentMainFragmentListener,
		NotificationMainFragment.NotificationMainFragmentListener,
		ConsentPermissionsFragment.ConsentPermissionsFragmentListener {


    /**
     * Parameter values sent with the installation ID error event: the first when the fetch task
     * fails, the second when it succeeds but returns an empty ID.
     */
    public static final String FIREBASE_INSTALLATION_ID_FAILED_EVENT_PARAM = "firebaseInstallationIdFetchFailed";
    public static final String FIREBASE_INSTALLATION_ID_MISSING_EVENT_PARAM = "firebaseInstallationIdIsEmpty";
	public static final String INTENT_ARG_IS_WEBVIEW_REDIRECT = "argIsWebviewRedirect";
	public static final int MIN_FILTERABLE_ITEMS_COUNT = 15;
	public static final String KEY_LINK_DATA = "KEY_LINK_DATA";
	public static final String KEY_DEEPLINK_URL = "KEY_DEEPLINK_URL";
    /**
     * Custom scheme for links that can be mapped without a network call. handleDeepLink maps the
     * known hosts under it locally and rewrites any other host to https before the remote path;
     * the app shortcuts build their URIs with it too.
     */
    public static final String LINK_SCHEME_CYMERIO = "com.cymerio";
	/**
	 * A link on this host makes handleDeepLink return at once, with no conversion and no browser.
	 */
	public static final String LINK_DEFAULT_INSTANT_HOST = "www.shop.example";
	public static final String LINK_HOST_INBOX = "inbox";
	public static final String EXTRA_SHORTCUT_SOURCE = "extra_shortcut_source";

	/**
	 * One key serves both the saved instance bundle and the login-needed popup bundle, so
	 * pendingConvertData travels under the same key in both places.
	 */
	private static final String KEY_PENDING_CONVERT_BUNDLE = "pending_convert_dara";

	/**
	 * Content types compared with ConvertUriResponseData.contentType in handleConvertData to
	 * choose a target tab or screen; a type not listed there falls to the default case and is
	 * ignored.
	 */
	public static final String CONTENT_TYPE_HOME = "home";
	public static final String CONTENT_TYPE_INBOX = "inbox";
	public static final String CONTENT_TYPE_CATALOG = "catalog";
    public static final String CONTENT_TYPE_GIFT_CARDS = "gift-cards";

	/**
	 * Hosts recognised under LINK_SCHEME_CYMERIO. They are CharSequence so they go straight into
	 * TextUtils.equals, and toString is called wherever a String is needed. The catalog host
	 * reuses the catalog content type, so local mapping yields a type that selects the catalog
	 * tab.
	 */
	public static final CharSequence LINK_HOST_HOME = "home";
	public static final CharSequence LINK_HOST_CATALOG = CONTENT_TYPE_CATALOG;
	public static final CharSequence LINK_HOST_WISHLIST = "wishlist";
	/**
	 * Cart host, also used as the cart shortcut ID and as the content type of locally built cart
	 * data; its text equals CONTENT_TYPE_CART, so that data selects the cart tab.
	 */
	private static final CharSequence linkHostCart = "cart";
	public static final String CONTENT_WIDGET_LISTING = "widget_listing";
    public static final String CONTENT_TYPE_SEARCH_LISTING = "search-listing";
	public static final String CONTENT_TYPE_SPL = "selection-product-listing";
	public static final String CONTENT_TYPE_VRS = "visual-product-listing";
	/**
	 * Hosts that double as content types: handleDeepLink keeps such a host as the content type,
	 * and handleConvertData then stays on the current tab.
	 */
	public static final String CONTENT_AUTH_EMAG_RO = "auth.calmero.ro";
	public static final String CONTENT_AUTH_EMAG_BG = "auth.emag.bg";
	public static final String CONTENT_AUTH_EMAG_HU = "auth.emag.hu";
	public static final String CONTENT_TYPE_VENDOR_LISTING = "vendor-products";
	public static final String CONTENT_TYPE_GPL = "global-product-listing";
	public static final String CONTENT_TYPE_VENDOR_PAGE = "vendor-page";
	public static final String CONTENT_TYPE_REDIRECT_TO_EMAG = "redirect-to-emag";
	public static final String CONTENT_TYPE_PRODUCT_DETAILS = "product-detail";
	public static final String CONTENT_TYPE_CUSTOMER_ORDER_DETAILS = "customer-order-detail";
	public static final String CONTENT_TYPE_CUSTOMER_DRESSINGROOM_LANDING_PAGE = "customer-bnpl-lp";
	public static final String CONTENT_TYPE_CUSTOMER_DRESSINGROOM_ORDERS = "customer-bnpl-orders";

	public static final String CONTENT_TYPE_CART = "cart";
	public static final String CONTENT_TYPE_CUSTOMER_PROFILE = "customer-settings";
	public static final String CONTENT_TYPE_CUSTOMER_ORDERS = "customer-orders";
	public static final String CONTENT_TYPE_WISHLIST = "wishlist";
	public static final String CONTENT_TYPE_RETRY_PAYMENT = "retry-payment";
	public static final String CONTENT_TYPE_CUSTOMER_RETURNS = "customer-return-listing";
	public static final String CONTENT_TYPE_PRODUCT_RECALL = "product-recall-notices";
	public static final String CONTENT_TYPE_CUSTOMER_ADDRESSES = "customer-address-listing";
	public static final String CONTENT_TYPE_CUSTOMER_CARDS = "customer-saved-cards";
	public static final String CONTENT_TYPE_CUSTOMER_VOUCHER = "customer-vouchers";
	public static final String CONTENT_TYPE_CANDIDATE_SAVE_CARD = "candidate-save-card";


	public static final String CONTENT_TYPE_TERMS = "terms";
	public static final String CONTENT_TYPE_PRIVACY = "privacy";
	public static final String CONTENT_TYPE_CONTACT_US = "contact-us";
    public static final String CONTENT_TYPE_PARAM_COUPON = "coupon";
    public static final String CONTENT_TYPE_ABOUT = "about-us";
    public static final String CONTENT_TYPE_SEND_US_A_MESSAGE = "send-us-a-message";
    public static final String CONTENT_TYPE_AUTHENTICATION = "authentication";
	public static final String CONTENT_TYPE_SHOP_IN_SHOP = "shop-in-shop";
    public static final String CONTENT_TYPE_TAXONOMIES = "taxonomies";
	public static final String CONTENT_TYPE_SHOPPING_PROFILES = "shopping-profiles";
	public static final String CONTENT_TYPE_GENIUS_ONBOARDING = "genius-onboarding";
    public static final String CONTENT_TYPE_SETTINGS = "preferences";
	public static final String CONTENT_TYPE_SHOPPING_ASSISTANT = "shopping-assistant";

	private CoordinatorLayout rootCoordinatorLayout;
	private FrameLayout navRootContainer;
	private FdBottomNavigationView bottomNavView;
	/**
	 * Built once in the constructor and attached to the bar in onCreate.
	 */
	private NavigationBarView.OnItemSelectedListener navItemListener;

	// navigation (tab) stuff
	private SparseArray navStateContainer;
	/**
	 * Tab ids visited, newest first. switchNavTab removes an id before inserting it at the front,
	 * so each id appears at most once, and onBackPressed walks this list to step back through
	 * tabs.
	 */
	private ArrayList<Integer> navTabHistory = new ArrayList<>();
	/**
	 * Tab under whose id saveNavState stores the showing root's state; it becomes the new tab
	 * right after the old tab's state is saved.
	 */
	private int currentNavTabId;
	/**
	 * Root layout bottom captured when sliding is enabled; the content container's bottom margin
	 * is derived as this value minus the bar's position or translation.
	 */
	private int bottomNavOffset;
	/**
	 * Result of the latest Play services check; onStart skips badge setup while it is false.
	 */
	private boolean playServicesOk;
	private Dialog playServicesDialog;
	/**
	 * Server terms version, read in hasTermsUpdate and written as the accepted version when the
	 * user presses accept. It is kept in the saved instance bundle, because acceptance can come
	 * after the activity is recreated.
	 */
	private long termsVersion;
	private FrameLayout snowContainer;
	private SnowfallView snowfallView;
	/**
	 * URL of the last link sent for remote conversion; it is attached to the DeepEvent that
	 * handleConvertData posts.
	 */
	private String pendingUrl;
	/**
	 * Conversion held back until login. The login-needed popup sets it, onLoginSucceeded replays
	 * and clears it, and a login flow not started by a link clears it.
	 */
	private ConvertUriResponseData pendingConvertData;

	// ViewModels
	private ShopViewModel shopViewModel;
	private InitViewModel initViewModel;
	private DressingRoomToggleViewModel dressingRoomViewModel;

	// App update
	private AppUpdateManager appUpdateManager;
	private FdAppUpdateManager fdAppUpdateManager;
	private AppUpdateViewModel appUpdateViewModel;
	private Snackbar progressSnackbar;
	private Snackbar updateSnackbar;
	private SnackbarProgressBinding progressBinding;
	private SilentConsentViewModel silentConsentViewModel;

	/**
	 * The item listener is created here, before any view exists, and is handed to the bar in
	 * onCreate.
	 */
	public ShopActivity() {
		navItemListener = item -> onNavItemSelected(item);
	}

	/**
	 * Defers the tab switch to the next UI loop pass through the decor view, so the bar finishes
	 * its own selection first. Returning true lets the bar show the item as selected.
	 */
	private boolean onNavItemSelected(MenuItem item) {
		// switch tabs on the next UI loop pass
		getWindow().getDecorView().post(() -> switchNavTab(item.getItemId()));
		return true;
	}

	/**
	 * A programmatic selection fires navItemListener, so the switch runs through onNavItemSelected
	 * just as a tap would.
	 */
	private void selectNavItem(int itemID) {
		bottomNavView.setSelectedItemId(itemID);
	}

	/**
	 * Reads the link that buildBundleFromUri stored under "uri". A null bundle, or one without
	 * that key, yields null, which the popup handlers treat as nothing to open.
	 */
	private static Uri getUriFromBundle(Bundle bundle) {
		Uri uri = null;
		if (bundle != null && bundle.containsKey("uri")) {
			uri = (Uri) bundle.getParcelable("uri");
		}
		return uri;
	}

	/**
	 * Pushes the terms page into the full-screen container on the back stack, then dismisses the
	 * authentication sheet if one is open under its tag.
	 */
	private void showTermsOfUse() {
		loadFragment(
				R.id.shopFragmentContainerFull,
				InformationFragment.newInstance(true,
						getResources().getString(R.string.terms_of_use_title),
						getResources().getString(R.string.terms_of_use_extended),
						"TermsOfUse",
						null,
						true),
				true
		);

		dismissAuthSheet();
	}

	/**
	 * Same flow as showTermsOfUse, with the privacy policy texts and tag.
	 */
	private void showPrivacyPolicy() {
		loadFragment(
				R.id.shopFragmentContainerFull,
				InformationFragment.newInstance(true,
						getResources().getString(R.string.privacy_policy_title),
						getResources().getString(R.string.privacy_policy_extended),
						"PrivacyPolicy",
						null,
						true),
				true
		);

		dismissAuthSheet();
	}

	/**
	 * Reads the stored client ID before the asynchronous fetch so the callback can tell whether it
	 * changed. The listener is bound to this activity, so the Tasks API drops it when the activity
	 * stops.
	 */
	private void fetchInstallationId() {
		String oldCid = DataManager.getInstance().getClientId();
		FirebaseInstallations.getInstance().getId()
				.addOnCompleteListener(this, task -> handleInstallationIdResult(oldCid, task));
	}

	/**
	 * Returns Unit because it is handed to FdAppUpdateManager as a Kotlin function. Clearing both
	 * fields makes the next progress update build a fresh snackbar and progress view.
	 */
	@NonNull
	private Unit dismissProgressSnackbar() {
		if (progressSnackbar != null) {
			progressSnackbar.dismiss();
		}

		progressSnackbar = null;
		progressBinding = null;

		return Unit.INSTANCE;
	}

	/**
	 * Runs only when the remote flag is on, and a second flag decides whether the token is
	 * force-refreshed. With the flag off, any token stored earlier is deleted.
	 */
	private void fetchInstallationToken() {
		// get the auth token for this FID
		if (FirebaseRemoteConfig.getInstance().getBoolean("fetch_firebase_installation_token_enabled")) {
			boolean forceRefresh = FirebaseRemoteConfig.getInstance().getBoolean("fetch_firebase_installation_token_forced_enabled");
			FirebaseInstallations.getInstance().getToken(forceRefresh)
					.addOnCompleteListener(task -> storeInstallationToken(task));
		} else {
			PrefsUtils.removePreference("prefs_firebase_installation_token");
		}
	}

	/**
	 * Called back by FdAppUpdateManager. The snackbar is indefinite, so it stays until its restart
	 * action calls completeAppUpdate.
	 */
	@NonNull
	private Unit showUpdateSnackbar() {
		updateSnackbar = Snackbar.make(rootCoordinatorLayout,
				getString(R.string.app_update_message), Snackbar.LENGTH_INDEFINITE);

		updateSnackbar.setBackgroundTint(getColor(R.color.snackbar_update_bg));
		updateSnackbar.setActionTextColor(getColor(R.color.textOnAccent));
		updateSnackbar.setTextColor(getColor(R.color.textOnAccent));
		updateSnackbar.setAction(getString(R.string.app_update_restart_button), (view) -> completeAppUpdate(view));
		updateSnackbar.show();

		return Unit.INSTANCE;
	}

	/**
	 * Stops listening for install state first, so no more progress reaches the snackbars; then, if
	 * a Play update manager exists, it asks that manager to install.
	 */
	private void completeAppUpdate(@NonNull View view) {
		unregisterInstallListener();

		if (this.appUpdateManager != null) {
			appUpdateManager.completeUpdate();
		}
	}

	/**
	 * Builds the snackbar and progress view lazily on first use. While the snackbar is not yet
	 * shown, the progress view is inserted at index 0 of the snackbar layout and the snackbar is
	 * shown; while it is shown, only the progress value changes.
	 */
	@NonNull
	private Unit updateProgressSnackbar(int progress) {
		if (this.progressSnackbar == null) {
			this.progressSnackbar = Snackbar.make(rootCoordinatorLayout, "", Snackbar.LENGTH_INDEFINITE);
		}
		if (this.progressBinding == null) {
			this.progressBinding = SnackbarProgressBinding.inflate(getLayoutInflater(), null, false);
		}

		if (this.progressSnackbar != null) {
			if (this.progressSnackbar.isShown()) {
				this.progressBinding.progress.setProgress(progress);
			} else {
				this.progressBinding.progress.setProgress(progress);

				View snackbarView = this.progressSnackbar.getView();
				if (snackbarView instanceof Snackbar.SnackbarLayout) {
					((Snackbar.SnackbarLayout) snackbarView).addView(this.progressBinding.getRoot(), 0);
				}

				this.progressSnackbar.show();
			}
		}

		return Unit.INSTANCE;
	}

	private void unregisterInstallListener() {
		if (this.fdAppUpdateManager != null) {
			this.fdAppUpdateManager.unregisterInstallStateListener();
		}
	}

	/**
	 * Does nothing without a Play update manager. The display time is recorded before the flow
	 * starts, and request code 1 is what onActivityResult later hands back to FdAppUpdateManager.
	 * A failure to launch the flow is logged, not rethrown.
	 */
	@NonNull
	private Unit startImmediateUpdate(@NonNull AppUpdateInfo appUpdateInfo) {
		if (this.appUpdateManager == null) {
			return Unit.INSTANCE;
		}

		try {
			this.fdAppUpdateManager.setLastAppUpdateDisplayedTime();
			appUpdateManager.startUpdateFlowForResult(appUpdateInfo, this, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(), 1);
		} catch (IntentSender.SendIntentException e) {
			ErrorLogManager.logAppError("InAppUpdate", "START_UPDATE", "IMMEDIATE: " + e.getMessage());
		}

		return Unit.INSTANCE;
	}

	/**
	 * Same as the immediate flow but with default flexible options and request code 2.
	 */
	@NonNull
	private Unit startFlexibleUpdate(@NonNull AppUpdateInfo appUpdateInfo) {
		if (this.appUpdateManager == null) {
			return Unit.INSTANCE;
		}

		try {
			this.fdAppUpdateManager.setLastAppUpdateDisplayedTime();
			appUpdateManager.startUpdateFlowForResult(appUpdateInfo, this, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), 2);
		} catch (IntentSender.SendIntentException e) {
			ErrorLogManager.logAppError("InAppUpdate", "START_UPDATE", "FLEXIBLE: " +  e.getMessage());
		}

		return Unit.INSTANCE;
	}

	/**
	 * Runs only when the remote flag allows. Each call builds a new Play update manager and wraps
	 * it in FdAppUpdateManager, wiring its callbacks to the flow starters and snackbar methods
	 * above, and then starts a check.
	 */
	private void checkForInAppUpdate() {
		if (!FirebaseRemoteConfig.getInstance().getBoolean("in_app_updates_enabled")) {
			return;
		}

		appUpdateManager = AppUpdateManagerFactory.create(this);
		fdAppUpdateManager = new FdAppUpdateManager(
				appUpdateManager,
				info -> startImmediateUpdate(info),
				info -> startFlexibleUpdate(info),
				progress -> updateProgressSnackbar((int) progress),
				() -> dismissProgressSnackbar(),
				() -> showUpdateSnackbar());
		fdAppUpdateManager.checkForUpdate();
	}

	/**
	 * The screen counts as full screen whenever the bar is not VISIBLE, which is the state
	 * setBottomNavVisibility leaves when it hides the bar without animation.
	 */
	@Override
	public boolean isFullScreen() {
		return bottomNavView.getVisibility() != View.VISIBLE;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The fragment result listeners are registered before the Play services check. If that
		// check fails, the method stops before setContentView, so views, view models and tab state
		// stay unset.
		super.onCreate(savedInstanceState);

		getSupportFragmentManager().setFragmentResultListener("authenticateUser", this, this);
		getSupportFragmentManager().setFragmentResultListener("reassociateWithEmagUserRequestKey", this, this);

		// Remote config helpers are refreshed first, so the flag reads later in this method and
		// during startup see current values.
		invalidateRemoteConfigs();
		playServicesOk = checkPlayServices(false);
		if (!playServicesOk) {
			return;
		}

		setContentView(R.layout.shop_activity);

		// Set viewmodels
		shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);
		initViewModel = new ViewModelProvider(this).get(InitViewModel.class);
		appUpdateViewModel = new ViewModelProvider(this).get(AppUpdateViewModel.class);
		dressingRoomViewModel = new ViewModelProvider(this).get(DressingRoomToggleViewModel.class);
		silentConsentViewModel = new ViewModelProvider(this).get(SilentConsentViewModel.class);

		// Init stuff
		rootCoordinatorLayout = findViewById(R.id.shopMainCoordinator);
		navRootContainer = findViewById(R.id.fragmentContainer);
		bottomNavView = findViewById(R.id.nav);
		bottomNavView.setOnItemSelectedListener(navItemListener);
		// Tab labels stay hidden unless the remote flag turns them on.
		if (!FirebaseRemoteConfig.getInstance().getBoolean("app_navbar_text_enabled")) {
			bottomNavView.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_UNLABELED);
		}

		// First time: start init fragment. Otherwise retrieve state
		if (savedInstanceState == null) {
			// On a fresh start the intent is handled first, which may add InitFragment. Tab state
			// then starts empty, with Home as the current tab.
			handleIncomingIntent(this.getIntent());
			navStateContainer = new SparseArray();
			currentNavTabId = R.id.bottomNavHome;
		} else {
			// After recreation, the pending conversion, terms version, saved tab states, current
			// tab and tab history are restored instead of processing the intent again, and the tab
			// titles are translated again.
			pendingConvertData = (ConvertUriResponseData) savedInstanceState.getSerializable(KEY_PENDING_CONVERT_BUNDLE);
			termsVersion = savedInstanceState.getLong("KEY_TERMS_VERSION");
			navStateContainer = savedInstanceState.getSparseParcelableArray("saved_state_container_key");
			currentNavTabId = savedInstanceState.getInt("saved_state_current_tab_key");
			navTabHistory = savedInstanceState.getIntegerArrayList("nav_root_history");
			translateNavTitles();
		}

		snowContainer = findViewById(R.id.shopFragmentOverAll);

		// Records as a user property whether the app runs as an instant app or an installed one.
		FdAppAnalytics.setUserProperty("app_type", InstantApps.isInstantApp(this) ? "instant" : "installed");

		// The account icon reflects the login state; RoleChangedEvent updates it later.
		bottomNavView.changeAccountMenuIcon(dataManager.isAuthenticated());
	}

	@Override
	protected DataFragment onCreateDataFragment() {
		return new ShopDataFragment();
	}

	@Override
	public ShopDataFragment getDataFragment() {
		return (ShopDataFragment) super.getDataFragment();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Checks again on every resume and shows the resolution UI if needed. While the error
		// dialog is already showing, the check returns false.
		playServicesOk = checkPlayServices(true);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putLong("KEY_TERMS_VERSION", termsVersion);
		super.onSaveInstanceState(outState);

		// Saves the tab state container, current tab, tab history and pending conversion so that
		// onCreate can restore them after recreation.
		outState.putSparseParcelableArray("saved_state_container_key", navStateContainer);
		outState.putInt("saved_state_current_tab_key", currentNavTabId);
		outState.putIntegerArrayList("nav_root_history", navTabHistory);
		outState.putSerializable(KEY_PENDING_CONVERT_BUNDLE, pendingConvertData);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Without Play services onCreate stopped early, so badge setup is skipped.
		if (!playServicesOk) {
			return;
		}

		// Badges start from the counts cached in DataManager; later changes arrive through the
		// count events below.
		setCartBadge(DataManager.getInstance().getCartCount());
		setFavBadge(DataManager.getInstance().getFavCount());
		setGeniusBadge(DataManager.getInstance().isGenius() && GeniusOnboardingConfigHelper.INSTANCE.isGeniusEnabled());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent is processed only when Play services are available. It replaces the
		// activity's intent, so later getIntent calls, such as the one in continueStartup, see it.
		playServicesOk = checkPlayServices(true);
		if (!playServicesOk) {
			return;
		}

		setIntent(intent);
		handleIncomingIntent(intent);
	}

	@Override
	protected void onRemoteConfigsFetched() {
		invalidateRemoteConfigs();
	}

	@Override
	protected void onSessionClosed() {
		// If the account tab is showing, it is selected again, which runs switchNavTab on it.
		// Otherwise its saved state is dropped, so the tab is rebuilt fresh next time. A remote
		// flag can also restart the app through the launch intent.
		if (bottomNavView.getSelectedItemId() == R.id.bottomNavAccount) {
			selectAccountTab();
		} else {
			navStateContainer.remove(R.id.bottomNavAccount);
		}

		if (FirebaseRemoteConfig.getInstance().getBoolean("restart_app_on_session_closed_enabled")) {
			FdApplication.getAppInstance().startLaunchIntent(null);
		}
	}

	@Override
	public void onBackPressed() {
		// Back is offered in order: to the full-screen fragment, then to the visible tab root's
		// current screen and its child back stack, then to the tab history, and finally to the
		// default behaviour.
		BaseFragment fragment = (BaseFragment) findFragmentById(R.id.shopFragmentContainerFull);
		if (fragment != null) {
			if (fragment.onBackPressed()) {
				// backPress handled internally by fragment
				return;
			}

			// let super pop fragment .. etc.
			super.onBackPressed();
			return;
		}

		Fragment navRootFragment = findFragmentById(R.id.fragmentContainer);
		if (navRootFragment != null) {
			List<Fragment> fragments = getSupportFragmentManager().getFragments();
			// For each visible top-level fragment, the nav host's current screen may consume back;
			// if it does not, one child entry is popped. Either way the bar slides back up.
			for (Fragment fragment1 : fragments) {
				if (fragment1 != null && fragment1.isVisible()) {
					FragmentManager childFragmentManager = fragment1.getChildFragmentManager();

					BaseFragment baseFragment = (BaseFragment) childFragmentManager.findFragmentById(R.id.navHostFragment);
					if (baseFragment != null && baseFragment.onBackPressed()) {
						slideBottomNavigationViewUp();
						// backPress handled internally by fragment
						return;
					}

					if (childFragmentManager.getBackStackEntryCount() > 0) {
						fragment1.getChildFragmentManager().popBackStack();
						slideBottomNavigationViewUp();
						return;
					}
				}
			}
		}

		// -- if there are no fragments on the stack, then switch tab on backPress (if any current) --
		// in order to be able to close the activity from the home tab, the activity's backStack MUST be empty
		if (getSupportFragmentManager().getBackStackEntryCount() == 0 && navTabHistory.size() > 0) {
			// if home was the only tab left in history -> call super.onBackPressed()
			int topTabBeforeBackPress = navTabHistory.remove(0);
			// Trace with history [Cart, Home] and an empty activity back stack: Cart is removed
			// and Home is selected, and switchNavTab puts Home at the front again. On the next
			// back, Home is removed, the list is empty, this test fails, and super closes the
			// activity.
			if (topTabBeforeBackPress != R.id.bottomNavHome || navTabHistory.size() > 0) {
				if (navTabHistory.size() > 0) {
					bottomNavView.setSelectedItemId(navTabHistory.get(0));
				} else {
					bottomNavView.setSelectedItemId(R.id.bottomNavHome);
				}
				return;
			}
		}

		super.onBackPressed();
	}

	@Override
	public void onTaskComplete(com.cymerio.core.tasks.Task task, TaskResult taskResult) {
		// Dispatches finished tasks by type: a conversion result goes to handleConvertResult,
		// logout to local cleanup, and the decoration config to the snow overlay.
		super.onTaskComplete(task, taskResult);

		if (task instanceof ConvertUriTask) {
			handleConvertResult((ConvertUriTask) task, (FdApiResult) taskResult.getContent());
		} else if (task instanceof LogoutTask) {
			handleLogout();
		} else if (task instanceof AppDecorationTask) {
			applyAppDecoration((AppDecorationConfig) taskResult.getContent());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results of the update flows go to FdAppUpdateManager, which can ask for a retry through
		// retryAppUpdate.
		if (this.fdAppUpdateManager != null) {
			this.fdAppUpdateManager.onActivityResult(requestCode, resultCode, () -> retryAppUpdate());
		}
	}

	/**
	 * The retry goes through the view model; its retry LiveData then reaches checkForInAppUpdate
	 * through observeViewModels.
	 */
	private Unit retryAppUpdate() {
		appUpdateViewModel.retryUpdate();
		return Unit.INSTANCE;
	}

	/**
	 * Posts links that can be opened in app as {@link ExternalUriEvent}, lets the base handling open the rest
	 * @param uri <code>uri</code> the external uri
	 */
	@Override
	public void openExternalContent(@NonNull Uri uri) {
		if (IntentUtils.isOpenExternalLinkInAppSupported(uri)) {
			// Posted sticky, so a subscriber that registers later still receives the link.
			EventBus.getDefault().postSticky(new ExternalUriEvent(uri));
		} else {
			super.openExternalContent(uri);
		}
	}

	/**
	 * Called by {@link InitFragment} when the init flow is done
	 */
	@Override
	public void onInitComplete() {
		// Pops InitFragment, then starts the first startup step that is still due: terms
		// acceptance, notification onboarding, or tracking consent. Each of those screens calls
		// back to continue the chain, and only when none is due does startup continue here. The
		// nav titles are translated again in every case.
		getSupportFragmentManager().popBackStack();
		if (hasTermsUpdate()) {
			showTermsOfUseAgreement();
		} else {
			if (shouldShowOnboarding()) {
				showNotificationMain();
			} else {
				if (shouldShowTrackingConsent()) {
					showConsentMain();
				} else {
					setupAppsFlyer();
					continueStartup();
				}
			}
		}
		translateNavTitles();
	}

	@Override
	public void onInitToSelectCountry() {
		// The country picker goes on the back stack under its class name; onCountryChanged pops it
		// again.
		loadFragment(
				R.id.shopFragmentContainerFull,
				SelectCountryFragment.newInstance(true),
				true,
				SelectCountryFragment.class.getName()
		);
	}

	/**
	 * IMPLEMENTS and proxies {@link NavRootFragment.NavRootFragmentListener}
	 * Implemented to handle checkout flows
	 */
	@Override
	public void onRootToPayment(@NonNull String checkoutUrl) {
		// The payment screen covers the tabs from the full-screen container and sits on the back
		// stack, so onPaymentCanceled and onPaymentCardAdded can pop it.
		loadFragment(
				R.id.shopFragmentContainerFull,
				PaymentFragment.newInstance(3, checkoutUrl),
				true
		);
	}

	/**
	 * IMPLEMENTS and proxies {@link NavRootFragment.NavRootFragmentListener}
	 * Implemented to handle checkout flows
	 */
	@Override
	public void onRootToCardAdd(@NonNull CardAddResponseData cardAddData) {
		// The card data is stored on the order object of the data fragment before the payment
		// screen is created.
		getDataFragment().getOrderBo().setCardAddData(cardAddData);
		loadFragment(
				R.id.shopFragmentContainerFull,
				PaymentFragment.newInstance(2),
				true
		);
	}

	@Override
	public void onRootToHome() {
		goToHome();
	}

    @Override
	public void onRootToEmagAuth() {
		showEmagAuth();
	}

	@Override
	public void onRootToGeniusOnboarding() {
		showGeniusOnboarding();
	}

	@Override
	public void onRootToAuth() {
		showAuthFlow(false);
	}

	/**
	 * Called from within {@link NavRootFragment}
	 */
	@Override
	public void onRootToQrFull() {
		loadFragment(
				R.id.shopFragmentContainerFull,
				OrderQrFragment.newInstance(),
				true
		);
	}

	/**
	 * Called from within {@link NavRootFragment}
	 */
	@Override
	public void onRootToPdpGalleryVideoFull(String videoUrl) {
		// The remote config string selects the player. The two external options look up the
		// product details object keyed by the given string and open its mp4 or HLS URL in another
		// app, doing nothing when that URL is missing. The two exo options differ only in the HLS
		// flag, and "media_player" or any unknown value uses the plain video fragment.
		String videoPlayer = FirebaseRemoteConfig.getInstance().getString("product_video_player");
		switch (videoPlayer) {
			case "external_player":
				Mp4 mp4 = getDataFragment().getProductDetailsBo(videoUrl).getMp4();
				if (mp4 != null && mp4.url != null) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(mp4.url));
					startActivity(intent);
				}
				break;

			case "external_player_hls":
				Hls hls = getDataFragment().getProductDetailsBo(videoUrl).getHls();
				if (hls != null && hls.url != null) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(hls.url));
					startActivity(intent);
				}
				break;

			case "exo_player":
				loadFragment(R.id.shopFragmentContainerFull, ProductDetailsFullScreenVideoExoFragment.newInstance(videoUrl, false), true);
				break;

			case "exo_player_hls":
				loadFragment(R.id.shopFragmentContainerFull, ProductDetailsFullScreenVideoExoFragment.newInstance(videoUrl, true), true);
				break;

			case "media_player":
			default:
				loadFragment(R.id.shopFragmentContainerFull, ProductDetailsFullScreenVideoFragment.newInstance(videoUrl), true);
				break;
		}
	}

	@Override
	public void onRootToDeleteAccount() {
		loadFragment(
				R.id.shopFragmentContainerFull,
				DeleteAccountFragment.Companion.newInstance(),
				true
				);
	}

	/**
	 * Called from within {@link NavRootFragment}
	 */
	@Override
	public void onRootToPdpGalleryImageFull(int position, String url) {
		loadFragment(R.id.shopFragmentContainerFull, ProductDetailsFullScreenFragment.newInstance(position, url), true);
	}

	@Override
	public void onRootToMediaGallery(@NonNull List<GalleryWidgetMediaItem> mediaItems) {
		loadFragment(
				R.id.shopFragmentContainerFull,
				MediaGalleryFragment.Companion.newInstance(mediaItems),
				true
		);
	}

	@Override
	public void onRootToDressingRoomCandidateCardAdd(@NonNull CardAddResponseData cardAddData) {
		// Same card hand-off as onRootToCardAdd, but the payment screen is opened with mode 4.
		getDataFragment().getOrderBo().setCardAddData(cardAddData);
		loadFragment(
				R.id.shopFragmentContainerFull,
				PaymentFragment.newInstance(4),
				true
		);
	}

	@Override
	public void onRootToLogout() {
		// Logout runs as a task; once onTaskComplete reports it done, handleLogout does the local
		// cleanup.
		getTaskManager().performTask(new LogoutTask());
	}

	@Override
	public void onGeniusAppToAuth() {
		// Records the login click with the generic entry point before the login sheet opens.
		AuthenticationAnalytics.INSTANCE.onEmagLoginClick("genericEntryPoint");
		showEmagAuth();
	}

	@Override
	public boolean onPopupButtonClicked(int popupId, int buttonIndex, Bundle bundle) {
		// The base class handles the popup first. Only a popup it leaves unhandled is handled
		// here, and the method otherwise returns true.
		if (!super.onPopupButtonClicked(popupId, buttonIndex, bundle)) {
			switch (popupId) {
				// deep link not supported
				case 1101:
					// The first button opens the unsupported link in the browser.
					if (buttonIndex == 0) {
						Uri uri = getUriFromBundle(bundle);
						if (uri != null) {
							openInBrowser(uri);
						}
					}

					return true;
				// deep link convert error
				case 1102:
					// The first button retries handling the same link from the start.
					if (buttonIndex == 0) {
						Uri uri = getUriFromBundle(bundle);
						if (uri != null) {
							handleDeepLink(uri);
						}
					}

					return true;
				// authentication needed for pending navigation
                case 11002:
                    // Confirming login restores the conversion from the popup bundle and opens
                    // auth in navigation mode, which keeps the conversion for onLoginSucceeded to
                    // replay.
                    if (buttonIndex == 0) {
                        if (bundle != null)
                            pendingConvertData = (ConvertUriResponseData) bundle.getSerializable(KEY_PENDING_CONVERT_BUNDLE);
						showAuthFlow(true);
                    }

                    return true;
				// play services error
				case 1103:
					// Play services are unusable, so the activity closes; the break leads to the
					// final return true.
					finish();
					break;
				default:
					// An unknown popup id is offered to the full-screen fragment, or to the tab
					// root when there is none. If that does not handle it, the last and then the
					// second-to-last fragments of the manager are tried when they are bottom
					// sheets. Example: with fragments [root, authSheet], the root is asked first
					// and the sheet, being last, second.
					BaseFragment fragment = (BaseFragment) findFragmentById(R.id.shopFragmentContainerFull);

					if (fragment == null) {
						//fragment is not on a generic fragment holder, try to pass the action to the nav root
						fragment = (BaseFragment) findFragmentById(R.id.fragmentContainer);
					}

					boolean handled = false;

					if (fragment != null) {
						handled = fragment.onPopupButtonClicked(popupId, buttonIndex, bundle);
					}

					if (!handled) {
						//fragment not found or it couldn't process the click, try to pass the action on the child fragments
						List<Fragment> fragments = getSupportFragmentManager().getFragments();
						if (fragments.size() > 0) {
							Fragment lastFragment = fragments.get(fragments.size() - 1);
							if (lastFragment instanceof BaseBottomSheetDialogFragment) {
								handled = ((BaseBottomSheetDialogFragment) lastFragment).onPopupButtonClicked(popupId, buttonIndex, bundle);
							}
						}

						//if still not processed, then try previous fragment
						if (!handled && fragments.size() > 1) {
							Fragment penultimateFragment = fragments.get(fragments.size() - 2);
							if (penultimateFragment instanceof BaseBottomSheetDialogFragment) {
								handled = ((BaseBottomSheetDialogFragment) penultimateFragment).onPopupButtonClicked(popupId, buttonIndex, bundle);
							}
						}
					}

					return handled;
			}
		}

        return true;
    }

    /**
     * Implemented from {@link InformationFragment.InformationFragmentListener}
     */
    @Override
    public void onInfoActionButtonPressed(String tag) {
        // Only the accept button counts. The new terms version becomes the accepted one, the terms
        // page is removed, and the startup chain goes on with onboarding or consent just as
        // onInitComplete would.
        if (TextUtils.equals(tag, getString(R.string.button_accept))) {
            SettingsUtils.setLocalTermsVersions(termsVersion);

            Fragment fragment = findFragmentById(R.id.shopFragmentContainerFull);
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }

			if (shouldShowOnboarding()) {
				showNotificationMain();
			} else {
				if (shouldShowTrackingConsent()) {
					showConsentMain();
				} else {
					setupAppsFlyer();
					continueStartup();
				}
			}
		}
    }

	@Override
	public void onPaymentComplete(long orderId, boolean isPickup, boolean isCrossborder, boolean isClickCollect, boolean isGiftOrder) {
	}

	@Override
	public void onForgotPasswordSent() {
	}

	/**
	 * Implemented from {@link SocialAssociateFragment.AssociateFragmentListener}
	 * This selection pops the last fragment from the back-stack
	 */
	@Override
	public void onCancelAssociation() {
		getSupportFragmentManager().popBackStack();
	}

	/**
	 * Implemented from {@link SocialAssociateFragment.AssociateFragmentListener}
	 */
	@Override
	public void onEmailAssociated() {
		// popNavStack leaves any Genius screen and whatever lies under it.
		popNavStack();
	}

	/**
	 * Implemented from {@link SocialAssociateFragment.AssociateFragmentListener}
	 */
	@Override
	public void onPasswordAssociated(@NonNull String customerEmail, boolean hasMergedCart, @NonNull String password) {
		// Counts as a normal login that did not come from smart lock, so the credentials are
		// offered for saving.
		onLoginSucceeded(customerEmail, hasMergedCart, password, false);
	}

	/**
	 * {@link PaymentFragment.PaymentFragmentListener}
	 */
	@Override
	public void onPaymentCanceled() {
		getSupportFragmentManager().popBackStack();
	}

	/**
	 * {@link PaymentFragment.PaymentFragmentListener}
	 */
	@Override
	public void onPaymentCardAdded() {
		// Closes the payment screen, then tells the current tab root that the card was added.
		getSupportFragmentManager().popBackStack();
		getNavRootFragment().onPaymentCardAdded();
	}

	/**
	 * {@link ProductDetailsFullScreenFragment.ProductDetailsFullScreenFragmentListener}
	 */
	@Override
	public void onImageSelected(int position) {
		EventBus.getDefault().post(new PagedChangedInPdpFullEvent(position));
	}

	/**
	 * {@link ProductDetailsFullScreenFragment.ProductDetailsFullScreenFragmentListener}
	 */
	@Override
	public void onImageVideoClicked(String productId) {
		// The product ID is used as the lookup key in onRootToPdpGalleryVideoFull.
		onRootToPdpGalleryVideoFull(productId);
	}

	@Override
	public void onBottomNavigationViewAnimationUpdate(int translationY) {
		// Keeps the content's bottom edge on the sliding bar. The margin is bottomNavOffset minus
		// the reported translation, applied only when the container sits in the coordinator
		// layout.
		ViewGroup.LayoutParams layoutParams = navRootContainer.getLayoutParams();

		if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
			((CoordinatorLayout.LayoutParams) layoutParams).bottomMargin = bottomNavOffset - translationY;
			rootCoordinatorLayout.requestLayout();
		}
	}

	@Override
	public void onCountryChanged(@NonNull String countryCode) {
		// Pops the country picker. If the general status is not loaded yet, the init task starts
		// again; otherwise InitFragment applies the chosen country to the loaded data.
		getSupportFragmentManager().popBackStack();
		InitFragment initFragment = (InitFragment) findFragmentByTag(InitFragment.class.getName());
		InitFragmentBo bo = getDataFragment().getInitFragmentBo();
		if (!bo.isGeneralStatusLoaded()) {
			initFragment.startInitTask();
		} else {
			initFragment.handleLocaleData(
					bo.getGeneralStatusResponseData(),
					countryCode);
		}
	}

	/**
	 * Called when the Google Play services error dialog is canceled: closes the activity
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		finish();
	}

	/**
	 * Called when the Google Play services error dialog is dismissed: closes the activity
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		finish();
	}

	/**
	 * Implemented from {@link DefaultWebFragment.DefaultWebFragmentListener}
	 */
	@Override
	public void onCloseDefaultWebFragment() {
		onBackPressed();
	}

	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	public void onEvent(CustomerReceivedEvent event) {
		// Runs on the main thread, in posting order. The Genius badge, the delivery estimate and
		// the product details caches are refreshed for the new customer. A present customer also
		// triggers the wallet prefetch when enabled, the reassociation check and the filter
		// profiles, while a null customer clears the eligibility data.
		setGeniusBadge(
				DataManager.getInstance().isGenius() &&
						GeniusOnboardingConfigHelper.INSTANCE.isGeniusEnabled());

		getDataFragment().invalidateEddBo();
		getDataFragment().invalidateProductDetailsBo();
		EventBus.getDefault().post(new ReloadProductDetailsEvent());

		// refresh user wallet
		if (event.customer != null) {
			if (DressingRoomConfigHelper.INSTANCE.isPrefetchWalletEnabled()) {
				dressingRoomViewModel.loadGlobalWallet(false);
			}
			checkEmagReassociation();
			initViewModel.loadCustomerFilterProfiles();
		} else {
			dressingRoomViewModel.invalidateEligibilityLiveData();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	public void onEvent(RoleChangedEvent event) {
		Logger.d("role changed: " + event.mOldRole + "->" + event.mNewRole);

		// A role change drops data that depends on the role: home elements, the local AI chat
		// conversation and dressing room data. The account icon and the analytics role property
		// then follow the new state.
		shopViewModel.invalidateHomeElements();
        shopViewModel.invalidateAiChatLocalConversation();
		dressingRoomViewModel.invalidateLocalData();
		bottomNavView.changeAccountMenuIcon(dataManager.isAuthenticated());

		FdAppAnalytics.setUserProperty("fd_user_role", dataManager.getRole());
	}

	@Override
	public void onGeniusAppClose() {
		// Unloads the Genius screen by the class name tag it was loaded with.
		unloadFragment(GeniusAppFragment.class.getName());
	}

	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	public void onEvent(FavCountChangedEvent event) {
		setFavBadge(event.count);
	}

	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	public void onEvent(CartCountChangedEvent event) {
		setCartBadge(event.count);
	}

	/**
	 * Posted sticky, consumed here
	 */
	@Subscribe(sticky = true)
	public void onEvent(PaymentCompleteEvent event) {
		// A sticky event stays in the bus after delivery, so it is removed here; otherwise the
		// cart would be cleared again the next time the activity registers.
		EventBus.getDefault().removeStickyEvent(event);
		getDataFragment().getShoppingCartBo().clearCartData();
	}

	private void switchNavTab(int itemId) {
		// A root found by its tag is the one on screen, because each replace removes the previous
		// root. If none is found, the current root's state is saved, a new root is built with this
		// tab's saved state, and the tab moves to the front of the history. Example: on Home,
		// tapping Cart saves Home's state under Home, and history [Home] becomes [Cart, Home].
		NavRootFragment rootFrag = (NavRootFragment) findFragmentByTag(rootFragmentTag(itemId));
		if (rootFrag == null) {
			// tab not loaded: save the current tab state
			saveNavState(itemId);

			// create fresh fragment, restoring its saved state if any
			rootFrag = createNavRootFragment(itemId);

			// add fragment to backBtn history stack and move to top
			FragmentTransaction transaction = this.getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.fragmentContainer, rootFrag, rootFragmentTag(itemId));
			// A remote flag allows committing even after state has been saved, which avoids the
			// exception that commit throws then, at the risk of losing the swap.
			if (FirebaseRemoteConfig.getInstance().getBoolean("allow_state_loss_on_nav_swap")) {
				transaction.commitAllowingStateLoss();
			} else {
				transaction.commit();
			}
			navTabHistory.remove((Integer) itemId);
			navTabHistory.add(0, itemId);
		} else {
			// tab already loaded: bring it back to its root
			FragmentManager fragmentManager = rootFrag.getChildFragmentManager();
			List<Fragment> fragments = fragmentManager.getFragments();
			// Tapping the current tab again: if its top screen asks for close confirmation, its
			// close handler runs. Otherwise every child back stack entry is popped, or a lone
			// screen is reset.
			if (fragments.size() > 0 && fragments.get(fragments.size() - 1) instanceof BaseFragment &&
					!TextUtils.isEmpty(((BaseFragment) fragments.get(fragments.size() - 1)).onGetActionBarCloseConfirmationMessage())) {
				((BaseFragment) fragments.get(fragments.size() - 1)).onActionBarClosePressed();
			} else {
				int count = fragmentManager.getBackStackEntryCount();
				if (count > 0) {
					// pop all nestedFragments on the stack
					while (count > 0) {
						fragmentManager.popBackStack();
						count--;
					}
				} else {
					if (fragments.size() == 1) {
						((BaseFragment) fragments.get(0)).onResetFragment();
					}
				}
			}
		}

		// Pending transactions run at once, unless the manager is destroyed, so the new root
		// exists before the bar slides up and before the reassociation check looks for it.
		if (!getSupportFragmentManager().isDestroyed()) {
			getSupportFragmentManager().executePendingTransactions();
		}

		slideBottomNavigationViewUp();

		// Only the Home tab checks for the reassociation prompt.
		if (itemId == R.id.bottomNavHome) {
			checkEmagReassociation();
		}
	}

    /**
	 * Handles a deep link locally when possible, otherwise converts it remotely
	 */
	private void handleDeepLink(Uri data) {
		boolean openExternalLinkInAppSupported = IntentUtils.isOpenExternalLinkInAppSupported(data);

		// With the remote check on, a link that can open in-app skips conversion and goes out as a
		// sticky ExternalUriEvent.
		if (FirebaseRemoteConfig.getInstance().getBoolean("deep_link_external_support_check_enabled")
				&& openExternalLinkInAppSupported) {
			EventBus.getDefault().postSticky(new ExternalUriEvent(data));
			return;
		}
		// try to support locally, so no need to bother remote-convert
		String deepLinkTld = CommonUtils.getTldCountry(data);
        String currentTld = SettingsUtils.getFdLocale();
		// Hosts under LINK_SCHEME_CYMERIO that are known locally are mapped without a network
		// call. Each mapping returns straight away.
		if (TextUtils.equals(data.getScheme(), LINK_SCHEME_CYMERIO)) {
			if (TextUtils.equals(data.getHost(), LINK_HOST_CATALOG)) {
				ConvertUriResponseData cData = buildCatalogConvertData(data);
				handleConvertData(cData);
				return;
			} else if (TextUtils.equals(data.getHost(), LINK_HOST_WISHLIST)) {
				ConvertUriResponseData cData = buildWishlistData(data);
				handleConvertData(cData);
				return;
			} else if (TextUtils.equals(data.getHost(), linkHostCart)) {
				ConvertUriResponseData convertData = buildCartConvertData(data);
				handleConvertData(convertData);
				return;
			} else if (TextUtils.equals(data.getHost(), LINK_HOST_HOME)) {
				ConvertUriResponseData cData = buildHomeConvertData();
				handleConvertData(cData);
				return;
			} else if (TextUtils.equals(data.getHost(), LINK_HOST_INBOX)) {
				ConvertUriResponseData cData = buildInboxConvertData();
				handleConvertData(cData);
				return;
			} else if (TextUtils.equals(data.getHost(), CONTENT_WIDGET_LISTING)) {
				ConvertUriResponseData widgetListingData = buildWidgetListingData(data);
				handleConvertData(widgetListingData);
				return;
			} else if (TextUtils.equals(data.getHost(), CONTENT_AUTH_EMAG_RO) ||
					TextUtils.equals(data.getHost(), CONTENT_AUTH_EMAG_BG) ||
                    TextUtils.equals(data.getHost(), CONTENT_AUTH_EMAG_HU)) {
				// The host itself becomes the content type, and handleConvertData keeps it on the
				// current tab.
				ConvertUriResponseData emagAuthData = buildConvertDataWithType(data.getHost(), data);
				handleConvertData(emagAuthData);
				return;
			} else if (TextUtils.equals(data.getHost(), CONTENT_TYPE_SHOPPING_PROFILES)) {
				ConvertUriResponseData shoppingProfilesData = buildShoppingProfilesData(data);
				handleConvertData(shoppingProfilesData);
				return;
			} else if (TextUtils.equals(data.getHost(), CONTENT_TYPE_SHOPPING_ASSISTANT)) {
				ConvertUriResponseData shoppingAssistantData = buildShoppingAssistantData(data);
				handleConvertData(shoppingAssistantData);
				return;
			} else {
                // Any other host under the custom scheme is rewritten to https and continues to
                // the remote path.
                data = data.buildUpon().scheme("https").build();
            }
		} else if (TextUtils.equals(data.getHost(), LINK_DEFAULT_INSTANT_HOST)) {
			return;
		}

		// A link with no TLD country, or one from another country's store that cannot open in-app,
		// is treated as unsupported when some app can open it, and dropped otherwise. Every other
		// link is remembered in pendingUrl and converted remotely.
		if (TextUtils.isEmpty(deepLinkTld)
                || (!TextUtils.isEmpty(currentTld)
					&& !currentTld.contains(deepLinkTld)
					&& !openExternalLinkInAppSupported)) {
			if (IntentUtils.canOpenUri(this, data)) {
				openUnsupportedLink(data);
			}
		} else {
            pendingUrl = data.toString();
            getTaskManager().performTask(new ConvertUriTask(data));
        }
	}

	/**
	 * Start init flows
	 */
	private void startInitFlow(String uriTld) {
		// The tag check stops a second intent from stacking another InitFragment. The installation
		// ID and token fetches start together with the init screen.
		String tag = InitFragment.class.getName();
		if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
			DataManager.getInstance().initStatus = "started";
			loadFragment(R.id.shopFragmentContainerFull,
					InitFragment.newInstance(uriTld),
					true,
					tag, tag, false);

			// FID
			fetchInstallationId();

			// FID Token
			fetchInstallationToken();
		}
	}

	/**
	 * Handles an incoming intent: notification payload, shortcut source and deep link
	 */
	private void handleIncomingIntent(Intent intent) {
		// Parse potential deep-link
		if (intent.getData() == null && intent.hasExtra("deep_link")) {
			// A link passed in the "deep_link" extra becomes the intent data when none is set. A
			// value that cannot be parsed is ignored, and the data stays null.
			String link = intent.getStringExtra("deep_link");
			try {
				intent.setData(Uri.parse(link));
			} catch (Exception ignored) {}
		}

		Uri data = intent.getData();

		forceRemovePopUp();

		// Parse Referrer
		FdAppAnalytics.trackReferrer(this);

		boolean isNavRootActive = hasActiveNavRoot();

		// Parse potential Payload
		if (intent.hasExtra("message")) {
			// The notification open is reported once: the extra is removed from the intent, so a
			// later reread of the same intent does not send it again.
			FdAppAnalytics.sendNotificationOpen(intent, intent.getStringExtra("message"), data);
			intent.removeExtra("message");

			// When tabs already exist, a sticky event asks listeners to reload the campaign list.
			if (isNavRootActive) {
				EventBus.getDefault().postSticky(new ForceListCampaignsEvent());
			}
		}

		if (!TextUtils.isEmpty(intent.getStringExtra(EXTRA_SHORTCUT_SOURCE))) {
			FdFirebaseAnalyticsGa4.sendShortcutOpen(intent.getStringExtra(EXTRA_SHORTCUT_SOURCE));
		}

		// With no active tab root, the link waits for InitFragment, which receives the link's TLD
		// country; continueStartup later replays the intent data.
		if (isNavRootActive) {
			// NavRoot active, just handle deepLink (if there is one)
			handleIntentData(intent);
		} else {
			// Parse deepLink as well and let InitFlow handle it
			startInitFlow(CommonUtils.getTldCountry(data));
		}

		setIntent(intent);
	}

	private boolean hasActiveNavRoot() {
		// A tab root that is about to restart does not count as active.
		return findFragmentById(R.id.fragmentContainer) != null && !willRestart();
	}

	private boolean isOnboardingEnabled() {
		return OnboardingConfigHelper.INSTANCE.isEnabledNewVersion();
	}

	/**
	 * Callback fetching FID/Client_ID
	 */
	private static void handleInstallationIdResult(String oldCid, @NonNull Task<String> task) {
		// Being static, this callback uses only its arguments and singletons. A changed or first
		// ID is stored and set as a user property. An empty ID, or a failed fetch, sends its own
		// analytics event with the device model and SDK level and logs an app error.
		if (task.isSuccessful()) {
			String cid = task.getResult();

			// store the client id when it changed
			if (oldCid == null || !oldCid.equals(cid)) {
				DataManager.getInstance().setClientId(cid);
			}

			FdAppAnalytics.setUserProperty("x_client_id", cid);

			if (TextUtils.isEmpty(cid)) {
				FdFirebaseAnalyticsGa4.sendFirebaseInstallationIdErrorEvent(
						FIREBASE_INSTALLATION_ID_MISSING_EVENT_PARAM,
						Build.MANUFACTURER + " " + Build.MODEL,
						Build.VERSION.SDK_INT);

				ErrorLogManager.logAppError("FID", "FID_EMPTY_ERROR",
						"Empty FID: [" + cid + "]");
			}
		} else {
			FdFirebaseAnalyticsGa4.sendFirebaseInstallationIdErrorEvent(
					FIREBASE_INSTALLATION_ID_FAILED_EVENT_PARAM,
					Build.MANUFACTURER + " " + Build.MODEL,
					Build.VERSION.SDK_INT);

			ErrorLogManager.logAppError("FID", "FID_FETCH_ERROR", "Fetch FID fail");
		}
	}

	/**
	 * Callback fetching Firebase Installation Token
	 */
	private static void storeInstallationToken(@NonNull Task<InstallationTokenResult> task) {
		// A successful result stores its token string; a failure or a null result removes the
		// stored token.
		if (task.isSuccessful() && task.getResult() != null) {
			PrefsUtils.setStringPreference(
					"prefs_firebase_installation_token",
					task.getResult().getToken());
		} else {
			PrefsUtils.removePreference("prefs_firebase_installation_token");
		}
	}

	/**
	 * This and onRetryUpdateResult lead to the same update check; a false result leaves the update
	 * flow alone.
	 */
	private void onUpdateCheckResult(@NonNull Boolean shouldStartUpdate) {
		if (shouldStartUpdate) {
			checkForInAppUpdate();
		}
	}

	private void onRetryUpdateResult(@NonNull Boolean shouldStartUpdate) {
		if (shouldStartUpdate) {
			checkForInAppUpdate();
		}
	}

	/**
	 * The user property is true only when profile data exists and its element list is not empty.
	 */
	private static void setFilterProfileProperty(@Nullable ProfileFilterData data) {
		FdFirebaseAnalyticsGa4.setFilterProfileUserProperty(
				data != null && !data.getProfileFilterElementList().isEmpty());
	}

	/**
	 * The subscriptions are made from continueStartup, after init, with this activity as the
	 * lifecycle owner.
	 */
	private void observeViewModels() {
		appUpdateViewModel.getCheckForUpdates().observe(this, this::onUpdateCheckResult);
		appUpdateViewModel.getRetryUpdate().observe(this, this::onRetryUpdateResult);
		dressingRoomViewModel.getEligibilityData().observe(this, FdAppAnalytics::setBnplStatusUserProperty);
		initViewModel.getCustomerFilterProfilesEvent().observe(this, ShopActivity::setFilterProfileProperty);
	}

	private void resetNavRoot() {
		// Clears the back stack down to any Genius screen and runs the pops at once, so the lookup
		// below sees the result. Whatever still sits in the full-screen container, such as a
		// consent screen, is then removed.
		popNavStack();
		getSupportFragmentManager().executePendingTransactions();
		Fragment fragment = findFragmentById(R.id.shopFragmentContainerFull);
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction().remove(fragment).commit();
		}
	}

	/**
	 * Final startup step after init and consent: registers shortcuts, selects Home, replays the
	 * current intent's link, checks notification state, loads the decoration in the background,
	 * subscribes to view models and asks whether to check for app updates. Home is selected before
	 * the link, so a link that targets another tab switches away from it.
	 */
	private void continueStartup() {
		// APP shortcuts
		setupShortcuts();

		// Select home tab
		goToHome();

		// Control intent
		handleIntentData(this.getIntent());

		checkNotificationActive(false, null);

		// Fetch App Decoration config in background
		getTaskManager().performTaskInBackground(new AppDecorationTask());

		// Observe ViewModels
		observeViewModels();

		// IN App update
		appUpdateViewModel.checkForUpdates();
	}

	private void showConsentMain() {
		// With onboarding on, the consent screen receives the total onboarding screen count from
		// calculateOnboardingTotalScreens.
		if (isOnboardingEnabled()) {
			loadFragment(R.id.shopFragmentContainerFull, ConsentMainFragment.newInstance(calculateOnboardingTotalScreens()));
		} else {
			loadFragment(R.id.shopFragmentContainerFull, ConsentMainFragment.newInstance());
		}
	}

	@Override
	public void onConsentMainViewDetails() {
		showConsentPermissions();
	}

	@Override
	public void onConsentMainUserActionCompleted() {
		finishInitAndContinue();
	}

	private void showNotificationMain() {
		loadFragment(R.id.shopFragmentContainerFull, NotificationMainFragment.newInstance(calculateOnboardingTotalScreens()));
	}

	private void showConsentPermissions() {
		loadFragment(
				R.id.shopFragmentContainerFull,
				ConsentPermissionsFragment.newInstance(),
				true
		);
	}

	@Override
	public void onConsentPermissionsUserActionCompleted() {
		finishInitAndContinue();
	}

	@Override
	public void onNotificationMainUserActionCompleted() {
		// After the notification step, the chain moves on to tracking consent if it is due,
		// otherwise straight to startup.
		resetNavRoot();
		if (shouldShowTrackingConsent()) {
			showConsentMain();
		} else {
			setupAppsFlyer();
			continueStartup();
		}
	}

	private void finishInitAndContinue() {
		// Shared end of both consent screens: clears the overlays and continues startup.
		resetNavRoot();
		continueStartup();
	}

	private void handleConvertResult(@NonNull ConvertUriTask task, @NonNull FdApiResult result) {
		// Result types other than success and error are ignored.
		switch (result.getType()) {
			// success
			case FdApiResult.TYPE_SUCCESS:
				handleConvertData((ConvertUriResponseData) result.getResponse());
				break;
			// failure
			case FdApiResult.TYPE_ERROR:
				FdApiError error = result.getError();
				if (error.isFdError()) {
					ConvertUriResponseData convertData = task.getLocalConvertResponse();
					// ROUTE_NOT_SUPPORTED first falls back to the task's local conversion, then to
					// in-app external handling, and only then to the unsupported-link path. Any
					// other API error goes straight to that path.
					if ("ROUTE_NOT_SUPPORTED".equals(error.getCode())) {
						if (convertData != null) {
							handleConvertData(convertData);
						} else if (IntentUtils.isOpenExternalLinkInAppSupported(task.getUri())) {
							EventBus.getDefault().postSticky(new ExternalUriEvent(task.getUri()));
						} else {
							openUnsupportedLink(task.getUri());
						}
					} else {
						openUnsupportedLink(task.getUri());
					}
				} else {
					// An error that is not an API error shows a retry popup carrying the link;
					// retrying runs handleDeepLink on it again.
					showPopUp(
							1102,
							buildBundleFromUri(task.getUri()),
							null,
							result.getError().getMessage(),
							-1,
							true,
							R.string.retry,
							R.string.cancel);
				}
				break;
		}
	}

	private static Bundle buildBundleFromUri(Uri uri) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("uri", uri);
		return bundle;
	}

	private void openUnsupportedLink(Uri uri) {
		// A remote flag chooses between a popup that offers the browser and opening the browser at
		// once. Either way, the link path is logged as a conversion error.
		if (FirebaseRemoteConfig.getInstance().getBoolean("content_not_supported_popup_enabled")) {
			showPopUp(
					1101,
					buildBundleFromUri(uri),
					null,
					getString(R.string.deep_link_not_supported_error),
					-1,
					true,
					R.string.open_in_browser,
					R.string.button_close);
		} else {
			this.openInBrowser(uri);
		}
		ErrorLogManager.logAppError(
				"DeepLink", "DL_CONVERT_ERROR", "Deep-link:" + uri.getPath());
	}

	private void applyAppDecoration(@Nullable AppDecorationConfig config) {
		// Existing views are cleared first, so repeated configs do not stack overlays. Snow shows
		// only when enabled, and a positive duration schedules its stop.
		snowContainer.removeAllViews();
		if (config != null && config.snowConfig != null && config.snowConfig.enabled) {
			showSnowfall(config.snowConfig.optionalParams);
			if (config.snowConfig.duration > 0) {
				scheduleSnowStop(config.snowConfig.duration);
			}
		}
	}

	/**
	 * Custom params build the view in code; without them the default layout is inflated. It is
	 * added with -1 for both width and height, which is MATCH_PARENT.
	 */
	private void showSnowfall(@Nullable SnowfallView.Params params) {
		if (params != null) {
			snowfallView = new SnowfallView(this, null, params);
		} else {
			snowfallView = (SnowfallView) LayoutInflater.from(this).inflate(R.layout.snowfall_view, snowContainer, false);
		}

		snowContainer.setVisibility(View.VISIBLE);
		snowContainer.addView(snowfallView, -1, -1);
	}

	/**
	 * The configured value is multiplied by 1000 for the delay, so a value of 30 stops the snow
	 * after 30000 ms. The delayed runnable runs on the main looper.
	 */
	private void scheduleSnowStop(long millis) {
		if (snowfallView != null) {
			// stop the snowfall after the configured number of seconds
			Handler h = new Handler(Looper.getMainLooper());
			h.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (snowfallView != null) {
						snowfallView.stopFalling();
					}
				}
			}, (millis * 1000));
		}
	}


	private void openInBrowser(Uri uri) {
		IntentUtils.startDefaultBrowser(this, uri);
	}

	private void handleLogout() {
		// Clears view model data, the request cache and the data fragment's generic data. Smart
		// lock is signed out only when it is active.
		this.shopViewModel.clearDataOnLogout();
		// Clear RequestManager's cache
		RequestManager.getInstance().clearCache();
		// Remove generic data from DataFragment
		getDataFragment().onLogoutClear();

		// Sign out
		if (PrefsUtils.isSmartLockActive()) {
			smartLockViewModel.onLogout();
		}
	}

	private void postAuthCanceled() {
		EventBus.getDefault().post(new AuthCanceledEvent());
	}

	/**
	 * Runs after any successful login. It closes the screens above any Genius screen, registers
	 * the push token when app push is on, reports a merged cart, and replays a conversion saved
	 * before login. It then offers to store the credentials unless they came from smart lock or no
	 * password was given. The field is cleared before the replay, so a new login-needed popup
	 * during the replay can set it again.
	 */
	private void onLoginSucceeded(String customerEmail, boolean hasMergedCart, String password, boolean isFromSmartLock) {
		popNavStack();

		if (PnUtils.isAppPushEnabled()) {
			getTaskManager().performTask(new RegisterPushTokenTask());
		}

		if (hasMergedCart) {
			showMessage(getString(R.string.cart_merged_message));
		}

		if (pendingConvertData != null) {
			ConvertUriResponseData replayData = pendingConvertData;
			pendingConvertData = null;
			handleConvertData(replayData);
		}

		if (password != null && !isFromSmartLock) {
			startSmartLockCredentialSet(customerEmail, password, "login");
		}
	}

	private void showAuthFlow(boolean isNavigationFlow) {
		// A login not started by a link discards any saved conversion, so that conversion is not
		// replayed after this login.
		if (!isNavigationFlow && pendingConvertData != null) {
			pendingConvertData = null;
		}
		AuthenticationContainerFragment.newInstance()
                .show(getSupportFragmentManager(), "AuthenticationFlowBottomSheetDialog");
    }

	private void showEmagAuth() {
		AuthenticationContainerFragment.newInstanceForEmagLogin()
				.show(getSupportFragmentManager(), "AuthenticationFlowBottomSheetDialog");
	}

	/**
	 * Does nothing when the Genius feature is off. Its class name tag is what popNavStack stops
	 * at.
	 */
	private void showGeniusOnboarding() {
		if (GeniusOnboardingConfigHelper.INSTANCE.isGeniusEnabled()) {
			loadFragment(
					R.id.shopFragmentContainerFull,
					GeniusAppFragment.Companion.newInstance(),
					true,
					GeniusAppFragment.class.getName()
			);
		}
	}

	private void popNavStack() {
		// Walks the entries from the top and pops each one until an entry's name contains the
		// GeniusAppFragment class name. Example: stack [A, Genius, B, C] pops C and B and stops,
		// leaving [A, Genius]. A local counter is used because popBackStack is asynchronous, so
		// the count does not drop at once.
		int c = getSupportFragmentManager().getBackStackEntryCount();
		while (c > 0) {
			FragmentManager.BackStackEntry backStackEntry = getSupportFragmentManager().getBackStackEntryAt(c - 1);
			if (backStackEntry.getName() != null && backStackEntry.getName().contains(GeniusAppFragment.class.getName())) {
				break;
			}
			getSupportFragmentManager().popBackStack();
			c--;
		}
	}

	private void setupAppsFlyer() {
		// Starts or stops the tracking SDK according to the stored consent, only while the remote
		// flag is on.
		if (FirebaseRemoteConfig.getInstance().getBoolean("are_enabled_appsflyer_logs")) {
			FdAppsFlyerAnalytics.setupAndStartOrStop(silentConsentViewModel.isAppsFlyerGranted(), this);
		}
	}

	public void translateNavTitles() {
		if (bottomNavView != null) {
			bottomNavView.translateTitles();
		}
	}

	private String rootFragmentTag(int id) {
		// The tag is "root" followed by the tab's menu id, so switchNavTab can find each tab's
		// root by tag.
		return "root" + id;
	}

	private void saveNavState(int id) {
		// Stores the showing root's state under the old current tab, then makes id the current
		// tab. When no root is showing yet, only the current tab changes.
		Fragment active = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
		if (active != null) {
			navStateContainer.put(
					currentNavTabId,
					getSupportFragmentManager().saveFragmentInstanceState(active));
		}
		currentNavTabId = id;
	}

	private NavRootFragment getNavRootFragment() {
		return (NavRootFragment) findFragmentById(R.id.fragmentContainer);
	}

	private NavRootFragment createNavRootFragment(int id) {
		NavRootFragment root = NavRootFragment.newInstance(id);
		// A tab seen before gets its saved state back; for a new tab the lookup returns null and
		// the fragment starts fresh.
		root.setInitialSavedState((Fragment.SavedState) navStateContainer.get(id));
		return root;
	}

	private void setupShortcuts() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
			// Android 7.1
			ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
			if (shortcutManager != null) {
				List<ShortcutInfo> shortcuts = new ArrayList<>();
				shortcuts.add(new ShortcutInfo.Builder(this, CONTENT_TYPE_CATALOG)
						.setShortLabel(DataManager.getInstance().getLocalization(R.string.tab_catalog))
						.setLongLabel(DataManager.getInstance().getLocalization(R.string.tab_catalog))
						.setIcon(Icon.createWithResource(this, R.drawable.ic_nav_catalog))
						.setIntent(
								new Intent(Intent.ACTION_VIEW,
										new Uri.Builder().scheme(LINK_SCHEME_CYMERIO).authority(CONTENT_TYPE_CATALOG).build(),
										this,
										ShopActivity.class
								).putExtra(EXTRA_SHORTCUT_SOURCE, CONTENT_TYPE_CATALOG)
						)
						.build());

				shortcuts.add(new ShortcutInfo.Builder(this, linkHostCart.toString())
						.setShortLabel(DataManager.getInstance().getLocalization(R.string.cart))
						.setLongLabel(DataManager.getInstance().getLocalization(R.string.cart))
						.setIcon(Icon.createWithResource(this, R.drawable.ic_nav_cart2))
						.setIntent(
								new Intent(Intent.ACTION_VIEW,
										new Uri.Builder().scheme(LINK_SCHEME_CYMERIO).authority(linkHostCart.toString()).build(),
										this,
										ShopActivity.class
								).putExtra(EXTRA_SHORTCUT_SOURCE, linkHostCart.toString())
						)
						.build());

				shortcuts.add(new ShortcutInfo.Builder(this, LINK_HOST_WISHLIST.toString())
						.setShortLabel(DataManager.getInstance().getLocalization(R.string.wishlist))
						.setLongLabel(DataManager.getInstance().getLocalization(R.string.wishlist))
						.setIcon(Icon.createWithResource(this, R.drawable.ic_nav_wishlist))
						.setIntent(
								new Intent(Intent.ACTION_VIEW,
										new Uri.Builder().scheme(LINK_SCHEME_CYMERIO).authority(LINK_HOST_WISHLIST.toString()).build(),
										this,
										ShopActivity.class
								).putExtra(EXTRA_SHORTCUT_SOURCE, LINK_HOST_WISHLIST.toString())
						)
						.build());

				shortcutManager.setDynamicShortcuts(shortcuts);
			}
		}
	}

	private FdHideBottomViewOnScrollBehavior getBottomNavBehavior() {
		// Returns null when the bar is not in a coordinator layout or has no sliding behaviour,
		// for example after setBottomNavigationSlideEnabled removed it.
		ViewGroup.LayoutParams layoutParams = bottomNavView.getLayoutParams();

		if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
			CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();

			if (behavior instanceof FdHideBottomViewOnScrollBehavior) {
				return (FdHideBottomViewOnScrollBehavior) behavior;
			}
		}
		return null;
	}

	private void goToHome() {
		// Selecting Home goes through the listener like a tap and also reports that Home was
		// entered.
		selectNavItem(R.id.bottomNavHome);
		FdAppAnalytics.sendEnterHome();
	}

	private void selectAccountTab() {
		selectNavItem(R.id.bottomNavAccount);
	}

	public void showTermsOfUseAgreement() {
		// Unlike showTermsOfUse, this page carries an accept button, and pressing it reaches
		// onInfoActionButtonPressed.
		loadFragment(
				R.id.shopFragmentContainerFull,
				InformationFragment.newInstance(true,
						getResources().getString(R.string.terms_of_use_title),
						getResources().getString(R.string.terms_of_use_extended),
						"TermsOfUse",
						getString(R.string.button_accept),
						false));
	}

	/**
	 * Selects the tab matching the content type and forwards the data to it
	 */
	private void handleConvertData(ConvertUriResponseData convertData) {
		if (convertData.contentType == null) {
			return;
		}

		// The Account tab is the default target. A value of -1 means no tab switch and no
		// DeepEvent.
		int action = R.id.bottomNavAccount;
		switch (convertData.contentType) {
			case CONTENT_TYPE_PRODUCT_DETAILS:
			case CONTENT_TYPE_VRS:
			case CONTENT_TYPE_PRODUCT_RECALL:
			case CONTENT_TYPE_REDIRECT_TO_EMAG:
			case CONTENT_WIDGET_LISTING:
			case CONTENT_TYPE_SEND_US_A_MESSAGE:
			case CONTENT_TYPE_VENDOR_PAGE:
			case CONTENT_TYPE_GPL:
			case CONTENT_AUTH_EMAG_BG:
			case CONTENT_AUTH_EMAG_HU:
			case CONTENT_AUTH_EMAG_RO:
			case CONTENT_TYPE_VENDOR_LISTING:
			case CONTENT_TYPE_SPL:
			case CONTENT_TYPE_CUSTOMER_DRESSINGROOM_LANDING_PAGE:
            case CONTENT_TYPE_TAXONOMIES:
			case CONTENT_TYPE_SHOP_IN_SHOP:
			case CONTENT_TYPE_CANDIDATE_SAVE_CARD:
				// Content that opens on top of whichever tab is current.
				action = bottomNavView.getSelectedItemId();
				break;

			case CONTENT_TYPE_CUSTOMER_PROFILE:
			case CONTENT_TYPE_RETRY_PAYMENT:
			case CONTENT_TYPE_CUSTOMER_RETURNS:
			case CONTENT_TYPE_CUSTOMER_DRESSINGROOM_ORDERS:
			case CONTENT_TYPE_CUSTOMER_ADDRESSES:
			case CONTENT_TYPE_CUSTOMER_VOUCHER:
			case CONTENT_TYPE_CUSTOMER_CARDS:
			case CONTENT_TYPE_CUSTOMER_ORDER_DETAILS:
			case CONTENT_TYPE_CUSTOMER_ORDERS:
			case CONTENT_TYPE_SHOPPING_PROFILES:
			case CONTENT_TYPE_SHOPPING_ASSISTANT:
				// Account-area content. Returns are dropped while that feature is off. For a
				// logged-in user, the assistant is refused when it is disabled; retry payment,
				// shopping profiles and the assistant stay on the current tab, and the rest go to
				// Account.
				if (CONTENT_TYPE_CUSTOMER_RETURNS.equals(convertData.contentType) && !SettingsUtils.isReturnsEnabled()) {
					action = -1;
					break;
				}
				if (dataManager.isAuthenticated()) {
					if (CONTENT_TYPE_SHOPPING_ASSISTANT.equals(convertData.contentType) && !AiChatConfigHelper.INSTANCE.isEnabled()) {
						showPopUp(11006, null, 0, R.string.action_not_found, 0, false, R.string.button_ok);
						action = -1;
						break;
					}
					if (CONTENT_TYPE_RETRY_PAYMENT.equals(convertData.contentType) ||
							CONTENT_TYPE_SHOPPING_PROFILES.equals(convertData.contentType) ||
							CONTENT_TYPE_SHOPPING_ASSISTANT.equals(convertData.contentType)) {
						action = bottomNavView.getSelectedItemId();
					}
					break;
				}
				// not authenticated: ask for login and keep the data for after it
				Bundle b = new Bundle();
				// Trace: an unauthenticated customer-orders link shows popup 11002 with this data.
				// Confirming stores it in pendingConvertData, and after login onLoginSucceeded
				// calls this method again, which now reaches the Account tab.
				b.putSerializable(KEY_PENDING_CONVERT_BUNDLE, convertData);
				showPopUp(11002, b, 0,
						R.string.login_to_see_profile, 0, true, R.string.user_account_complete_login, R.string.cancel);
				action = -1;
				break;

			case CONTENT_TYPE_WISHLIST:
				action = R.id.bottomNavWishList;
				break;

			// These types keep the Account default.
			case CONTENT_TYPE_GIFT_CARDS:
			case CONTENT_TYPE_AUTHENTICATION:
			case CONTENT_TYPE_SETTINGS:
				break;

			case CONTENT_TYPE_SEARCH_LISTING:
			case CONTENT_TYPE_CATALOG:
				action = R.id.bottomNavCatalog;
				break;

			// All three types open the privacy page and switch no tab.
			case CONTENT_TYPE_PRIVACY:
			case CONTENT_TYPE_CONTACT_US:
			case CONTENT_TYPE_ABOUT:
				showPrivacyPolicy();
				action = -1;
				break;

			case CONTENT_TYPE_CART:
				action = R.id.bottomNavCart;
				break;

			case CONTENT_TYPE_HOME:
			case CONTENT_TYPE_INBOX:
				action = R.id.bottomNavHome;
				break;

			case CONTENT_TYPE_TERMS:
				showTermsOfUse();
				action = -1;
				break;

			case CONTENT_TYPE_GENIUS_ONBOARDING:
				showGeniusOnboarding();
				action = -1;
				break;

			default:
				action = -1;
				break;
		}

		// The tab is selected only when it differs from the current one. The event is sticky, so
		// the tab root receives it even when the root is created after the post.
		if (action != -1) {
			if (action != bottomNavView.getSelectedItemId()) {
				// select tab, sets the new current tab frag-index
				selectNavItem(action);
			}

			// forward the rest of the deepLink (depending on contentType) to be consumed if necessary
			EventBus.getDefault().postSticky(new DeepEvent(action, pendingUrl, convertData));
		}
	}

	/**
	 * Home and inbox data carry only a content type. The builders below also keep the full link as
	 * contentUrl for the receiving screen.
	 */
	private ConvertUriResponseData buildHomeConvertData() {
		ConvertUriResponseData convertUriResponseData = new ConvertUriResponseData();
		convertUriResponseData.contentType = CONTENT_TYPE_HOME;
		return convertUriResponseData;
	}

	private ConvertUriResponseData buildCartConvertData(Uri data) {
		ConvertUriResponseData convertUriResponseData = new ConvertUriResponseData();
		convertUriResponseData.contentType = linkHostCart.toString();
		convertUriResponseData.contentUrl = String.valueOf(data);
		return convertUriResponseData;
	}

	private ConvertUriResponseData buildCatalogConvertData(Uri data) {
		ConvertUriResponseData convertUriResponseData = new ConvertUriResponseData();
		convertUriResponseData.contentType = LINK_HOST_CATALOG.toString();
		convertUriResponseData.contentUrl = String.valueOf(data);
		return convertUriResponseData;
	}

	private ConvertUriResponseData buildWishlistData(Uri data) {
		ConvertUriResponseData convertUriResponseData = new ConvertUriResponseData();
		convertUriResponseData.contentType = CONTENT_TYPE_WISHLIST;
		convertUriResponseData.contentUrl = String.valueOf(data);
		return convertUriResponseData;
	}

	private ConvertUriResponseData buildInboxConvertData() {
		ConvertUriResponseData convertUriResponseData = new ConvertUriResponseData();
		convertUriResponseData.contentType = LINK_HOST_INBOX;
		return convertUriResponseData;
	}

	private ConvertUriResponseData buildWidgetListingData(Uri data) {
		ConvertUriResponseData convertUriResponseData = new ConvertUriResponseData();
		convertUriResponseData.contentType = CONTENT_WIDGET_LISTING;
		convertUriResponseData.contentUrl = String.valueOf(data);
		return convertUriResponseData;
	}

	private ConvertUriResponseData buildShoppingProfilesData(Uri data) {
		ConvertUriResponseData convertUriResponseData = new ConvertUriResponseData();
		convertUriResponseData.contentType = CONTENT_TYPE_SHOPPING_PROFILES;
		convertUriResponseData.contentUrl = String.valueOf(data);
		return convertUriResponseData;
	}

	private ConvertUriResponseData buildShoppingAssistantData(Uri data) {
		ConvertUriResponseData convertUriResponseData = new ConvertUriResponseData();
		convertUriResponseData.contentType = CONTENT_TYPE_SHOPPING_ASSISTANT;
		convertUriResponseData.contentUrl = String.valueOf(data);
		return convertUriResponseData;
	}

	/**
	 * The caller supplies the content type; handleDeepLink passes the link host.
	 */
	private ConvertUriResponseData buildConvertDataWithType(String type, Uri data) {
		ConvertUriResponseData convertUriResponseData = new ConvertUriResponseData();
		convertUriResponseData.contentType = type;
		convertUriResponseData.contentUrl = String.valueOf(data);
		return convertUriResponseData;
	}

	/**
	 * Handles converted data after popping the back stack, or a not converted url
	 */
	public void handleLink(@Nullable final ConvertUriResponseData data, @Nullable String nonConvertedUrl) {
		// With entries on the activity back stack, a listener pops one entry per change until the
		// stack is empty, then handles the data and removes itself. Example: with two entries, the
		// first pop leaves one, the listener pops again, and at zero the data is handled.
		if (data != null) {

			if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
				getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
					@Override
					public void onBackStackChanged() {
						if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
							handleConvertData(data);
							getSupportFragmentManager().removeOnBackStackChangedListener(this);
						} else {
							getSupportFragmentManager().popBackStack();
						}
					}
				});

				getSupportFragmentManager().popBackStack();
			} else {
				handleConvertData(data);
			}
		} else if (nonConvertedUrl != null) {
            // A URL without conversion data goes through handleDeepLink only when both remote
            // flags are on; otherwise it opens as external content.
            boolean convertAction = FirebaseRemoteConfig.getInstance().getBoolean("pass_action_url_to_convert_enabled");
            if (convertAction && FirebaseRemoteConfig.getInstance().getBoolean("deep_link_external_support_check_enabled")) {
				handleLinkWithConvert(nonConvertedUrl);
            } else
				this.openExternalContent(Uri.parse(nonConvertedUrl));
        }
	}

	public void handleLinkWithConvert(@NonNull String url) {
		handleDeepLink(Uri.parse(url));
	}

	/**
	 * Called in onCreate and again whenever remote configs are fetched. When the dressing room
	 * feature is disabled, the theme returns to the default.
	 */
	public void invalidateRemoteConfigs() {
		FdBottomNavigationViewConfigHelper.INSTANCE.invalidateBottomNavigationViewConfig();
		DressingRoomConfigHelper.INSTANCE.invalidate();
		MyAccountConfigHelper.INSTANCE.invalidate();
		if (!DressingRoomConfigHelper.INSTANCE.isDressingRoomFeatureEnabled()) {
			onSelectTheme(ThemeManager.Theme.DEFAULT);
		}
		AppWidgetsConfigHelper.INSTANCE.invalidate();
		PdpConfigHelper.INSTANCE.invalidate();
		TrackingConfigHelper.INSTANCE.invalidate();
		AuthenticationConfigHelper.INSTANCE.invalidate();
		GeniusOnboardingConfigHelper.INSTANCE.invalidate();
		ReturnsConfigHelper.INSTANCE.invalidate();
		ReAssociationWithEmagConfigHelper.INSTANCE.invalidate();
		CheckoutConfigHelper.INSTANCE.invalidate();
		ProfileFilterConfigHelper.INSTANCE.invalidate();
		PlfConfigHelper.INSTANCE.invalidate();
		ListingConfigHelper.INSTANCE.invalidate();
		CartConfigHelper.INSTANCE.invalidate();
		PasswordStrengthConfigHelper.INSTANCE.invalidate();
		TrackingConsentConfigHelper.INSTANCE.invalidate();
		AiChatConfigHelper.INSTANCE.invalidate();
		OnboardingConfigHelper.INSTANCE.invalidate();
		GpsrConfigHelper.INSTANCE.invalidate();
		FxCurrencyInfoConfigHelper.INSTANCE.invalidate();
		ZenvotoConfigHelper.INSTANCE.invalidate();
		HomeConfigHelper.INSTANCE.invalidate();
	}

	@Override
	public void showFullScreen(boolean fullScreen, boolean animate) {
		setBottomNavVisibility(!fullScreen, animate);
	}

	/**
	 * Animated changes only slide the bar through its behaviour, and only while sliding is
	 * enabled. The non-animated path sets the container margin to the bar height or 0 and sets the
	 * bar's visibility directly.
	 */
	private void setBottomNavVisibility(boolean visible, boolean animate) {
		if (animate) {
			if (visible) {
				slideBottomNavigationViewUp();
			} else {
				slideBottomNavigationViewDown();
			}
		} else {
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) navRootContainer.getLayoutParams();
			layoutParams.bottomMargin = visible ? getResources().getDimensionPixelSize(R.dimen.bottom_navigation_size) : 0;
			bottomNavView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}


	public void showDressingRoomInfo() {
		DressingRoomInfoFragment.Companion.newInstance().show(getSupportFragmentManager(), null);
	}

	public void slideBottomNavigationViewUp() {
		if (FdBottomNavigationViewConfigHelper.INSTANCE.isBottomNavigationViewSlideEnabled()) {
			FdHideBottomViewOnScrollBehavior fdHideBottomViewOnScrollBehavior = getBottomNavBehavior();
			if (fdHideBottomViewOnScrollBehavior != null) {
				fdHideBottomViewOnScrollBehavior.slideUp(bottomNavView);
			}
		}
	}

	public void slideBottomNavigationViewDown() {
		if (FdBottomNavigationViewConfigHelper.INSTANCE.isBottomNavigationViewSlideEnabled()) {
			FdHideBottomViewOnScrollBehavior fdHideBottomViewOnScrollBehavior = getBottomNavBehavior();
			if (fdHideBottomViewOnScrollBehavior != null) {
				fdHideBottomViewOnScrollBehavior.slideDown(bottomNavView);
			}
		}
	}

	public void cancelBottomNavigationAnimationsAndPositionFromBehaviour() {
		FdHideBottomViewOnScrollBehavior fdHideBottomViewOnScrollBehavior = getBottomNavBehavior();
		if (fdHideBottomViewOnScrollBehavior != null) {
			fdHideBottomViewOnScrollBehavior.cancelAllAnimationsAndResetPosition(bottomNavView);
		}
	}

	public void setBottomNavigationSlideEnabled(boolean canSlide, boolean setSlideListener) {
		// Works only while config allows sliding. Enabling installs a new hide-on-scroll
		// behaviour, registers this activity for animation updates when asked, and slides the bar
		// up; disabling removes the behaviour. The container margin then becomes bottomNavOffset
		// minus the bar's y when tracking, 0 when sliding without a listener, or the bar height
		// when disabled. Example: root bottom 2000 and bar y 1850 give a margin of 150.
		if (FdBottomNavigationViewConfigHelper.INSTANCE.isBottomNavigationViewSlideEnabled()) {
			if (canSlide) {
				bottomNavOffset = rootCoordinatorLayout.getBottom();
			}

			ViewGroup.LayoutParams params = bottomNavView.getLayoutParams();

			if (params instanceof CoordinatorLayout.LayoutParams) {
				if (canSlide) {
					FdHideBottomViewOnScrollBehavior behaviour = new FdHideBottomViewOnScrollBehavior();
					if (setSlideListener) {
						behaviour.setFdHideBottomViewOnScrollBehaviorListener(this);
					}

					((CoordinatorLayout.LayoutParams) params).setBehavior(behaviour);

					slideBottomNavigationViewUp();
				} else {
					((CoordinatorLayout.LayoutParams) params).setBehavior(null);
				}
			}

			ViewGroup.LayoutParams layoutParams = navRootContainer.getLayoutParams();

			if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
				((CoordinatorLayout.LayoutParams) layoutParams).bottomMargin = canSlide ? (setSlideListener ? bottomNavOffset - ((int) bottomNavView.getY()) : 0) : getResources().getDimensionPixelSize(R.dimen.bottom_navigation_size);
			}

			rootCoordinatorLayout.requestLayout();
		}
	}

	@Override
	public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
		// For the auth sheet, a cancel posts AuthCanceledEvent, and a success without an email is
		// logged and ignored. Otherwise the login completes with the merged-cart, password and
		// smart lock values from the bundle. A reassociation result opens the login sheet only
		// when the user picked it.
		switch (requestKey) {
			case "authenticateUser":
				if (result.getBoolean("canceled")) {
					postAuthCanceled();
				} else {
					String email = result.getString("argCustomerEmail");
					if (email == null) {
						ErrorLogManager.logAppError("Authentication", "Customer NULL", "After login success, Customer should not be null");
					} else {
						onLoginSucceeded(
								email,
								result.getBoolean("argMergedCart", false),
								result.getString("argPassword"),
								result.getBoolean("argIsFromSmartLock"));
					}
				}
				break;
			case "reassociateWithEmagUserRequestKey":
				if (result.getBoolean("argReassociateWithEmagSelected", false)) {
					AuthenticationAnalytics.INSTANCE.onEmagLoginClick("genericEntryPoint");
					showEmagAuth();
				}
				break;
		}
	}

	private void setCartBadge(int cartCount) {
		// Skipped before the bar exists. A count of zero or less removes the badge; a positive
		// count shows its number, for example 5 shows "5" and 120 shows "99+".
		if (this.bottomNavView == null) {
			return;
		}

		if (cartCount > 0) {
			String badgeText = String.valueOf(cartCount);
			if (cartCount >= 99) {
				badgeText = "99+";
			}

			this.bottomNavView.setBadge(R.id.bottomNavCart, badgeText);
		} else {
			this.bottomNavView.removeBadge(R.id.bottomNavCart);
		}
	}

	private void setFavBadge(int favCount) {
		// Same rules on the wishlist item: for example 7 shows "7" and 100 shows "99+".
		if (this.bottomNavView == null) {
			return;
		}

		if (favCount > 0) {
			String s = String.valueOf(favCount);
			if (favCount > 99) {
				s = "99+";
			}
			this.bottomNavView.setBadge(R.id.bottomNavWishList, s);
		} else {
			this.bottomNavView.removeBadge(R.id.bottomNavWishList);
		}
	}

	private void dismissAuthSheet() {
		// Finds the auth sheet by the tag that showAuthFlow and showEmagAuth use, and dismisses it
		// when present.
		Fragment modal = getSupportFragmentManager().findFragmentByTag("AuthenticationFlowBottomSheetDialog");
		if (modal instanceof BottomSheetDialogFragment) {
			((BottomSheetDialogFragment) modal).dismiss();
		}
	}

    /**
     * Shows an image badge on the account item for Genius customers, or clears it.
     */
    private void setGeniusBadge(boolean show) {
        if (bottomNavView == null) {
            return;
        }

        if (show) {
            bottomNavView.setBadgeImage(
                    R.id.bottomNavAccount,
                    R.drawable.ic_genius_badge_nav);
        } else {
            bottomNavView.clearBadgeImage(R.id.bottomNavAccount);
        }
    }

	/**
	 * Returns true only when Play services report success. While the error dialog is showing, it
	 * returns false without checking. When asked to show UI, a resolvable error gets the Play
	 * services dialog, whose cancel or dismiss closes the activity, and any other error gets a
	 * popup whose button also closes it. onCreate passes false, so no UI appears there.
	 */
	private boolean checkPlayServices(boolean showDialogOnDeviceNotSupported) {
		if (playServicesDialog != null && playServicesDialog.isShowing()) {
			//already showing a dialog, no need to show another one
			return false;
		}

		GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
		int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
		if (resultCode == ConnectionResult.SUCCESS) {
			return true;
		}

		if (showDialogOnDeviceNotSupported) {
			if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
				playServicesDialog = apiAvailability.getErrorDialog(this, resultCode, 9002);
				playServicesDialog.setOnCancelListener(this);
				playServicesDialog.setOnDismissListener(this);
				playServicesDialog.show();
			} else {
				ErrorLogManager.logAppError("BaseActivity", "PLAY_SERVICES_ERROR", "This device is not supported");
				showPopUp(1103, R.string.google_play_error, R.string.google_play_error_message, false, R.string.ok);
			}
		}

		return false;
	}

	private void handleIntentData(Intent intent) {
		Uri data = intent.getData();
		if (data != null) {
			// Data with any scheme other than the one in intent_scheme_emagm goes to
			// handleDeepLink, and the dynamic link lookup is still called, with its result unused.
			if (!getString(R.string.intent_scheme_emagm).equals(data.getScheme())) {
				handleDeepLink(data);

				FirebaseDynamicLinks.getInstance().getDynamicLink(intent);
			}
		} else {
			// With no data, the dynamic link result is awaited. A returned link is handled in-app
			// when its minimum app version is at most 241; otherwise it is reported unsupported if
			// some app can open it. Errors while reading the result are logged.
			FirebaseDynamicLinks.getInstance()
					.getDynamicLink(intent)
					.addOnCompleteListener(this,
							new OnCompleteListener<PendingDynamicLinkData>() {
								@Override
								public void onComplete(@NonNull Task<PendingDynamicLinkData> task) {
									try {
										PendingDynamicLinkData pldd = task.getResult();
										if (pldd != null) {
											Uri link = pldd.getLink();
											if (link != null) {
												if (241 >= pldd.getMinimumAppVersion()) {
													handleDeepLink(link);
												} else if (IntentUtils.canOpenUri(ShopActivity.this, link)) {
													openUnsupportedLink(link);
												}
											}
										}
									} catch (Exception e) {
										ErrorLogManager.logException("BaseActivity", e);
									}
								}
							});
		}
	}

	private boolean hasTermsUpdate() {
		// Also stores the server version in termsVersion for the accept handler. A server version
		// of 0 never counts as an update; any other value that differs from the accepted one does,
		// for example server 5 with local 4.
		long currentTermsVersions = SettingsUtils.getLocalTermsVersions();
		termsVersion = SettingsUtils.getTermsVersions();
		return termsVersion != 0 && (termsVersion != currentTermsVersions);
	}

	private boolean shouldShowOnboarding() {
		// Never during instrumented tests. Otherwise it is shown while app push is off, the new
		// onboarding is enabled and the page has not been displayed before.
		if (EspressoTestsUtils.INSTANCE.isTestRunning()) {
			return false;
		}
		return !PnUtils.isAppPushEnabled() && isOnboardingEnabled() && !PnUtils.wasOnboardingPageDisplayed();
	}

	private boolean shouldShowTrackingConsent() {
		// Never during tests. It compares how often consent was shown at init with the configured
		// limit. Under the limit, active values may first be saved silently, and the result then
		// follows the enable flag. Example: shown once with a limit of 2 returns the flag; shown
		// twice returns false.
		if (EspressoTestsUtils.INSTANCE.isTestRunning()) {
			return false;
		}
		int timesShown = PrefsUtils.getIntPreference(
				"prefs_tracking_consent_show_on_init_count",
				0
		);

		if (timesShown < TrackingConsentConfigHelper.INSTANCE.getShowOnInitCount()) {
			if (TrackingConsentConfigHelper.INSTANCE.useActiveValuesWhenDisabled()) {
				silentConsentViewModel.saveTrackingPermissions();
			}
			return TrackingConsentConfigHelper.INSTANCE.isTrackingConsentEnabled();
		} else {
			return false;
		}
	}

	private void checkEmagReassociation() {
		// Runs only when the prompt utils allow it and a logged-in customer needs the social
		// login. The target is the full-screen fragment if there is one, else the tab root; for a
		// tab root, its current nav host screen is used instead, and that screen decides whether
		// the dialog may show.
		if (ReAssociationWithEmagPromptUtils.INSTANCE.shouldDisplayPrompt() && dataManager.isAuthenticated() && dataManager.customerNeedsEmagSocialLogin()) {
			Fragment activeFragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
			Fragment genericFragmentHolder = getSupportFragmentManager().findFragmentById(R.id.shopFragmentContainerFull);
			BaseFragment fragmentToBeShown = null;

			if (genericFragmentHolder instanceof BaseFragment) {
				fragmentToBeShown = (BaseFragment) genericFragmentHolder;
			} else if (activeFragment instanceof BaseFragment) {
				fragmentToBeShown = (BaseFragment) activeFragment;
			}

			if (fragmentToBeShown instanceof NavRootFragment) {
				Fragment fragment = ((NavRootFragment) fragmentToBeShown).getChildFragmentManager().findFragmentById(R.id.navHostFragment);
				if (fragment instanceof BaseFragment) {
					fragmentToBeShown = (BaseFragment) fragment;
				}
			}

			if (fragmentToBeShown != null && fragmentToBeShown.canShowReAssociationWithEmagPrompt()) {
				ReAssociationWithEmagPromptDialogFragment
						.newInstance()
						.show(getSupportFragmentManager(), null);
			}
		}
	}

	/**
	 * Counts the onboarding steps that are due, from 0 to 2. Calling shouldShowTrackingConsent
	 * here can also save tracking permissions as a side effect.
	 */
	public int calculateOnboardingTotalScreens() {
		int totalScreens = 0;

		if (shouldShowOnboarding()) {
			totalScreens += 1;
		}

		if (shouldShowTrackingConsent()) {
			totalScreens += 1;
		}

		return totalScreens;
	}

}
