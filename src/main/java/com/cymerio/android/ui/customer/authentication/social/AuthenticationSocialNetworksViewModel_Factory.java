/*
 * Dagger factory for AuthenticationSocialNetworksViewModel. create() wraps two providers, and each
 * get() pulls a repository and a data manager from them and passes both to newInstance, which
 * calls the view model's constructor.
 */
package com.cymerio.android.ui.customer.authentication.social;

import com.cymerio.android.content.DataManager;
import com.cymerio.android.repositories.customer.CustomerRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records that the repository dependency is bound under the CustomerRepositoryDefault qualifier.
 */
@DaggerGenerated
@QualifierMetadata("com.cymerio.android.di.CustomerModule.CustomerRepositoryDefault")
@ScopeMetadata
public final class AuthenticationSocialNetworksViewModel_Factory implements Factory<AuthenticationSocialNetworksViewModel> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<DataManager> dataManagerProvider;

  public AuthenticationSocialNetworksViewModel_Factory(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<DataManager> dataManagerProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AuthenticationSocialNetworksViewModel get() {
    // Both providers are queried on every call, so whether view models share these dependencies is
    // decided by their bindings, not by this factory.
    return newInstance(customerRepositoryProvider.get(), dataManagerProvider.get());
  }

  public static AuthenticationSocialNetworksViewModel_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<DataManager> dataManagerProvider) {
    return new AuthenticationSocialNetworksViewModel_Factory(customerRepositoryProvider, dataManagerProvider);
  }

  /**
   * Static so code that already holds both dependencies can build the view model without going
   * through providers.
   */
  public static AuthenticationSocialNetworksViewModel newInstance(
      CustomerRepository customerRepository, DataManager dataManager) {
    return new AuthenticationSocialNetworksViewModel(customerRepository, dataManager);
  }
}
