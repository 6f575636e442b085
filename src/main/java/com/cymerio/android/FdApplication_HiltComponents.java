/*
 * Declares the Hilt dependency-injection graph as a tree of Dagger components, one per Android
 * lifetime: SingletonC is the root, ServiceC and ActivityRetainedC are built from it, ActivityC
 * from ActivityRetainedC, FragmentC and ViewC from ActivityC, ViewWithFragmentC from FragmentC,
 * and ViewModelC from the builder that ActivityC exposes. Each parent hands out its child's
 * builder through a builder entry-point interface it implements, and each child can use every
 * binding of its ancestors but none of its descendants'. The modules listed on a component decide
 * where a binding lives, and so how long a scoped instance is kept. The _GeneratedInjector
 * interfaces decide which Android classes this graph can inject. ViewModel support is split in
 * two: KeyModule entries on ActivityRetainedC build the set of Hilt ViewModel classes, and
 * BindsModule entries on ViewModelC supply their providers, so a ViewModel needs an entry in both
 * lists before Hilt will build it.
 */
package com.cymerio.android;

import com.cymerio.android.di.AiChatModule;
import com.cymerio.android.di.CategoriesRepositoryModule;
import com.cymerio.android.di.CheckoutModule;
import com.cymerio.android.di.ConsentModule;
import com.cymerio.android.di.CustomerModule;
import com.cymerio.android.di.DataManagerModule;
import com.cymerio.android.di.DispatchersModule;
import com.cymerio.android.di.DressingRoomModule;
import com.cymerio.android.di.FilterWidgetRepositoryModule;
import com.cymerio.android.di.HomeRepositoryModule;
import com.cymerio.android.di.InboxMessageModule;
import com.cymerio.android.di.InsertsModule;
import com.cymerio.android.di.OrderHistoryModule;
import com.cymerio.android.di.PdpModule;
import com.cymerio.android.di.ProductRepositoryModule;
import com.cymerio.android.di.ProductsListingRepositoryModule;
import com.cymerio.android.di.VendorModule;
import com.cymerio.android.di.WidgetsRepositoryModule;
import com.cymerio.android.di.WishlistRepositoryModule;
import com.cymerio.android.section.account.addpassword.AddPasswordFragment_GeneratedInjector;
import com.cymerio.android.section.account.addpassword.AddPasswordViewModel_HiltModules;
import com.cymerio.android.section.account.changepassword.ChangePasswordFragment_GeneratedInjector;
import com.cymerio.android.section.account.changepassword.ChangePasswordViewModel_HiltModules;
import com.cymerio.android.section.account.dressingroomwallet.DressingRoomWalletOrdersFragment_GeneratedInjector;
import com.cymerio.android.section.account.dressingroomwallet.DressingRoomWalletOrdersViewModel_HiltModules;
import com.cymerio.android.section.account.profile.ProfileFragment_GeneratedInjector;
import com.cymerio.android.section.account.profile.ProfileViewModel_HiltModules;
import com.cymerio.android.section.account.profile.socials.SocialAccountsFragment_GeneratedInjector;
import com.cymerio.android.section.account.profile.socials.SocialAccountsViewModel_HiltModules;
import com.cymerio.android.section.account.settings.SettingsFragment_GeneratedInjector;
import com.cymerio.android.section.account.settings.SettingsViewModel_HiltModules;
import com.cymerio.android.section.account.social.SocialAssociateFragment_GeneratedInjector;
import com.cymerio.android.section.account.social.SocialAssociateViewModel_HiltModules;
import com.cymerio.android.section.order.CheckoutFragment_GeneratedInjector;
import com.cymerio.android.section.order.OrderActivity_GeneratedInjector;
import com.cymerio.android.section.shop.BaseActivityViewModel_HiltModules;
import com.cymerio.android.section.shop.FavFragment_GeneratedInjector;
import com.cymerio.android.section.shop.InitFragment_GeneratedInjector;
import com.cymerio.android.section.shop.InitViewModel_HiltModules;
import com.cymerio.android.section.shop.ProductDetailsFragment_GeneratedInjector;
import com.cymerio.android.section.shop.ShopActivity_GeneratedInjector;
import com.cymerio.android.section.shop.ShopViewModel_HiltModules;
import com.cymerio.android.section.shop.ShoppingCartFragment_GeneratedInjector;
import com.cymerio.android.section.shop.categories.CategoriesFragment_GeneratedInjector;
import com.cymerio.android.section.shop.categories.viewmodel.CategoriesViewModel_HiltModules;
import com.cymerio.android.section.shop.listing.ProductListFragment_V2_GeneratedInjector;
import com.cymerio.android.section.shop.listing.widgets.ProductsWidgetsListingFragment_GeneratedInjector;
import com.cymerio.android.ui.aichat.AiChatFragment_GeneratedInjector;
import com.cymerio.android.ui.aichat.AiChatViewModel_HiltModules;
import com.cymerio.android.ui.checkout.CheckoutViewModel_HiltModules;
import com.cymerio.android.ui.checkout.ExtraFieldBottomSheetDialogFragment2_GeneratedInjector;
import com.cymerio.android.ui.checkout.retrypayment.RetryPaymentViewModel_HiltModules;
import com.cymerio.android.ui.consent.main.ConsentMainFragment_GeneratedInjector;
import com.cymerio.android.ui.consent.main.ConsentMainViewModel_HiltModules;
import com.cymerio.android.ui.consent.notification.NotificationMainFragment_GeneratedInjector;
import com.cymerio.android.ui.consent.permissions.ConsentPermissionsFragment_GeneratedInjector;
import com.cymerio.android.ui.consent.permissions.ConsentPermissionsViewModel_HiltModules;
import com.cymerio.android.ui.consent.silent.SilentConsentViewModel_HiltModules;
import com.cymerio.android.ui.customer.AccountMenuFragment_GeneratedInjector;
import com.cymerio.android.ui.customer.authentication.AuthenticationBaseSocialNetworksFragment_GeneratedInjector;
import com.cymerio.android.ui.customer.authentication.AuthenticationContainerFragment_GeneratedInjector;
import com.cymerio.android.ui.customer.authentication.AuthenticationContainerViewModel_HiltModules;
import com.cymerio.android.ui.customer.authentication.email.AuthenticationEmailInputFragment_GeneratedInjector;
import com.cymerio.android.ui.customer.authentication.email.AuthenticationEmailInputViewModel_HiltModules;
import com.cymerio.android.ui.customer.authentication.login.AuthenticationLoginPasswordInputFragment_GeneratedInjector;
import com.cymerio.android.ui.customer.authentication.login.AuthenticationLoginPasswordInputViewModel_HiltModules;
import com.cymerio.android.ui.customer.authentication.newsletter.AuthenticationNewsletterSubscriptionFragment_GeneratedInjector;
import com.cymerio.android.ui.customer.authentication.register.AuthenticationRegisterPasswordInputFragment_GeneratedInjector;
import com.cymerio.android.ui.customer.authentication.register.AuthenticationRegisterPasswordInputViewModel_HiltModules;
import com.cymerio.android.ui.customer.authentication.register.AuthenticationRegisterPromoteEmagFragment_GeneratedInjector;
import com.cymerio.android.ui.customer.authentication.resetpassword.AuthenticationResetPasswordFragment_GeneratedInjector;
import com.cymerio.android.ui.customer.authentication.resetpassword.AuthenticationResetPasswordViewModel_HiltModules;
import com.cymerio.android.ui.customer.authentication.social.AuthenticationSocialNetworksViewModel_HiltModules;
import com.cymerio.android.ui.customer.authentication.termsandcond.AuthenticationTermsAndConditionsFragment_GeneratedInjector;
import com.cymerio.android.ui.customer.cards.CardsListFragment_GeneratedInjector;
import com.cymerio.android.ui.customer.cards.CardsViewModel_HiltModules;
import com.cymerio.android.ui.customer.deleteaccount.DeleteAccountFragment_GeneratedInjector;
import com.cymerio.android.ui.customer.deleteaccount.DeleteAccountViewModel_HiltModules;
import com.cymerio.android.ui.customer.orderhistory.OrderHistoryFragmentV2_GeneratedInjector;
import com.cymerio.android.ui.customer.orderhistory.OrderHistoryViewModel_HiltModules;
import com.cymerio.android.ui.customer.orderhistory.cancel.CancelOrderFragmentV2_GeneratedInjector;
import com.cymerio.android.ui.customer.orderhistory.details.OrderHistoryDetailsFragmentV2_GeneratedInjector;
import com.cymerio.android.ui.customer.orderhistory.details.OrderHistoryDetailsViewModel_HiltModules;
import com.cymerio.android.ui.customer.orderhistory.details.SendVendorRatingBottomSheet_GeneratedInjector;
import com.cymerio.android.ui.customer.privacyandsecurity.PrivacyAndSecurityFragment_GeneratedInjector;
import com.cymerio.android.ui.customer.privacyandsecurity.PrivacyAndSecurityViewModel_HiltModules;
import com.cymerio.android.ui.customer.vouchers.VouchersListFragment_GeneratedInjector;
import com.cymerio.android.ui.customer.vouchers.VouchersViewModel_HiltModules;
import com.cymerio.android.ui.customer.vouchers.dialogs.AddVouchersBottomSheetDialogFragment_GeneratedInjector;
import com.cymerio.android.ui.dressingroom.DressingRoomToggleViewModel_HiltModules;
import com.cymerio.android.ui.dressingroom.candidate.DressingRoomCandidateAddCardFragment_GeneratedInjector;
import com.cymerio.android.ui.fav.ProductChildrenSizeAddToFavViewModel_HiltModules;
import com.cymerio.android.ui.gallery.MediaGalleryFragment_GeneratedInjector;
import com.cymerio.android.ui.gallery.VideoPlayerFragment_GeneratedInjector;
import com.cymerio.android.ui.gallery.VideoPlayerViewModel_HiltModules;
import com.cymerio.android.ui.genius.GeniusAppFragment_GeneratedInjector;
import com.cymerio.android.ui.genius.GeniusAppViewModel_HiltModules;
import com.cymerio.android.ui.genius.GeniusOnboardingViewModel_HiltModules;
import com.cymerio.android.ui.genius.lite.GeniusAppLiteViewModel_HiltModules;
import com.cymerio.android.ui.home.HomeFragment_GeneratedInjector;
import com.cymerio.android.ui.home.HomeViewModel_HiltModules;
import com.cymerio.android.ui.home.appupdate.AppUpdateViewModel_HiltModules;
import com.cymerio.android.ui.home.notification.HomeNotificationViewModel_HiltModules;
import com.cymerio.android.ui.home.notification.details.HomeNotificationDetailsViewModel_HiltModules;
import com.cymerio.android.ui.home.section.HomeSectionFragment_GeneratedInjector;
import com.cymerio.android.ui.home.section.HomeSectionViewModel_HiltModules;
import com.cymerio.android.ui.inserts.InsertsViewModel_HiltModules;
import com.cymerio.android.ui.listing.ProductsListingFragment_GeneratedInjector;
import com.cymerio.android.ui.listing.ProductsListingViewModel_HiltModules;
import com.cymerio.android.ui.listing.filters.PLFilterBottomSheetFragment_GeneratedInjector;
import com.cymerio.android.ui.listing.filters.PLFilterBottomSheetViewModel_HiltModules;
import com.cymerio.android.ui.listing.filters.mainpanel.PLFiltersMainFragment_GeneratedInjector;
import com.cymerio.android.ui.listing.filters.mainpanel.PLFiltersMainViewModel_HiltModules;
import com.cymerio.android.ui.listing.filters.panel.grid.PLFilterGridFragment_GeneratedInjector;
import com.cymerio.android.ui.listing.filters.panel.grid.PLFilterGridViewModel_HiltModules;
import com.cymerio.android.ui.listing.filters.panel.hlists.PLFilterHListsFragment_GeneratedInjector;
import com.cymerio.android.ui.listing.filters.panel.hlists.PLFilterHListsViewModel_HiltModules;
import com.cymerio.android.ui.listing.filters.panel.mix.PLFilterMixFragment_GeneratedInjector;
import com.cymerio.android.ui.listing.filters.panel.mix.PLFilterMixViewModel_HiltModules;
import com.cymerio.android.ui.listing.filters.panel.slider.PLFilterSliderFragment_GeneratedInjector;
import com.cymerio.android.ui.listing.filters.panel.slider.PLFilterSliderViewModel_HiltModules;
import com.cymerio.android.ui.listing.filters.panel.vlist.PLFilterVListFragment_GeneratedInjector;
import com.cymerio.android.ui.listing.filters.panel.vlist.PLFilterVListViewModel_HiltModules;
import com.cymerio.android.ui.listing.filters.quickfilters.QuickFiltersViewModel_HiltModules;
import com.cymerio.android.ui.listing.filters.searchfilters.SearchFiltersFragment_GeneratedInjector;
import com.cymerio.android.ui.listing.filters.searchfilters.SearchFiltersViewModel_HiltModules;
import com.cymerio.android.ui.listing.profile.create.ProfileFilterCreateEditFragment_GeneratedInjector;
import com.cymerio.android.ui.listing.profile.create.ProfileFilterCreateEditViewModel_HiltModules;
import com.cymerio.android.ui.listing.profile.create.ProfileFilterPtlViewModel_HiltModules;
import com.cymerio.android.ui.listing.profile.create.SelectPtlBottomSheetFragment_GeneratedInjector;
import com.cymerio.android.ui.listing.profile.details.ProfileFilterDetailFragment_GeneratedInjector;
import com.cymerio.android.ui.listing.profile.details.ProfileFilterDetailViewModel_HiltModules;
import com.cymerio.android.ui.listing.profile.list.ProfileFilterListFragment_GeneratedInjector;
import com.cymerio.android.ui.listing.profile.list.ProfileFilterListViewModel_HiltModules;
import com.cymerio.android.ui.listing.profile.panel.grid.ProfileFilterGridFragment_GeneratedInjector;
import com.cymerio.android.ui.listing.profile.panel.grid.ProfileFilterGridViewModel_HiltModules;
import com.cymerio.android.ui.listing.profile.panel.mix.ProfileFilterMixFragment_GeneratedInjector;
import com.cymerio.android.ui.listing.profile.panel.mix.ProfileFilterMixViewModel_HiltModules;
import com.cymerio.android.ui.listing.profile.panel.vlist.ProfileFilterVListFragment_GeneratedInjector;
import com.cymerio.android.ui.listing.profile.panel.vlist.ProfileFilterVListViewModel_HiltModules;
import com.cymerio.android.ui.listing.profile.start.ProfileStartOnboardingBottomSheetFragment_GeneratedInjector;
import com.cymerio.android.ui.listing.profile.start.ProfileStartOnboardingViewModel_HiltModules;
import com.cymerio.android.ui.listing.widgets.ContentBannerSlotsWidgetLayout_GeneratedInjector;
import com.cymerio.android.ui.listing.wishlist.ProductChildrenSizeViewModel_HiltModules;
import com.cymerio.android.ui.listing.wishlist.ProductChildrenSizesBottomSheetFragment_GeneratedInjector;
import com.cymerio.android.ui.notifications.NotificationsPreferencesFragment_GeneratedInjector;
import com.cymerio.android.ui.notifications.NotificationsPreferencesViewModel_HiltModules;
import com.cymerio.android.ui.pdp.inserts.PdpInsertsBottomSheetFragment_GeneratedInjector;
import com.cymerio.android.ui.pdp.inserts.PdpInsertsViewModel_HiltModules;
import com.cymerio.android.ui.shopinshop.ShopInShopHomeFragment_GeneratedInjector;
import com.cymerio.android.ui.shopinshop.ShopInShopHomeViewModel_HiltModules;
import com.cymerio.android.ui.thankyou.ThankYouFragmentV3ViewModel_HiltModules;
import com.cymerio.android.ui.thankyou.ThankYouFragmentV3_GeneratedInjector;
import com.cymerio.android.ui.theme.AppThemeFragment_GeneratedInjector;
import com.cymerio.android.ui.vendor.VendorFragment_GeneratedInjector;
import com.cymerio.android.ui.vendor.VendorViewModel_HiltModules;
import com.cymerio.android.ui.widgets.WidgetsViewModel_HiltModules;

