/*
 * Dagger factory that builds AddPasswordViewModel from a DataManager and a CustomerRepository.
 * Each get() call pulls a value from both providers and passes them through newInstance, so every
 * call constructs a new view model. create only wraps the providers, and newInstance lets callers
 * that already hold the dependencies skip the providers.
 */
package com.cymerio.android.section.account.addpassword;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddPasswordViewModel_Factory implements Factory<AddPasswordViewModel> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public AddPasswordViewModel_Factory(Provider<DataManager> dataManagerProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public AddPasswordViewModel get() {
    // The providers are queried in constructor-argument order: first the data manager, then the
    // repository.
    return newInstance(dataManagerProvider.get(), customerRepositoryProvider.get());
  }

  public static AddPasswordViewModel_Factory create(
      Provider<DataManager> dataManagerProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new AddPasswordViewModel_Factory(dataManagerProvider, customerRepositoryProvider);
  }

  public static AddPasswordViewModel newInstance(DataManager dataManager,
      CustomerRepository customerRepository) {
    return new AddPasswordViewModel(dataManager, customerRepository);
  }
}
