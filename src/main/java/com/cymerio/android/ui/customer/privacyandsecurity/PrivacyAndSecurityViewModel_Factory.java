/*
 * Dagger factory that builds a PrivacyAndSecurityViewModel from a CustomerRepository. Each get
 * fetches a repository from the provider and passes it to newInstance, so each call yields a new
 * view model. The qualifier metadata names the CustomerRepositoryDefault qualifier that applies to
 * the repository dependency.
 */
package com.cymerio.android.ui.customer.privacyandsecurity;

import com.cymerio.android.repositories.customer.CustomerRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.CustomerModule.CustomerRepositoryDefault")
@DaggerGenerated
public final class PrivacyAndSecurityViewModel_Factory implements Factory<PrivacyAndSecurityViewModel> {
  /**
   * Holds a provider rather than a repository, so the repository is fetched at each get instead of
   * at construction.
   */
  private final Provider<CustomerRepository> repositoryProvider;

  public PrivacyAndSecurityViewModel_Factory(Provider<CustomerRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PrivacyAndSecurityViewModel get() {
    // Whether repeated calls share one repository depends on how the provider's binding is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static PrivacyAndSecurityViewModel_Factory create(
      Provider<CustomerRepository> repositoryProvider) {
    return new PrivacyAndSecurityViewModel_Factory(repositoryProvider);
  }

  public static PrivacyAndSecurityViewModel newInstance(CustomerRepository repository) {
    // Static path that skips the provider when a repository is already at hand.
    return new PrivacyAndSecurityViewModel(repository);
  }
}
