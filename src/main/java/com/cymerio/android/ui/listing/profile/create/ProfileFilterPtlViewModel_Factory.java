/*
 * Builds ProfileFilterPtlViewModel from the listing repository bound under the
 * ProductsListingRepositoryDefault qualifier. get() reads the provider at each call and passes the
 * result to the constructor through newInstance.
 */
package com.cymerio.android.ui.listing.profile.create;

import com.cymerio.android.repositories.listing.ProductsListingRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.ProductsListingRepositoryModule.ProductsListingRepositoryDefault")
@DaggerGenerated
public final class ProfileFilterPtlViewModel_Factory implements Factory<ProfileFilterPtlViewModel> {
  private final Provider<ProductsListingRepository> repositoryProvider;

  public ProfileFilterPtlViewModel_Factory(Provider<ProductsListingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProfileFilterPtlViewModel get() {
    // Every call creates a fresh view model. The repository instance depends on the binding's
    // scope.
    return newInstance(repositoryProvider.get());
  }

  public static ProfileFilterPtlViewModel_Factory create(
      Provider<ProductsListingRepository> repositoryProvider) {
    return new ProfileFilterPtlViewModel_Factory(repositoryProvider);
  }

  /**
   * Static constructor path that takes an already resolved repository.
   */
  public static ProfileFilterPtlViewModel newInstance(ProductsListingRepository repository) {
    return new ProfileFilterPtlViewModel(repository);
  }
}
