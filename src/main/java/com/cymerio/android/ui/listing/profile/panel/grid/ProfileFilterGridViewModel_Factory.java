/*
 * Dagger factory that builds a ProfileFilterGridViewModel from four providers: the Application,
 * the products-listing repository, the filter-widget repository and a SavedStateHandle. get pulls
 * a value from each provider and passes them in constructor order to newInstance. create is a
 * static alternative to the constructor.
 */
package com.cymerio.android.ui.listing.profile.panel.grid;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.cymerio.android.repositories.listing.ProductsListingRepository;
import com.cymerio.android.repositories.widgets.filterwidget.FilterWidgetRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the qualifiers carried by the two repository parameters, so those providers are bound to
 * the qualified default bindings rather than unqualified ones.
 */
@ScopeMetadata
@QualifierMetadata({
  "com.cymerio.android.di.ProductsListingRepositoryModule.ProductsListingRepositoryDefault",
  "com.cymerio.android.di.FilterWidgetRepositoryModule.FilterWidgetRepositoryDefault"
})
@DaggerGenerated
public final class ProfileFilterGridViewModel_Factory implements Factory<ProfileFilterGridViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ProductsListingRepository> productsListingRepositoryProvider;

  private final Provider<FilterWidgetRepository> filterWidgetRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  // Stores providers rather than values, so no dependency is resolved until get runs.
  public ProfileFilterGridViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ProductsListingRepository> productsListingRepositoryProvider,
      Provider<FilterWidgetRepository> filterWidgetRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.applicationProvider = applicationProvider;
    this.productsListingRepositoryProvider = productsListingRepositoryProvider;
    this.filterWidgetRepositoryProvider = filterWidgetRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ProfileFilterGridViewModel get() {
    // Nothing is cached here: every get asks each provider again. Whether repositories are shared
    // between ViewModels therefore depends on the scopes of those bindings, not on this factory.
    return newInstance(applicationProvider.get(), productsListingRepositoryProvider.get(), filterWidgetRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static ProfileFilterGridViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<ProductsListingRepository> productsListingRepositoryProvider,
      Provider<FilterWidgetRepository> filterWidgetRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ProfileFilterGridViewModel_Factory(applicationProvider, productsListingRepositoryProvider, filterWidgetRepositoryProvider, savedStateHandleProvider);
  }

  // Calls the constructor directly. Argument order must match the ViewModel constructor:
  // Application first, then the two repositories, then SavedStateHandle.
  public static ProfileFilterGridViewModel newInstance(Application application,
      ProductsListingRepository productsListingRepository,
      FilterWidgetRepository filterWidgetRepository, SavedStateHandle savedStateHandle) {
    return new ProfileFilterGridViewModel(application, productsListingRepository, filterWidgetRepository, savedStateHandle);
  }
}
