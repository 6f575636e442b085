/*
 * Dagger factory that builds a SocialAccountsViewModel from a data manager and a customer
 * repository. create only stores the two providers. The qualifier metadata names the default
 * customer repository binding.
 */
package com.cymerio.android.section.account.profile.socials;

import com.cymerio.android.content.DataManager;
import com.cymerio.android.repositories.customer.CustomerRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.CustomerModule.CustomerRepositoryDefault")
@DaggerGenerated
public final class SocialAccountsViewModel_Factory implements Factory<SocialAccountsViewModel> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public SocialAccountsViewModel_Factory(Provider<DataManager> dataManagerProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public SocialAccountsViewModel get() {
    // Each call asks both providers for a value and builds a new view model; no instance is
    // cached.
    return newInstance(dataManagerProvider.get(), customerRepositoryProvider.get());
  }

  public static SocialAccountsViewModel_Factory create(Provider<DataManager> dataManagerProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new SocialAccountsViewModel_Factory(dataManagerProvider, customerRepositoryProvider);
  }

  /**
   * Builds directly from instances that are already supplied, without going through providers.
   */
  public static SocialAccountsViewModel newInstance(DataManager dataManager,
      CustomerRepository customerRepository) {
    return new SocialAccountsViewModel(dataManager, customerRepository);
  }
}
