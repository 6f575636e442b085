package com.cymerio.android.ui.listing.filters.mainpanel;

import androidx.lifecycle.SavedStateHandle;

import com.cymerio.android.repositories.listing.ProductsListingRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Creates the filters main panel view model from a qualified products listing repository and a
 * saved state handle. get asks both providers for values on each call and passes them to
 * newInstance, which invokes the constructor. The static create builds the factory from the two
 * providers.
 */
@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.ProductsListingRepositoryModule.ProductsListingRepositoryDefault")
@DaggerGenerated
public final class PLFiltersMainViewModel_Factory implements Factory<PLFiltersMainViewModel> {
  /**
   * Gives the repository binding named in the qualifier metadata.
   */
  private final Provider<ProductsListingRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PLFiltersMainViewModel_Factory(Provider<ProductsListingRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PLFiltersMainViewModel get() {
    // No caching here; each call yields a distinct view model built from the providers' current
    // results.
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static PLFiltersMainViewModel_Factory create(
      Provider<ProductsListingRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PLFiltersMainViewModel_Factory(repositoryProvider, savedStateHandleProvider);
  }

  public static PLFiltersMainViewModel newInstance(ProductsListingRepository repository,
      SavedStateHandle savedStateHandle) {
    return new PLFiltersMainViewModel(repository, savedStateHandle);
  }
}
