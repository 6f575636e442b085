/*
 * Supplies the default OrderHistoryRepository; unlike the activity-retained bindings nearby, its
 * recorded scope is javax.inject.Singleton, while the delegation and null check are the same.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.customer.orderhistory.OrderHistoryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.cymerio.android.di.OrderHistoryModule.OrderHistoryRepositoryDefault")
@DaggerGenerated
public final class OrderHistoryModule_ProvideOrderHistoryRepositoryFactory implements Factory<OrderHistoryRepository> {
  @Override
  public OrderHistoryRepository get() {
    // The factory caches nothing; single-instance behaviour under the Singleton scope depends on
    // whatever wraps it.
    return provideOrderHistoryRepository();
  }

  public static OrderHistoryModule_ProvideOrderHistoryRepositoryFactory create() {
    // Shared factory object, created on the first call.
    return InstanceHolder.INSTANCE;
  }

  public static OrderHistoryRepository provideOrderHistoryRepository() {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(OrderHistoryModule.INSTANCE.provideOrderHistoryRepository());
  }

  private static final class InstanceHolder {
    private static final OrderHistoryModule_ProvideOrderHistoryRepositoryFactory INSTANCE = new OrderHistoryModule_ProvideOrderHistoryRepositoryFactory();
  }
}
