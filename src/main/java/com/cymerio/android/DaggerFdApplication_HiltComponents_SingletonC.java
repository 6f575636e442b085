/*
 * Builds the app's dependency graph as a tree of component objects, each holding the providers for
 * one lifetime: the application, activity-retained state, activities, fragments, views, services
 * and view models. A component is reached only through a builder that checks its required input
 * and passes along references to every parent component, so a child reads parent-scoped providers
 * straight off those fields. The singleton, activity-retained and view model components each
 * resolve their bindings through their own SwitchingProvider, whose int id selects a switch case.
 * Singleton, retained and wishlist providers are wrapped in DoubleCheck so their first result is
 * cached, while view model providers build a fresh object on every get(). View models are found by
 * class-name strings, which must agree across the key map, the provider map and the switch ids.
 */
package com.cymerio.android;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.cymerio.android.arch.DispatcherProvider;
import com.cymerio.android.di.AiChatModule_ProvideAiChatRepositoryImplFactory;
import com.cymerio.android.di.CategoriesRepositoryModule_ProvideCategoriesV1RepositoryFactory;
import com.cymerio.android.di.CheckoutModule_ProvideCheckoutRepositoryFactory;
import com.cymerio.android.di.ConsentModule_ProvideConsentRepositoryFactory;
import com.cymerio.android.di.CustomerModule_ProvideCustomerRepositoryFactory;
import com.cymerio.android.di.DataManagerModule_ProvidesDataManagerFactory;
import com.cymerio.android.di.DispatchersModule_ProvideDefaultDispatcherProviderFactory;
import com.cymerio.android.di.DressingRoomModule_ProvideDressingRoomRepositoryDefaultFactory;
import com.cymerio.android.di.FilterWidgetRepositoryModule_ProvideDefaultFilterWidgetRepositoryFactory;
import com.cymerio.android.di.HomeRepositoryModule_ProvideDefaultHomeRepositoryFactory;
import com.cymerio.android.di.InboxMessageModule_ProvideDefaultInboxMessageRepositoryFactory;
import com.cymerio.android.di.InsertsModule_ProvideDefaultInsertsRepositoryFactory;
import com.cymerio.android.di.OrderHistoryModule_ProvideOrderHistoryRepositoryFactory;
import com.cymerio.android.di.PdpModule_ProvideDefaultPdpRepositoryFactory;
import com.cymerio.android.di.ProductRepositoryModule_ProvideProductArRepositoryFactory;
import com.cymerio.android.di.ProductsListingRepositoryModule_ProvideDefaultProductsListingRepositoryFactory;
import com.cymerio.android.di.VendorModule_ProvideDefaultVendorRepositoryFactory;
import com.cymerio.android.di.WidgetsRepositoryModule_ProvideDefaultWidgetsRepositoryFactory;
import com.cymerio.android.di.WishlistRepositoryModule_ProvideDefaultWishlistRepositoryFactory;
import com.cymerio.android.repositories.aichat.AiChatRepository;
import com.cymerio.android.repositories.ar.ProductArRepository;
import com.cymerio.android.repositories.checkout.CheckoutRepository;
import com.cymerio.android.repositories.consent.ConsentRepository;
import com.cymerio.android.repositories.customer.CustomerRepository;
import com.cymerio.android.repositories.customer.orderhistory.OrderHistoryRepository;
import com.cymerio.android.repositories.dressingroom.DressingRoomRepository;
import com.cymerio.android.repositories.home.HomeRepository;
import com.cymerio.android.repositories.inbox.InboxMessageRepository;
import com.cymerio.android.repositories.inserts.InsertsRepository;
import com.cymerio.android.repositories.listing.ProductsListingRepository;
import com.cymerio.android.repositories.pdp.PdpRepository;
import com.cymerio.android.repositories.vendor.VendorRepository;
import com.cymerio.android.repositories.widgets.WidgetsRepository;
import com.cymerio.android.repositories.widgets.filterwidget.FilterWidgetRepository;
import com.cymerio.android.repositories.wishlist.WishlistRepository;
import com.cymerio.android.section.account.addpassword.AddPasswordFragment;
import com.cymerio.android.section.account.addpassword.AddPasswordViewModel;
import com.cymerio.android.section.account.addpassword.AddPasswordViewModel_HiltModules;
import com.cymerio.android.section.account.changepassword.ChangePasswordFragment;
import com.cymerio.android.section.account.changepassword.ChangePasswordViewModel;
import com.cymerio.android.section.account.changepassword.ChangePasswordViewModel_HiltModules;
import com.cymerio.android.section.account.dressingroomwallet.DressingRoomWalletOrdersFragment;
import com.cymerio.android.section.account.dressingroomwallet.DressingRoomWalletOrdersViewModel;
import com.cymerio.android.section.account.dressingroomwallet.DressingRoomWalletOrdersViewModel_HiltModules;
import com.cymerio.android.section.account.profile.ProfileFragment;
import com.cymerio.android.section.account.profile.ProfileViewModel;
import com.cymerio.android.section.account.profile.ProfileViewModel_HiltModules;
import com.cymerio.android.section.account.profile.socials.SocialAccountsFragment;
import com.cymerio.android.section.account.profile.socials.SocialAccountsViewModel;
import com.cymerio.android.section.account.profile.socials.SocialAccountsViewModel_HiltModules;
import com.cymerio.android.section.account.settings.SettingsFragment;
import com.cymerio.android.section.account.settings.SettingsViewModel;
import com.cymerio.android.section.account.settings.SettingsViewModel_HiltModules;
import com.cymerio.android.section.account.social.SocialAssociateFragment;
import com.cymerio.android.section.account.social.SocialAssociateViewModel;
import com.cymerio.android.section.account.social.SocialAssociateViewModel_HiltModules;
import com.cymerio.android.section.order.CheckoutFragment;
import com.cymerio.android.section.order.OrderActivity;
import com.cymerio.android.section.shop.BaseActivityViewModel;
import com.cymerio.android.section.shop.BaseActivityViewModel_HiltModules;
import com.cymerio.android.section.shop.FavFragment;
import com.cymerio.android.section.shop.InitFragment;
import com.cymerio.android.section.shop.InitViewModel;
import com.cymerio.android.section.shop.InitViewModel_HiltModules;
import com.cymerio.android.section.shop.ProductDetailsFragment;
import com.cymerio.android.section.shop.ProductDetailsFragment_MembersInjector;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.ShopViewModel;
import com.cymerio.android.section.shop.ShopViewModel_HiltModules;
import com.cymerio.android.section.shop.ShoppingCartFragment;
import com.cymerio.android.section.shop.categories.CategoriesFragment;
import com.cymerio.android.section.shop.categories.viewmodel.CategoriesViewModel;
import com.cymerio.android.section.shop.categories.viewmodel.CategoriesViewModel_HiltModules;
import com.cymerio.android.section.shop.listing.ProductListFragment_V2;
import com.cymerio.android.section.shop.listing.widgets.ProductsWidgetsListingFragment;
import com.cymerio.android.ui.aichat.AiChatFragment;
import com.cymerio.android.ui.aichat.AiChatViewModel;
import com.cymerio.android.ui.aichat.AiChatViewModel_HiltModules;
import com.cymerio.android.ui.checkout.CheckoutViewModel;
import com.cymerio.android.ui.checkout.CheckoutViewModel_HiltModules;
import com.cymerio.android.ui.checkout.ExtraFieldBottomSheetDialogFragment2;
import com.cymerio.android.ui.checkout.retrypayment.RetryPaymentViewModel;
import com.cymerio.android.ui.checkout.retrypayment.RetryPaymentViewModel_HiltModules;
import com.cymerio.android.ui.consent.main.ConsentMainFragment;
import com.cymerio.android.ui.consent.main.ConsentMainViewModel;
import com.cymerio.android.ui.consent.main.ConsentMainViewModel_HiltModules;
import com.cymerio.android.ui.consent.notification.NotificationMainFragment;
import com.cymerio.android.ui.consent.permissions.ConsentPermissionsFragment;
import com.cymerio.android.ui.consent.permissions.ConsentPermissionsViewModel;
import com.cymerio.android.ui.consent.permissions.ConsentPermissionsViewModel_HiltModules;
import com.cymerio.android.ui.consent.silent.SilentConsentViewModel;
import com.cymerio.android.ui.consent.silent.SilentConsentViewModel_HiltModules;
import com.cymerio.android.ui.customer.AccountMenuFragment;
import com.cymerio.android.ui.customer.authentication.AuthenticationBaseSocialNetworksFragment;
import com.cymerio.android.ui.customer.authentication.AuthenticationContainerFragment;
import com.cymerio.android.ui.customer.authentication.AuthenticationContainerViewModel;
import com.cymerio.android.ui.customer.authentication.AuthenticationContainerViewModel_HiltModules;
import com.cymerio.android.ui.customer.authentication.email.AuthenticationEmailInputFragment;
import com.cymerio.android.ui.customer.authentication.email.AuthenticationEmailInputViewModel;
import com.cymerio.android.ui.customer.authentication.email.AuthenticationEmailInputViewModel_HiltModules;
import com.cymerio.android.ui.customer.authentication.login.AuthenticationLoginPasswordInputFragment;
import com.cymerio.android.ui.customer.authentication.login.AuthenticationLoginPasswordInputViewModel;
import com.cymerio.android.ui.customer.authentication.login.AuthenticationLoginPasswordInputViewModel_HiltModules;
import com.cymerio.android.ui.customer.authentication.newsletter.AuthenticationNewsletterSubscriptionFragment;
import com.cymerio.android.ui.customer.authentication.register.AuthenticationRegisterPasswordInputFragment;
import com.cymerio.android.ui.customer.authentication.register.AuthenticationRegisterPasswordInputViewModel;
import com.cymerio.android.ui.customer.authentication.register.AuthenticationRegisterPasswordInputViewModel_HiltModules;
import com.cymerio.android.ui.customer.authentication.register.AuthenticationRegisterPromoteEmagFragment;
import com.cymerio.android.ui.customer.authentication.resetpassword.AuthenticationResetPasswordFragment;
import com.cymerio.android.ui.customer.authentication.resetpassword.AuthenticationResetPasswordViewModel;
import com.cymerio.android.ui.customer.authentication.resetpassword.AuthenticationResetPasswordViewModel_HiltModules;
import com.cymerio.android.ui.customer.authentication.social.AuthenticationSocialNetworksViewModel;
import com.cymerio.android.ui.customer.authentication.social.AuthenticationSocialNetworksViewModel_HiltModules;
import com.cymerio.android.ui.customer.authentication.termsandcond.AuthenticationTermsAndConditionsFragment;
import com.cymerio.android.ui.customer.cards.CardsListFragment;
import com.cymerio.android.ui.customer.cards.CardsViewModel;
import com.cymerio.android.ui.customer.cards.CardsViewModel_HiltModules;
import com.cymerio.android.ui.customer.deleteaccount.DeleteAccountFragment;
import com.cymerio.android.ui.customer.deleteaccount.DeleteAccountViewModel;
import com.cymerio.android.ui.customer.deleteaccount.DeleteAccountViewModel_HiltModules;
import com.cymerio.android.ui.customer.orderhistory.OrderHistoryFragmentV2;
import com.cymerio.android.ui.customer.orderhistory.OrderHistoryViewModel;
import com.cymerio.android.ui.customer.orderhistory.OrderHistoryViewModel_HiltModules;
import com.cymerio.android.ui.customer.orderhistory.cancel.CancelOrderFragmentV2;
import com.cymerio.android.ui.customer.orderhistory.details.OrderHistoryDetailsFragmentV2;
import com.cymerio.android.ui.customer.orderhistory.details.OrderHistoryDetailsViewModel;
import com.cymerio.android.ui.customer.orderhistory.details.OrderHistoryDetailsViewModel_HiltModules;
import com.cymerio.android.ui.customer.orderhistory.details.SendVendorRatingBottomSheet;
import com.cymerio.android.ui.customer.privacyandsecurity.PrivacyAndSecurityFragment;
import com.cymerio.android.ui.customer.privacyandsecurity.PrivacyAndSecurityViewModel;
import com.cymerio.android.ui.customer.privacyandsecurity.PrivacyAndSecurityViewModel_HiltModules;
import com.cymerio.android.ui.customer.vouchers.VouchersListFragment;
import com.cymerio.android.ui.customer.vouchers.VouchersViewModel;
import com.cymerio.android.ui.customer.vouchers.VouchersViewModel_HiltModules;
import com.cymerio.android.ui.customer.vouchers.dialogs.AddVouchersBottomSheetDialogFragment;
import com.cymerio.android.ui.dressingroom.DressingRoomToggleViewModel;
import com.cymerio.android.ui.dressingroom.DressingRoomToggleViewModel_HiltModules;
import com.cymerio.android.ui.dressingroom.candidate.DressingRoomCandidateAddCardFragment;
import com.cymerio.android.ui.fav.ProductChildrenSizeAddToFavViewModel;
import com.cymerio.android.ui.fav.ProductChildrenSizeAddToFavViewModel_HiltModules;
import com.cymerio.android.ui.gallery.MediaGalleryFragment;
import com.cymerio.android.ui.gallery.VideoPlayerFragment;
import com.cymerio.android.ui.gallery.VideoPlayerViewModel;
import com.cymerio.android.ui.gallery.VideoPlayerViewModel_HiltModules;
import com.cymerio.android.ui.genius.GeniusAppFragment;
import com.cymerio.android.ui.genius.GeniusAppViewModel;
import com.cymerio.android.ui.genius.GeniusAppViewModel_HiltModules;
import com.cymerio.android.ui.genius.GeniusOnboardingViewModel;
import com.cymerio.android.ui.genius.GeniusOnboardingViewModel_HiltModules;
import com.cymerio.android.ui.genius.lite.GeniusAppLiteViewModel;
import com.cymerio.android.ui.genius.lite.GeniusAppLiteViewModel_HiltModules;
import com.cymerio.android.ui.home.HomeFragment;
import com.cymerio.android.ui.home.HomeViewModel;
import com.cymerio.android.ui.home.HomeViewModel_HiltModules;
import com.cymerio.android.ui.home.appupdate.AppUpdateViewModel;
import com.cymerio.android.ui.home.appupdate.AppUpdateViewModel_HiltModules;
import com.cymerio.android.ui.home.notification.HomeNotificationViewModel;
import com.cymerio.android.ui.home.notification.HomeNotificationViewModel_HiltModules;
import com.cymerio.android.ui.home.notification.details.HomeNotificationDetailsViewModel;
import com.cymerio.android.ui.home.notification.details.HomeNotificationDetailsViewModel_HiltModules;
import com.cymerio.android.ui.home.section.HomeSectionFragment;
import com.cymerio.android.ui.home.section.HomeSectionViewModel;
import com.cymerio.android.ui.home.section.HomeSectionViewModel_HiltModules;
import com.cymerio.android.ui.inserts.InsertsViewModel;
import com.cymerio.android.ui.inserts.InsertsViewModel_HiltModules;
import com.cymerio.android.ui.listing.ProductsListingFragment;
import com.cymerio.android.ui.listing.ProductsListingViewModel;
import com.cymerio.android.ui.listing.ProductsListingViewModel_HiltModules;
import com.cymerio.android.ui.listing.filters.PLFilterBottomSheetFragment;
import com.cymerio.android.ui.listing.filters.PLFilterBottomSheetViewModel;
import com.cymerio.android.ui.listing.filters.PLFilterBottomSheetViewModel_HiltModules;
import com.cymerio.android.ui.listing.filters.mainpanel.PLFiltersMainFragment;
import com.cymerio.android.ui.listing.filters.mainpanel.PLFiltersMainViewModel;
import com.cymerio.android.ui.listing.filters.mainpanel.PLFiltersMainViewModel_HiltModules;
import com.cymerio.android.ui.listing.filters.panel.grid.PLFilterGridFragment;
import com.cymerio.android.ui.listing.filters.panel.grid.PLFilterGridViewModel;
import com.cymerio.android.ui.listing.filters.panel.grid.PLFilterGridViewModel_HiltModules;
import com.cymerio.android.ui.listing.filters.panel.hlists.PLFilterHListsFragment;
import com.cymerio.android.ui.listing.filters.panel.hlists.PLFilterHListsViewModel;
import com.cymerio.android.ui.listing.filters.panel.hlists.PLFilterHListsViewModel_HiltModules;
import com.cymerio.android.ui.listing.filters.panel.mix.PLFilterMixFragment;
import com.cymerio.android.ui.listing.filters.panel.mix.PLFilterMixViewModel;
import com.cymerio.android.ui.listing.filters.panel.mix.PLFilterMixViewModel_HiltModules;
import com.cymerio.android.ui.listing.filters.panel.slider.PLFilterSliderFragment;
import com.cymerio.android.ui.listing.filters.panel.slider.PLFilterSliderViewModel;
import com.cymerio.android.ui.listing.filters.panel.slider.PLFilterSliderViewModel_HiltModules;
import com.cymerio.android.ui.listing.filters.panel.vlist.PLFilterVListFragment;
import com.cymerio.android.ui.listing.filters.panel.vlist.PLFilterVListViewModel;
import com.cymerio.android.ui.listing.filters.panel.vlist.PLFilterVListViewModel_HiltModules;
import com.cymerio.android.ui.listing.filters.quickfilters.QuickFiltersViewModel;
import com.cymerio.android.ui.listing.filters.quickfilters.QuickFiltersViewModel_HiltModules;
import com.cymerio.android.ui.listing.filters.searchfilters.SearchFiltersFragment;
import com.cymerio.android.ui.listing.filters.searchfilters.SearchFiltersViewModel;
import com.cymerio.android.ui.listing.filters.searchfilters.SearchFiltersViewModel_HiltModules;
import com.cymerio.android.ui.listing.profile.create.ProfileFilterCreateEditFragment;
import com.cymerio.android.ui.listing.profile.create.ProfileFilterCreateEditViewModel;
import com.cymerio.android.ui.listing.profile.create.ProfileFilterCreateEditViewModel_HiltModules;
import com.cymerio.android.ui.listing.profile.create.ProfileFilterPtlViewModel;
import com.cymerio.android.ui.listing.profile.create.ProfileFilterPtlViewModel_HiltModules;
import com.cymerio.android.ui.listing.profile.create.SelectPtlBottomSheetFragment;
import com.cymerio.android.ui.listing.profile.details.ProfileFilterDetailFragment;
import com.cymerio.android.ui.listing.profile.details.ProfileFilterDetailViewModel;
import com.cymerio.android.ui.listing.profile.details.ProfileFilterDetailViewModel_HiltModules;
import com.cymerio.android.ui.listing.profile.list.ProfileFilterListFragment;
import com.cymerio.android.ui.listing.profile.list.ProfileFilterListViewModel;
import com.cymerio.android.ui.listing.profile.list.ProfileFilterListViewModel_HiltModules;
import com.cymerio.android.ui.listing.profile.panel.grid.ProfileFilterGridFragment;
import com.cymerio.android.ui.listing.profile.panel.grid.ProfileFilterGridViewModel;
import com.cymerio.android.ui.listing.profile.panel.grid.ProfileFilterGridViewModel_HiltModules;
import com.cymerio.android.ui.listing.profile.panel.mix.ProfileFilterMixFragment;
import com.cymerio.android.ui.listing.profile.panel.mix.ProfileFilterMixViewModel;
import com.cymerio.android.ui.listing.profile.panel.mix.ProfileFilterMixViewModel_HiltModules;
import com.cymerio.android.ui.listing.profile.panel.vlist.ProfileFilterVListFragment;
import com.cymerio.android.ui.listing.profile.panel.vlist.ProfileFilterVListViewModel;
import com.cymerio.android.ui.listing.profile.panel.vlist.ProfileFilterVListViewModel_HiltModules;
import com.cymerio.android.ui.listing.profile.start.ProfileStartOnboardingBottomSheetFragment;
import com.cymerio.android.ui.listing.profile.start.ProfileStartOnboardingViewModel;
import com.cymerio.android.ui.listing.profile.start.ProfileStartOnboardingViewModel_HiltModules;
import com.cymerio.android.ui.listing.widgets.ContentBannerSlotsWidgetLayout;
import com.cymerio.android.ui.listing.wishlist.ProductChildrenSizeViewModel;
import com.cymerio.android.ui.listing.wishlist.ProductChildrenSizeViewModel_HiltModules;
import com.cymerio.android.ui.listing.wishlist.ProductChildrenSizesBottomSheetFragment;
import com.cymerio.android.ui.notifications.NotificationsPreferencesFragment;
import com.cymerio.android.ui.notifications.NotificationsPreferencesViewModel;
import com.cymerio.android.ui.notifications.NotificationsPreferencesViewModel_HiltModules;
import com.cymerio.android.ui.pdp.inserts.PdpInsertsBottomSheetFragment;
import com.cymerio.android.ui.pdp.inserts.PdpInsertsViewModel;
import com.cymerio.android.ui.pdp.inserts.PdpInsertsViewModel_HiltModules;
import com.cymerio.android.ui.shopinshop.ShopInShopHomeFragment;
import com.cymerio.android.ui.shopinshop.ShopInShopHomeViewModel;
import com.cymerio.android.ui.shopinshop.ShopInShopHomeViewModel_HiltModules;
import com.cymerio.android.ui.thankyou.ThankYouFragmentV3;
import com.cymerio.android.ui.thankyou.ThankYouFragmentV3ViewModel;
import com.cymerio.android.ui.thankyou.ThankYouFragmentV3ViewModel_HiltModules;
import com.cymerio.android.ui.theme.AppThemeFragment;
import com.cymerio.android.ui.vendor.VendorFragment;
import com.cymerio.android.ui.vendor.VendorViewModel;
import com.cymerio.android.ui.vendor.VendorViewModel_HiltModules;
import com.cymerio.android.ui.widgets.WidgetsViewModel;
import com.cymerio.android.ui.widgets.WidgetsViewModel_HiltModules;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

