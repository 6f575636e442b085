/*
 * Builds ProfileStartOnboardingViewModel from a products listing repository, bound under its
 * module's Default qualifier. get reads the provider on each call and passes the value to
 * newInstance, which only runs the constructor. create just wraps a provider in a new factory.
 */
package com.cymerio.android.ui.listing.profile.start;

import com.cymerio.android.repositories.listing.ProductsListingRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.ProductsListingRepositoryModule.ProductsListingRepositoryDefault")
@DaggerGenerated
public final class ProfileStartOnboardingViewModel_Factory implements Factory<ProfileStartOnboardingViewModel> {
  private final Provider<ProductsListingRepository> productsListingRepositoryProvider;

  public ProfileStartOnboardingViewModel_Factory(
      Provider<ProductsListingRepository> productsListingRepositoryProvider) {
    this.productsListingRepositoryProvider = productsListingRepositoryProvider;
  }

  @Override
  public ProfileStartOnboardingViewModel get() {
    // Each call reads the provider again, so whether view models share a repository depends on how
    // the repository is bound.
    return newInstance(productsListingRepositoryProvider.get());
  }

  public static ProfileStartOnboardingViewModel_Factory create(
      Provider<ProductsListingRepository> productsListingRepositoryProvider) {
    return new ProfileStartOnboardingViewModel_Factory(productsListingRepositoryProvider);
  }

  public static ProfileStartOnboardingViewModel newInstance(ProductsListingRepository productsListingRepository) {
    return new ProfileStartOnboardingViewModel(productsListingRepository);
  }
}
