/*
 * Builds AuthenticationLoginPasswordInputViewModel instances for Dagger from a customer repository
 * provider and a DataManager provider. create() stores the two providers, and each get() asks both
 * for a current value, repository first, then hands them to newInstance, which invokes the view
 * model constructor with no further logic.
 */
package com.cymerio.android.ui.customer.authentication.login;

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
public final class AuthenticationLoginPasswordInputViewModel_Factory implements Factory<AuthenticationLoginPasswordInputViewModel> {
  private final Provider<CustomerRepository> repositoryProvider;

  private final Provider<DataManager> managerProvider;

  public AuthenticationLoginPasswordInputViewModel_Factory(
      Provider<CustomerRepository> repositoryProvider, Provider<DataManager> managerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public AuthenticationLoginPasswordInputViewModel get() {
    // Nothing is cached, so every call yields a fresh view model, and any scoping of the
    // repository or manager comes only from how their providers are bound.
    return newInstance(repositoryProvider.get(), managerProvider.get());
  }

  public static AuthenticationLoginPasswordInputViewModel_Factory create(
      Provider<CustomerRepository> repositoryProvider, Provider<DataManager> managerProvider) {
    return new AuthenticationLoginPasswordInputViewModel_Factory(repositoryProvider, managerProvider);
  }

  public static AuthenticationLoginPasswordInputViewModel newInstance(CustomerRepository repository,
      DataManager manager) {
    return new AuthenticationLoginPasswordInputViewModel(repository, manager);
  }
}