/**
 * Holds no state of its own. Every component is a private nested class, so outside code reaches
 * the graph only through builder() and then through the builders that each component hands out.
 */
@DaggerGenerated
public final class DaggerFdApplication_HiltComponents_SingletonC {
  /**
   * Returns a new, empty Builder on each call. Two graphs built from two builders share nothing:
   * each gets its own SingletonCImpl, and so each caches its own customer, consent and other
   * singleton repositories.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one input the singleton component needs. Its constructor is private, so builder()
   * is the only way to get one.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule() is called; build() checks it before creating the
     * component.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for a null module, so a null is never
     * stored. Calling this twice keeps only the last module, and returning this allows chained
     * calls.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when the module was never set, so a
     * SingletonCImpl always holds a non-null module. Each call makes a new component, so repeated
     * build() calls on one Builder yield separate graphs that share only the module object.
     */
    public FdApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Component for bindings that outlive a single activity object. Its eleven providers are cached
   * per component object, so every ActivityCImpl, FragmentCImpl and ViewModelCImpl built under it
   * sees the same repository instances, while a second retained component gets fresh ones. It
   * keeps the singleton component so it can pass it down to every child builder.
   */
  private static final class ActivityRetainedCImpl extends FdApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Points to this object so that the builders and SwitchingProviders created later can capture
     * the component. Field initializers run before the constructor body, so the reference is
     * already set when initialize uses it.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Like the other provider fields here, this stays null until initialize runs in the
     * constructor; reading it before then would throw NullPointerException.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    /**
     * Read only by FragmentCImpl when it injects a ProductDetailsFragment; no view model case in
     * ViewModelCImpl uses it.
     */
    private Provider<ProductArRepository> provideProductArRepositoryProvider;

    /**
     * Shared by the view models with ids 10, 25, 26, 29, 58 and 59 in ViewModelCImpl, which
     * therefore all hold the same HomeRepository object when built under one retained component.
     */
    private Provider<HomeRepository> provideDefaultHomeRepositoryProvider;

    /**
     * Read by view model ids 10, 23, 24, 25, 29 and 59, so all of them built under one retained
     * component hold the same InboxMessageRepository object.
     */
    private Provider<InboxMessageRepository> provideDefaultInboxMessageRepositoryProvider;

    /**
     * Handed to view model ids 14, 55 and 63, so CheckoutViewModel, RetryPaymentViewModel and
     * ThankYouFragmentV3ViewModel built under one retained component hold the same
     * CheckoutRepository.
     */
    private Provider<CheckoutRepository> provideCheckoutRepositoryProvider;

    /**
     * The most widely read retained binding: view model ids 27, 33 to 39, 42 to 52, 54 and 56 all
     * take it, so every one of those built under one retained component works on a single
     * ProductsListingRepository object.
     */
    private Provider<ProductsListingRepository> provideDefaultProductsListingRepositoryProvider;

    /**
     * Read only by InsertsViewModel at view model id 28.
     */
    private Provider<InsertsRepository> provideDefaultInsertsRepositoryProvider;

    /**
     * Read only by PdpInsertsViewModel at view model id 40.
     */
    private Provider<PdpRepository> provideDefaultPdpRepositoryProvider;

    /**
     * Read by the profile filter view models with ids 46, 47, 49 and 51, each time together with
     * the products listing repository.
     */
    private Provider<FilterWidgetRepository> provideDefaultFilterWidgetRepositoryProvider;

    /**
     * Read only by VendorViewModel at view model id 64.
     */
    private Provider<VendorRepository> provideDefaultVendorRepositoryProvider;

    /**
     * Read only by WidgetsViewModel at view model id 67.
     */
    private Provider<WidgetsRepository> provideDefaultWidgetsRepositoryProvider;

