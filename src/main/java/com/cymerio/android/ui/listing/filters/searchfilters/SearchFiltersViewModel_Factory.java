/*
 * Builds SearchFiltersViewModel instances from a product-listing repository and the saved-state
 * handle. get() pulls both dependencies from their providers at each call, and newInstance passes
 * them straight to the constructor.
 */
package com.cymerio.android.ui.listing.filters.searchfilters;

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
public final class SearchFiltersViewModel_Factory implements Factory<SearchFiltersViewModel> {
  /**
   * Supplies the repository bound under the ProductsListingRepositoryDefault qualifier named in
   * the metadata above.
   */
  private final Provider<ProductsListingRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SearchFiltersViewModel_Factory(Provider<ProductsListingRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SearchFiltersViewModel get() {
    // Each call constructs a new view model. Whether the repository is shared depends on its
    // provider's scope.
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static SearchFiltersViewModel_Factory create(
      Provider<ProductsListingRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SearchFiltersViewModel_Factory(repositoryProvider, savedStateHandleProvider);
  }

  /**
   * Static so the component can construct the view model directly without holding a factory
   * instance.
   */
  public static SearchFiltersViewModel newInstance(ProductsListingRepository repository,
      SavedStateHandle savedStateHandle) {
    return new SearchFiltersViewModel(repository, savedStateHandle);
  }
}
