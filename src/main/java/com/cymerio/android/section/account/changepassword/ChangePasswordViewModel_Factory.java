/*
 * Dagger factory that builds a ChangePasswordViewModel from a DataManager and a
 * CustomerRepository; the qualifier metadata records that the repository comes from
 * CustomerModule's CustomerRepositoryDefault binding.
 */
package com.cymerio.android.section.account.changepassword;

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
public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public ChangePasswordViewModel_Factory(Provider<DataManager> dataManagerProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    // Each call takes both dependencies from their providers and constructs a new view model, so
    // nothing is cached here.
    return newInstance(dataManagerProvider.get(), customerRepositoryProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(
      Provider<DataManager> dataManagerProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new ChangePasswordViewModel_Factory(dataManagerProvider, customerRepositoryProvider);
  }

  /**
   * Builds the view model directly from the given instances, without the providers; get delegates
   * here.
   */
  public static ChangePasswordViewModel newInstance(DataManager dataManager,
      CustomerRepository customerRepository) {
    return new ChangePasswordViewModel(dataManager, customerRepository);
  }
}