    /**
     * Assigns singletonCImpl before calling initialize because initialize passes it into each
     * SwitchingProvider; those providers keep the value they receive in a final field, so a null
     * captured at that point would stay null for the component's life.
     */
    ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    /**
     * Every provider is wrapped in DoubleCheck.provider, so the first get() runs the matching
     * switch case and each later get() returns that cached object, which is created only once even
     * under concurrent calls. Nothing is built here; construction waits until a provider is first
     * read. The id given to each SwitchingProvider must match the case that returns the field's
     * declared type.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
      this.provideProductArRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProductArRepository>(singletonCImpl, activityRetainedCImpl, 1));
      this.provideDefaultHomeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<HomeRepository>(singletonCImpl, activityRetainedCImpl, 2));
      this.provideDefaultInboxMessageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<InboxMessageRepository>(singletonCImpl, activityRetainedCImpl, 3));
      this.provideCheckoutRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CheckoutRepository>(singletonCImpl, activityRetainedCImpl, 4));
      this.provideDefaultProductsListingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProductsListingRepository>(singletonCImpl, activityRetainedCImpl, 5));
      this.provideDefaultInsertsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<InsertsRepository>(singletonCImpl, activityRetainedCImpl, 6));
      this.provideDefaultPdpRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PdpRepository>(singletonCImpl, activityRetainedCImpl, 7));
      this.provideDefaultFilterWidgetRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FilterWidgetRepository>(singletonCImpl, activityRetainedCImpl, 8));
      this.provideDefaultVendorRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<VendorRepository>(singletonCImpl, activityRetainedCImpl, 9));
      // Id 10 is the highest case in this component's SwitchingProvider.get(); a new retained
      // binding needs a new field, the next id and a matching case.
      this.provideDefaultWidgetsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WidgetsRepository>(singletonCImpl, activityRetainedCImpl, 10));
    }

    /**
     * Returns a fresh builder bound to this retained component on each call. All activities built
     * from it share this component's cached repositories, so recreating an activity under the same
     * retained component reuses them.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Backed by a cached provider, so every call on one retained component returns the same
     * lifecycle object; the first call creates it through case 0.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Serves all eleven bindings of the retained component with one class, choosing the binding by
     * id. It holds both the singleton and the retained component so any case can reach providers
     * of either lifetime.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * Fixed at construction, with valid values 0 to 10. Any other value passes the constructor
       * unchecked and fails only when get() is first called.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      /**
       * The unchecked cast holds only while each id is paired in initialize with a field of the
       * type its case returns; a wrong pairing shows up as ClassCastException where the value is
       * used, not here. For example, id 4 returns the CheckoutRepository that
       * provideCheckoutRepositoryProvider declares, and the DoubleCheck wrapper then returns that
       * same object on every later call.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          case 1: // com.cymerio.android.di.ProductRepositoryModule_ProvideProductArRepositoryFactory.provideProductArRepository()
          return (T) ProductRepositoryModule_ProvideProductArRepositoryFactory.provideProductArRepository();

          case 2: // com.cymerio.android.di.HomeRepositoryModule_ProvideDefaultHomeRepositoryFactory.provideDefaultHomeRepository()
          return (T) HomeRepositoryModule_ProvideDefaultHomeRepositoryFactory.provideDefaultHomeRepository();

          case 3: // com.cymerio.android.di.InboxMessageModule_ProvideDefaultInboxMessageRepositoryFactory.provideDefaultInboxMessageRepository()
          return (T) InboxMessageModule_ProvideDefaultInboxMessageRepositoryFactory.provideDefaultInboxMessageRepository();

          case 4: // com.cymerio.android.di.CheckoutModule_ProvideCheckoutRepositoryFactory.provideCheckoutRepository()
          return (T) CheckoutModule_ProvideCheckoutRepositoryFactory.provideCheckoutRepository();

          case 5: // com.cymerio.android.di.ProductsListingRepositoryModule_ProvideDefaultProductsListingRepositoryFactory.provideDefaultProductsListingRepository()
          return (T) ProductsListingRepositoryModule_ProvideDefaultProductsListingRepositoryFactory.provideDefaultProductsListingRepository();

          case 6: // com.cymerio.android.di.InsertsModule_ProvideDefaultInsertsRepositoryFactory.provideDefaultInsertsRepository()
          return (T) InsertsModule_ProvideDefaultInsertsRepositoryFactory.provideDefaultInsertsRepository();

          case 7: // com.cymerio.android.di.PdpModule_ProvideDefaultPdpRepositoryFactory.provideDefaultPdpRepository()
          return (T) PdpModule_ProvideDefaultPdpRepositoryFactory.provideDefaultPdpRepository();

          case 8: // com.cymerio.android.di.FilterWidgetRepositoryModule_ProvideDefaultFilterWidgetRepositoryFactory.provideDefaultFilterWidgetRepository()
          return (T) FilterWidgetRepositoryModule_ProvideDefaultFilterWidgetRepositoryFactory.provideDefaultFilterWidgetRepository();

          case 9: // com.cymerio.android.di.VendorModule_ProvideDefaultVendorRepositoryFactory.provideDefaultVendorRepository()
          return (T) VendorModule_ProvideDefaultVendorRepositoryFactory.provideDefaultVendorRepository();

          case 10: // com.cymerio.android.di.WidgetsRepositoryModule_ProvideDefaultWidgetsRepositoryFactory.provideDefaultWidgetsRepository()
          return (T) WidgetsRepositoryModule_ProvideDefaultWidgetsRepositoryFactory.provideDefaultWidgetsRepository();

          // Reached only by an id outside 0 to 10, which initialize never assigns; the
          // AssertionError carries the bad id so the mismatch can be traced.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builds one ActivityCImpl per activity, carrying the singleton and retained components so the
   * activity component can hand them down to fragment, view and view model builders.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Null until activity() is called; build() checks it.
     */
    private Activity activity;

    ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // checkNotNull rejects null with NullPointerException, and a second call replaces the stored
      // activity.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public FdApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException when activity() was never called. Otherwise each call makes a
      // new ActivityCImpl over the same two parent components.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Activity-level component. It caches nothing itself: it passes its parents to the fragment,
   * view and view model builders and publishes the view model key set used by the factory.
   */
  private static final class ActivityCImpl extends FdApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference given to FragmentCBuilder and ViewCBuilder so child components can call back
     * into this component, for example to fetch the view model factory.
     */
    private final ActivityCImpl activityCImpl = this;

    ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Empty body: this component sets nothing on the activity. The order and shop activity inject
     * methods below are empty as well.
     */
    @Override
    public void injectBaseActivity(BaseActivity arg0) {
    }

    @Override
    public void injectOrderActivity(OrderActivity arg0) {
    }

    @Override
    public void injectShopActivity(ShopActivity arg0) {
    }

    /**
     * Builds a new factory on each call from the key map and a new ViewModelCBuilder. The builder
     * receives the retained component, not this one, so view models reach singleton and retained
     * bindings but no activity-level ones, and view models created under different activities of
     * one retained component share its repositories.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Gives a new ViewModelCBuilder on each call; the caller must supply both a SavedStateHandle
     * and a ViewModelLifecycle before build() or it throws IllegalStateException.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Returns a raw Map to match the inherited signature, which is why the unchecked and rawtypes
     * warnings are suppressed. The keys are strings, so a lookup by view model class goes through
     * the class name, and building this map loads none of the view model classes.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map getViewModelKeys() {
      // This map marks which class names the view model factory may build; the values come from
      // each KeyModule.provide(). Its keys must match those in ViewModelCImpl.getHiltViewModelMap,
      // or a view model is known in one map and not in the other. The map is rebuilt on every
      // call, and a duplicate key makes build() throw IllegalArgumentException. The size of 67
      // counts view models only.
      return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(67).put(LazyClassKeyProvider.addPasswordViewModel, AddPasswordViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.aiChatViewModel, AiChatViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.appUpdateViewModel, AppUpdateViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.authenticationContainerViewModel, AuthenticationContainerViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.authenticationEmailInputViewModel, AuthenticationEmailInputViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.authenticationLoginPasswordInputViewModel, AuthenticationLoginPasswordInputViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.authenticationRegisterPasswordInputViewModel, AuthenticationRegisterPasswordInputViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.authenticationResetPasswordViewModel, AuthenticationResetPasswordViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.authenticationSocialNetworksViewModel, AuthenticationSocialNetworksViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.baseActivityViewModel, BaseActivityViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.cardsViewModel, CardsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.categoriesViewModel, CategoriesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.changePasswordViewModel, ChangePasswordViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.checkoutViewModel, CheckoutViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.consentMainViewModel, ConsentMainViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.consentPermissionsViewModel, ConsentPermissionsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.deleteAccountViewModel, DeleteAccountViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.dressingRoomToggleViewModel, DressingRoomToggleViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.dressingRoomWalletOrdersViewModel, DressingRoomWalletOrdersViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.geniusAppLiteViewModel, GeniusAppLiteViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.geniusAppViewModel, GeniusAppViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.geniusOnboardingViewModel, GeniusOnboardingViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.homeNotificationDetailsViewModel, HomeNotificationDetailsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.homeNotificationViewModel, HomeNotificationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.homeSectionViewModel, HomeSectionViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.homeViewModel, HomeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.initViewModel, InitViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.insertsViewModel, InsertsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.navRootViewModel, NavRootViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.notificationsPreferencesViewModel, NotificationsPreferencesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.orderHistoryDetailsViewModel, OrderHistoryDetailsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.orderHistoryViewModel, OrderHistoryViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.plFilterBottomSheetViewModel, PLFilterBottomSheetViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.plFilterGridViewModel, PLFilterGridViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.plFilterHListsViewModel, PLFilterHListsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.plFilterMixViewModel, PLFilterMixViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.plFilterSliderViewModel, PLFilterSliderViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.plFilterVListViewModel, PLFilterVListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.plFiltersMainViewModel, PLFiltersMainViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.pdpInsertsViewModel, PdpInsertsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.privacyAndSecurityViewModel, PrivacyAndSecurityViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.productChildrenSizeAddToFavViewModel, ProductChildrenSizeAddToFavViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.productChildrenSizeViewModel, ProductChildrenSizeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.productsListingViewModel, ProductsListingViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.profileFilterCreateEditViewModel, ProfileFilterCreateEditViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.profileFilterDetailViewModel, ProfileFilterDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.profileFilterGridViewModel, ProfileFilterGridViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.profileFilterListViewModel, ProfileFilterListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.profileFilterMixViewModel, ProfileFilterMixViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.profileFilterPtlViewModel, ProfileFilterPtlViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.profileFilterVListViewModel, ProfileFilterVListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.profileStartOnboardingViewModel, ProfileStartOnboardingViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.profileViewModel, ProfileViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.quickFiltersViewModel, QuickFiltersViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.retryPaymentViewModel, RetryPaymentViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.searchFiltersViewModel, SearchFiltersViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.settingsViewModel, SettingsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.shopInShopHomeViewModel, ShopInShopHomeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.shopViewModel, ShopViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.silentConsentViewModel, SilentConsentViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.socialAccountsViewModel, SocialAccountsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.socialAssociateViewModel, SocialAssociateViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.thankYouFragmentV3ViewModel, ThankYouFragmentV3ViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.vendorViewModel, VendorViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.videoPlayerViewModel, VideoPlayerViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.vouchersViewModel, VouchersViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.widgetsViewModel, WidgetsViewModel_HiltModules.KeyModule.provide()).build());
    }

    /**
     * New builder per call, carrying this activity component so the fragment component can
     * delegate view model lookups back to it.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * New builder per call for views attached to the activity itself; views inside a fragment use
     * ViewWithFragmentCBuilder instead, which also carries the fragment component.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    // Fully qualified view model class names, used as keys of the lazily resolved class-key map.
    private abstract static class LazyClassKeyProvider {
      /**
       * Each string must equal the view model's Class.getName() exactly. A misspelt name still
       * compiles, but the view model then cannot be found by class in the key set, and the factory
       * will not create it through this component.
       */
      static String addPasswordViewModel = "com.cymerio.android.section.account.addpassword.AddPasswordViewModel";

      static String aiChatViewModel = "com.cymerio.android.ui.aichat.AiChatViewModel";

      static String appUpdateViewModel = "com.cymerio.android.ui.home.appupdate.AppUpdateViewModel";

      static String authenticationContainerViewModel = "com.cymerio.android.ui.customer.authentication.AuthenticationContainerViewModel";

      static String authenticationEmailInputViewModel = "com.cymerio.android.ui.customer.authentication.email.AuthenticationEmailInputViewModel";

      static String authenticationLoginPasswordInputViewModel = "com.cymerio.android.ui.customer.authentication.login.AuthenticationLoginPasswordInputViewModel";

      static String authenticationRegisterPasswordInputViewModel = "com.cymerio.android.ui.customer.authentication.register.AuthenticationRegisterPasswordInputViewModel";

      static String authenticationResetPasswordViewModel = "com.cymerio.android.ui.customer.authentication.resetpassword.AuthenticationResetPasswordViewModel";

      static String authenticationSocialNetworksViewModel = "com.cymerio.android.ui.customer.authentication.social.AuthenticationSocialNetworksViewModel";

      static String baseActivityViewModel = "com.cymerio.android.section.shop.BaseActivityViewModel";

      static String cardsViewModel = "com.cymerio.android.ui.customer.cards.CardsViewModel";

      static String categoriesViewModel = "com.cymerio.android.section.shop.categories.viewmodel.CategoriesViewModel";

      static String changePasswordViewModel = "com.cymerio.android.section.account.changepassword.ChangePasswordViewModel";

      static String checkoutViewModel = "com.cymerio.android.ui.checkout.CheckoutViewModel";

      static String consentMainViewModel = "com.cymerio.android.ui.consent.main.ConsentMainViewModel";

      static String consentPermissionsViewModel = "com.cymerio.android.ui.consent.permissions.ConsentPermissionsViewModel";

      static String deleteAccountViewModel = "com.cymerio.android.ui.customer.deleteaccount.DeleteAccountViewModel";

      static String dressingRoomToggleViewModel = "com.cymerio.android.ui.dressingroom.DressingRoomToggleViewModel";

      static String dressingRoomWalletOrdersViewModel = "com.cymerio.android.section.account.dressingroomwallet.DressingRoomWalletOrdersViewModel";

      static String geniusAppLiteViewModel = "com.cymerio.android.ui.genius.lite.GeniusAppLiteViewModel";

      static String geniusAppViewModel = "com.cymerio.android.ui.genius.GeniusAppViewModel";

      static String geniusOnboardingViewModel = "com.cymerio.android.ui.genius.GeniusOnboardingViewModel";

      static String homeNotificationDetailsViewModel = "com.cymerio.android.ui.home.notification.details.HomeNotificationDetailsViewModel";

      static String homeNotificationViewModel = "com.cymerio.android.ui.home.notification.HomeNotificationViewModel";

