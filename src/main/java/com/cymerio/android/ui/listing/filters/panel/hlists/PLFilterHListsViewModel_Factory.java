/*
 * Builds PLFilterHListsViewModel instances for Dagger from the products listing repository bound
 * under the ProductsListingRepositoryDefault qualifier and the view model's SavedStateHandle. get
 * takes one value from each provider per call and passes them to newInstance in constructor order.
 * Unlike the grid factory, no Application is needed.
 */
package com.cymerio.android.ui.listing.filters.panel.hlists;

import androidx.lifecycle.SavedStateHandle;

import com.cymerio.android.repositories.listing.ProductsListingRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.ProductsListingRepositoryModule.ProductsListingRepositoryDefault")
@DaggerGenerated
public final class PLFilterHListsViewModel_Factory implements Factory<PLFilterHListsViewModel> {
  private final Provider<ProductsListingRepository> repositoryProvider;

  private final Provider<SavedStateHandle> handleProvider;

  public PLFilterHListsViewModel_Factory(Provider<ProductsListingRepository> repositoryProvider,
      Provider<SavedStateHandle> handleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.handleProvider = handleProvider;
  }

  @Override
  public PLFilterHListsViewModel get() {
    // Each call queries both providers anew; sharing of the repository depends on its binding's
    // scope.
    return newInstance(repositoryProvider.get(), handleProvider.get());
  }

  public static PLFilterHListsViewModel_Factory create(
      Provider<ProductsListingRepository> repositoryProvider,
      Provider<SavedStateHandle> handleProvider) {
    return new PLFilterHListsViewModel_Factory(repositoryProvider, handleProvider);
  }

  /**
   * Static entry for callers that already have both arguments and need no providers.
   */
  public static PLFilterHListsViewModel newInstance(ProductsListingRepository repository,
      SavedStateHandle handle) {
    return new PLFilterHListsViewModel(repository, handle);
  }
}
