/*
 * Builds ProductsListingViewModel for Dagger from a ProductsListingRepository and a
 * SavedStateHandle, each behind a Provider. get() resolves both providers on every call,
 * repository first, and passes them to newInstance(), which runs the constructor. create() only
 * wraps the two providers in a new factory.
 */
package com.cymerio.android.ui.listing;

import androidx.lifecycle.SavedStateHandle;

import com.cymerio.android.repositories.listing.ProductsListingRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Only the repository dependency is qualified. The SavedStateHandle uses its unqualified binding.
 */
@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.ProductsListingRepositoryModule.ProductsListingRepositoryDefault")
@DaggerGenerated
public final class ProductsListingViewModel_Factory implements Factory<ProductsListingViewModel> {
  private final Provider<ProductsListingRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ProductsListingViewModel_Factory(Provider<ProductsListingRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ProductsListingViewModel get() {
    // The arguments must follow the constructor's order, repository and then saved-state handle,
    // and both are fetched again on every get().
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static ProductsListingViewModel_Factory create(
      Provider<ProductsListingRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ProductsListingViewModel_Factory(repositoryProvider, savedStateHandleProvider);
  }

  public static ProductsListingViewModel newInstance(ProductsListingRepository repository,
      SavedStateHandle savedStateHandle) {
    return new ProductsListingViewModel(repository, savedStateHandle);
  }
}
