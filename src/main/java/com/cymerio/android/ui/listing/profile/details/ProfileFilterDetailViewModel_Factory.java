/*
 * Builds ProfileFilterDetailViewModel instances for Dagger from three providers: a
 * ProductsListingRepository and a FilterWidgetRepository, each bound under a qualifier named in
 * QualifierMetadata, and a SavedStateHandle. get() asks every provider for a value on each call
 * and passes the values to newInstance, the only place here that calls the constructor. create()
 * is the static route for building the factory itself.
 */
package com.cymerio.android.ui.listing.profile.details;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProfileFilterDetailViewModel_Factory implements Factory<ProfileFilterDetailViewModel> {
  // Resolved lazily: nothing is taken from this provider until get() runs.
  private final Provider<ProductsListingRepository> productsListingRepositoryProvider;

  private final Provider<FilterWidgetRepository> filterWidgetRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ProfileFilterDetailViewModel_Factory(
      Provider<ProductsListingRepository> productsListingRepositoryProvider,
      Provider<FilterWidgetRepository> filterWidgetRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.productsListingRepositoryProvider = productsListingRepositoryProvider;
    this.filterWidgetRepositoryProvider = filterWidgetRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ProfileFilterDetailViewModel get() {
    // Arguments are fetched in constructor order. Whether each one is new or shared depends on how
    // its own provider is scoped, not on this factory.
    return newInstance(productsListingRepositoryProvider.get(), filterWidgetRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static ProfileFilterDetailViewModel_Factory create(
      Provider<ProductsListingRepository> productsListingRepositoryProvider,
      Provider<FilterWidgetRepository> filterWidgetRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ProfileFilterDetailViewModel_Factory(productsListingRepositoryProvider, filterWidgetRepositoryProvider, savedStateHandleProvider);
  }

  // Static so a caller that already holds the three dependencies can build the ViewModel without a
  // factory instance.
  public static ProfileFilterDetailViewModel newInstance(
      ProductsListingRepository productsListingRepository,
      FilterWidgetRepository filterWidgetRepository, SavedStateHandle savedStateHandle) {
    return new ProfileFilterDetailViewModel(productsListingRepository, filterWidgetRepository, savedStateHandle);
  }
}
