/*
 * Builds ProfileFilterCreateEditViewModel from two repositories and the saved-state handle. Dagger
 * holds one factory with three providers, and each get() pulls a value from every provider before
 * calling the constructor through newInstance.
 */
package com.cymerio.android.ui.listing.profile.create;

import androidx.lifecycle.SavedStateHandle;

import com.cymerio.android.repositories.customer.CustomerRepository;
import com.cymerio.android.repositories.listing.ProductsListingRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Both qualifiers apply: the listing repository comes from the ProductsListingRepositoryDefault
 * binding and the customer repository from the CustomerRepositoryDefault binding.
 */
@ScopeMetadata
@QualifierMetadata({
    "com.cymerio.android.di.ProductsListingRepositoryModule.ProductsListingRepositoryDefault",
    "com.cymerio.android.di.CustomerModule.CustomerRepositoryDefault"
})
@DaggerGenerated
public final class ProfileFilterCreateEditViewModel_Factory implements Factory<ProfileFilterCreateEditViewModel> {
  private final Provider<ProductsListingRepository> repositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  // Supplies the SavedStateHandle of the ViewModel component that asks for this view model.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ProfileFilterCreateEditViewModel_Factory(
      Provider<ProductsListingRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ProfileFilterCreateEditViewModel get() {
    // Each call builds a new view model. The providers are read in constructor order: listing
    // repository, customer repository, then saved state.
    return newInstance(repositoryProvider.get(), customerRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  // Wraps the three providers without calling them. No dependency is resolved until get() runs.
  public static ProfileFilterCreateEditViewModel_Factory create(
      Provider<ProductsListingRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ProfileFilterCreateEditViewModel_Factory(repositoryProvider, customerRepositoryProvider, savedStateHandleProvider);
  }

  // Static path that takes ready dependencies and calls the constructor directly, with the
  // arguments in the same order.
  public static ProfileFilterCreateEditViewModel newInstance(ProductsListingRepository repository,
      CustomerRepository customerRepository, SavedStateHandle savedStateHandle) {
    return new ProfileFilterCreateEditViewModel(repository, customerRepository, savedStateHandle);
  }
}
