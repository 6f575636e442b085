/*
 * Builds ProfileFilterVListViewModel from a products listing repository, a filter widget
 * repository and a SavedStateHandle, each taken from its own provider. The qualifier metadata
 * records that both repositories are bound under their modules' Default qualifiers. create wraps
 * the providers in a factory. Each get call reads all three providers and hands the values to
 * newInstance, which only runs the constructor.
 */
package com.cymerio.android.ui.listing.profile.panel.vlist;

import androidx.lifecycle.SavedStateHandle;

import com.cymerio.android.repositories.listing.ProductsListingRepository;
import com.cymerio.android.repositories.widgets.filterwidget.FilterWidgetRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata({
  "com.cymerio.android.di.ProductsListingRepositoryModule.ProductsListingRepositoryDefault",
  "com.cymerio.android.di.FilterWidgetRepositoryModule.FilterWidgetRepositoryDefault"
})
@DaggerGenerated
public final class ProfileFilterVListViewModel_Factory implements Factory<ProfileFilterVListViewModel> {
  private final Provider<ProductsListingRepository> productsListingRepositoryProvider;

  private final Provider<FilterWidgetRepository> filterWidgetRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ProfileFilterVListViewModel_Factory(
      Provider<ProductsListingRepository> productsListingRepositoryProvider,
      Provider<FilterWidgetRepository> filterWidgetRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.productsListingRepositoryProvider = productsListingRepositoryProvider;
    this.filterWidgetRepositoryProvider = filterWidgetRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ProfileFilterVListViewModel get() {
    // The providers are read in the constructor's parameter order on every call. Whether each one
    // returns a new or a shared instance depends on how that type is bound.
    return newInstance(productsListingRepositoryProvider.get(), filterWidgetRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static ProfileFilterVListViewModel_Factory create(
      Provider<ProductsListingRepository> productsListingRepositoryProvider,
      Provider<FilterWidgetRepository> filterWidgetRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ProfileFilterVListViewModel_Factory(productsListingRepositoryProvider, filterWidgetRepositoryProvider, savedStateHandleProvider);
  }

  // Static, so the view model can be built without a factory instance when the three values are
  // already at hand.
  public static ProfileFilterVListViewModel newInstance(ProductsListingRepository productsListingRepository,
      FilterWidgetRepository filterWidgetRepository, SavedStateHandle savedStateHandle) {
    return new ProfileFilterVListViewModel(productsListingRepository, filterWidgetRepository, savedStateHandle);
  }
}
