/*
 * Builds CardsViewModel instances. Each call to get resolves a CustomerRepository from the held
 * provider and passes it to newInstance, so every get yields a new view model.
 */
package com.cymerio.android.ui.customer.cards;

import com.cymerio.android.repositories.customer.CustomerRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.CustomerModule.CustomerRepositoryDefault")
@DaggerGenerated
public final class CardsViewModel_Factory implements Factory<CardsViewModel> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public CardsViewModel_Factory(Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public CardsViewModel get() {
    // The provider is queried here, not in the constructor, so the repository is resolved at each
    // request rather than once per factory.
    return newInstance(customerRepositoryProvider.get());
  }

  public static CardsViewModel_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new CardsViewModel_Factory(customerRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds a repository can build the view model without a
   * factory.
   */
  public static CardsViewModel newInstance(CustomerRepository customerRepository) {
    return new CardsViewModel(customerRepository);
  }
}
