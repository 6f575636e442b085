/*
 * Dagger factory that creates NotificationsPreferencesViewModel from a DispatcherProvider and a
 * CustomerRepository. Each get call reads both providers and hands the values to the static
 * newInstance, which only calls the constructor. create wraps two providers without resolving
 * them. The qualifier metadata names CustomerRepositoryDefault as the qualifier on the repository
 * binding.
 */
package com.cymerio.android.ui.notifications;

import com.cymerio.android.arch.DispatcherProvider;
import com.cymerio.android.repositories.customer.CustomerRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.CustomerModule.CustomerRepositoryDefault")
@DaggerGenerated
public final class NotificationsPreferencesViewModel_Factory implements Factory<NotificationsPreferencesViewModel> {
  /**
   * A Provider wrapping the DispatcherProvider binding; calling get() on it yields the
   * DispatcherProvider passed to the constructor.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public NotificationsPreferencesViewModel_Factory(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public NotificationsPreferencesViewModel get() {
    // The dispatcher provider is resolved before the repository, matching the constructor's
    // parameter order.
    return newInstance(dispatcherProvider.get(), customerRepositoryProvider.get());
  }

  public static NotificationsPreferencesViewModel_Factory create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new NotificationsPreferencesViewModel_Factory(dispatcherProvider, customerRepositoryProvider);
  }

  public static NotificationsPreferencesViewModel newInstance(DispatcherProvider dispatcherProvider,
      CustomerRepository customerRepository) {
    return new NotificationsPreferencesViewModel(dispatcherProvider, customerRepository);
  }
}
