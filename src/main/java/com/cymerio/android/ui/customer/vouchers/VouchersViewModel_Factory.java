/*
 * Dagger factory that creates a VouchersViewModel from a CustomerRepository. get pulls a
 * repository from the provider on each call and hands it to newInstance, so every call makes a new
 * view model. The qualifier metadata records the CustomerRepositoryDefault qualifier that applies
 * to the repository dependency.
 */
package com.cymerio.android.ui.customer.vouchers;

import com.cymerio.android.repositories.customer.CustomerRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.CustomerModule.CustomerRepositoryDefault")
@DaggerGenerated
public final class VouchersViewModel_Factory implements Factory<VouchersViewModel> {
  /**
   * A provider, not a repository, so the repository is fetched when get runs rather than when the
   * factory is built.
   */
  private final Provider<CustomerRepository> repositoryProvider;

  public VouchersViewModel_Factory(Provider<CustomerRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VouchersViewModel get() {
    // Repeated calls may or may not share one repository, depending on the scope of the provider's
    // binding.
    return newInstance(repositoryProvider.get());
  }

  public static VouchersViewModel_Factory create(
      Provider<CustomerRepository> repositoryProvider) {
    return new VouchersViewModel_Factory(repositoryProvider);
  }

  public static VouchersViewModel newInstance(CustomerRepository repository) {
    // Static entry point for callers that already hold a repository.
    return new VouchersViewModel(repository);
  }
}
