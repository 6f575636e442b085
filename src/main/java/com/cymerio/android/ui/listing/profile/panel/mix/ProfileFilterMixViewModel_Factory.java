/*
 * Dagger factory that builds a ProfileFilterMixViewModel from three providers: a SavedStateHandle,
 * the products-listing repository and the filter-widget repository. get pulls a value from each
 * provider and passes them in constructor order to newInstance. create is a static alternative to
 * the constructor.
 */
package com.cymerio.android.ui.listing.profile.panel.mix;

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
public final class ProfileFilterMixViewModel_Factory implements Factory<ProfileFilterMixViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ProductsListingRepository> productsListingRepositoryProvider;

  private final Provider<FilterWidgetRepository> filterWidgetRepositoryProvider;

  // Stores providers rather than values, so no dependency is resolved until get runs.
  public ProfileFilterMixViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ProductsListingRepository> productsListingRepositoryProvider,
      Provider<FilterWidgetRepository> filterWidgetRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.productsListingRepositoryProvider = productsListingRepositoryProvider;
    this.filterWidgetRepositoryProvider = filterWidgetRepositoryProvider;
  }

  @Override
  public ProfileFilterMixViewModel get() {
    // Nothing is cached here: every get asks each provider again, so any sharing of repositories
    // comes from the scopes of their bindings.
    return newInstance(savedStateHandleProvider.get(), productsListingRepositoryProvider.get(), filterWidgetRepositoryProvider.get());
  }

  public static ProfileFilterMixViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ProductsListingRepository> productsListingRepositoryProvider,
      Provider<FilterWidgetRepository> filterWidgetRepositoryProvider) {
    return new ProfileFilterMixViewModel_Factory(savedStateHandleProvider, productsListingRepositoryProvider, filterWidgetRepositoryProvider);
  }

  // Calls the constructor directly. Argument order must match the ViewModel constructor:
  // SavedStateHandle first, then the products-listing and filter-widget repositories.
  public static ProfileFilterMixViewModel newInstance(SavedStateHandle savedStateHandle,
      ProductsListingRepository productsListingRepository,
      FilterWidgetRepository filterWidgetRepository) {
    return new ProfileFilterMixViewModel(savedStateHandle, productsListingRepository, filterWidgetRepository);
  }
}
