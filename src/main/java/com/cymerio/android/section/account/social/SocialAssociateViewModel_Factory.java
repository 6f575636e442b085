/*
 * Builds SocialAssociateViewModel instances from a CustomerRepository provider; the qualifier
 * metadata ties the provider to the default customer repository binding.
 */
package com.cymerio.android.section.account.social;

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
    "rawtypes"
})
public final class SocialAssociateViewModel_Factory implements Factory<SocialAssociateViewModel> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public SocialAssociateViewModel_Factory(
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public SocialAssociateViewModel get() {
    // Asks the provider for a repository on every call. Whether view models share a repository
    // therefore depends on the provider's scope, not on this factory.
    return newInstance(customerRepositoryProvider.get());
  }

  public static SocialAssociateViewModel_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new SocialAssociateViewModel_Factory(customerRepositoryProvider);
  }

  // Static path for callers that already hold a repository and need no provider lookup.
  public static SocialAssociateViewModel newInstance(CustomerRepository customerRepository) {
    return new SocialAssociateViewModel(customerRepository);
  }
}
