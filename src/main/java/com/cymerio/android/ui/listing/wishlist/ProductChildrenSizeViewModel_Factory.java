/*
 * Dagger factory that builds ProductChildrenSizeViewModel from a ProductsListingRepository and a
 * SavedStateHandle. Each get call pulls a value from both providers and passes them to the static
 * newInstance. Any scoping or reuse therefore lives in the providers, not here. create wraps the
 * providers without resolving them. The qualifier metadata records that the repository binding
 * carries the ProductsListingRepositoryDefault qualifier.
 */
package com.cymerio.android.ui.listing.wishlist;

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
public final class ProductChildrenSizeViewModel_Factory implements Factory<ProductChildrenSizeViewModel> {
  private final Provider<ProductsListingRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ProductChildrenSizeViewModel_Factory(
      Provider<ProductsListingRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ProductChildrenSizeViewModel get() {
    // Providers are read in constructor argument order: the repository first, then the saved state
    // handle.
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static ProductChildrenSizeViewModel_Factory create(
      Provider<ProductsListingRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ProductChildrenSizeViewModel_Factory(repositoryProvider, savedStateHandleProvider);
  }

  public static ProductChildrenSizeViewModel newInstance(ProductsListingRepository repository,
      SavedStateHandle savedStateHandle) {
    return new ProductChildrenSizeViewModel(repository, savedStateHandle);
  }
}
