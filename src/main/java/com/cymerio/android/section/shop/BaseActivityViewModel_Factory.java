/*
 * Dagger factory that builds BaseActivityViewModel. The factory holds one Provider for each of the
 * five constructor dependencies: four repositories and a DataManager. get() resolves them all and
 * calls newInstance, which calls the view model constructor. create() only stores the providers,
 * so no dependency is resolved until get() is called.
 */
package com.cymerio.android.section.shop;

import com.cymerio.android.content.DataManager;
import com.cymerio.android.repositories.customer.CustomerRepository;
import com.cymerio.android.repositories.customer.orderhistory.OrderHistoryRepository;
import com.cymerio.android.repositories.home.HomeRepository;
import com.cymerio.android.repositories.inbox.InboxMessageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata records the four qualifier annotations used on the injected dependencies.
 * The scope metadata is empty, so this factory applies no scope of its own.
 */
@ScopeMetadata
@QualifierMetadata({
    "com.cymerio.android.di.HomeRepositoryModule.HomeRepositoryDefault",
    "com.cymerio.android.di.InboxMessageModule.InboxMessageRepositoryDefault",
    "com.cymerio.android.di.CustomerModule.CustomerRepositoryDefault",
    "com.cymerio.android.di.OrderHistoryModule.OrderHistoryRepositoryDefault"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseActivityViewModel_Factory implements Factory<BaseActivityViewModel> {
  // Each field is a Provider rather than a resolved instance, so resolution is deferred to every
  // get() call.
  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<InboxMessageRepository> inboxMessageRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<OrderHistoryRepository> orderHistoryRepositoryProvider;

  // DataManager has no entry in the qualifier list, unlike the four repositories.
  private final Provider<DataManager> dataManagerProvider;

  public BaseActivityViewModel_Factory(Provider<HomeRepository> homeRepositoryProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<OrderHistoryRepository> orderHistoryRepositoryProvider,
      Provider<DataManager> dataManagerProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.inboxMessageRepositoryProvider = inboxMessageRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.orderHistoryRepositoryProvider = orderHistoryRepositoryProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public BaseActivityViewModel get() {
    // Every call resolves each provider again, in constructor-parameter order, and returns a new
    // view model. Whether the dependencies are shared between calls depends on the providers, not
    // on this class.
    return newInstance(homeRepositoryProvider.get(), inboxMessageRepositoryProvider.get(), customerRepositoryProvider.get(), orderHistoryRepositoryProvider.get(), dataManagerProvider.get());
  }

  public static BaseActivityViewModel_Factory create(
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<OrderHistoryRepository> orderHistoryRepositoryProvider,
      Provider<DataManager> dataManagerProvider) {
    // Only stores the providers. A failing provider therefore surfaces at get() time, not here.
    return new BaseActivityViewModel_Factory(homeRepositoryProvider, inboxMessageRepositoryProvider, customerRepositoryProvider, orderHistoryRepositoryProvider, dataManagerProvider);
  }

  public static BaseActivityViewModel newInstance(HomeRepository homeRepository,
      InboxMessageRepository inboxMessageRepository, CustomerRepository customerRepository,
      OrderHistoryRepository orderHistoryRepository, DataManager dataManager) {
    // Builds the view model from already-resolved instances and bypasses the providers. get()
    // delegates here.
    return new BaseActivityViewModel(homeRepository, inboxMessageRepository, customerRepository, orderHistoryRepository, dataManager);
  }
}
