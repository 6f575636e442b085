/*
 * Dagger factory that builds the register password-input ViewModel from a customer repository and
 * a data manager. create only stores the two providers, so nothing is resolved until get runs.
 * Each get then pulls a value from both providers and passes them to newInstance.
 */
package com.cymerio.android.ui.customer.authentication.register;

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
public final class AuthenticationRegisterPasswordInputViewModel_Factory implements Factory<AuthenticationRegisterPasswordInputViewModel> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<DataManager> dataManagerProvider;

  public AuthenticationRegisterPasswordInputViewModel_Factory(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<DataManager> dataManagerProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AuthenticationRegisterPasswordInputViewModel get() {
    // Providers are read on every call, so the bindings' scopes decide whether ViewModels share
    // the repository and data manager.
    return newInstance(customerRepositoryProvider.get(), dataManagerProvider.get());
  }

  public static AuthenticationRegisterPasswordInputViewModel_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<DataManager> dataManagerProvider) {
    return new AuthenticationRegisterPasswordInputViewModel_Factory(customerRepositoryProvider, dataManagerProvider);
  }

  /**
   * Plain constructor call for callers that already hold both dependencies.
   */
  public static AuthenticationRegisterPasswordInputViewModel newInstance(
      CustomerRepository customerRepository, DataManager dataManager) {
    return new AuthenticationRegisterPasswordInputViewModel(customerRepository, dataManager);
  }
}
