package com.cymerio.android.ui.listing.filters;

import androidx.lifecycle.SavedStateHandle;

import com.cymerio.android.repositories.listing.ProductsListingRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds the filter bottom sheet view model from a qualified products listing repository and a
 * saved state handle. Each get pulls new values from both providers and passes them to
 * newInstance, which calls the constructor. create is the static way to build the factory from the
 * two providers.
 */
@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.ProductsListingRepositoryModule.ProductsListingRepositoryDefault")
@DaggerGenerated
public final class PLFilterBottomSheetViewModel_Factory implements Factory<PLFilterBottomSheetViewModel> {
  /**
   * Supplies the repository binding named by the qualifier metadata above.
   */
  private final Provider<ProductsListingRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PLFilterBottomSheetViewModel_Factory(
      Provider<ProductsListingRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PLFilterBottomSheetViewModel get() {
    // Nothing is cached; every call constructs a separate view model from whatever the providers
    // return.
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static PLFilterBottomSheetViewModel_Factory create(
      Provider<ProductsListingRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PLFilterBottomSheetViewModel_Factory(repositoryProvider, savedStateHandleProvider);
  }

  public static PLFilterBottomSheetViewModel newInstance(
      ProductsListingRepository repository, SavedStateHandle savedStateHandle) {
    return new PLFilterBottomSheetViewModel(repository, savedStateHandle);
  }
}
