/*
 * Builds AuthenticationContainerViewModel instances for Dagger. Each get call pulls a
 * CustomerRepository and a DataManager from the two providers and passes them to the view model
 * constructor through newInstance. create only wraps the providers.
 */
package com.cymerio.android.ui.customer.authentication;

import com.cymerio.android.content.DataManager;
import com.cymerio.android.repositories.customer.CustomerRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier recorded here marks which CustomerRepository binding is wanted, and the empty
 * scope means no instance is cached.
 */
@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.CustomerModule.CustomerRepositoryDefault")
@DaggerGenerated
public final class AuthenticationContainerViewModel_Factory implements Factory<AuthenticationContainerViewModel> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<DataManager> dataManagerProvider;

  public AuthenticationContainerViewModel_Factory(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<DataManager> dataManagerProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AuthenticationContainerViewModel get() {
    // Each call asks both providers again and builds a new view model, so nothing is shared
    // between calls.
    return newInstance(customerRepositoryProvider.get(), dataManagerProvider.get());
  }

  public static AuthenticationContainerViewModel_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<DataManager> dataManagerProvider) {
    return new AuthenticationContainerViewModel_Factory(customerRepositoryProvider, dataManagerProvider);
  }

  /**
   * Takes ready dependencies directly, so callers that already hold them can skip the providers.
   */
  public static AuthenticationContainerViewModel newInstance(CustomerRepository customerRepository,
      DataManager dataManager) {
    return new AuthenticationContainerViewModel(customerRepository, dataManager);
  }
}