      static String homeSectionViewModel = "com.cymerio.android.ui.home.section.HomeSectionViewModel";

      static String homeViewModel = "com.cymerio.android.ui.home.HomeViewModel";

      static String initViewModel = "com.cymerio.android.section.shop.InitViewModel";

      static String insertsViewModel = "com.cymerio.android.ui.inserts.InsertsViewModel";

      /**
       * The one view model in the root package, which is why NavRootViewModel and its KeyModule
       * need no import here.
       */
      static String navRootViewModel = "com.cymerio.android.NavRootViewModel";

      static String notificationsPreferencesViewModel = "com.cymerio.android.ui.notifications.NotificationsPreferencesViewModel";

      static String orderHistoryDetailsViewModel = "com.cymerio.android.ui.customer.orderhistory.details.OrderHistoryDetailsViewModel";

      static String orderHistoryViewModel = "com.cymerio.android.ui.customer.orderhistory.OrderHistoryViewModel";

      static String plFilterBottomSheetViewModel = "com.cymerio.android.ui.listing.filters.PLFilterBottomSheetViewModel";

      static String plFilterGridViewModel = "com.cymerio.android.ui.listing.filters.panel.grid.PLFilterGridViewModel";

      static String plFilterHListsViewModel = "com.cymerio.android.ui.listing.filters.panel.hlists.PLFilterHListsViewModel";

      static String plFilterMixViewModel = "com.cymerio.android.ui.listing.filters.panel.mix.PLFilterMixViewModel";

      static String plFilterSliderViewModel = "com.cymerio.android.ui.listing.filters.panel.slider.PLFilterSliderViewModel";

      static String plFilterVListViewModel = "com.cymerio.android.ui.listing.filters.panel.vlist.PLFilterVListViewModel";

      static String plFiltersMainViewModel = "com.cymerio.android.ui.listing.filters.mainpanel.PLFiltersMainViewModel";

      static String pdpInsertsViewModel = "com.cymerio.android.ui.pdp.inserts.PdpInsertsViewModel";

      static String privacyAndSecurityViewModel = "com.cymerio.android.ui.customer.privacyandsecurity.PrivacyAndSecurityViewModel";

      static String productChildrenSizeAddToFavViewModel = "com.cymerio.android.ui.fav.ProductChildrenSizeAddToFavViewModel";

      static String productChildrenSizeViewModel = "com.cymerio.android.ui.listing.wishlist.ProductChildrenSizeViewModel";

      static String productsListingViewModel = "com.cymerio.android.ui.listing.ProductsListingViewModel";

      static String profileFilterCreateEditViewModel = "com.cymerio.android.ui.listing.profile.create.ProfileFilterCreateEditViewModel";

      static String profileFilterDetailViewModel = "com.cymerio.android.ui.listing.profile.details.ProfileFilterDetailViewModel";

      static String profileFilterGridViewModel = "com.cymerio.android.ui.listing.profile.panel.grid.ProfileFilterGridViewModel";

      static String profileFilterListViewModel = "com.cymerio.android.ui.listing.profile.list.ProfileFilterListViewModel";

      static String profileFilterMixViewModel = "com.cymerio.android.ui.listing.profile.panel.mix.ProfileFilterMixViewModel";

      static String profileFilterPtlViewModel = "com.cymerio.android.ui.listing.profile.create.ProfileFilterPtlViewModel";

      static String profileFilterVListViewModel = "com.cymerio.android.ui.listing.profile.panel.vlist.ProfileFilterVListViewModel";

      static String profileStartOnboardingViewModel = "com.cymerio.android.ui.listing.profile.start.ProfileStartOnboardingViewModel";

      static String profileViewModel = "com.cymerio.android.section.account.profile.ProfileViewModel";

      static String quickFiltersViewModel = "com.cymerio.android.ui.listing.filters.quickfilters.QuickFiltersViewModel";

      static String retryPaymentViewModel = "com.cymerio.android.ui.checkout.retrypayment.RetryPaymentViewModel";

      static String searchFiltersViewModel = "com.cymerio.android.ui.listing.filters.searchfilters.SearchFiltersViewModel";

      static String settingsViewModel = "com.cymerio.android.section.account.settings.SettingsViewModel";

      static String shopInShopHomeViewModel = "com.cymerio.android.ui.shopinshop.ShopInShopHomeViewModel";

      static String shopViewModel = "com.cymerio.android.section.shop.ShopViewModel";

      static String silentConsentViewModel = "com.cymerio.android.ui.consent.silent.SilentConsentViewModel";

      static String socialAccountsViewModel = "com.cymerio.android.section.account.profile.socials.SocialAccountsViewModel";

      static String socialAssociateViewModel = "com.cymerio.android.section.account.social.SocialAssociateViewModel";

      static String thankYouFragmentV3ViewModel = "com.cymerio.android.ui.thankyou.ThankYouFragmentV3ViewModel";

      static String vendorViewModel = "com.cymerio.android.ui.vendor.VendorViewModel";

      static String videoPlayerViewModel = "com.cymerio.android.ui.gallery.VideoPlayerViewModel";

      static String vouchersViewModel = "com.cymerio.android.ui.customer.vouchers.VouchersViewModel";

