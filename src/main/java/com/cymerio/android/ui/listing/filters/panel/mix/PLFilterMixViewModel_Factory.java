/*
 * Builds PLFilterMixViewModel for Dagger from a products-listing repository and a
 * SavedStateHandle. As the class annotation records, the repository comes from the binding
 * qualified as ProductsListingRepositoryDefault.
 */
package com.cymerio.android.ui.listing.filters.panel.mix;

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
public final class PLFilterMixViewModel_Factory implements Factory<PLFilterMixViewModel> {
  private final Provider<ProductsListingRepository> repositoryProvider;

  private final Provider<SavedStateHandle> handleProvider;

  public PLFilterMixViewModel_Factory(Provider<ProductsListingRepository> repositoryProvider,
      Provider<SavedStateHandle> handleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.handleProvider = handleProvider;
  }

  @Override
  public PLFilterMixViewModel get() {
    // Each call reads both providers afresh and constructs a new view model. Whether the
    // repository instance is shared between calls depends on how its provider is scoped.
    return newInstance(repositoryProvider.get(), handleProvider.get());
  }

  /**
   * Only wraps the two providers; no value is read from them until get() runs.
   */
  public static PLFilterMixViewModel_Factory create(
      Provider<ProductsListingRepository> repositoryProvider,
      Provider<SavedStateHandle> handleProvider) {
    return new PLFilterMixViewModel_Factory(repositoryProvider, handleProvider);
  }

  /**
   * Constructs the view model directly from ready values without any providers; get() goes through
   * here as well.
   */
  public static PLFilterMixViewModel newInstance(ProductsListingRepository repository,
      SavedStateHandle handle) {
    return new PLFilterMixViewModel(repository, handle);
  }
}
