/*
 * Dagger factory that builds NavRootViewModel from four repository providers. Each provider is
 * bound under one of the qualifiers named in the metadata annotation. get() asks every provider
 * for a value on each call and passes the results to the constructor. create wraps the providers
 * into a factory, and newInstance builds the ViewModel directly from ready instances.
 */
package com.cymerio.android;

import com.cymerio.android.repositories.customer.CustomerRepository;
import com.cymerio.android.repositories.customer.orderhistory.OrderHistoryRepository;
import com.cymerio.android.repositories.home.HomeRepository;
import com.cymerio.android.repositories.inbox.InboxMessageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata({
    "com.cymerio.android.di.HomeRepositoryModule.HomeRepositoryDefault",
    "com.cymerio.android.di.InboxMessageModule.InboxMessageRepositoryDefault",
    "com.cymerio.android.di.CustomerModule.CustomerRepositoryDefault",
    "com.cymerio.android.di.OrderHistoryModule.OrderHistoryRepositoryDefault"
})
@DaggerGenerated
public final class NavRootViewModel_Factory implements Factory<NavRootViewModel> {
  // Each provider supplies the repository bound under its qualifier; the four fields never change
  // after construction.
  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<InboxMessageRepository> inboxMessageRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<OrderHistoryRepository> orderHistoryRepositoryProvider;

  public NavRootViewModel_Factory(Provider<HomeRepository> homeRepositoryProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<OrderHistoryRepository> orderHistoryRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.inboxMessageRepositoryProvider = inboxMessageRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.orderHistoryRepositoryProvider = orderHistoryRepositoryProvider;
  }

  @Override
  public NavRootViewModel get() {
    // Arguments follow the constructor's order: home, inbox, customer, then order history. Each
    // call builds a new ViewModel.
    return newInstance(homeRepositoryProvider.get(), inboxMessageRepositoryProvider.get(), customerRepositoryProvider.get(), orderHistoryRepositoryProvider.get());
  }

  // Static entry point that wraps the four providers into a factory.
  public static NavRootViewModel_Factory create(Provider<HomeRepository> homeRepositoryProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<OrderHistoryRepository> orderHistoryRepositoryProvider) {
    return new NavRootViewModel_Factory(homeRepositoryProvider, inboxMessageRepositoryProvider, customerRepositoryProvider, orderHistoryRepositoryProvider);
  }

  // Builds the ViewModel from repositories the caller already has, without going through the
  // providers.
  public static NavRootViewModel newInstance(HomeRepository homeRepository,
      InboxMessageRepository inboxMessageRepository, CustomerRepository customerRepository,
      OrderHistoryRepository orderHistoryRepository) {
    return new NavRootViewModel(homeRepository, inboxMessageRepository, customerRepository, orderHistoryRepository);
  }
}
