/*
 * Builds DeleteAccountViewModel instances from two providers, one for a CustomerRepository and one
 * for an OrderHistoryRepository. get resolves both on every call and hands them to newInstance,
 * which passes them to the constructor in the same order, so each get yields a new view model.
 */
package com.cymerio.android.ui.customer.deleteaccount;

import com.cymerio.android.repositories.customer.CustomerRepository;
import com.cymerio.android.repositories.customer.orderhistory.OrderHistoryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata({
    "com.cymerio.android.di.CustomerModule.CustomerRepositoryDefault",
    "com.cymerio.android.di.OrderHistoryModule.OrderHistoryRepositoryDefault"
})
@DaggerGenerated
public final class DeleteAccountViewModel_Factory implements Factory<DeleteAccountViewModel> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<OrderHistoryRepository> orderHistoryRepositoryProvider;

  public DeleteAccountViewModel_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<OrderHistoryRepository> orderHistoryRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.orderHistoryRepositoryProvider = orderHistoryRepositoryProvider;
  }

  @Override
  public DeleteAccountViewModel get() {
    // Both providers are queried on every call, the customer provider first, so the repositories'
    // own scoping decides whether instances are shared between view models.
    return newInstance(customerRepositoryProvider.get(), orderHistoryRepositoryProvider.get());
  }

  public static DeleteAccountViewModel_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<OrderHistoryRepository> orderHistoryRepositoryProvider) {
    return new DeleteAccountViewModel_Factory(customerRepositoryProvider, orderHistoryRepositoryProvider);
  }

  // Static, so a caller that already holds both repositories can build the view model without a
  // factory.
  public static DeleteAccountViewModel newInstance(CustomerRepository customerRepository,
      OrderHistoryRepository orderHistoryRepository) {
    return new DeleteAccountViewModel(customerRepository, orderHistoryRepository);
  }
}