import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

import javax.inject.Singleton;

/**
 * Groups the nested declarations and has no fields or methods of its own. All behaviour comes from
 * how Dagger reads the annotations on the nested components and modules.
 */
public final class FdApplication_HiltComponents {

  /**
   * Component for views that need fragment bindings. It is built from FragmentC through the
   * ViewWithFragmentComponentBuilderEntryPoint that FragmentC implements, so it sees fragment,
   * activity, retained and singleton bindings. It lists no injector interface and no modules, so
   * as shown no view is member-injected through it and it adds no bindings of its own. A
   * ViewScoped binding installed here would live only as long as one view instance.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
  }

  /**
   * One instance per fragment. Each listed fragment reaches its inject method by casting this
   * component to its own _GeneratedInjector interface, so a fragment and this list must agree.
   * FragmentScoped bindings live for one fragment instance and are shared with that fragment's
   * views built through ViewWithFragmentC. DefaultViewModelFactories.FragmentEntryPoint gives the
   * fragment the Hilt ViewModel factory, which is how fragments get ViewModels built from
   * ViewModelC. FragmentBindingsModule is its only module and declares nothing.
   */
  @Subcomponent(modules = FragmentBindingsModule.class)
  @FragmentScoped
  public abstract static class FragmentC implements NavRootFragment_GeneratedInjector,
      AddPasswordFragment_GeneratedInjector,
      ChangePasswordFragment_GeneratedInjector,
      DressingRoomWalletOrdersFragment_GeneratedInjector,
      ProfileFragment_GeneratedInjector,
      SocialAccountsFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      SocialAssociateFragment_GeneratedInjector,
      CheckoutFragment_GeneratedInjector,
      FavFragment_GeneratedInjector,
      InitFragment_GeneratedInjector,
      ProductDetailsFragment_GeneratedInjector,
      ShoppingCartFragment_GeneratedInjector,
      CategoriesFragment_GeneratedInjector,
      ProductListFragment_V2_GeneratedInjector,
      ProductsWidgetsListingFragment_GeneratedInjector,
      AiChatFragment_GeneratedInjector,
      ExtraFieldBottomSheetDialogFragment2_GeneratedInjector,
      ConsentMainFragment_GeneratedInjector,
      NotificationMainFragment_GeneratedInjector,
      ConsentPermissionsFragment_GeneratedInjector,
      AccountMenuFragment_GeneratedInjector,
      AuthenticationBaseSocialNetworksFragment_GeneratedInjector,
      AuthenticationContainerFragment_GeneratedInjector,
      AuthenticationEmailInputFragment_GeneratedInjector,
      AuthenticationLoginPasswordInputFragment_GeneratedInjector,
      AuthenticationNewsletterSubscriptionFragment_GeneratedInjector,
      AuthenticationRegisterPasswordInputFragment_GeneratedInjector,
      AuthenticationRegisterPromoteEmagFragment_GeneratedInjector,
      AuthenticationResetPasswordFragment_GeneratedInjector,
      AuthenticationTermsAndConditionsFragment_GeneratedInjector,
      CardsListFragment_GeneratedInjector,
      DeleteAccountFragment_GeneratedInjector,
      OrderHistoryFragmentV2_GeneratedInjector,
      CancelOrderFragmentV2_GeneratedInjector,
      OrderHistoryDetailsFragmentV2_GeneratedInjector,
      SendVendorRatingBottomSheet_GeneratedInjector,
      PrivacyAndSecurityFragment_GeneratedInjector,
      VouchersListFragment_GeneratedInjector,
      AddVouchersBottomSheetDialogFragment_GeneratedInjector,
      DressingRoomCandidateAddCardFragment_GeneratedInjector,
      MediaGalleryFragment_GeneratedInjector,
      VideoPlayerFragment_GeneratedInjector,
      GeniusAppFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      HomeSectionFragment_GeneratedInjector,
      ProductsListingFragment_GeneratedInjector,
      PLFilterBottomSheetFragment_GeneratedInjector,
      PLFiltersMainFragment_GeneratedInjector,
      PLFilterGridFragment_GeneratedInjector,
      PLFilterHListsFragment_GeneratedInjector,
      PLFilterMixFragment_GeneratedInjector,
      PLFilterSliderFragment_GeneratedInjector,
      PLFilterVListFragment_GeneratedInjector,
      SearchFiltersFragment_GeneratedInjector,
      ProfileFilterCreateEditFragment_GeneratedInjector,
      SelectPtlBottomSheetFragment_GeneratedInjector,
      ProfileFilterDetailFragment_GeneratedInjector,
      ProfileFilterListFragment_GeneratedInjector,
      ProfileFilterGridFragment_GeneratedInjector,
      ProfileFilterMixFragment_GeneratedInjector,
      ProfileFilterVListFragment_GeneratedInjector,
      ProfileStartOnboardingBottomSheetFragment_GeneratedInjector,
      ProductChildrenSizesBottomSheetFragment_GeneratedInjector,
      NotificationsPreferencesFragment_GeneratedInjector,
      PdpInsertsBottomSheetFragment_GeneratedInjector,
      ShopInShopHomeFragment_GeneratedInjector,
      ThankYouFragmentV3_GeneratedInjector,
      AppThemeFragment_GeneratedInjector,
      VendorFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
  }

  /**
   * Component for a custom view hosted directly by an activity. It is built from ActivityC via
   * ViewComponentBuilderEntryPoint, so it sees activity-level and higher bindings but no fragment
   * bindings. ContentBannerSlotsWidgetLayout is the only view type with an injector here, so it is
   * the only view this graph member-injects outside fragment scope. Each injected view gets its
   * own ViewC, so ViewScoped instances are not shared between two such views.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ContentBannerSlotsWidgetLayout_GeneratedInjector,
      ViewComponent,
      GeneratedComponent {
  }

  /**
   * One component per Hilt-created ViewModel. HiltViewModelFactory builds a fresh ViewModelC for
   * each ViewModel it creates, so ViewModelScoped bindings are shared only among that one
   * ViewModel's dependencies. Each BindsModule puts one ViewModel's provider into the map that
   * ViewModelFactoriesEntryPoint exposes, and the factory looks up the requested class in that
   * map. CategoriesRepositoryModule, DataManagerModule and WishlistRepositoryModule are installed
   * at this level, so what they bind can be injected into ViewModels and their dependencies, not
   * into activities, fragments or views. In Hilt's tree the parent of this component is
   * ActivityRetainedC, so it also sees the modules installed there and at the root.
   */
  @Subcomponent(modules = {
      AddPasswordViewModel_HiltModules.BindsModule.class,
      AiChatViewModel_HiltModules.BindsModule.class,
      AppUpdateViewModel_HiltModules.BindsModule.class,
      AuthenticationContainerViewModel_HiltModules.BindsModule.class,
      AuthenticationEmailInputViewModel_HiltModules.BindsModule.class,
      AuthenticationLoginPasswordInputViewModel_HiltModules.BindsModule.class,
      AuthenticationRegisterPasswordInputViewModel_HiltModules.BindsModule.class,
      AuthenticationResetPasswordViewModel_HiltModules.BindsModule.class,
      AuthenticationSocialNetworksViewModel_HiltModules.BindsModule.class,
      BaseActivityViewModel_HiltModules.BindsModule.class,
      CardsViewModel_HiltModules.BindsModule.class,
      CategoriesRepositoryModule.class,
      CategoriesViewModel_HiltModules.BindsModule.class,
      ChangePasswordViewModel_HiltModules.BindsModule.class,
      CheckoutViewModel_HiltModules.BindsModule.class,
      ConsentMainViewModel_HiltModules.BindsModule.class,
      ConsentPermissionsViewModel_HiltModules.BindsModule.class,
      DataManagerModule.class,
      DeleteAccountViewModel_HiltModules.BindsModule.class,
      DressingRoomToggleViewModel_HiltModules.BindsModule.class,
      DressingRoomWalletOrdersViewModel_HiltModules.BindsModule.class,
      GeniusAppLiteViewModel_HiltModules.BindsModule.class,
      GeniusAppViewModel_HiltModules.BindsModule.class,
      GeniusOnboardingViewModel_HiltModules.BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      HomeNotificationDetailsViewModel_HiltModules.BindsModule.class,
      HomeNotificationViewModel_HiltModules.BindsModule.class,
      HomeSectionViewModel_HiltModules.BindsModule.class,
      HomeViewModel_HiltModules.BindsModule.class,
      InitViewModel_HiltModules.BindsModule.class,
      InsertsViewModel_HiltModules.BindsModule.class,
      NavRootViewModel_HiltModules.BindsModule.class,
      NotificationsPreferencesViewModel_HiltModules.BindsModule.class,
      OrderHistoryDetailsViewModel_HiltModules.BindsModule.class,
      OrderHistoryViewModel_HiltModules.BindsModule.class,
      PLFilterBottomSheetViewModel_HiltModules.BindsModule.class,
      PLFilterGridViewModel_HiltModules.BindsModule.class,
      PLFilterHListsViewModel_HiltModules.BindsModule.class,
      PLFilterMixViewModel_HiltModules.BindsModule.class,
      PLFilterSliderViewModel_HiltModules.BindsModule.class,
      PLFilterVListViewModel_HiltModules.BindsModule.class,
      PLFiltersMainViewModel_HiltModules.BindsModule.class,
      PdpInsertsViewModel_HiltModules.BindsModule.class,
      PrivacyAndSecurityViewModel_HiltModules.BindsModule.class,
      ProductChildrenSizeAddToFavViewModel_HiltModules.BindsModule.class,
      ProductChildrenSizeViewModel_HiltModules.BindsModule.class,
      ProductsListingViewModel_HiltModules.BindsModule.class,
      ProfileFilterCreateEditViewModel_HiltModules.BindsModule.class,
      ProfileFilterDetailViewModel_HiltModules.BindsModule.class,
      ProfileFilterGridViewModel_HiltModules.BindsModule.class,
      ProfileFilterListViewModel_HiltModules.BindsModule.class,
      ProfileFilterMixViewModel_HiltModules.BindsModule.class,
      ProfileFilterPtlViewModel_HiltModules.BindsModule.class,
      ProfileFilterVListViewModel_HiltModules.BindsModule.class,
      ProfileStartOnboardingViewModel_HiltModules.BindsModule.class,
      ProfileViewModel_HiltModules.BindsModule.class,
      QuickFiltersViewModel_HiltModules.BindsModule.class,
      RetryPaymentViewModel_HiltModules.BindsModule.class,
      SearchFiltersViewModel_HiltModules.BindsModule.class,
      SettingsViewModel_HiltModules.BindsModule.class,
      ShopInShopHomeViewModel_HiltModules.BindsModule.class,
      ShopViewModel_HiltModules.BindsModule.class,
      SilentConsentViewModel_HiltModules.BindsModule.class,
      SocialAccountsViewModel_HiltModules.BindsModule.class,
      SocialAssociateViewModel_HiltModules.BindsModule.class,
      ThankYouFragmentV3ViewModel_HiltModules.BindsModule.class,
      VendorViewModel_HiltModules.BindsModule.class,
      VideoPlayerViewModel_HiltModules.BindsModule.class,
      VouchersViewModel_HiltModules.BindsModule.class,
      WidgetsViewModel_HiltModules.BindsModule.class,
      WishlistRepositoryModule.class
  })
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
  }

  /**
   * One component per activity instance, rebuilt when the activity is recreated. Its parent,
   * ActivityRetainedC, survives configuration changes, but ActivityScoped bindings made here do
   * not outlive a rotation. BaseActivity, OrderActivity and ShopActivity are the activities it can
   * inject. It is the branching point for UI injection: FragmentComponentBuilderEntryPoint and
   * ViewComponentBuilderEntryPoint hand out builders for FragmentC and ViewC, and the two
   * view-model entry points let the Hilt factory decide whether a class is a Hilt ViewModel and
   * build a ViewModelC for it. ActivityBindingsModule and ActivityEntryModule declare nothing, so
   * the bindings this level adds come from the two HiltWrapper modules.
   */
  @Subcomponent(modules = {
      ActivityBindingsModule.class,
      ActivityEntryModule.class,
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class
  })
  @ActivityScoped
  public abstract static class ActivityC implements BaseActivity_GeneratedInjector,
      OrderActivity_GeneratedInjector,
      ShopActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Returns a builder for a new ViewModelC. HiltViewModelFactory calls it once for each Hilt
    // ViewModel it creates, seeds it with that ViewModel's SavedStateHandle, builds it, and reads
    // the provider map through ViewModelFactoriesEntryPoint. The builder is reached from this
    // activity-level component, but ViewModelC is a child of ActivityRetainedC. ViewModels
    // therefore get retained-level and singleton bindings and never ActivityScoped ones such as
    // the Activity itself.
    @Override
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    // Returns the ViewModel key set assembled from the KeyModule entries on ActivityRetainedC. The
    // Hilt factory checks each requested ViewModel class against this set. For a class not in the
    // set, it falls back to the default factory instead of building a ViewModelC. A ViewModel that
    // has a BindsModule in ViewModelC but no KeyModule in ActivityRetainedC is therefore not
    // created through Hilt.
    @Override
    @HiltViewModelMap.KeySet
    public abstract Map getViewModelKeys();
  }

  /**
   * One component per logical activity, kept across configuration changes and cleared when the
   * activity finishes for good. ActivityRetainedLifecycleEntryPoint and the LifecycleModule expose
   * that lifecycle so retained objects can react when it ends. Bindings here are visible to every
   * ActivityC, FragmentC, ViewC and ViewModelC of that activity. CheckoutModule,
   * HomeRepositoryModule, PdpModule, ProductRepositoryModule and the other app modules listed here
   * are shared across that activity's screens and its ViewModels. If one of their bindings is
   * ActivityRetainedScoped, a single instance serves them all until the activity ends. The
   * KeyModule entries build the set returned by ActivityC.getViewModelKeys, and
   * ActivityComponentBuilderEntryPoint hands out ActivityC builders.
   */
  @Subcomponent(modules = {
      AddPasswordViewModel_HiltModules.KeyModule.class,
      AiChatViewModel_HiltModules.KeyModule.class,
      AppUpdateViewModel_HiltModules.KeyModule.class,
      AuthenticationContainerViewModel_HiltModules.KeyModule.class,
      AuthenticationEmailInputViewModel_HiltModules.KeyModule.class,
      AuthenticationLoginPasswordInputViewModel_HiltModules.KeyModule.class,
      AuthenticationRegisterPasswordInputViewModel_HiltModules.KeyModule.class,
      AuthenticationResetPasswordViewModel_HiltModules.KeyModule.class,
      AuthenticationSocialNetworksViewModel_HiltModules.KeyModule.class,
      BaseActivityViewModel_HiltModules.KeyModule.class,
      CardsViewModel_HiltModules.KeyModule.class,
      CategoriesViewModel_HiltModules.KeyModule.class,
      ChangePasswordViewModel_HiltModules.KeyModule.class,
      CheckoutModule.class,
      CheckoutViewModel_HiltModules.KeyModule.class,
      ConsentMainViewModel_HiltModules.KeyModule.class,
      ConsentPermissionsViewModel_HiltModules.KeyModule.class,
      DeleteAccountViewModel_HiltModules.KeyModule.class,
      DressingRoomToggleViewModel_HiltModules.KeyModule.class,
      DressingRoomWalletOrdersViewModel_HiltModules.KeyModule.class,
      ActivityRetainedBindingsModule.class,
      ActivityRetainedHelpersModule.class,
      FilterWidgetRepositoryModule.class,
      GeniusAppLiteViewModel_HiltModules.KeyModule.class,
      GeniusAppViewModel_HiltModules.KeyModule.class,
      GeniusOnboardingViewModel_HiltModules.KeyModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HiltWrapper_SavedStateHandleModule.class,
      HomeNotificationDetailsViewModel_HiltModules.KeyModule.class,
      HomeNotificationViewModel_HiltModules.KeyModule.class,
      HomeRepositoryModule.class,
      HomeSectionViewModel_HiltModules.KeyModule.class,
      HomeViewModel_HiltModules.KeyModule.class,
      InboxMessageModule.class,
      InitViewModel_HiltModules.KeyModule.class,
      InsertsModule.class,
      InsertsViewModel_HiltModules.KeyModule.class,
      NavRootViewModel_HiltModules.KeyModule.class,
      NotificationsPreferencesViewModel_HiltModules.KeyModule.class,
      OrderHistoryDetailsViewModel_HiltModules.KeyModule.class,
      OrderHistoryViewModel_HiltModules.KeyModule.class,
      PLFilterBottomSheetViewModel_HiltModules.KeyModule.class,
      PLFilterGridViewModel_HiltModules.KeyModule.class,
      PLFilterHListsViewModel_HiltModules.KeyModule.class,
      PLFilterMixViewModel_HiltModules.KeyModule.class,
      PLFilterSliderViewModel_HiltModules.KeyModule.class,
      PLFilterVListViewModel_HiltModules.KeyModule.class,
      PLFiltersMainViewModel_HiltModules.KeyModule.class,
      PdpInsertsViewModel_HiltModules.KeyModule.class,
      PdpModule.class,
      PrivacyAndSecurityViewModel_HiltModules.KeyModule.class,
      ProductChildrenSizeAddToFavViewModel_HiltModules.KeyModule.class,
      ProductChildrenSizeViewModel_HiltModules.KeyModule.class,
      ProductRepositoryModule.class,
      ProductsListingRepositoryModule.class,
      ProductsListingViewModel_HiltModules.KeyModule.class,
      ProfileFilterCreateEditViewModel_HiltModules.KeyModule.class,
      ProfileFilterDetailViewModel_HiltModules.KeyModule.class,
      ProfileFilterGridViewModel_HiltModules.KeyModule.class,
      ProfileFilterListViewModel_HiltModules.KeyModule.class,
      ProfileFilterMixViewModel_HiltModules.KeyModule.class,
      ProfileFilterPtlViewModel_HiltModules.KeyModule.class,
      ProfileFilterVListViewModel_HiltModules.KeyModule.class,
      ProfileStartOnboardingViewModel_HiltModules.KeyModule.class,
      ProfileViewModel_HiltModules.KeyModule.class,
      QuickFiltersViewModel_HiltModules.KeyModule.class,
      RetryPaymentViewModel_HiltModules.KeyModule.class,
      SearchFiltersViewModel_HiltModules.KeyModule.class,
      SettingsViewModel_HiltModules.KeyModule.class,
      ShopInShopHomeViewModel_HiltModules.KeyModule.class,
      ShopViewModel_HiltModules.KeyModule.class,
      SilentConsentViewModel_HiltModules.KeyModule.class,
      SocialAccountsViewModel_HiltModules.KeyModule.class,
      SocialAssociateViewModel_HiltModules.KeyModule.class,
      ThankYouFragmentV3ViewModel_HiltModules.KeyModule.class,
      VendorModule.class,
      VendorViewModel_HiltModules.KeyModule.class,
      VideoPlayerViewModel_HiltModules.KeyModule.class,
      VouchersViewModel_HiltModules.KeyModule.class,
      WidgetsRepositoryModule.class,
      WidgetsViewModel_HiltModules.KeyModule.class
  })
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
  }

  /**
   * Per-service component built from SingletonC through ServiceComponentBuilderEntryPoint, so it
   * sees only root-level bindings. No service injector and no module are listed. As shown, no
   * Service is member-injected and nothing is ServiceScoped.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
  }

  /**
   * Root of the graph, with one instance for the whole application.
   * FdApplication_GeneratedInjector lets the application object be injected, and the builder entry
   * points create ActivityRetainedC and ServiceC from this root. Every binding from the modules
   * listed here, such as AiChatModule, CustomerModule, DispatchersModule and OrderHistoryModule,
   * is visible to every other component, and Singleton-scoped ones live as long as the process.
   * ApplicationContextModule supplies the application Context to the whole tree.
   * FragmentGetContextFixEntryPoint and its wrapper module expose the flag Hilt reads to pick the
   * getContext behaviour of Hilt fragments.
   */
  @Component(modules = {
      AiChatModule.class,
      ApplicationContextModule.class,
      ConsentModule.class,
      CustomerModule.class,
      DispatchersModule.class,
      DressingRoomModule.class,
      SingletonBindingsModule.class,
      SingletonEntryModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      OrderHistoryModule.class
  })
  @Singleton
  public abstract static class SingletonC implements FdApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Module
  interface FragmentBindingsModule {
  }

  /**
   * Empty, and listed on ActivityC. Bindings declared here would be activity-level and usable by
   * ActivityC, FragmentC, ViewC and ViewWithFragmentC, but not by ViewModelC.
   */
  @Module
  interface ActivityBindingsModule {
  }

  /**
   * Also listed on ActivityC and empty, so it contributes nothing now. Anything added here would
   * have the same reach as ActivityBindingsModule.
   */
  @Module
  interface ActivityEntryModule {
  }

  /**
   * Listed on ActivityRetainedC and empty, so it adds nothing. Bindings added here would reach
   * ViewModels as well as the activity's UI components.
   */
  @Module
  interface ActivityRetainedHelpersModule {
  }

  /**
   * Also on ActivityRetainedC with no methods. An ActivityRetainedScoped binding added here would
   * keep one instance across configuration changes of the same activity.
   */
  @Module
  interface ActivityRetainedBindingsModule {
  }

  /**
   * Listed on SingletonC and empty. Bindings placed here would be visible to every component, and
   * Singleton-scoped ones would be created once per process.
   */
  @Module
  interface SingletonBindingsModule {
  }

  /**
   * Also on SingletonC with no methods, so it has no effect on the graph as it stands.
   */
  @Module
  interface SingletonEntryModule {
  }
}
