/*
 * Builds PLFilterGridViewModel instances for Dagger from three providers: the application, the
 * products listing repository bound under the ProductsListingRepositoryDefault qualifier, and the
 * view model's SavedStateHandle. get pulls one value from each provider on every call and hands
 * them to newInstance, whose argument order matches the view model constructor. create is a static
 * alternative to the constructor.
 */
package com.cymerio.android.ui.listing.filters.panel.grid;

import android.app.Application;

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
public final class PLFilterGridViewModel_Factory implements Factory<PLFilterGridViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ProductsListingRepository> repositoryProvider;

  private final Provider<SavedStateHandle> handleProvider;

  public PLFilterGridViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ProductsListingRepository> repositoryProvider,
      Provider<SavedStateHandle> handleProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.handleProvider = handleProvider;
  }

  @Override
  public PLFilterGridViewModel get() {
    // Every call asks each provider again, so whether instances are shared across view models
    // depends on how those providers are scoped.
    return newInstance(applicationProvider.get(), repositoryProvider.get(), handleProvider.get());
  }

  public static PLFilterGridViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<ProductsListingRepository> repositoryProvider,
      Provider<SavedStateHandle> handleProvider) {
    return new PLFilterGridViewModel_Factory(applicationProvider, repositoryProvider, handleProvider);
  }

  /**
   * Static so code that already holds the three values can build the view model without going
   * through providers.
   */
  public static PLFilterGridViewModel newInstance(Application application,
      ProductsListingRepository repository, SavedStateHandle handle) {
    return new PLFilterGridViewModel(application, repository, handle);
  }
}