      /**
       * Last of the names. The copy inside ViewModelCImpl holds the same strings in a separate
       * class, so the two lists must be kept in step by hand.
       */
      static String widgetsViewModel = "com.cymerio.android.ui.widgets.WidgetsViewModel";
    }
  }

  /**
   * Builds one FragmentCImpl per fragment, passing along the singleton, retained and activity
   * components so the fragment component can reach all three.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Null until fragment() is called; build() refuses to proceed without it.
     */
    private Fragment fragment;

    FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Rejects null with NullPointerException and returns this for chaining; a second call
      // replaces the stored fragment.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FdApplication_HiltComponents.FragmentC build() {
      // Throws IllegalStateException if no fragment was set; otherwise creates a new FragmentCImpl
      // on every call.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds the component for a view that sits inside a fragment, so it carries the fragment
   * component in addition to the activity's parents.
   */
  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Null until view() is called; build() checks it.
     */
    private View view;

    ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Null is rejected with NullPointerException; the last view set is the one used.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public FdApplication_HiltComponents.ViewWithFragmentC build() {
      // Fails with IllegalStateException when view() was skipped; otherwise each call makes a new
      // ViewWithFragmentCImpl.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Fragment-level component. It sets a member only on ProductDetailsFragment; its other inject
   * methods leave the fragment untouched, and it defers view model lookups to its activity
   * component.
   */
  private static final class FragmentCImpl extends FdApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    /**
     * Keeps references to all three parents so the builders it hands out and the
     * ProductDetailsFragment injection can reach singleton, retained and activity components.
     */
    FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity component, so a fragment resolves view models with the same key
      // set and the same retained component as its host activity; a new factory object is returned
      // on each call.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // New builder per call; the view component it builds gets this fragment component as its
      // nearest parent.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Empty body: nothing is set on this fragment. The same holds for every fragment inject method
     * in this class except injectProductDetailsFragment.
     */
    @Override
    public void injectAccountMenuFragment(AccountMenuFragment arg0) {
    }

    @Override
    public void injectAddPasswordFragment(AddPasswordFragment arg0) {
    }

    @Override
    public void injectAddVouchersBottomSheetDialogFragment(
        AddVouchersBottomSheetDialogFragment arg0) {
    }

    @Override
    public void injectAiChatFragment(AiChatFragment arg0) {
    }

    @Override
    public void injectAppThemeFragment(AppThemeFragment arg0) {
    }

    @Override
    public void injectAuthenticationBaseSocialNetworksFragment(
        AuthenticationBaseSocialNetworksFragment arg0) {
    }

    @Override
    public void injectAuthenticationContainerFragment(AuthenticationContainerFragment arg0) {
    }

    @Override
    public void injectAuthenticationEmailInputFragment(AuthenticationEmailInputFragment arg0) {
    }

    @Override
    public void injectAuthenticationLoginPasswordInputFragment(
        AuthenticationLoginPasswordInputFragment arg0) {
    }

    @Override
    public void injectAuthenticationNewsletterSubscriptionFragment(
        AuthenticationNewsletterSubscriptionFragment arg0) {
    }

    @Override
    public void injectAuthenticationRegisterPasswordInputFragment(
        AuthenticationRegisterPasswordInputFragment arg0) {
    }

    @Override
    public void injectAuthenticationRegisterPromoteEmagFragment(
        AuthenticationRegisterPromoteEmagFragment arg0) {
    }

    @Override
    public void injectAuthenticationResetPasswordFragment(
        AuthenticationResetPasswordFragment arg0) {
    }

    @Override
    public void injectAuthenticationTermsAndConditionsFragment(
        AuthenticationTermsAndConditionsFragment arg0) {
    }

    @Override
    public void injectCancelOrderFragmentV2(CancelOrderFragmentV2 arg0) {
    }

    @Override
    public void injectProductDetailsFragment(ProductDetailsFragment productDetailsFragment) {
      // Forwards to the private helper that performs the only field injection this component does.
      injectProductDetailsFragment2(productDetailsFragment);
    }

    @Override
    public void injectCardsListFragment(CardsListFragment arg0) {
    }

    @Override
    public void injectCategoriesFragment(CategoriesFragment arg0) {
    }

    @Override
    public void injectChangePasswordFragment(ChangePasswordFragment arg0) {
    }

    @Override
    public void injectCheckoutFragment(CheckoutFragment arg0) {
    }

    @Override
    public void injectConsentMainFragment(ConsentMainFragment arg0) {
    }

    @Override
    public void injectConsentPermissionsFragment(ConsentPermissionsFragment arg0) {
    }

    @Override
    public void injectDeleteAccountFragment(DeleteAccountFragment arg0) {
    }

    @Override
    public void injectDressingRoomCandidateAddCardFragment(
        DressingRoomCandidateAddCardFragment arg0) {
    }

    @Override
    public void injectDressingRoomWalletOrdersFragment(DressingRoomWalletOrdersFragment arg0) {
    }

    @Override
    public void injectExtraFieldBottomSheetDialogFragment2(
        ExtraFieldBottomSheetDialogFragment2 arg0) {
    }

    @Override
    public void injectFavFragment(FavFragment arg0) {
    }

    @Override
    public void injectGeniusAppFragment(GeniusAppFragment arg0) {
    }

    @Override
    public void injectHomeFragment(HomeFragment arg0) {
    }

    @Override
    public void injectHomeSectionFragment(HomeSectionFragment arg0) {
    }

    @Override
    public void injectInitFragment(InitFragment arg0) {
    }

    @Override
    public void injectMediaGalleryFragment(MediaGalleryFragment arg0) {
    }

    @Override
    public void injectNavRootFragment(NavRootFragment arg0) {
    }

    @Override
    public void injectNotificationMainFragment(NotificationMainFragment arg0) {
    }

    @Override
    public void injectNotificationsPreferencesFragment(NotificationsPreferencesFragment arg0) {
    }

    @Override
    public void injectOrderHistoryDetailsFragmentV2(OrderHistoryDetailsFragmentV2 arg0) {
    }

    @Override
    public void injectOrderHistoryFragmentV2(OrderHistoryFragmentV2 arg0) {
    }

    @Override
    public void injectPLFilterBottomSheetFragment(PLFilterBottomSheetFragment arg0) {
    }

    @Override
    public void injectPLFilterGridFragment(PLFilterGridFragment arg0) {
    }

    @Override
    public void injectPLFilterHListsFragment(PLFilterHListsFragment arg0) {
    }

    @Override
    public void injectPLFilterMixFragment(PLFilterMixFragment arg0) {
    }

    @Override
    public void injectPLFilterSliderFragment(PLFilterSliderFragment arg0) {
    }

    @Override
    public void injectPLFilterVListFragment(PLFilterVListFragment arg0) {
    }

    @Override
    public void injectPLFiltersMainFragment(PLFiltersMainFragment arg0) {
    }

    @Override
    public void injectPdpInsertsBottomSheetFragment(PdpInsertsBottomSheetFragment arg0) {
    }

    @Override
    public void injectPrivacyAndSecurityFragment(PrivacyAndSecurityFragment arg0) {
    }

    @Override
    public void injectProductChildrenSizesBottomSheetFragment(
        ProductChildrenSizesBottomSheetFragment arg0) {
    }

    @Override
    public void injectProductListFragment_V2(ProductListFragment_V2 arg0) {
    }

    @Override
    public void injectProductsListingFragment(ProductsListingFragment arg0) {
    }

    @Override
    public void injectProductsWidgetsListingFragment(ProductsWidgetsListingFragment arg0) {
    }

    @Override
    public void injectProfileFilterCreateEditFragment(ProfileFilterCreateEditFragment arg0) {
    }

    @Override
    public void injectProfileFilterDetailFragment(ProfileFilterDetailFragment arg0) {
    }

    @Override
    public void injectProfileFilterGridFragment(ProfileFilterGridFragment arg0) {
    }

    @Override
    public void injectProfileFilterListFragment(ProfileFilterListFragment arg0) {
    }

    @Override
    public void injectProfileFilterMixFragment(ProfileFilterMixFragment arg0) {
    }

    @Override
    public void injectProfileFilterVListFragment(ProfileFilterVListFragment arg0) {
    }

    @Override
    public void injectProfileFragment(ProfileFragment arg0) {
    }

    @Override
    public void injectProfileStartOnboardingBottomSheetFragment(
        ProfileStartOnboardingBottomSheetFragment arg0) {
    }

    @Override
    public void injectSearchFiltersFragment(SearchFiltersFragment arg0) {
    }

    @Override
    public void injectSelectPtlBottomSheetFragment(SelectPtlBottomSheetFragment arg0) {
    }

    @Override
    public void injectSendVendorRatingBottomSheet(SendVendorRatingBottomSheet arg0) {
    }

    @Override
    public void injectSettingsFragment(SettingsFragment arg0) {
    }

    @Override
    public void injectShopInShopHomeFragment(ShopInShopHomeFragment arg0) {
    }

    @Override
    public void injectShoppingCartFragment(ShoppingCartFragment arg0) {
    }

    @Override
    public void injectSocialAccountsFragment(SocialAccountsFragment arg0) {
    }

    @Override
    public void injectSocialAssociateFragment(SocialAssociateFragment arg0) {
    }

    @Override
    public void injectThankYouFragmentV3(ThankYouFragmentV3 arg0) {
    }

    @Override
    public void injectVendorFragment(VendorFragment arg0) {
    }

    @Override
    public void injectVideoPlayerFragment(VideoPlayerFragment arg0) {
    }

    @Override
    public void injectVouchersListFragment(VouchersListFragment arg0) {
    }

    /**
     * Sets the repository through ProductDetailsFragment_MembersInjector and returns the same
     * instance it was given; the public inject method ignores that return value.
     */
    private ProductDetailsFragment injectProductDetailsFragment2(
        ProductDetailsFragment instance) {
      // Reads the retained component's cached provider, so every ProductDetailsFragment under one
      // retained component receives the same ProductArRepository. The first fragment to be
      // injected triggers its creation through case 1 of the retained SwitchingProvider; later
      // fragments get the cached object.
      ProductDetailsFragment_MembersInjector.injectProductArRepository(instance, activityRetainedCImpl.provideProductArRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Builds a ViewCImpl for a view hosted by the activity, carrying the singleton, retained and
   * activity components.
   */
  private static final class ViewCBuilder implements ViewComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // Null is rejected with NullPointerException; the last view set is the one used.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public FdApplication_HiltComponents.ViewC build() {
      // Throws IllegalStateException when no view was set; otherwise each call creates a new
      // ViewCImpl.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Service-level component. It links only to the singleton component, with no path to any
   * retained or activity component, and declares no bindings of its own.
   */
  private static final class ServiceCImpl extends FdApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Component for a view attached directly to the activity; it declares no bindings of its own.
   */
  private static final class ViewCImpl extends FdApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Empty body: this component sets nothing on the layout.
     */
    @Override
    public void injectContentBannerSlotsWidgetLayout(ContentBannerSlotsWidgetLayout arg0) {
    }
  }

  /**
   * Collects the two inputs a view model component needs. It carries the retained component, so
   * each ViewModelCImpl built from it shares that component's repositories while keeping its own
   * handle and wishlist cache.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Both this field and viewModelLifecycle stay null until set; build() checks each before
     * creating the component.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // checkNotNull throws NullPointerException for a null handle; a second call replaces the
      // stored handle.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // checkNotNull throws NullPointerException for a null lifecycle; a second call replaces it.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public FdApplication_HiltComponents.ViewModelC build() {
      // Checks the handle first, so when both inputs are missing the IllegalStateException names
      // SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build() yields a new ViewModelCImpl with its own wishlist repository cache and the
      // handle given to this builder.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builds an ActivityRetainedCImpl under the singleton component once a SavedStateHandleHolder
   * has been supplied.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected with NullPointerException; a later call replaces the stored holder.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public FdApplication_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException when no holder was set. Each successful call creates a
      // retained component with fresh, empty provider caches, so repositories built under an
      // earlier retained component are not reused.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Component for a view inside a fragment; it holds all four ancestor components and declares no
   * bindings of its own.
   */
  private static final class ViewWithFragmentCImpl extends FdApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * View model component. Each object owns the SavedStateHandle passed to its builder and a
   * wishlist repository cached for its own lifetime, and creates view models through its
   * SwitchingProvider using singleton and retained providers from its parents.
   */
  private static final class ViewModelCImpl extends FdApplication_HiltComponents.ViewModelC {
    /**
     * Kept so switch cases can pass it to the view models that take a handle, such as ids 33 to 39
     * and 44; every view model built from this component receives this same handle object.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Like every view model provider field below, this is not wrapped in DoubleCheck, so each
     * get() constructs a new AddPasswordViewModel rather than returning a cached one.
     */
    private Provider<AddPasswordViewModel> addPasswordViewModelProvider;

    private Provider<AiChatViewModel> aiChatViewModelProvider;

    private Provider<AppUpdateViewModel> appUpdateViewModelProvider;

    private Provider<AuthenticationContainerViewModel> authenticationContainerViewModelProvider;

    private Provider<AuthenticationEmailInputViewModel> authenticationEmailInputViewModelProvider;

    private Provider<AuthenticationLoginPasswordInputViewModel> authenticationLoginPasswordInputViewModelProvider;

    private Provider<AuthenticationRegisterPasswordInputViewModel> authenticationRegisterPasswordInputViewModelProvider;

    private Provider<AuthenticationResetPasswordViewModel> authenticationResetPasswordViewModelProvider;

    private Provider<AuthenticationSocialNetworksViewModel> authenticationSocialNetworksViewModelProvider;

    private Provider<BaseActivityViewModel> baseActivityViewModelProvider;

    private Provider<CardsViewModel> cardsViewModelProvider;

    private Provider<CategoriesViewModel> categoriesViewModelProvider;

    private Provider<ChangePasswordViewModel> changePasswordViewModelProvider;

    private Provider<CheckoutViewModel> checkoutViewModelProvider;

    private Provider<ConsentMainViewModel> consentMainViewModelProvider;

    private Provider<ConsentPermissionsViewModel> consentPermissionsViewModelProvider;

    private Provider<DeleteAccountViewModel> deleteAccountViewModelProvider;

    private Provider<DressingRoomToggleViewModel> dressingRoomToggleViewModelProvider;

    private Provider<DressingRoomWalletOrdersViewModel> dressingRoomWalletOrdersViewModelProvider;

    private Provider<GeniusAppLiteViewModel> geniusAppLiteViewModelProvider;

    private Provider<GeniusAppViewModel> geniusAppViewModelProvider;

    private Provider<GeniusOnboardingViewModel> geniusOnboardingViewModelProvider;

    private Provider<HomeNotificationDetailsViewModel> homeNotificationDetailsViewModelProvider;

    private Provider<HomeNotificationViewModel> homeNotificationViewModelProvider;

    private Provider<HomeSectionViewModel> homeSectionViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<InitViewModel> initViewModelProvider;

    private Provider<InsertsViewModel> insertsViewModelProvider;

    private Provider<NavRootViewModel> navRootViewModelProvider;

    private Provider<NotificationsPreferencesViewModel> notificationsPreferencesViewModelProvider;

    private Provider<OrderHistoryDetailsViewModel> orderHistoryDetailsViewModelProvider;

    private Provider<OrderHistoryViewModel> orderHistoryViewModelProvider;

    private Provider<PLFilterBottomSheetViewModel> pLFilterBottomSheetViewModelProvider;

    private Provider<PLFilterGridViewModel> pLFilterGridViewModelProvider;

    private Provider<PLFilterHListsViewModel> pLFilterHListsViewModelProvider;

    private Provider<PLFilterMixViewModel> pLFilterMixViewModelProvider;

    private Provider<PLFilterSliderViewModel> pLFilterSliderViewModelProvider;

    private Provider<PLFilterVListViewModel> pLFilterVListViewModelProvider;

    private Provider<PLFiltersMainViewModel> pLFiltersMainViewModelProvider;

    private Provider<PdpInsertsViewModel> pdpInsertsViewModelProvider;

    private Provider<PrivacyAndSecurityViewModel> privacyAndSecurityViewModelProvider;

    private Provider<ProductChildrenSizeAddToFavViewModel> productChildrenSizeAddToFavViewModelProvider;

    private Provider<ProductChildrenSizeViewModel> productChildrenSizeViewModelProvider;

    private Provider<ProductsListingViewModel> productsListingViewModelProvider;

    private Provider<ProfileFilterCreateEditViewModel> profileFilterCreateEditViewModelProvider;

    private Provider<ProfileFilterDetailViewModel> profileFilterDetailViewModelProvider;

    private Provider<ProfileFilterGridViewModel> profileFilterGridViewModelProvider;

    private Provider<ProfileFilterListViewModel> profileFilterListViewModelProvider;

    private Provider<ProfileFilterMixViewModel> profileFilterMixViewModelProvider;

    private Provider<ProfileFilterPtlViewModel> profileFilterPtlViewModelProvider;

    private Provider<ProfileFilterVListViewModel> profileFilterVListViewModelProvider;

    private Provider<ProfileStartOnboardingViewModel> profileStartOnboardingViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<QuickFiltersViewModel> quickFiltersViewModelProvider;

    private Provider<RetryPaymentViewModel> retryPaymentViewModelProvider;

    private Provider<SearchFiltersViewModel> searchFiltersViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<ShopInShopHomeViewModel> shopInShopHomeViewModelProvider;

    private Provider<ShopViewModel> shopViewModelProvider;

    private Provider<SilentConsentViewModel> silentConsentViewModelProvider;

    private Provider<SocialAccountsViewModel> socialAccountsViewModelProvider;

    private Provider<SocialAssociateViewModel> socialAssociateViewModelProvider;

    private Provider<ThankYouFragmentV3ViewModel> thankYouFragmentV3ViewModelProvider;

    private Provider<VendorViewModel> vendorViewModelProvider;

    private Provider<VideoPlayerViewModel> videoPlayerViewModelProvider;

    private Provider<VouchersViewModel> vouchersViewModelProvider;

    private Provider<WidgetsViewModel> widgetsViewModelProvider;

    /**
     * The only cached binding in this component: one WishlistRepository per ViewModelCImpl, shared
     * by view model ids 1, 25, 42, 58 and 67 when they are built from the same component object,
     * but not across components.
     */
    private Provider<WishlistRepository> provideDefaultWishlistRepositoryProvider;

    /**
     * Stores the handle before initialize. The switch cases read viewModelCImpl.savedStateHandle
     * at get() time, so it has to be set before any provider here is used.
     */
    ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Only creates provider objects; no view model or repository is built here. The cases read the
     * wishlist field only when get() runs, so assigning id 2 between the view model providers
     * works as long as initialize finishes before the first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // A plain SwitchingProvider with no DoubleCheck, so AddPasswordViewModel is created anew on
      // every get(). Id 0 must stay paired with this field, since get() casts whatever case 0
      // returns to this field's type.
      this.addPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.aiChatViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      // Wrapped in DoubleCheck, unlike the view model providers around it, so the first view model
      // that needs the wishlist repository creates it and the later ones built by this component
      // reuse that object.
      this.provideDefaultWishlistRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WishlistRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2));
      this.appUpdateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.authenticationContainerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.authenticationEmailInputViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.authenticationLoginPasswordInputViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.authenticationRegisterPasswordInputViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.authenticationResetPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.authenticationSocialNetworksViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.baseActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.cardsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.categoriesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.changePasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.checkoutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.consentMainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.consentPermissionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.deleteAccountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.dressingRoomToggleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.dressingRoomWalletOrdersViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.geniusAppLiteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.geniusAppViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.geniusOnboardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.homeNotificationDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.homeNotificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.homeSectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.initViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.insertsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.navRootViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.notificationsPreferencesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.orderHistoryDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.orderHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.pLFilterBottomSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.pLFilterGridViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.pLFilterHListsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.pLFilterMixViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.pLFilterSliderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.pLFilterVListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.pLFiltersMainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.pdpInsertsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.privacyAndSecurityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.productChildrenSizeAddToFavViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.productChildrenSizeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.productsListingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.profileFilterCreateEditViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.profileFilterDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.profileFilterGridViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.profileFilterListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.profileFilterMixViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
      this.profileFilterPtlViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.profileFilterVListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51);
      this.profileStartOnboardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 52);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 53);
      this.quickFiltersViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 54);
      this.retryPaymentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 55);
      this.searchFiltersViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 56);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 57);
      this.shopInShopHomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 58);
      this.shopViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 59);
      this.silentConsentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 60);
      this.socialAccountsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 61);
      this.socialAssociateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 62);
      this.thankYouFragmentV3ViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 63);
      this.vendorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 64);
      this.videoPlayerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 65);
      this.vouchersViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 66);
      // The highest id, 67, must match the last case in SwitchingProvider.get().
      this.widgetsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 67);
    }

    /**
     * Hands out providers rather than view models, so building the map costs only the map itself.
     * Lookup example: asking for VendorViewModel finds the vendorViewModel string key, whose
     * provider has id 64, and its get() builds a VendorViewModel from the retained vendor
     * repository and this component's handle.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map getHiltViewModelMap() {
      // The keys are the class-name strings from this class's LazyClassKeyProvider. They must
      // match, one for one, the names used in ActivityCImpl.getViewModelKeys. When a view model is
      // added or removed, both maps and both LazyClassKeyProvider copies must change together.
      // ImmutableMap.Builder.build() throws IllegalArgumentException on a duplicate key, so
      // listing one name twice fails here at the first call. The expected size of 67 only presizes
      // the builder. It equals the 68 switch ids 0..67 minus id 2, which is the wishlist
      // repository and not a view model. The map is rebuilt on every call, and only the providers
      // go into it, so no view model is built until a provider's get() runs.
      return LazyClassKeyMap.of(ImmutableMap.<String, Provider>builderWithExpectedSize(67).put(LazyClassKeyProvider.addPasswordViewModel, addPasswordViewModelProvider).put(LazyClassKeyProvider.aiChatViewModel, aiChatViewModelProvider).put(LazyClassKeyProvider.appUpdateViewModel, appUpdateViewModelProvider).put(LazyClassKeyProvider.authenticationContainerViewModel, authenticationContainerViewModelProvider).put(LazyClassKeyProvider.authenticationEmailInputViewModel, authenticationEmailInputViewModelProvider).put(LazyClassKeyProvider.authenticationLoginPasswordInputViewModel, authenticationLoginPasswordInputViewModelProvider).put(LazyClassKeyProvider.authenticationRegisterPasswordInputViewModel, authenticationRegisterPasswordInputViewModelProvider).put(LazyClassKeyProvider.authenticationResetPasswordViewModel, authenticationResetPasswordViewModelProvider).put(LazyClassKeyProvider.authenticationSocialNetworksViewModel, authenticationSocialNetworksViewModelProvider).put(LazyClassKeyProvider.baseActivityViewModel, baseActivityViewModelProvider).put(LazyClassKeyProvider.cardsViewModel, cardsViewModelProvider).put(LazyClassKeyProvider.categoriesViewModel, categoriesViewModelProvider).put(LazyClassKeyProvider.changePasswordViewModel, changePasswordViewModelProvider).put(LazyClassKeyProvider.checkoutViewModel, checkoutViewModelProvider).put(LazyClassKeyProvider.consentMainViewModel, consentMainViewModelProvider).put(LazyClassKeyProvider.consentPermissionsViewModel, consentPermissionsViewModelProvider).put(LazyClassKeyProvider.deleteAccountViewModel, deleteAccountViewModelProvider).put(LazyClassKeyProvider.dressingRoomToggleViewModel, dressingRoomToggleViewModelProvider).put(LazyClassKeyProvider.dressingRoomWalletOrdersViewModel, dressingRoomWalletOrdersViewModelProvider).put(LazyClassKeyProvider.geniusAppLiteViewModel, geniusAppLiteViewModelProvider).put(LazyClassKeyProvider.geniusAppViewModel, geniusAppViewModelProvider).put(LazyClassKeyProvider.geniusOnboardingViewModel, geniusOnboardingViewModelProvider).put(LazyClassKeyProvider.homeNotificationDetailsViewModel, homeNotificationDetailsViewModelProvider).put(LazyClassKeyProvider.homeNotificationViewModel, homeNotificationViewModelProvider).put(LazyClassKeyProvider.homeSectionViewModel, homeSectionViewModelProvider).put(LazyClassKeyProvider.homeViewModel, homeViewModelProvider).put(LazyClassKeyProvider.initViewModel, initViewModelProvider).put(LazyClassKeyProvider.insertsViewModel, insertsViewModelProvider).put(LazyClassKeyProvider.navRootViewModel, navRootViewModelProvider).put(LazyClassKeyProvider.notificationsPreferencesViewModel, notificationsPreferencesViewModelProvider).put(LazyClassKeyProvider.orderHistoryDetailsViewModel, orderHistoryDetailsViewModelProvider).put(LazyClassKeyProvider.orderHistoryViewModel, orderHistoryViewModelProvider).put(LazyClassKeyProvider.plFilterBottomSheetViewModel, pLFilterBottomSheetViewModelProvider).put(LazyClassKeyProvider.plFilterGridViewModel, pLFilterGridViewModelProvider).put(LazyClassKeyProvider.plFilterHListsViewModel, pLFilterHListsViewModelProvider).put(LazyClassKeyProvider.plFilterMixViewModel, pLFilterMixViewModelProvider).put(LazyClassKeyProvider.plFilterSliderViewModel, pLFilterSliderViewModelProvider).put(LazyClassKeyProvider.plFilterVListViewModel, pLFilterVListViewModelProvider).put(LazyClassKeyProvider.plFiltersMainViewModel, pLFiltersMainViewModelProvider).put(LazyClassKeyProvider.pdpInsertsViewModel, pdpInsertsViewModelProvider).put(LazyClassKeyProvider.privacyAndSecurityViewModel, privacyAndSecurityViewModelProvider).put(LazyClassKeyProvider.productChildrenSizeAddToFavViewModel, productChildrenSizeAddToFavViewModelProvider).put(LazyClassKeyProvider.productChildrenSizeViewModel, productChildrenSizeViewModelProvider).put(LazyClassKeyProvider.productsListingViewModel, productsListingViewModelProvider).put(LazyClassKeyProvider.profileFilterCreateEditViewModel, profileFilterCreateEditViewModelProvider).put(LazyClassKeyProvider.profileFilterDetailViewModel, profileFilterDetailViewModelProvider).put(LazyClassKeyProvider.profileFilterGridViewModel, profileFilterGridViewModelProvider).put(LazyClassKeyProvider.profileFilterListViewModel, profileFilterListViewModelProvider).put(LazyClassKeyProvider.profileFilterMixViewModel, profileFilterMixViewModelProvider).put(LazyClassKeyProvider.profileFilterPtlViewModel, profileFilterPtlViewModelProvider).put(LazyClassKeyProvider.profileFilterVListViewModel, profileFilterVListViewModelProvider).put(LazyClassKeyProvider.profileStartOnboardingViewModel, profileStartOnboardingViewModelProvider).put(LazyClassKeyProvider.profileViewModel, profileViewModelProvider).put(LazyClassKeyProvider.quickFiltersViewModel, quickFiltersViewModelProvider).put(LazyClassKeyProvider.retryPaymentViewModel, retryPaymentViewModelProvider).put(LazyClassKeyProvider.searchFiltersViewModel, searchFiltersViewModelProvider).put(LazyClassKeyProvider.settingsViewModel, settingsViewModelProvider).put(LazyClassKeyProvider.shopInShopHomeViewModel, shopInShopHomeViewModelProvider).put(LazyClassKeyProvider.shopViewModel, shopViewModelProvider).put(LazyClassKeyProvider.silentConsentViewModel, silentConsentViewModelProvider).put(LazyClassKeyProvider.socialAccountsViewModel, socialAccountsViewModelProvider).put(LazyClassKeyProvider.socialAssociateViewModel, socialAssociateViewModelProvider).put(LazyClassKeyProvider.thankYouFragmentV3ViewModel, thankYouFragmentV3ViewModelProvider).put(LazyClassKeyProvider.vendorViewModel, vendorViewModelProvider).put(LazyClassKeyProvider.videoPlayerViewModel, videoPlayerViewModelProvider).put(LazyClassKeyProvider.vouchersViewModel, vouchersViewModelProvider).put(LazyClassKeyProvider.widgetsViewModel, widgetsViewModelProvider).build());
    }

    /**
     * Always returns an empty immutable map, so no view model in this component is set up for
     * assisted creation.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Serves this component's 68 bindings from one class. It captures all three components because
     * the cases read singleton, retained and view-model-level providers, as well as the stored
     * handle.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Selects the binding; set once at construction and not checked until get() runs.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Each case builds its object from the parent components' providers at call time, so the
       * repositories it passes are whatever those scoped providers have cached by then. The
       * unchecked cast relies on the id-to-field pairing made in initialize.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids 0 to 67 give 68 cases: 67 view models plus the wishlist repository at 2. Each id
        // assigned in initialize must have exactly one case here. An id with no case is not caught
        // when the provider is created; it throws AssertionError at the first get().
        switch (id) {
          case 0: // com.cymerio.android.section.account.addpassword.AddPasswordViewModel 
          // DataManager comes from a static module method called anew for this construction; the
          // customer repository comes from the singleton cache and is the same object every other
          // view model taking it receives.
          return (T) new AddPasswordViewModel(DataManagerModule_ProvidesDataManagerFactory.providesDataManager(), singletonCImpl.provideCustomerRepositoryProvider.get());

          case 1: // com.cymerio.android.ui.aichat.AiChatViewModel 
          // Draws on three lifetimes at once: the AI chat repository and dispatcher provider are
          // singleton-scoped, the wishlist repository is cached in this view model component, and
          // DataManager is fetched by a direct static call.
          return (T) new AiChatViewModel(singletonCImpl.provideAiChatRepositoryImplProvider.get(), viewModelCImpl.provideDefaultWishlistRepositoryProvider.get(), singletonCImpl.provideDefaultDispatcherProvider.get(), DataManagerModule_ProvidesDataManagerFactory.providesDataManager());

          case 2: // com.cymerio.android.di.WishlistRepositoryModule_ProvideDefaultWishlistRepositoryFactory.provideDefaultWishlistRepository()
          // Reached only through provideDefaultWishlistRepositoryProvider, whose DoubleCheck
          // wrapper runs this case at most once per ViewModelCImpl.
          return (T) WishlistRepositoryModule_ProvideDefaultWishlistRepositoryFactory.provideDefaultWishlistRepository();

          case 3: // com.cymerio.android.ui.home.appupdate.AppUpdateViewModel 
          // Takes no dependencies; the same is true for ids 20, 21 and 65.
          return (T) new AppUpdateViewModel();

          case 4: // com.cymerio.android.ui.customer.authentication.AuthenticationContainerViewModel 
          return (T) new AuthenticationContainerViewModel(singletonCImpl.provideCustomerRepositoryProvider.get(), DataManagerModule_ProvidesDataManagerFactory.providesDataManager());

          case 5: // com.cymerio.android.ui.customer.authentication.email.AuthenticationEmailInputViewModel 
          return (T) new AuthenticationEmailInputViewModel(singletonCImpl.provideCustomerRepositoryProvider.get(), DataManagerModule_ProvidesDataManagerFactory.providesDataManager());

          case 6: // com.cymerio.android.ui.customer.authentication.login.AuthenticationLoginPasswordInputViewModel 
          return (T) new AuthenticationLoginPasswordInputViewModel(singletonCImpl.provideCustomerRepositoryProvider.get(), DataManagerModule_ProvidesDataManagerFactory.providesDataManager());

          case 7: // com.cymerio.android.ui.customer.authentication.register.AuthenticationRegisterPasswordInputViewModel 
          return (T) new AuthenticationRegisterPasswordInputViewModel(singletonCImpl.provideCustomerRepositoryProvider.get(), DataManagerModule_ProvidesDataManagerFactory.providesDataManager());

          case 8: // com.cymerio.android.ui.customer.authentication.resetpassword.AuthenticationResetPasswordViewModel 
          return (T) new AuthenticationResetPasswordViewModel(singletonCImpl.provideCustomerRepositoryProvider.get(), DataManagerModule_ProvidesDataManagerFactory.providesDataManager());

          case 9: // com.cymerio.android.ui.customer.authentication.social.AuthenticationSocialNetworksViewModel 
          return (T) new AuthenticationSocialNetworksViewModel(singletonCImpl.provideCustomerRepositoryProvider.get(), DataManagerModule_ProvidesDataManagerFactory.providesDataManager());

          case 10: // com.cymerio.android.section.shop.BaseActivityViewModel 
          // Five dependencies: home and inbox repositories from the retained component, customer
          // and order history repositories from the singleton component, and a DataManager from a
          // direct call.
          return (T) new BaseActivityViewModel(activityRetainedCImpl.provideDefaultHomeRepositoryProvider.get(), activityRetainedCImpl.provideDefaultInboxMessageRepositoryProvider.get(), singletonCImpl.provideCustomerRepositoryProvider.get(), singletonCImpl.provideOrderHistoryRepositoryProvider.get(), DataManagerModule_ProvidesDataManagerFactory.providesDataManager());

          case 11: // com.cymerio.android.ui.customer.cards.CardsViewModel 
          return (T) new CardsViewModel(singletonCImpl.provideCustomerRepositoryProvider.get());

          case 12: // com.cymerio.android.section.shop.categories.viewmodel.CategoriesViewModel 
          // The categories repository is not cached by any component here: the static factory
          // method is called each time this view model is built.
          return (T) new CategoriesViewModel(CategoriesRepositoryModule_ProvideCategoriesV1RepositoryFactory.provideCategoriesV1Repository());

          case 13: // com.cymerio.android.section.account.changepassword.ChangePasswordViewModel 
          return (T) new ChangePasswordViewModel(DataManagerModule_ProvidesDataManagerFactory.providesDataManager(), singletonCImpl.provideCustomerRepositoryProvider.get());

          case 14: // com.cymerio.android.ui.checkout.CheckoutViewModel 
          // Uses the retained checkout repository, so it sees the same object as
          // RetryPaymentViewModel and ThankYouFragmentV3ViewModel built under the same retained
          // component.
          return (T) new CheckoutViewModel(activityRetainedCImpl.provideCheckoutRepositoryProvider.get());

          case 15: // com.cymerio.android.ui.consent.main.ConsentMainViewModel 
          // Singleton consent repository, shared with ids 16, 27 and 60 under every retained
          // component of the graph.
          return (T) new ConsentMainViewModel(singletonCImpl.provideConsentRepositoryProvider.get());

          case 16: // com.cymerio.android.ui.consent.permissions.ConsentPermissionsViewModel 
          return (T) new ConsentPermissionsViewModel(singletonCImpl.provideConsentRepositoryProvider.get());

          case 17: // com.cymerio.android.ui.customer.deleteaccount.DeleteAccountViewModel 
          // Both arguments are singleton-scoped, so this view model gets the same repository
          // objects whichever retained component it is built under.
          return (T) new DeleteAccountViewModel(singletonCImpl.provideCustomerRepositoryProvider.get(), singletonCImpl.provideOrderHistoryRepositoryProvider.get());

          case 18: // com.cymerio.android.ui.dressingroom.DressingRoomToggleViewModel 
          return (T) new DressingRoomToggleViewModel(singletonCImpl.provideDressingRoomRepositoryDefaultProvider.get(), singletonCImpl.provideCustomerRepositoryProvider.get());

          case 19: // com.cymerio.android.section.account.dressingroomwallet.DressingRoomWalletOrdersViewModel 
          // The dispatcher provider comes first in this argument list, unlike ids 30 and 48 where
          // it follows a repository; argument order has to follow each constructor.
          return (T) new DressingRoomWalletOrdersViewModel(singletonCImpl.provideDefaultDispatcherProvider.get(), singletonCImpl.provideDressingRoomRepositoryDefaultProvider.get(), DataManagerModule_ProvidesDataManagerFactory.providesDataManager());

          case 20: // com.cymerio.android.ui.genius.lite.GeniusAppLiteViewModel 
          return (T) new GeniusAppLiteViewModel();

          case 21: // com.cymerio.android.ui.genius.GeniusAppViewModel 
          return (T) new GeniusAppViewModel();

          case 22: // com.cymerio.android.ui.genius.GeniusOnboardingViewModel 
          // DataManager first, customer repository second; ids 0, 13, 53, 57 and 61 use the same
          // order.
          return (T) new GeniusOnboardingViewModel(DataManagerModule_ProvidesDataManagerFactory.providesDataManager(), singletonCImpl.provideCustomerRepositoryProvider.get());

          case 23: // com.cymerio.android.ui.home.notification.details.HomeNotificationDetailsViewModel 
          // Only the retained inbox repository is passed; HomeNotificationViewModel at id 24 takes
          // the same repository plus a DataManager.
          return (T) new HomeNotificationDetailsViewModel(activityRetainedCImpl.provideDefaultInboxMessageRepositoryProvider.get());

          case 24: // com.cymerio.android.ui.home.notification.HomeNotificationViewModel 
          return (T) new HomeNotificationViewModel(activityRetainedCImpl.provideDefaultInboxMessageRepositoryProvider.get(), DataManagerModule_ProvidesDataManagerFactory.providesDataManager());

          case 25: // com.cymerio.android.ui.home.section.HomeSectionViewModel 
          // Mixes a direct DataManager call, the retained home and inbox repositories, and this
          // component's cached wishlist repository.
          return (T) new HomeSectionViewModel(DataManagerModule_ProvidesDataManagerFactory.providesDataManager(), activityRetainedCImpl.provideDefaultHomeRepositoryProvider.get(), activityRetainedCImpl.provideDefaultInboxMessageRepositoryProvider.get(), viewModelCImpl.provideDefaultWishlistRepositoryProvider.get());

          case 26: // com.cymerio.android.ui.home.HomeViewModel 
          return (T) new HomeViewModel(activityRetainedCImpl.provideDefaultHomeRepositoryProvider.get());

          case 27: // com.cymerio.android.section.shop.InitViewModel 
          // Needs four repositories: customer, order history and consent from the singleton
          // component, and products listing from the retained one.
          return (T) new InitViewModel(singletonCImpl.provideCustomerRepositoryProvider.get(), singletonCImpl.provideOrderHistoryRepositoryProvider.get(), activityRetainedCImpl.provideDefaultProductsListingRepositoryProvider.get(), singletonCImpl.provideConsentRepositoryProvider.get());

          case 28: // com.cymerio.android.ui.inserts.InsertsViewModel 
          return (T) new InsertsViewModel(activityRetainedCImpl.provideDefaultInsertsRepositoryProvider.get());

          case 29: // com.cymerio.android.NavRootViewModel 
          // Takes the same four repositories as BaseActivityViewModel at id 10, in the same order,
          // without the DataManager.
          return (T) new NavRootViewModel(activityRetainedCImpl.provideDefaultHomeRepositoryProvider.get(), activityRetainedCImpl.provideDefaultInboxMessageRepositoryProvider.get(), singletonCImpl.provideCustomerRepositoryProvider.get(), singletonCImpl.provideOrderHistoryRepositoryProvider.get());

          case 30: // com.cymerio.android.ui.notifications.NotificationsPreferencesViewModel 
          return (T) new NotificationsPreferencesViewModel(singletonCImpl.provideDefaultDispatcherProvider.get(), singletonCImpl.provideCustomerRepositoryProvider.get());

          case 31: // com.cymerio.android.ui.customer.orderhistory.details.OrderHistoryDetailsViewModel 
          // The Application is obtained from the module stored in the singleton component on each
          // construction; ids 34 and 47 do the same.
          return (T) new OrderHistoryDetailsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideDefaultDispatcherProvider.get(), singletonCImpl.provideOrderHistoryRepositoryProvider.get());

          case 32: // com.cymerio.android.ui.customer.orderhistory.OrderHistoryViewModel 
          return (T) new OrderHistoryViewModel(singletonCImpl.provideOrderHistoryRepositoryProvider.get());

          case 33: // com.cymerio.android.ui.listing.filters.PLFilterBottomSheetViewModel 
          // Gets the handle that was passed to ViewModelCBuilder for this component, alongside the
          // shared products listing repository.
          return (T) new PLFilterBottomSheetViewModel(activityRetainedCImpl.provideDefaultProductsListingRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 34: // com.cymerio.android.ui.listing.filters.panel.grid.PLFilterGridViewModel 
          return (T) new PLFilterGridViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), activityRetainedCImpl.provideDefaultProductsListingRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 35: // com.cymerio.android.ui.listing.filters.panel.hlists.PLFilterHListsViewModel 
          return (T) new PLFilterHListsViewModel(activityRetainedCImpl.provideDefaultProductsListingRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 36: // com.cymerio.android.ui.listing.filters.panel.mix.PLFilterMixViewModel 
          return (T) new PLFilterMixViewModel(activityRetainedCImpl.provideDefaultProductsListingRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 37: // com.cymerio.android.ui.listing.filters.panel.slider.PLFilterSliderViewModel 
          return (T) new PLFilterSliderViewModel(activityRetainedCImpl.provideDefaultProductsListingRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 38: // com.cymerio.android.ui.listing.filters.panel.vlist.PLFilterVListViewModel 
          return (T) new PLFilterVListViewModel(activityRetainedCImpl.provideDefaultProductsListingRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 39: // com.cymerio.android.ui.listing.filters.mainpanel.PLFiltersMainViewModel 
          // Ids 33 to 39 all take the retained products listing repository plus this component's
          // handle; only id 34 also takes the Application.
          return (T) new PLFiltersMainViewModel(activityRetainedCImpl.provideDefaultProductsListingRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 40: // com.cymerio.android.ui.pdp.inserts.PdpInsertsViewModel 
          return (T) new PdpInsertsViewModel(activityRetainedCImpl.provideDefaultPdpRepositoryProvider.get());

          case 41: // com.cymerio.android.ui.customer.privacyandsecurity.PrivacyAndSecurityViewModel 
          return (T) new PrivacyAndSecurityViewModel(singletonCImpl.provideCustomerRepositoryProvider.get());

          case 42: // com.cymerio.android.ui.fav.ProductChildrenSizeAddToFavViewModel 
          // Takes the wishlist repository from this component's cache instead of the handle,
          // unlike its neighbour at id 43.
          return (T) new ProductChildrenSizeAddToFavViewModel(activityRetainedCImpl.provideDefaultProductsListingRepositoryProvider.get(), viewModelCImpl.provideDefaultWishlistRepositoryProvider.get());

          case 43: // com.cymerio.android.ui.listing.wishlist.ProductChildrenSizeViewModel 
          return (T) new ProductChildrenSizeViewModel(activityRetainedCImpl.provideDefaultProductsListingRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 44: // com.cymerio.android.ui.listing.ProductsListingViewModel 
          // Worked path: the factory looks up the productsListingViewModel key, gets the id 44
          // provider, and get() lands here. The first read of the retained products listing
          // provider in that retained component runs its case 5 and caches the repository, and
          // later listing view models reuse it.
          return (T) new ProductsListingViewModel(activityRetainedCImpl.provideDefaultProductsListingRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 45: // com.cymerio.android.ui.listing.profile.create.ProfileFilterCreateEditViewModel 
          return (T) new ProfileFilterCreateEditViewModel(activityRetainedCImpl.provideDefaultProductsListingRepositoryProvider.get(), singletonCImpl.provideCustomerRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 46: // com.cymerio.android.ui.listing.profile.details.ProfileFilterDetailViewModel 
          // Combines two retained repositories, products listing and filter widget, with this
          // component's handle.
          return (T) new ProfileFilterDetailViewModel(activityRetainedCImpl.provideDefaultProductsListingRepositoryProvider.get(), activityRetainedCImpl.provideDefaultFilterWidgetRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 47: // com.cymerio.android.ui.listing.profile.panel.grid.ProfileFilterGridViewModel 
          return (T) new ProfileFilterGridViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), activityRetainedCImpl.provideDefaultProductsListingRepositoryProvider.get(), activityRetainedCImpl.provideDefaultFilterWidgetRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 48: // com.cymerio.android.ui.listing.profile.list.ProfileFilterListViewModel 
          return (T) new ProfileFilterListViewModel(activityRetainedCImpl.provideDefaultProductsListingRepositoryProvider.get(), singletonCImpl.provideDefaultDispatcherProvider.get());

          case 49: // com.cymerio.android.ui.listing.profile.panel.mix.ProfileFilterMixViewModel 
          // The handle comes first here, unlike ids 46, 47 and 51 where it comes last; the order
          // follows this view model's constructor.
          return (T) new ProfileFilterMixViewModel(viewModelCImpl.savedStateHandle, activityRetainedCImpl.provideDefaultProductsListingRepositoryProvider.get(), activityRetainedCImpl.provideDefaultFilterWidgetRepositoryProvider.get());

          case 50: // com.cymerio.android.ui.listing.profile.create.ProfileFilterPtlViewModel 
          return (T) new ProfileFilterPtlViewModel(activityRetainedCImpl.provideDefaultProductsListingRepositoryProvider.get());

          case 51: // com.cymerio.android.ui.listing.profile.panel.vlist.ProfileFilterVListViewModel 
          return (T) new ProfileFilterVListViewModel(activityRetainedCImpl.provideDefaultProductsListingRepositoryProvider.get(), activityRetainedCImpl.provideDefaultFilterWidgetRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 52: // com.cymerio.android.ui.listing.profile.start.ProfileStartOnboardingViewModel 
          return (T) new ProfileStartOnboardingViewModel(activityRetainedCImpl.provideDefaultProductsListingRepositoryProvider.get());

          case 53: // com.cymerio.android.section.account.profile.ProfileViewModel 
          return (T) new ProfileViewModel(DataManagerModule_ProvidesDataManagerFactory.providesDataManager(), singletonCImpl.provideCustomerRepositoryProvider.get());

          case 54: // com.cymerio.android.ui.listing.filters.quickfilters.QuickFiltersViewModel 
          return (T) new QuickFiltersViewModel(activityRetainedCImpl.provideDefaultProductsListingRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 55: // com.cymerio.android.ui.checkout.retrypayment.RetryPaymentViewModel 
          // Shares the retained checkout repository with ids 14 and 63 and also takes this
          // component's handle.
          return (T) new RetryPaymentViewModel(activityRetainedCImpl.provideCheckoutRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 56: // com.cymerio.android.ui.listing.filters.searchfilters.SearchFiltersViewModel 
          return (T) new SearchFiltersViewModel(activityRetainedCImpl.provideDefaultProductsListingRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 57: // com.cymerio.android.section.account.settings.SettingsViewModel 
          return (T) new SettingsViewModel(DataManagerModule_ProvidesDataManagerFactory.providesDataManager(), singletonCImpl.provideCustomerRepositoryProvider.get());

          case 58: // com.cymerio.android.ui.shopinshop.ShopInShopHomeViewModel 
          return (T) new ShopInShopHomeViewModel(DataManagerModule_ProvidesDataManagerFactory.providesDataManager(), activityRetainedCImpl.provideDefaultHomeRepositoryProvider.get(), viewModelCImpl.provideDefaultWishlistRepositoryProvider.get());

          case 59: // com.cymerio.android.section.shop.ShopViewModel 
          // Reads five repositories across two lifetimes, including the singleton AI chat
          // repository that id 1 also uses.
          return (T) new ShopViewModel(activityRetainedCImpl.provideDefaultHomeRepositoryProvider.get(), activityRetainedCImpl.provideDefaultInboxMessageRepositoryProvider.get(), singletonCImpl.provideCustomerRepositoryProvider.get(), singletonCImpl.provideOrderHistoryRepositoryProvider.get(), singletonCImpl.provideAiChatRepositoryImplProvider.get());

          case 60: // com.cymerio.android.ui.consent.silent.SilentConsentViewModel 
          return (T) new SilentConsentViewModel(singletonCImpl.provideConsentRepositoryProvider.get());

          case 61: // com.cymerio.android.section.account.profile.socials.SocialAccountsViewModel 
          return (T) new SocialAccountsViewModel(DataManagerModule_ProvidesDataManagerFactory.providesDataManager(), singletonCImpl.provideCustomerRepositoryProvider.get());

          case 62: // com.cymerio.android.section.account.social.SocialAssociateViewModel 
          return (T) new SocialAssociateViewModel(singletonCImpl.provideCustomerRepositoryProvider.get());

          case 63: // com.cymerio.android.ui.thankyou.ThankYouFragmentV3ViewModel 
          return (T) new ThankYouFragmentV3ViewModel(activityRetainedCImpl.provideCheckoutRepositoryProvider.get());

          case 64: // com.cymerio.android.ui.vendor.VendorViewModel 
          // The retained vendor repository is read only here.
          return (T) new VendorViewModel(activityRetainedCImpl.provideDefaultVendorRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 65: // com.cymerio.android.ui.gallery.VideoPlayerViewModel 
          return (T) new VideoPlayerViewModel();

          case 66: // com.cymerio.android.ui.customer.vouchers.VouchersViewModel 
          return (T) new VouchersViewModel(singletonCImpl.provideCustomerRepositoryProvider.get());

          case 67: // com.cymerio.android.ui.widgets.WidgetsViewModel 
          // Highest id; uses the retained widgets repository together with this component's
          // wishlist cache and a direct DataManager call.
          return (T) new WidgetsViewModel(DataManagerModule_ProvidesDataManagerFactory.providesDataManager(), activityRetainedCImpl.provideDefaultWidgetsRepositoryProvider.get(), viewModelCImpl.provideDefaultWishlistRepositoryProvider.get());

          // An id outside 0 to 67 reaches here and throws AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }

    // Fully qualified view model class names, used as keys of the lazily resolved class-key map.
    private abstract static class LazyClassKeyProvider {
      /**
       * Same strings as the copy in ActivityCImpl; the two copies are separate classes, so a name
       * changed in one is not changed in the other.
       */
      static String addPasswordViewModel = "com.cymerio.android.section.account.addpassword.AddPasswordViewModel";

      static String aiChatViewModel = "com.cymerio.android.ui.aichat.AiChatViewModel";

      static String appUpdateViewModel = "com.cymerio.android.ui.home.appupdate.AppUpdateViewModel";

      static String authenticationContainerViewModel = "com.cymerio.android.ui.customer.authentication.AuthenticationContainerViewModel";

      static String authenticationEmailInputViewModel = "com.cymerio.android.ui.customer.authentication.email.AuthenticationEmailInputViewModel";

      static String authenticationLoginPasswordInputViewModel = "com.cymerio.android.ui.customer.authentication.login.AuthenticationLoginPasswordInputViewModel";

      static String authenticationRegisterPasswordInputViewModel = "com.cymerio.android.ui.customer.authentication.register.AuthenticationRegisterPasswordInputViewModel";

      static String authenticationResetPasswordViewModel = "com.cymerio.android.ui.customer.authentication.resetpassword.AuthenticationResetPasswordViewModel";

      static String authenticationSocialNetworksViewModel = "com.cymerio.android.ui.customer.authentication.social.AuthenticationSocialNetworksViewModel";

      static String baseActivityViewModel = "com.cymerio.android.section.shop.BaseActivityViewModel";

      static String cardsViewModel = "com.cymerio.android.ui.customer.cards.CardsViewModel";

      static String categoriesViewModel = "com.cymerio.android.section.shop.categories.viewmodel.CategoriesViewModel";

      static String changePasswordViewModel = "com.cymerio.android.section.account.changepassword.ChangePasswordViewModel";

      static String checkoutViewModel = "com.cymerio.android.ui.checkout.CheckoutViewModel";

      static String consentMainViewModel = "com.cymerio.android.ui.consent.main.ConsentMainViewModel";

      static String consentPermissionsViewModel = "com.cymerio.android.ui.consent.permissions.ConsentPermissionsViewModel";

      static String deleteAccountViewModel = "com.cymerio.android.ui.customer.deleteaccount.DeleteAccountViewModel";

      static String dressingRoomToggleViewModel = "com.cymerio.android.ui.dressingroom.DressingRoomToggleViewModel";

      static String dressingRoomWalletOrdersViewModel = "com.cymerio.android.section.account.dressingroomwallet.DressingRoomWalletOrdersViewModel";

      static String geniusAppLiteViewModel = "com.cymerio.android.ui.genius.lite.GeniusAppLiteViewModel";

      static String geniusAppViewModel = "com.cymerio.android.ui.genius.GeniusAppViewModel";

      static String geniusOnboardingViewModel = "com.cymerio.android.ui.genius.GeniusOnboardingViewModel";

      static String homeNotificationDetailsViewModel = "com.cymerio.android.ui.home.notification.details.HomeNotificationDetailsViewModel";

      static String homeNotificationViewModel = "com.cymerio.android.ui.home.notification.HomeNotificationViewModel";

      static String homeSectionViewModel = "com.cymerio.android.ui.home.section.HomeSectionViewModel";

      static String homeViewModel = "com.cymerio.android.ui.home.HomeViewModel";

      static String initViewModel = "com.cymerio.android.section.shop.InitViewModel";

      static String insertsViewModel = "com.cymerio.android.ui.inserts.InsertsViewModel";

      static String navRootViewModel = "com.cymerio.android.NavRootViewModel";

      static String notificationsPreferencesViewModel = "com.cymerio.android.ui.notifications.NotificationsPreferencesViewModel";

      static String orderHistoryDetailsViewModel = "com.cymerio.android.ui.customer.orderhistory.details.OrderHistoryDetailsViewModel";

      static String orderHistoryViewModel = "com.cymerio.android.ui.customer.orderhistory.OrderHistoryViewModel";

      static String plFilterBottomSheetViewModel = "com.cymerio.android.ui.listing.filters.PLFilterBottomSheetViewModel";

      static String plFilterGridViewModel = "com.cymerio.android.ui.listing.filters.panel.grid.PLFilterGridViewModel";

      static String plFilterHListsViewModel = "com.cymerio.android.ui.listing.filters.panel.hlists.PLFilterHListsViewModel";

      static String plFilterMixViewModel = "com.cymerio.android.ui.listing.filters.panel.mix.PLFilterMixViewModel";

      static String plFilterSliderViewModel = "com.cymerio.android.ui.listing.filters.panel.slider.PLFilterSliderViewModel";

      static String plFilterVListViewModel = "com.cymerio.android.ui.listing.filters.panel.vlist.PLFilterVListViewModel";

      static String plFiltersMainViewModel = "com.cymerio.android.ui.listing.filters.mainpanel.PLFiltersMainViewModel";

      static String pdpInsertsViewModel = "com.cymerio.android.ui.pdp.inserts.PdpInsertsViewModel";

      static String privacyAndSecurityViewModel = "com.cymerio.android.ui.customer.privacyandsecurity.PrivacyAndSecurityViewModel";

      static String productChildrenSizeAddToFavViewModel = "com.cymerio.android.ui.fav.ProductChildrenSizeAddToFavViewModel";

      static String productChildrenSizeViewModel = "com.cymerio.android.ui.listing.wishlist.ProductChildrenSizeViewModel";

      static String productsListingViewModel = "com.cymerio.android.ui.listing.ProductsListingViewModel";

      static String profileFilterCreateEditViewModel = "com.cymerio.android.ui.listing.profile.create.ProfileFilterCreateEditViewModel";

      static String profileFilterDetailViewModel = "com.cymerio.android.ui.listing.profile.details.ProfileFilterDetailViewModel";

      static String profileFilterGridViewModel = "com.cymerio.android.ui.listing.profile.panel.grid.ProfileFilterGridViewModel";

      static String profileFilterListViewModel = "com.cymerio.android.ui.listing.profile.list.ProfileFilterListViewModel";

      static String profileFilterMixViewModel = "com.cymerio.android.ui.listing.profile.panel.mix.ProfileFilterMixViewModel";

      static String profileFilterPtlViewModel = "com.cymerio.android.ui.listing.profile.create.ProfileFilterPtlViewModel";

      static String profileFilterVListViewModel = "com.cymerio.android.ui.listing.profile.panel.vlist.ProfileFilterVListViewModel";

      static String profileStartOnboardingViewModel = "com.cymerio.android.ui.listing.profile.start.ProfileStartOnboardingViewModel";

      static String profileViewModel = "com.cymerio.android.section.account.profile.ProfileViewModel";

      static String quickFiltersViewModel = "com.cymerio.android.ui.listing.filters.quickfilters.QuickFiltersViewModel";

      static String retryPaymentViewModel = "com.cymerio.android.ui.checkout.retrypayment.RetryPaymentViewModel";

      static String searchFiltersViewModel = "com.cymerio.android.ui.listing.filters.searchfilters.SearchFiltersViewModel";

      static String settingsViewModel = "com.cymerio.android.section.account.settings.SettingsViewModel";

      static String shopInShopHomeViewModel = "com.cymerio.android.ui.shopinshop.ShopInShopHomeViewModel";

      static String shopViewModel = "com.cymerio.android.section.shop.ShopViewModel";

      static String silentConsentViewModel = "com.cymerio.android.ui.consent.silent.SilentConsentViewModel";

      static String socialAccountsViewModel = "com.cymerio.android.section.account.profile.socials.SocialAccountsViewModel";

      static String socialAssociateViewModel = "com.cymerio.android.section.account.social.SocialAssociateViewModel";

      static String thankYouFragmentV3ViewModel = "com.cymerio.android.ui.thankyou.ThankYouFragmentV3ViewModel";

      static String vendorViewModel = "com.cymerio.android.ui.vendor.VendorViewModel";

      static String videoPlayerViewModel = "com.cymerio.android.ui.gallery.VideoPlayerViewModel";

      static String vouchersViewModel = "com.cymerio.android.ui.customer.vouchers.VouchersViewModel";

      /**
       * Last name in this copy. Adding a view model means adding its string here and in the
       * ActivityCImpl copy, plus a provider field, an id in initialize, a switch case and entries
       * in both maps.
       */
      static String widgetsViewModel = "com.cymerio.android.ui.widgets.WidgetsViewModel";
    }
  }

  /**
   * Root component. It owns the application context module and six singleton providers, each
   * cached for the component's life, and hands out retained and service builders that carry a
   * reference back to it.
   */
  private static final class SingletonCImpl extends FdApplication_HiltComponents.SingletonC {
    /**
     * Read by view model cases 31, 34 and 47 to obtain the Application.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self-reference passed to every builder and SwitchingProvider this component creates.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Customer repository cached once for the whole graph; it is the singleton binding that the
     * most view model cases read.
     */
    private Provider<CustomerRepository> provideCustomerRepositoryProvider;

    /**
     * Read by view model ids 1 and 59.
     */
    private Provider<AiChatRepository> provideAiChatRepositoryImplProvider;

    /**
     * Read by view model ids 1, 19, 30, 31 and 48.
     */
    private Provider<DispatcherProvider> provideDefaultDispatcherProvider;

    /**
     * Read by view model ids 10, 17, 27, 29, 31, 32 and 59.
     */
    private Provider<OrderHistoryRepository> provideOrderHistoryRepositoryProvider;

    /**
     * Read by view model ids 15, 16, 27 and 60.
     */
    private Provider<ConsentRepository> provideConsentRepositoryProvider;

    /**
     * Read by view model ids 18 and 19.
     */
    private Provider<DressingRoomRepository> provideDressingRoomRepositoryDefaultProvider;

    /**
     * Stores the module before initialize so the field is set for the view model cases that read
     * it later; initialize itself only creates provider wrappers.
     */
    SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Every call gives a new builder, and each retained component it builds gets its own
      // repository caches while sharing this component's singletons. For example, two retained
      // components built in turn each create their own HomeRepository on first use but read the
      // same CustomerRepository.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // New builder per call; the service component it builds gets only this component as parent.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * All six providers are DoubleCheck-wrapped, so each binding is built on first get() and
     * reused thereafter for the life of the graph.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.provideCustomerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CustomerRepository>(singletonCImpl, 0));
      this.provideAiChatRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<AiChatRepository>(singletonCImpl, 1));
      this.provideDefaultDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<DispatcherProvider>(singletonCImpl, 2));
      this.provideOrderHistoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OrderHistoryRepository>(singletonCImpl, 3));
      this.provideConsentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ConsentRepository>(singletonCImpl, 4));
      this.provideDressingRoomRepositoryDefaultProvider = DoubleCheck.provider(new SwitchingProvider<DressingRoomRepository>(singletonCImpl, 5));
    }

    /**
     * Empty body: this component sets nothing on the application object.
     */
    @Override
    public void injectFdApplication(FdApplication arg0) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty immutable set, so no value is contributed for this setting.
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Serves the six singleton bindings by id; each case calls a static module method with no
     * arguments.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids 0 to 5 match the pairing made in initialize; any other id falls through to the
        // AssertionError.
        switch (id) {
          case 0: // com.cymerio.android.repositories.customer.CustomerRepository 
          return (T) CustomerModule_ProvideCustomerRepositoryFactory.provideCustomerRepository();

          case 1: // com.cymerio.android.repositories.aichat.AiChatRepository 
          return (T) AiChatModule_ProvideAiChatRepositoryImplFactory.provideAiChatRepositoryImpl();

          case 2: // com.cymerio.android.arch.DispatcherProvider 
          return (T) DispatchersModule_ProvideDefaultDispatcherProviderFactory.provideDefaultDispatcherProvider();

          case 3: // com.cymerio.android.repositories.customer.orderhistory.OrderHistoryRepository 
          return (T) OrderHistoryModule_ProvideOrderHistoryRepositoryFactory.provideOrderHistoryRepository();

          case 4: // com.cymerio.android.repositories.consent.ConsentRepository 
          return (T) ConsentModule_ProvideConsentRepositoryFactory.provideConsentRepository();

          case 5: // com.cymerio.android.repositories.dressingroom.DressingRoomRepository 
          return (T) DressingRoomModule_ProvideDressingRoomRepositoryDefaultFactory.provideDressingRoomRepositoryDefault();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builds the service component once a Service has been supplied.
   */
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Null is rejected with NullPointerException; a later call replaces the stored service.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public FdApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException when no service was set; each call creates a new
      // ServiceCImpl.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }
}
