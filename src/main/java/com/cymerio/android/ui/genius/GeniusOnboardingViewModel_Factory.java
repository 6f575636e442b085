/*
 * Hilt factory that builds GeniusOnboardingViewModel from a DataManager and a CustomerRepository.
 * get pulls a value from each provider on every call and passes them to newInstance, so each call
 * yields a new view model. create wraps the two providers into a factory. The repository comes
 * under the CustomerRepositoryDefault qualifier named in the metadata.
 */
package com.cymerio.android.ui.genius;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GeniusOnboardingViewModel_Factory implements Factory<GeniusOnboardingViewModel> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public GeniusOnboardingViewModel_Factory(Provider<DataManager> dataManagerProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public GeniusOnboardingViewModel get() {
    // The providers are read at call time, not at construction, so whether values are shared is up
    // to the providers.
    return newInstance(dataManagerProvider.get(), customerRepositoryProvider.get());
  }

  public static GeniusOnboardingViewModel_Factory create(
      Provider<DataManager> dataManagerProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new GeniusOnboardingViewModel_Factory(dataManagerProvider, customerRepositoryProvider);
  }

  public static GeniusOnboardingViewModel newInstance(DataManager dataManager,
      CustomerRepository customerRepository) {
    return new GeniusOnboardingViewModel(dataManager, customerRepository);
  }
}
