/*
 * Builds AuthenticationEmailInputViewModel instances for Dagger from two providers, one for a
 * customer repository and one for a DataManager. create() wraps the providers once, and each get()
 * pulls a value from each provider, repository first, then passes both to newInstance, which calls
 * the view model constructor directly.
 */
package com.cymerio.android.ui.customer.authentication.email;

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
public final class AuthenticationEmailInputViewModel_Factory implements Factory<AuthenticationEmailInputViewModel> {
  private final Provider<CustomerRepository> repositoryProvider;

  private final Provider<DataManager> managerProvider;

  public AuthenticationEmailInputViewModel_Factory(Provider<CustomerRepository> repositoryProvider,
      Provider<DataManager> managerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public AuthenticationEmailInputViewModel get() {
    // Providers are read on every call rather than at construction, so each get() builds a new
    // view model from whatever instances the providers return at that moment.
    return newInstance(repositoryProvider.get(), managerProvider.get());
  }

  public static AuthenticationEmailInputViewModel_Factory create(
      Provider<CustomerRepository> repositoryProvider, Provider<DataManager> managerProvider) {
    return new AuthenticationEmailInputViewModel_Factory(repositoryProvider, managerProvider);
  }

  public static AuthenticationEmailInputViewModel newInstance(CustomerRepository repository,
      DataManager manager) {
    return new AuthenticationEmailInputViewModel(repository, manager);
  }
}
