/*
 * Builds PLFilterSliderViewModel for Dagger from a products-listing repository and a
 * SavedStateHandle. The class annotation records that the repository comes from the binding
 * qualified as ProductsListingRepositoryDefault.
 */
package com.cymerio.android.ui.listing.filters.panel.slider;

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
public final class PLFilterSliderViewModel_Factory implements Factory<PLFilterSliderViewModel> {
  private final Provider<ProductsListingRepository> repositoryProvider;

  private final Provider<SavedStateHandle> handleProvider;

  public PLFilterSliderViewModel_Factory(Provider<ProductsListingRepository> repositoryProvider,
      Provider<SavedStateHandle> handleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.handleProvider = handleProvider;
  }

  @Override
  public PLFilterSliderViewModel get() {
    // Every call asks both providers for values and builds a new view model. Any sharing of the
    // repository between calls comes from the scoping of its provider.
    return newInstance(repositoryProvider.get(), handleProvider.get());
  }

  /**
   * Stores the two providers only; nothing is read from them before get() is called.
   */
  public static PLFilterSliderViewModel_Factory create(
      Provider<ProductsListingRepository> repositoryProvider,
      Provider<SavedStateHandle> handleProvider) {
    return new PLFilterSliderViewModel_Factory(repositoryProvider, handleProvider);
  }

  /**
   * Builds the view model from values already in hand, with no providers; get() also ends up here.
   */
  public static PLFilterSliderViewModel newInstance(ProductsListingRepository repository,
      SavedStateHandle handle) {
    return new PLFilterSliderViewModel(repository, handle);
  }
}
