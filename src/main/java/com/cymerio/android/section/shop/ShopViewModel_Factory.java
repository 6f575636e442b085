/*
 * Creates ShopViewModel instances for Dagger from five repository providers: home, inbox messages,
 * customer, order history and AI chat. The providers are stored at construction; each get call
 * resolves them in that order and passes the results to newInstance, which calls the view model
 * constructor. A new view model is built on every get call, and nothing is cached here.
 */
package com.cymerio.android.section.shop;

import com.cymerio.android.repositories.aichat.AiChatRepository;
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
 * Lists the qualifiers on the injected repositories, so each provider is bound to the matching
 * qualified implementation rather than an unqualified one.
 */
@ScopeMetadata
@QualifierMetadata({
    "com.cymerio.android.di.HomeRepositoryModule.HomeRepositoryDefault",
    "com.cymerio.android.di.InboxMessageModule.InboxMessageRepositoryDefault",
    "com.cymerio.android.di.CustomerModule.CustomerRepositoryDefault",
    "com.cymerio.android.di.OrderHistoryModule.OrderHistoryRepositoryDefault",
    "com.cymerio.android.di.AiChatModule.AiChatRepositoryImpl"
})
@DaggerGenerated
public final class ShopViewModel_Factory implements Factory<ShopViewModel> {
  // Providers are held instead of instances. Whether repeated get calls receive the same
  // repository object depends on each binding's scope, not on this class.
  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<InboxMessageRepository> inboxMessageRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<OrderHistoryRepository> orderHistoryRepositoryProvider;

  private final Provider<AiChatRepository> aiChatRepositoryProvider;

  public ShopViewModel_Factory(Provider<HomeRepository> homeRepositoryProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<OrderHistoryRepository> orderHistoryRepositoryProvider,
      Provider<AiChatRepository> aiChatRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.inboxMessageRepositoryProvider = inboxMessageRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.orderHistoryRepositoryProvider = orderHistoryRepositoryProvider;
    this.aiChatRepositoryProvider = aiChatRepositoryProvider;
  }

  @Override
  public ShopViewModel get() {
    // Argument order must match the ShopViewModel constructor, since all five parameters are
    // distinct repository types resolved positionally.
    return newInstance(homeRepositoryProvider.get(), inboxMessageRepositoryProvider.get(), customerRepositoryProvider.get(), orderHistoryRepositoryProvider.get(), aiChatRepositoryProvider.get());
  }

  // Only wraps the providers; none are resolved until get is called.
  public static ShopViewModel_Factory create(Provider<HomeRepository> homeRepositoryProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<OrderHistoryRepository> orderHistoryRepositoryProvider,
      Provider<AiChatRepository> aiChatRepositoryProvider) {
    return new ShopViewModel_Factory(homeRepositoryProvider, inboxMessageRepositoryProvider, customerRepositoryProvider, orderHistoryRepositoryProvider, aiChatRepositoryProvider);
  }

  // Builds the view model from already resolved repositories, bypassing the providers; get
  // delegates here.
  public static ShopViewModel newInstance(HomeRepository homeRepository,
      InboxMessageRepository inboxMessageRepository, CustomerRepository customerRepository,
      OrderHistoryRepository orderHistoryRepository, AiChatRepository aiChatRepository) {
    return new ShopViewModel(homeRepository, inboxMessageRepository, customerRepository, orderHistoryRepository, aiChatRepository);
  }
}
