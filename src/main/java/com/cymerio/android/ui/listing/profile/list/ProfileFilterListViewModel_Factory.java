/*
 * Builds ProfileFilterListViewModel instances for Dagger from two providers: a
 * ProductsListingRepository bound under the qualifier named in QualifierMetadata, and a
 * DispatcherProvider. get() asks both providers for values on each call and passes them to
 * newInstance, the only place here that calls the constructor. create() builds the factory itself.
 */
package com.cymerio.android.ui.listing.profile.list;

import com.cymerio.android.arch.DispatcherProvider;
import com.cymerio.android.repositories.listing.ProductsListingRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.ProductsListingRepositoryModule.ProductsListingRepositoryDefault")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProfileFilterListViewModel_Factory implements Factory<ProfileFilterListViewModel> {
  private final Provider<ProductsListingRepository> productsListingRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public ProfileFilterListViewModel_Factory(
      Provider<ProductsListingRepository> productsListingRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.productsListingRepositoryProvider = productsListingRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ProfileFilterListViewModel get() {
    // Repository first, dispatcher second, matching the constructor's parameter order. Sharing of
    // either value depends on its provider's scope.
    return newInstance(productsListingRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static ProfileFilterListViewModel_Factory create(
      Provider<ProductsListingRepository> productsListingRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new ProfileFilterListViewModel_Factory(productsListingRepositoryProvider, dispatcherProvider);
  }

  // Static so a caller that already holds both dependencies can build the ViewModel without a
  // factory instance.
  public static ProfileFilterListViewModel newInstance(
      ProductsListingRepository productsListingRepository, DispatcherProvider dispatcher) {
    return new ProfileFilterListViewModel(productsListingRepository, dispatcher);
  }
}
