/*
 * Builds SettingsViewModel instances for Dagger. create only stores the two providers. Each get
 * call pulls a DataManager and a CustomerRepository from them and hands both to newInstance, which
 * calls the constructor. Whether those objects are shared across calls depends on the scope of the
 * provider bindings, not on this class. The qualifier metadata names CustomerRepositoryDefault as
 * the repository binding expected.
 */
package com.cymerio.android.section.account.settings;

import com.cymerio.android.content.DataManager;
import com.cymerio.android.repositories.customer.CustomerRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.cymerio.android.di.CustomerModule.CustomerRepositoryDefault")
@ScopeMetadata
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public SettingsViewModel_Factory(Provider<DataManager> dataManagerProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The providers are asked again on every call, so nothing is cached here.
    return newInstance(dataManagerProvider.get(), customerRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<DataManager> dataManagerProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new SettingsViewModel_Factory(dataManagerProvider, customerRepositoryProvider);
  }

  public static SettingsViewModel newInstance(DataManager dataManager,
      CustomerRepository customerRepository) {
    return new SettingsViewModel(dataManager, customerRepository);
  }
}
